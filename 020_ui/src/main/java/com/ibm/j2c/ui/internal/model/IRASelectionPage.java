/*
 * Wizard page that returns the resource adapter identifier chosen on it.
 */
package com.ibm.j2c.ui.internal.model;

import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;

import org.eclipse.jface.wizard.IWizardPage;

public interface IRASelectionPage extends IWizardPage {

	public MCF_RAR_Indentifier getSelectedRAR();

}
