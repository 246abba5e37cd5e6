package com.ibm.adapter.framework.api;

import com.ibm.env.common.EnvironmentException;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

import org.eclipse.core.runtime.IStatus;

/**
 * The base exception for the ADF API infrastructure. This could be thrown when
 * the interactions is an Import Wizard are unwanted or the user has a problem
 * with the import itself.
 *  
 */

public class ImportException extends EnvironmentException {

    private IStatus eclipseStatus;

    /**
     * Only the direct children of the Eclipse status are copied. Deeper descendants are absent
     * from the framework status but remain reachable through getEclipseStatus.
     */
    public ImportException(IStatus status) {
        super();

        eclipseStatus = status;

        // Run through the eclipse status tree and create a status for it.
        SimpleStatus newStatus = new SimpleStatus(status.getPlugin(), status
                .getMessage(), status.getSeverity(), status.getException());

        IStatus[] children = status.getChildren();

        for (int i = 0; i < children.length; i++) {
            SimpleStatus aStatus = new SimpleStatus(children[i].getPlugin(),
                    children[i].getMessage(), children[i].getSeverity(),
                    children[i].getException());

            newStatus.addChild(aStatus);
        }

        // This replaces the status inherited from EnvironmentException, because super() was called
        // without one.
        this.status = newStatus;

        if (status.getException() != null)
            initCause(status.getException());

    }

    public ImportException(Status status) {
        super(status);

        // The framework status severity is used both as the Eclipse severity and as the Eclipse
        // status code.
        eclipseStatus = new org.eclipse.core.runtime.Status(status
                .getSeverity(), "com.ibm.adapter.framework", status
                .getSeverity(), status.getMessage(), status.getThrowable());

        // Link the causal exceptions.
        if (status.getThrowable() != null)
            initCause(status.getThrowable());
    }

    /**
     * A null message becomes "" in the Eclipse status, while the framework status keeps null, so
     * getMessage can return null.
     */
    public ImportException(String id, String message, int severity,
            Throwable throwable) {
        // Save the new status to the exception.
        SimpleStatus newStatus = new SimpleStatus(id, message, severity, throwable);
        status = newStatus;

        // Save the eclipse fault
        if (message != null)
            eclipseStatus = new org.eclipse.core.runtime.Status(severity,
                    "com.ibm.adapter.framework", severity, message, throwable);
        else
            eclipseStatus = new org.eclipse.core.runtime.Status(severity,
                    "com.ibm.adapter.framework", severity, "", throwable);

        // Link the causal exceptions.
        if (throwable != null)
            initCause(throwable);
    }

    /**
     * The severity is always ERROR and the framework status carries no plugin id.
     */
    public ImportException(String message, Throwable throwable) {
        SimpleStatus newStatus = new SimpleStatus(null, message, IStatus.ERROR,
                throwable);
        status = newStatus;

        // Save the eclipse fault
        if (message != null)
            eclipseStatus = new org.eclipse.core.runtime.Status(IStatus.ERROR,
                    "com.ibm.adapter.framework", IStatus.ERROR, message,
                    throwable);
        else
            eclipseStatus = new org.eclipse.core.runtime.Status(IStatus.ERROR,
                    "com.ibm.adapter.framework", IStatus.ERROR, "", throwable);

        // Link the causal exceptions.
        if (throwable != null)
            initCause(throwable);
    }

    /**
     * Returns the eclipse status that was given to the ImportException.
     *  
     */
    public IStatus getEclipseStatus() {
        return eclipseStatus;
    }

    /**
     * Both message methods read the framework status, never the Eclipse status.
     */
    public String getLocalizedMessage() {
        return status.getMessage();
    }

    public String getMessage() {
        return status.getMessage();
    }

    /**
     * This is the throwable of the framework status, which is also set as the cause whenever it is
     * non-null.
     */
    public Throwable getNestedException() {
        return getStatus().getThrowable();
    }

    public Status getStatus() {
        return super.getStatus();
    }

}
