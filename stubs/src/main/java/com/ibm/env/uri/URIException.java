// Stand-in for the IBM environment framework (com.ibm.env): a URI that cannot be made or resolved.
package com.ibm.env.uri;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

public class URIException extends Exception {

    private static final long serialVersionUID = 1L;

    private final Status status;

    public URIException(Status status) {
        super(status == null ? null : status.getMessage());
        this.status = status;
    }

    public URIException(String message) {
        this(new SimpleStatus("com.ibm.env.uri", message, Status.ERROR)); //$NON-NLS-1$
    }

    public Status getStatus() {
        return status;
    }
}
