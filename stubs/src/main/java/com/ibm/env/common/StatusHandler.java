// Stand-in for the IBM environment framework (com.ibm.env): receives statuses met while a job
// runs and, where asked, the user's choice.
package com.ibm.env.common;

public interface StatusHandler {

    /** Reports a status; throws StatusException when the job should stop. */
    public void report(Status status) throws StatusException;

    /** Reports a status and returns the choice made among the given ones. */
    public Choice report(Status status, Choice[] choices);

    public void reportError(Status status);

    public void reportInfo(Status status);
}
