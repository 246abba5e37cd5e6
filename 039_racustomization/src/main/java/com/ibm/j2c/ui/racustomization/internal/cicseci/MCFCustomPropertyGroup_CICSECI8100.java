/*
 * Adds XaSupport handling on top of the CICS ECI 7200 customization and passes every other
 * property name down that chain. XaSupport is not marked expert, and it is limited to a fixed pair
 * of values.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;

import commonj.connector.metadata.MetadataException;

public class MCFCustomPropertyGroup_CICSECI8100
    extends MCFCustomPropertyGroup_CICSECI7200 {


    public MCFCustomPropertyGroup_CICSECI8100()
        throws MetadataException {
        super();
    }


    protected boolean customizeProperty(SingleValuedPropertyImpl svp, String pName,
        RACustomizationPropertyGroup.CustomizationInfo info)
        throws MetadataException {

        // XaSupport goes to the main list at index 7, between ApplidQualifier (6) and IpicSendSessions (8).
        if (pName.equalsIgnoreCase("XaSupport")) { //$NON-NLS-1$
            info.groupIndex_ = -1;
            info.index_ = 7;
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_XASUPPORT);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_XASUPPORT_DESC);

            // The property accepts only "off" or "on". Its default is values[0], so an unset
            // XaSupport shows "off".
            String values[] = {"off", "on"}; //$NON-NLS-1$ $NON-NLS-2$
            svp.setValidValues(values); 
            svp.setDefaultValue(values[0]);
        } else {
            // Delegating keeps the 7200 placements at indexes 4 to 6 below XaSupport's 7.
            return super.customizeProperty(svp, pName, info);
        }

        return true;
    }

}
