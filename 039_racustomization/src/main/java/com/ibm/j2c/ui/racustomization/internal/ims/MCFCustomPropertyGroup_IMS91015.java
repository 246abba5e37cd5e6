/*
 * Extends the previous IMS managed connection factory property group with one more property:
 * SSLEncryptionType gets a localized label and description, expert status, a fixed list of valid
 * values with a default, and a group and position. Every other property name is passed up the
 * superclass chain.
 */
package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;

import commonj.connector.metadata.MetadataException;

/**
 * MCFCustomPropertyGroup_IMS91015 is the IMS customization property group for
 * the managed connectionfactory.
 */

public class MCFCustomPropertyGroup_IMS91015 extends MCFCustomPropertyGroup_IMS91014 {



    public MCFCustomPropertyGroup_IMS91015() throws MetadataException {
        super();
    }

    /**
     * Customizes SSLEncryptionType here and hands every other property name to the superclass.
     */
    @Override
    protected boolean customizeProperty(SingleValuedPropertyImpl svp,
            String pName, RACustomizationPropertyGroup.CustomizationInfo info) throws MetadataException {

        // The name match ignores case, so "sslencryptiontype" is handled here as well.
        if (pName.equalsIgnoreCase("SSLEncryptionType")) /*
                                                             * mod on group 1
                                                             * index 5
                                                             */{

            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_ENCRYPTION_TYPE);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_ENCRYPTION_TYPE_DESC);
            svp.setExpert(true);
            String[] values = {
                    "WEAK"/* No I18n*/, "STRONG"/* No I18n*/, "ENULL"/* No I18n*/};
            svp.setValidValues(values);
            // The default is the first listed value, WEAK.
            svp.setDefaultValue(values[0]);
            svp.setEnabled(false);
            // The position is passed back through the shared info object, not through the return
            // value.
            info.groupIndex_ = 1;
            info.index_ = 5;

        }
        else {
            return super.customizeProperty(svp, pName, info);
        }

        // Returns true after handling SSLEncryptionType; for any other name the superclass result
        // is returned unchanged.
        return true;
    }
    
}
