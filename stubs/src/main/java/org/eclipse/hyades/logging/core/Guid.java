// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.core):
// globally unique identifiers for Common Base Events (32 upper-case hex digits).
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public final class Guid {

    private Guid() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
