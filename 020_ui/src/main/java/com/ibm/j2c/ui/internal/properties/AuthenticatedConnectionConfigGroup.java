/*
 * Builds a property group with two String-valued properties, a user id and a password, both
 * created by InitializeProperties right after the superclass receives the group name and its
 * localized display name and description. The group registers itself as the vetoable change
 * listener of each property, so its own vetoableChange handles their changes. Both handlers read
 * the event source only when the change type is 0, keep nothing and throw nothing. The getters and
 * setters expose the two property fields so callers can read or replace them.
 */
package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * Controls the authenticated connection factory config properties.
 */
public class AuthenticatedConnectionConfigGroup extends BasePropertyGroup
		implements IVetoableChangeListener, IPropertyChangeListener {

	/**
	 * Group identifier, passed to the superclass and also returned by getID. It is public static
	 * but not final, so reassigning it changes the name used by later instances.
	 */
	public static String AutenticatedConnection_PG_NAME = "com.ibm.j2c.ui.internal.properties.AutenticatedConnectionConfigGroup"; //$NON-NLS-1$

	/**
	 * Internal name of the user id property, passed as the first argument when that property is
	 * built.
	 */
	public static String UserId_PROPERTY_NAME = "User id"; //$NON-NLS-1$

	public static String Password_PROPERTY_NAME = "Password"; //$NON-NLS-1$

	/**
	 * Stays null until InitializeProperties runs from the constructor.
	 */
	BaseSingleValuedProperty UserIdProperty_ = null;

	BaseSingleValuedProperty PasswordProperty_ = null;

	public BaseSingleValuedProperty getUserIdProperty_() {
		return UserIdProperty_;
	}

	public void setUserIdProperty_(BaseSingleValuedProperty userIdProperty_) {
		UserIdProperty_ = userIdProperty_;
	}

	public BaseSingleValuedProperty getPasswordProperty_() {
		return PasswordProperty_;
	}

	public void setPasswordProperty_(
			BaseSingleValuedProperty passwordProperty_) {
		PasswordProperty_ = passwordProperty_;
	}

	/**
	 * Constructor that builds the associated properties.
	 * 
	 * @throws CoreException
	 */
	public AuthenticatedConnectionConfigGroup() throws CoreException {
		super(AutenticatedConnection_PG_NAME,
				J2CUIMessages.AutenticatedConnectionConfig_PG_DISPLAY_NAME,
				J2CUIMessages.AutenticatedConnectionConfig_PG_DESCRIPTION);
		// Runs after super because each property is created with this group as its parent. Calling
		// it again replaces both properties with fresh instances.
		this.InitializeProperties();
	}

	/**
	 * Initializes the properties of the property group
	 * 
	 * @throws CoreException
	 */
	public void InitializeProperties() throws CoreException {
		this.UserIdProperty_ = new BaseSingleValuedProperty(
				UserId_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Userid,
				J2CUIMessages.J2C_UI_Wizard_Userid_Desc, String.class,
				this);
		// Makes this group's vetoableChange receive the user id property's changes.
		this.UserIdProperty_.addVetoablePropertyChangeListener(this);

		this.PasswordProperty_ = new BaseSingleValuedProperty(
				Password_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Password,
				J2CUIMessages.J2C_UI_Wizard_Password_Desc, String.class,
				this);
		this.PasswordProperty_.addVetoablePropertyChangeListener(this);

	}

	/**
	 * Method implemented from IPropertyDescriptor returns the ID of the
	 * property group.
	 */
	public String getID() {
		return AutenticatedConnection_PG_NAME;
	}

	/**
	 * 
	 * Method implemented from IPropertyChangeListener.
	 */
	public void propertyChange(PropertyChangeEvent argPropertyChangeEvent) {

		// Only change type 0 is examined, and the source is fetched and discarded, so no state
		// changes here.
		if ((argPropertyChangeEvent.getPropertyChangeType() == 0)) {
			argPropertyChangeEvent.getSource();
		}

	}

	/**
	 * 
	 * Method implemented from IVetoableChangeListener.
	 */
	public void vetoableChange(PropertyChangeEvent argPropertyChangeEvent)
			throws PropertyVetoException {
		// No PropertyVetoException is ever thrown here, so no change is rejected.
		if ((argPropertyChangeEvent.getPropertyChangeType() == 0)) {
			argPropertyChangeEvent.getSource();
		}
	}
}
