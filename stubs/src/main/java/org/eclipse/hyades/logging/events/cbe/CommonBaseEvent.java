// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// a Common Base Event record (IBM/OASIS CBE 1.0.1) holding the members the callers set, and its
// XML form. Associated events, context and extended data elements and the message catalogue
// element are not kept, so their setters and clear methods only reset.
package org.eclipse.hyades.logging.events.cbe;

import java.time.Instant;

public class CommonBaseEvent {

    private String globalInstanceId;
    private long creationTime;
    private short severity;
    private short priority;
    private String msg;
    private long sequenceNumber;
    private ComponentIdentification sourceComponentId;
    private Situation situation;

    public void setGlobalInstanceId(String globalInstanceId) {
        this.globalInstanceId = globalInstanceId;
    }

    public void setCreationTimeAsLong(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getCreationTimeAsLong() {
        return creationTime;
    }

    public void setSeverity(short severity) {
        this.severity = severity;
    }

    public short getSeverity() {
        return severity;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setSourceComponentId(ComponentIdentification sourceComponentId) {
        this.sourceComponentId = sourceComponentId;
    }

    public ComponentIdentification getSourceComponentId() {
        return sourceComponentId;
    }

    public void setSituation(Situation situation) {
        this.situation = situation;
    }

    /** No message catalogue is kept; the message text is carried in msg. */
    public void setMsgDataElement(Object msgDataElement) {
    }

    public void clearAssociatedEvents() {
    }

    public void clearContextDataElements() {
    }

    public void clearExtendedDataElements() {
    }

    /** @return the event as one &lt;CommonBaseEvent&gt; element. */
    public String toXML() {
        StringBuilder b = new StringBuilder("<CommonBaseEvent") //$NON-NLS-1$
                .append(attribute("creationTime", Instant.ofEpochMilli(creationTime).toString())) //$NON-NLS-1$
                .append(attribute("globalInstanceId", globalInstanceId)) //$NON-NLS-1$
                .append(attribute("msg", msg)) //$NON-NLS-1$
                .append(attribute("priority", String.valueOf(priority))) //$NON-NLS-1$
                .append(attribute("sequenceNumber", String.valueOf(sequenceNumber))) //$NON-NLS-1$
                .append(attribute("severity", String.valueOf(severity))) //$NON-NLS-1$
                .append(attribute("version", "1.0.1")).append('>'); //$NON-NLS-1$ //$NON-NLS-2$
        if (sourceComponentId != null) {
            b.append(sourceComponentId.toXML());
        }
        if (situation != null) {
            b.append(situation.toXML());
        }
        return b.append("</CommonBaseEvent>").toString(); //$NON-NLS-1$
    }

    /** @return ' name="value"' with the value escaped, or "" for a null value. */
    static String attribute(String name, String value) {
        return value == null ? "" : " " + name + "=\"" + escape(value) + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': b.append("&amp;"); break; //$NON-NLS-1$
            case '<': b.append("&lt;"); break; //$NON-NLS-1$
            case '>': b.append("&gt;"); break; //$NON-NLS-1$
            case '"': b.append("&quot;"); break; //$NON-NLS-1$
            case '\n': b.append("&#10;"); break; //$NON-NLS-1$
            case '\r': b.append("&#13;"); break; //$NON-NLS-1$
            case '\t': b.append("&#9;"); break; //$NON-NLS-1$
            default: b.append(c);
            }
        }
        return b.toString();
    }
}
