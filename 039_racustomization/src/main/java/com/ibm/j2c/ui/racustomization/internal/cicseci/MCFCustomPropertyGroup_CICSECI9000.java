/*
 * Adds IpicSendSessions to the CICS ECI 8100 customization, marking it expert at position 8 after
 * XaSupport. Other names fall through 8100, then 7200, then 610.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;

import commonj.connector.metadata.MetadataException;

public class MCFCustomPropertyGroup_CICSECI9000
    extends MCFCustomPropertyGroup_CICSECI8100 {


    public MCFCustomPropertyGroup_CICSECI9000()
        throws MetadataException {
        super();
    }

    protected boolean customizeProperty(SingleValuedPropertyImpl svp, String pName, RACustomizationPropertyGroup.CustomizationInfo info)
        throws MetadataException {

        if (pName.equalsIgnoreCase("IpicSendSessions")) { //$NON-NLS-1$
            svp.setExpert(true);
            info.groupIndex_ = -1;
            // Position 8 follows XaSupport's 7, which 8100 assigns in the same group -1.
            info.index_ = 8;
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_IPIC_SEND_SESSIONS);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_IPIC_SEND_SESSIONS_DESC);
        } else {
            // A name not matched here gets the XaSupport, 7200 and 610 rules in that order.
            return super.customizeProperty(svp, pName, info);
        }

        return true;
    }

}
