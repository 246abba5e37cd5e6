// Stand-in for the IBM environment framework (com.ibm.env): progress reporting of a job.
package com.ibm.env.common;

public interface ProgressMonitor {

    public ProgressMonitor getChildProgressMonitor();

    public boolean isCancelRequested();

    public void report(String progress);
}
