// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.wizards;

import com.ibm.propertygroup.ui.internal.wizards.PropertyUIWizardBasePage;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

/** A wizard page with a message bundle and a help context prefix. */
public class MessageBundleWizardPage extends PropertyUIWizardBasePage {
	protected PropertyUIMessageBundle messageBundle_;
	protected String contextPrefix_ = null;

	public MessageBundleWizardPage(String name) {
		super(name);
		messageBundle_ = new PropertyUIMessageBundle(null);
	}

	public MessageBundleWizardPage(String name, PropertyUIMessageBundle newBundle) {
		super(name);
		messageBundle_ = newBundle != null ? newBundle : new PropertyUIMessageBundle(null);
	}

	public PropertyUIMessageBundle getMessageBundle() {
		return messageBundle_;
	}

	public void setMessageBundle(PropertyUIMessageBundle bundle) {
		messageBundle_ = bundle;
	}

	public String getHelpContextIdPrefix() {
		return contextPrefix_;
	}

	public void setHelpContextIdPrefix(String prefix) {
		if (prefix != null)
			contextPrefix_ = prefix;
	}

	/** Clears the error message, and the message unless the page set one on purpose. */
	public void cleanMessage() {
		if (getErrorMessage() != null)
			setErrorMessage(null);
		if (!hasMessage_ && getMessage() != null)
			setMessage(null);
	}

	/** Keeps the page's values (nothing unless a subclass keeps some). */
	public void saveToStore() {
	}
}
