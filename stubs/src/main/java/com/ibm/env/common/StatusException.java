// Stand-in for the IBM environment framework (com.ibm.env): thrown by a StatusHandler when the
// user chooses to stop after a reported status; it carries the status and the choice made.
package com.ibm.env.common;

public class StatusException extends EnvironmentException {

    private static final long serialVersionUID = 1L;

    private Choice choice;

    public StatusException(Status status) {
        super(status);
    }

    public StatusException(Choice choice) {
        super();
        this.choice = choice;
    }

    public Choice getChoice() {
        return choice;
    }
}
