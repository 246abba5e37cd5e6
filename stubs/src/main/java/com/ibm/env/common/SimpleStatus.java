// Stand-in for the IBM environment framework (com.ibm.env): the plain Status implementation.
// The severity of a status with children is the highest of its own and its children's.
package com.ibm.env.common;

import java.util.ArrayList;
import java.util.List;

public class SimpleStatus implements Status {

    private final String id;
    private final String message;
    private int severity;
    private final Throwable throwable;
    private final List<Status> children = new ArrayList<Status>();

    public SimpleStatus(String id, String message, int severity) {
        this(id, message, severity, null);
    }

    public SimpleStatus(String id, String message, int severity, Throwable throwable) {
        this.id = id;
        this.message = message;
        this.severity = severity;
        this.throwable = throwable;
    }

    public void addChild(Status child) {
        children.add(child);
        if (child.getSeverity() > severity) {
            severity = child.getSeverity();
        }
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getSeverity() {
        return severity;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Status[] getChildren() {
        return children.toArray(new Status[children.size()]);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public String toString() {
        return "Status(" + severity + ", " + id + "): " + message; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
