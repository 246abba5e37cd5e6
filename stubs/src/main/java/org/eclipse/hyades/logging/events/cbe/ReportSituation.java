// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// a situation that reports something (reasoning scope and report category).
package org.eclipse.hyades.logging.events.cbe;

public class ReportSituation implements SituationType {

    private String reasoningScope;
    private String reportCategory;

    public void setReasoningScope(String reasoningScope) {
        this.reasoningScope = reasoningScope;
    }

    public void setReportCategory(String reportCategory) {
        this.reportCategory = reportCategory;
    }

    public String getTypeName() {
        return "ReportSituation"; //$NON-NLS-1$
    }

    public String toXMLAttributes() {
        return CommonBaseEvent.attribute("reasoningScope", reasoningScope) //$NON-NLS-1$
                + CommonBaseEvent.attribute("reportCategory", reportCategory); //$NON-NLS-1$
    }
}
