// Stand-in for the IBM environment framework (com.ibm.env): the base exception that carries a
// Status. Subclasses may set the protected status field themselves.
package com.ibm.env.common;

public class EnvironmentException extends Exception {

    private static final long serialVersionUID = 1L;

    protected Status status;

    public EnvironmentException() {
        super();
    }

    public EnvironmentException(Status status) {
        super(status == null ? null : status.getMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return status == null ? super.getMessage() : status.getMessage();
    }
}
