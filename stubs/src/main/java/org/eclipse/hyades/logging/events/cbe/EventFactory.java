// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// creates the parts of a Common Base Event.
package org.eclipse.hyades.logging.events.cbe;

public class EventFactory {

    public CommonBaseEvent createCommonBaseEvent() {
        return new CommonBaseEvent();
    }

    public ComponentIdentification createComponentIdentification() {
        return new ComponentIdentification();
    }

    public Situation createSituation() {
        return new Situation();
    }

    public ReportSituation createReportSituation() {
        return new ReportSituation();
    }
}
