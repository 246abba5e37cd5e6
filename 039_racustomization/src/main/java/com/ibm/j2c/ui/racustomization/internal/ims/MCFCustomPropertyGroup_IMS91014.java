/*
 * Adjusts the IMS factory property group: DataStoreName keeps its parent customization but gains a
 * veto listener that rejects values longer than eight characters. Three other properties keep
 * their parent positions but bypass the parent's customization. clone registers the copy as the
 * veto listener on its own DataStoreName.
 */
package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.PropertyVetoException;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public class MCFCustomPropertyGroup_IMS91014 extends MCFCustomPropertyGroup_IMS{
	
	protected SingleValuedPropertyImpl dataStoreName_;

	
	public MCFCustomPropertyGroup_IMS91014() throws MetadataException{
		super();
	}
	
	
	protected boolean customizeProperty(SingleValuedPropertyImpl svp, String pName, CustomizationInfo info) throws MetadataException{
		if(pName.equalsIgnoreCase("DataStoreName")){						//$NON-NLS-1$
			super.customizeProperty(svp,pName,info);
			// Taken from info.pd_ after the parent has run, which for DataStoreName is still the
			// property passed in.
			dataStoreName_ = (SingleValuedPropertyImpl) info.pd_;
			dataStoreName_.addVetoablePropertyChangeListener(this);			
		}
		else if(pName.equalsIgnoreCase("TransactionResourceRegistration")){	//$NON-NLS-1$
			// Keeps the parent's slot but sets info.pd_ to null, so the original descriptor is not
			// what gets placed there and the parent's display text, values and defaults are not
			// applied.
			info.pd_ = null;
            info.groupIndex_ = -1;
            info.index_ = 5;
		}
		else if(pName.equalsIgnoreCase("MFSXMIRepositoryID")){				//$NON-NLS-1$
			info.pd_ = null;
            info.groupIndex_ = -1;
            info.index_ = 6;
		}
		else if(pName.equalsIgnoreCase("MFSXMIRepositoryURI")){				//$NON-NLS-1$
			info.pd_ = null;
            info.groupIndex_ = -1;
            info.index_ = 7;
		}
		else
			return super.customizeProperty(svp,pName,info);
		
		return true;
	}

	
	public Object clone(){
		MCFCustomPropertyGroup_IMS91014 group = (MCFCustomPropertyGroup_IMS91014)super.clone();
		// Re-registers on the clone's DataStoreName so vetoes use the copy's field.
		group.dataStoreName_ = (SingleValuedPropertyImpl)group.getProperty("DataStoreName");  //$NON-NLS-1$
		if(group.dataStoreName_ != null)
			group.dataStoreName_.addVetoablePropertyChangeListener(group);
		return group;
	}

	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {

		if (evt.getSource() == dataStoreName_) {
			Object newValue = evt.getNewValue();
			// Only String values are checked, so null and any other type pass.
			if (newValue != null && newValue instanceof String) {

				String value = (String) newValue;

				// data store names are at most 8 characters long
				if (value.length() > 8) {
					// Example: a 9-character name such as IMSDS0001 is vetoed, while IMSA passes.
					throw new PropertyVetoException(RACustomizationMessages.ERROR_J2C_UI_RAC_LENGTH_EXCEEDS_MAXIMUM , evt);
				}
			}
		}
	}
}
