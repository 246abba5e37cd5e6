// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

/** Shows the publishing properties of the discovery result (where and how it is written). */
public class PublishingPropertiesPage extends MessageBundleWizardDynamicPage_PropertyGroup {

	public PublishingPropertiesPage(String name, DiscUIMessageBundle bundle) {
		super(name, bundle);
	}
}
