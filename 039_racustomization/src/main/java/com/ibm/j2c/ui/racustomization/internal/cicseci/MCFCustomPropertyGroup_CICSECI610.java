/*
 * Extends the managed connection factory group with one more property, SocketConnectTimeout. It is
 * placed as an expert entry in the main list at index 3, after TraceLevel, TPNName and TranName,
 * and every other name goes to the parent's customizeProperty.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;

import commonj.connector.metadata.MetadataException;

public class MCFCustomPropertyGroup_CICSECI610 extends MCFCustomPropertyGroup_CICSECI {

    /**
     * Implicitly calls the parent's default constructor, so the group keeps its default name,
     * display name and description.
     */
    public MCFCustomPropertyGroup_CICSECI610() throws MetadataException {
    }

    /**
     * Handles the SocketConnectTimeout property and leaves all other properties
     * to MCFCustomPropertyGroup_CICSECI.customizeProperty
     */
    protected boolean customizeProperty(SingleValuedPropertyImpl svp, String pName, RACustomizationPropertyGroup.CustomizationInfo info)
        throws MetadataException
    {
        if(pName.equalsIgnoreCase("SocketConnectTimeout")){         
            svp.setExpert(true);
            info.groupIndex_ = -1;              
            info.index_ = 3;
            svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_SOCKET_CONNECT_TIMEOUT);
            svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_SOCKET_CONNECT_TIMEOUT_DESC);
            return true;
        }
        return super.customizeProperty(svp, pName, info);
    }
}
