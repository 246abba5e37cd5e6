// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.java): writes
// each Common Base Event record as one XML element per line inside a <CommonBaseEvents> document;
// a thrown exception goes into an extendedDataElements child named "exception".
package org.eclipse.hyades.logging.java;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class XmlFormatter extends Formatter {

    private static final String NL = System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$

    public String getHead(Handler h) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL //$NON-NLS-1$
                + "<CommonBaseEvents xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" + NL; //$NON-NLS-1$
    }

    public String getTail(Handler h) {
        return "</CommonBaseEvents>" + NL; //$NON-NLS-1$
    }

    public String format(LogRecord record) {
        String xml;
        if (record instanceof CommonBaseEventLogRecord) {
            xml = ((CommonBaseEventLogRecord) record).getCommonBaseEventXML();
        } else {
            CommonBaseEvent event = new CommonBaseEvent();
            event.setMsg(formatMessage(record));
            event.setCreationTimeAsLong(record.getMillis());
            event.setSequenceNumber(record.getSequenceNumber());
            xml = event.toXML();
        }
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            int end = xml.lastIndexOf("</CommonBaseEvent>"); //$NON-NLS-1$
            xml = xml.substring(0, end)
                    + "<extendedDataElements name=\"exception\" type=\"string\"><values>" //$NON-NLS-1$
                    + CommonBaseEvent.escape(trace.toString()) + "</values></extendedDataElements>" //$NON-NLS-1$
                    + xml.substring(end);
        }
        return xml + NL;
    }
}
