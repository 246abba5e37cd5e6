/*
 * Customizes how four managed connection factory properties are presented, adding to the behaviour
 * inherited from MCFCustomPropertyGroup_CICSECI610. customizeProperty matches the property name
 * without regard to case, marks the property expert, sets its display name and description from
 * message constants, and records where it goes in the CustomizationInfo. Any other name is handled
 * by the superclass.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;

import commonj.connector.metadata.MetadataException;

public class MCFCustomPropertyGroup_CICSECI7200
    extends MCFCustomPropertyGroup_CICSECI610 {


    public MCFCustomPropertyGroup_CICSECI7200()
        throws MetadataException {
        super();
    }


    /**
     * Returns true for the four names handled here; for any other name it returns whatever the
     * superclass returns. RequestExits, Applid and ApplidQualifier get group index -1 with
     * positions 4, 5 and 6, which XaSupport (7) and IpicSendSessions (8) in the subclasses
     * continue.
     */
    protected boolean customizeProperty(SingleValuedPropertyImpl svp, String pName, RACustomizationPropertyGroup.CustomizationInfo info)
        throws MetadataException {

        if (pName.equalsIgnoreCase("RequestExits")) { //$NON-NLS-1$
            svp.setExpert(true);
            info.groupIndex_ = -1;
            info.index_ = 4;
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_REQUEST_EXITS);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_REQUEST_EXITS_DESC);
        } else if (pName.equalsIgnoreCase("CipherSuites")) { //$NON-NLS-1$
            svp.setExpert(true);
            // CipherSuites is the only property here placed in group 2 rather than group -1.
            info.groupIndex_ = 2;
            info.index_ = 4;
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_CIPHER_SUITES);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_CIPHER_SUITES_DESC);
        } else if (pName.equalsIgnoreCase("Applid")) { //$NON-NLS-1$
            svp.setExpert(true);
            info.groupIndex_ = -1;
            info.index_ = 5;
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_APPLID);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_APPLID_DESC);
        } else if (pName.equalsIgnoreCase("ApplidQualifier")) {
            info.groupIndex_ = -1;
            info.index_ = 6;
            svp.setExpert(true);
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_APPLID_QUALIFIER);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_APPLID_QUALIFIER_DESC);
        } else {
            // Names not matched here, including ones that later subclasses pass down, reach the
            // 610 rules this way.
            return super.customizeProperty(svp, pName, info);
        }

        return true;
    }

}
