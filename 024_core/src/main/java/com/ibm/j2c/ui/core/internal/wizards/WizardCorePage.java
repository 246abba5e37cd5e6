package com.ibm.j2c.ui.core.internal.wizards;

import com.ibm.j2c.ui.core.CorePlugin;
import com.ibm.j2c.ui.core.internal.datastore.DynamicGenStore;
import com.ibm.j2c.ui.core.internal.messages.CoreMessageBundle;
import com.ibm.propertygroup.ui.internal.wizards.PropertyUIWizardBasePage;

/**
 * The main base class for each wizard page. This class has basic
 * common information for building dynamic pages.
 *
 */
public abstract class WizardCorePage extends PropertyUIWizardBasePage {
	/**
	 * Null when the one-argument constructor is used. The two-argument constructor never leaves it
	 * null.
	 */
	protected CoreMessageBundle messageBundle_;

	// Page message prefix for generating on line help
	protected String contextPrefix_ = null;

	protected DynamicGenStore dgStore_;

	
	/**
	 * Constructor for WizardPage.
	 * @param name
	 */
	public WizardCorePage( String name ) {
		super(name);
	}
	
	/** 
	 * Constructor for WizardPage
	 * @param name Name of the page
	 * @param newBundle The string bundle to use for i18n values.
	 */
	public WizardCorePage( String name, CoreMessageBundle newBundle ) {
		super( name );
		messageBundle_ = newBundle;
		// A bundle without a message class returns every key as its own message.
		if( messageBundle_ == null ) {
			messageBundle_ = new CoreMessageBundle( null );
		}
	}

	/** 
	 * Clean error  and warning  message.
	 */
	public void cleanMessage() {
		// Any error is always cleared. Other messages are cleared only when validation did not set
		// a warning this round (hasMessage_).
		if (getErrorMessage()!=null) setErrorMessage(null);
		if( !hasMessage_ && getMessage() != null )
			setMessage( null );
	}

	/**
	 * Return the message bundle for this wizard.
	 * 
	 * @return CoreMessageBundle The bundle of string resources for this wizard.
	 */
	public CoreMessageBundle getMessageBundle() {
		return messageBundle_;
	}

	/**
	 * Return the current help prefix
	 * @return The prefix (can be null if not set)
	 */
	public String getHelpContextIdPrefix() {
		return contextPrefix_;
	}
	
	/**
	 * set the help prefix to use to build the page.
	 * @param prefix Help prefix
	 */
	public void setHelpContextIdPrefix(String prefix){
		// Null is ignored, so a prefix cannot be cleared once it is set.
		if (prefix != null){
			contextPrefix_ = prefix;
		}
	}
	/**
	 * returns the dynamic gen store, creating it if needed
	 * 
	 * @return The dynamic gen store
	 */
	public DynamicGenStore getDynamicGenStore() {
		// Created lazily for the CorePlugin default instance.
		if( dgStore_ == null ) {
			dgStore_ = new DynamicGenStore( CorePlugin.getDefault(  ) );
		}
		return dgStore_;
	}

	/** 
	 * Set the dynamic Gen store to used.
	 * @param newStore The new store to use for the page.
	 */
	public void setDynamicGenStore( DynamicGenStore newStore ) {
		dgStore_ = newStore;
	}

	/**
	 * saves the data to store
	 */
	public void saveToStore() {
	}

}
