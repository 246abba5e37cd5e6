// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// the kind-specific part of a Situation; writes itself as the attributes of <situationType>.
package org.eclipse.hyades.logging.events.cbe;

public interface SituationType {

    /** @return the xsi:type name, for example "ReportSituation". */
    public String getTypeName();

    /** @return the XML attributes (leading space included) of this situation type. */
    public String toXMLAttributes();
}
