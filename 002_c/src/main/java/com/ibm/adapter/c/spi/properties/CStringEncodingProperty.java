package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A Property class for the configuration parameter stringEncoding 
 * for C.
 * 
 *
 */
public class CStringEncodingProperty extends CBaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of IBM" +  "\n" + " com.ibm.adapter.c" + "\n" + "(C) Copyright IBM Corp. 2004 - All Rights Reserved." + "\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * This is static and shared by all instances; each construction overwrites it.
	 */
	private static String defaultStringEncoding = null;
	
	/**
	 * Constructs and initializes this CStringEncodingProperty.
	 * 
	 * @throws CoreException
	 * @throws ClassNotFoundException
	 */
	public CStringEncodingProperty() throws CoreException, ClassNotFoundException 
	{
		super("StringEncoding",
				  Messages.getString("STRING_ENCODING_DISPLAY_NAME"),
				  Messages.getString("STRING_ENCODING_DESCRIPTION"));
	
		// Initialize fields, and set the default value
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
			cKey = "com.ibm.etools.c.C_STRING_ENCODING";
			setExpert(true);			
			// No valid values list is set, so the allowed values are enforced only by
			// doVetoableChange.
			defaultStringEncoding = Messages.getString("STRING_ENCODING_NULL_VALUE");
			setDefaultValue(defaultStringEncoding);	
			// Set the current value of this property
			setValue();
			// Add the property as a vetoable listener to this same property.		
			addVetoablePropertyChangeListener(this);
		}
		catch (CoreException ce)
		{
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), 4, ce.getMessage(), new Exception(ce.getMessage()));
		}
	}	
	
	/**
	 * This method is called whenever any of the observed properties having this
	 * property has changed its value.
	 * 
	 * @param evt
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// The first event is ignored only when the value came from the preference store.
		if ((isInitialPropertyChangeEvent() && !isPrefStoreValue()) || !isInitialPropertyChangeEvent()) {
			if (evt.getSource() instanceof CPlatformProperty) {
				// OS390 defaults to the space value; every other platform defaults to the null
				// value. The match ignores case.
				if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE"))) 
					setDefaultValue(Messages.getString("STRING_ENCODING_SPACE_VALUE"));
				else
					setDefaultValue(Messages.getString("STRING_ENCODING_NULL_VALUE"));
				unSet();
			}	
		}
		setInitialPropertyChangeEvent(false);
	}

	/**
	 * Vetoes a new value of this property unless it is the space value,
	 * the null value or a single character.
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 * 
	 */
	public void doVetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		// Only changes to this property's own value are checked. Events from other sources pass
		// without veto.
		if (evt.getSource() == this) {
			// Value cannot be null
			if (evt.getNewValue() == null)
				throw new PropertyVetoException(Messages.getString("INVALID_PROPERTY_VALUE"), evt);
			
			//ok if equals one of the two values
			if ((((String)evt.getNewValue()).toUpperCase()).equals(Messages.getString("STRING_ENCODING_SPACE_VALUE").toUpperCase()) ||
				  (((String)evt.getNewValue()).toUpperCase()).equals(Messages.getString("STRING_ENCODING_NULL_VALUE").toUpperCase()))
				return;
			//ok if one character
			if ((((String)evt.getNewValue()).length() > 1)) {
				// Rules: null is vetoed; the space or null value passes in any case; otherwise the
				// length must be at most 1. For example, "A" passes and "AB" is vetoed. An empty
				// string also passes.
				throw new PropertyVetoException(Messages.getString("INVALID_PROPERTY_VALUE"), evt);
			}
			else
				return;
			
		}
	}
	
	/**
	 * This always throws, because this property has no valid values list.
	 */
	public void setValidValues(Object[] validValues) throws CoreException 
	{
		// This method should not be used.
		IStatus message = new Status(IStatus.ERROR, this.getClass().getName(),  4, 
						Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), 
						new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(message);
	}
}
