// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// the checked exception for a value that fails validation.
package org.eclipse.hyades.logging.events.cbe;

public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }
}
