// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// the situation of a Common Base Event (category name and situation type).
package org.eclipse.hyades.logging.events.cbe;

public class Situation {

    private String categoryName;
    private SituationType situationType;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSituationType(SituationType situationType) {
        this.situationType = situationType;
    }

    public String toXML() {
        StringBuilder b = new StringBuilder("<situation") //$NON-NLS-1$
                .append(CommonBaseEvent.attribute("categoryName", categoryName)); //$NON-NLS-1$
        if (situationType == null) {
            return b.append("/>").toString(); //$NON-NLS-1$
        }
        return b.append("><situationType xsi:type=\"").append(situationType.getTypeName()).append('"') //$NON-NLS-1$
                .append(situationType.toXMLAttributes()).append("/></situation>").toString(); //$NON-NLS-1$
    }
}
