// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.java): lets
// only records that carry a Common Base Event through.
package org.eclipse.hyades.logging.java;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

public class CommonBaseEventFilter implements Filter {

    public boolean isLoggable(LogRecord record) {
        return record instanceof CommonBaseEventLogRecord;
    }
}
