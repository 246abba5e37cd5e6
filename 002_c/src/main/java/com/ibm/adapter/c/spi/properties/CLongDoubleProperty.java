package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A Property class for the configuration parameter sizeOfLongDouble 
 * for C.
 * 
 */
public class CLongDoubleProperty extends CBaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of IBM" +  "\n" + " com.ibm.adapter.c" + "\n" + "(C) Copyright IBM Corp. 2004 - All Rights Reserved." + "\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// Strings for the valid values array of this property.
	private static String[]  validValuesArray = null;
	/**
	 * These are static, so every construction of this property overwrites the values seen by all
	 * instances.
	 */
	private static String defaultSizeOfLongDouble = null;
	
	/**
	 * Constructs and initializes this CLongDoubleProperty.
	 * 
	 * @throws CoreException
	 * @throws ClassNotFoundException
	 */
	public CLongDoubleProperty() throws CoreException, ClassNotFoundException 
	{
		super("SizeOfLongDouble",
				  Messages.getString("SIZE_OF_LONG_DOUBLE_DISPLAY_NAME"),
				  Messages.getString("SIZE_OF_LONG_DOUBLE_DESCRIPTION"));
	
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
			cKey = "com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE";
			setExpert(true);			
			validValuesArray = new String[]{Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"),
																   Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE")};
			// This calls super.setValidValues directly because the override in this class always
			// throws CoreException.
			super.setValidValues(validValuesArray);
			defaultSizeOfLongDouble = Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE");
			setDefaultValue(defaultSizeOfLongDouble);	
			// Set the current value of this property
			setValue();
			// Add the property as a vetoable listener to this same property.		
			addVetoablePropertyChangeListener(this);
		}
		catch (CoreException ce)
		{
			// Any CoreException skips the remaining steps, so the default, value and listener may
			// be left unset. The failure is kept in envStatus instead of being thrown from the
			// constructor.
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
		// This reduces to: ignore only the first event when the value came from the preference
		// store; every later event is handled.
		if ((isInitialPropertyChangeEvent() && !isPrefStoreValue()) || !isInitialPropertyChangeEvent()) {
			if (evt.getSource() instanceof CPlatformProperty) {
				// The cast assumes platform events carry a String. A null new value would throw
				// NullPointerException. The match ignores case.
				if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE")))
					setDefaultValue(Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE"));
				else
					setDefaultValue(Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"));
				// unSet() runs only after the new default is in place.
				unSet();
			}	
		}
		// This is cleared after every event, from any source, so only the very first event counts
		// as initial.
		setInitialPropertyChangeEvent(false);
	}

	/**
	 * This method is required by the interface. It is not implemented by this
	 * property.
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 * 
	 */
	public void doVetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
	}
	
	/**
	 * This always throws. Valid values are fixed once in initializeProperty through
	 * super.setValidValues.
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
