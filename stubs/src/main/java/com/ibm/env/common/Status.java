// Stand-in for the IBM environment framework (com.ibm.env): a status with a severity, a message,
// an optional cause and child statuses. Severities share the values of Eclipse's IStatus.
package com.ibm.env.common;

public interface Status {

    public static final int OK = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 4;

    public String getId();

    public String getMessage();

    public int getSeverity();

    public Throwable getThrowable();

    public Status[] getChildren();

    public boolean hasChildren();
}
