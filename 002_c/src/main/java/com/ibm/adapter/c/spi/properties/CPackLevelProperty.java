package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A Property class for the configuration parameter packLevel
 * for C.
 * 
 */
public class CPackLevelProperty extends CBaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of IBM" +  "\n" + " com.ibm.adapter.c" + "\n" + "(C) Copyright IBM Corp. 2004 - All Rights Reserved." + "\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// Strings for the valid values array of this property.
	private static String[]  validValuesArray = null;
	/**
	 * These are static, so each new instance overwrites the values shared by all instances.
	 */
	private static String defaultPackLevel = null;
	
	/**
	 * Constructs and initializes this CPackLevelProperty.
	 * 
	 * @throws CoreException
	 * @throws ClassNotFoundException
	 */
	public CPackLevelProperty() throws CoreException, ClassNotFoundException 
	{
		super("PackLevel",
				  Messages.getString("PACK_LEVEL_DISPLAY_NAME"),
				  Messages.getString("PACK_LEVEL_DESCRIPTION"));
	
		// Initialize fields, and set the valid values and default values
		// of this property.
		initializeProperty();
	}

	/**
	 * This method is used to initialize this property.
	 * 
	 */	
	private void initializeProperty() {
		try
		{
			cKey = "com.ibm.etools.c.C_PACK_LEVEL";
			setExpert(true);			
			validValuesArray = new String[]{Messages.getString("PACK_LEVEL_1_VALUE"),
																   Messages.getString("PACK_LEVEL_2_VALUE"),
																   Messages.getString("PACK_LEVEL_4_VALUE"),
																   Messages.getString("PACK_LEVEL_8_VALUE"),
																   Messages.getString("PACK_LEVEL_16_VALUE")};
			// This calls super.setValidValues directly because the override in this class always
			// throws CoreException.
			super.setValidValues(validValuesArray);
			defaultPackLevel = Messages.getString("PACK_LEVEL_1_VALUE");
			setDefaultValue(defaultPackLevel);	
			// Set the current value of this property
			setValue();
			// Add the property as a vetoable listener to this same property.		
			addVetoablePropertyChangeListener(this);
		}
		catch (CoreException ce)
		{
			// On failure the remaining steps are skipped and the error is kept in envStatus, not
			// thrown.
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), 4, ce.getMessage(), new Exception(ce.getMessage()));
		}
	}	
	
	/**
	 * This method is called whenever any of the observed properties having this
	 * property has changed its value.
	 * 
	 * @param evt The PropertyChangeEvent that was generated.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only the first event is skipped, and only when the value came from the preference store.
		if ((isInitialPropertyChangeEvent() && !isPrefStoreValue()) || !isInitialPropertyChangeEvent()) {
			
			// Alignment rule events only toggle editability. They neither change the default nor
			// call unSet(). Read-only and enabled always flip together.
			if (evt.getSource() instanceof CAlignmentRuleProperty) {
				//if the alignment rule is set to packed, this property should be non-static and enabled
				if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("ALIGNMENT_RULE_PACKED_VALUE"))) {
					setReadOnly(false);
					setEnabled(true);
				}
				else {
					setReadOnly(true);
					setEnabled(false);
				}
			}
			else if (evt.getSource() instanceof CPlatformProperty) {
				// Platform default mapping (case-insensitive): OS390 gives 1; Windows ICC or MSVC
				// gives 8; AIX GCC or XLC gives 4; any other platform gives 1.
				if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE"))) 
					setDefaultValue(Messages.getString("PACK_LEVEL_1_VALUE"));
				else if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE")) ||
								 ((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_MSVC_VALUE")))
					setDefaultValue(Messages.getString("PACK_LEVEL_8_VALUE"));
				else if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_GCC_VALUE")) ||
								 ((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_XLC_VALUE")))
					setDefaultValue(Messages.getString("PACK_LEVEL_4_VALUE"));
				else
					setDefaultValue(Messages.getString("PACK_LEVEL_1_VALUE"));
				// unSet() runs after every platform change, once the matching default has been
				// set.
				unSet();
			}	
		}
		// This is cleared on every event, so later events are handled even if the first was
		// skipped.
		setInitialPropertyChangeEvent(false);
	}

	/**
	 * This method is required by the interface. It is not implemented by this
	 * property.
	 * 
	 * @param evt The PropertyChangeEvent that was generated.
	 * @throws PropertyVetoException
	 * 
	 */
	public void doVetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
	}
	/**
	 * This always throws. Valid values can only be set through super.setValidValues in
	 * initializeProperty.
	 */
	public void setValidValues(Object[] validValues) throws CoreException 
	{
		// This method should not be used.
		IStatus message = new Status(IStatus.ERROR, this.getClass().getName(), 4, 
						Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), 
						new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(message);
	}
}
