// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.java): a
// java.util.logging record carrying a Common Base Event. The event's XML is taken when the record
// is made, so later changes to a reused event do not alter it.
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CommonBaseEventLogRecord extends LogRecord {

    private static final long serialVersionUID = 1L;

    private final transient CommonBaseEvent commonBaseEvent;

    private final String eventXML;

    public CommonBaseEventLogRecord(CommonBaseEvent commonBaseEvent) {
        super(toLevel(commonBaseEvent.getSeverity()), commonBaseEvent.getMsg());
        this.commonBaseEvent = commonBaseEvent;
        this.eventXML = commonBaseEvent.toXML();
        setMillis(commonBaseEvent.getCreationTimeAsLong());
    }

    public CommonBaseEvent getCommonBaseEvent() {
        return commonBaseEvent;
    }

    /** @return the event's XML as it stood when this record was made. */
    public String getCommonBaseEventXML() {
        return eventXML;
    }

    /** CBE severities: 50 and above are errors, 30 and above warnings, the rest information. */
    static Level toLevel(short severity) {
        if (severity >= 50) {
            return Level.SEVERE;
        }
        return severity >= 30 ? Level.WARNING : Level.INFO;
    }
}
