/*
 * Builds the connection spec property group for an IMS resource adapter. initializePropertyGroup
 * looks up the properties of the class that getClassName names, passes each single valued one to
 * customizeProperty, and inserts it into one ordered list at the index chosen there, or appends
 * it. The finished list is then added to the group. When the adapter is null, the lookup fails or
 * it yields null, no properties are added.
 */
package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.utilities.RACustomizationHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;

import java.util.ArrayList;

public class CSCustomPropertyGroup_IMS
    extends RACustomizationPropertyGroup {

    /**
     * The localized group name also serves as the internal name passed to the superclass.
     */
    public CSCustomPropertyGroup_IMS() throws MetadataException {
        this(RACustomizationMessages.J2C_UI_RAC_CSPROPERTYGROUP_NAME);
    }

    public CSCustomPropertyGroup_IMS(String name) throws MetadataException {
        super(name);
        setDisplayName(RACustomizationMessages.J2C_UI_RAC_CSPROPERTYGROUP_NAME);
        setDescription(RACustomizationMessages.J2C_UI_RAC_CSPROPERTYGROUP_DESC);
    }
    
    
    protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws MetadataException {
        //  If the Resource Adapter is NULL, then we have nothing
        //  to do.
        if (ra == null) {
            return;
        }


        //  Get the properties in the resource adapter model.
        PropertyDescriptor[] properties = null;  
        try{         
        // Any exception from the helper or from getProperties ends the method, so the group is
        // left without added properties.
        properties = RACustomizationHelper.instance().getConnectionSpecProperties(ra, getClassName())
            .getProperties();
        }
        catch(Exception e){
            //if something went wrong, just return and let defaults be set.
            return;
        }
        if (properties == null) {
            return;
        }

        //  Check the value of each property and construct
        //  the modified property tree.
        CustomizationInfo info = new CustomizationInfo(); 
        // Only one list is built, so groupIndex_ values set by customizeProperty are never read
        // here; only index_ and pd_ are.
        ArrayList mainGroup = new ArrayList();
        for (int i = 0; i < properties.length; i++) {
            // Descriptors that are not single valued skip customization and are appended in the
            // order they arrive.
            if (!(properties[i] instanceof SingleValuedPropertyImpl)) {
                mainGroup.add(properties[i]);
                continue;
            }

            // The cast assumes every single valued descriptor returned here is also a
            // JavaBeanPropertyDescriptor.
            JavaBeanPropertyGroup.JavaBeanPropertyDescriptor jbpd = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor) properties[i];
            // One CustomizationInfo is reused for every property, so pd_ is reset before each
            // call. In this class index_ is set again whenever customizeProperty returns true.
            info.pd_ = jbpd;
            if (customizeProperty(jbpd, jbpd.getName(), info)){
                if (info.index_ < 0){                    
                    mainGroup.add(info.pd_);
                }else{                    
                   // For example, userName asks for index 0 and password for index 1, so both are
                   // placed at the front no matter where they appear in the array.
                   addPropertyToArrayList(mainGroup, info.index_, info.pd_);   
                }
                                 
            }else{
                // Unmatched names are appended unchanged, keeping their original order among
                // themselves.
                mainGroup.add(jbpd);
            }
            
        }

         //  Descriptor for the main group of properties.
        addPropertyToGroup(mainGroup);
       
    }   
    
    
    /**
     * Returns false for every name except userName and password, matched without regard to case.
     * Those two get indexes 0 and 1, and password is also marked sensitive.
     */
    protected boolean customizeProperty(SingleValuedPropertyImpl jbpd, String pName, CustomizationInfo info) throws MetadataException {
        
        if (pName.equalsIgnoreCase("userName")) { //$NON-NLS-1$
            info.groupIndex_ = 0;
            info.index_ = 0;
        } else if (pName.equalsIgnoreCase("password")) {
            jbpd.setSensitive(true);
            info.groupIndex_ = 0;
            info.index_ = 1;
        } else  {
            return false;
        }
        return true;
    }
    


    /**
     * initializePropertyGroup passes this class name to the helper to find the connection spec
     * properties.
     */
    public String getClassName() {
        return "com.ibm.connector2.ims.ico.IMSConnectionSpec"; //$NON-NLS-1$
    }

}
