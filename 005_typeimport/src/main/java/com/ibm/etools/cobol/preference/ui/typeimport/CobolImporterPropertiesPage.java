/*
 * Wraps a CobolPropertiesPage panel for COBOL import properties as a wizard page and tracks
 * whether the page is complete. The constructor adds the page to the parent when it is a Wizard,
 * and createControl builds the panel before validating it. validatePage runs performValidate,
 * which reads the panel's error list and throws the first message when there is one. validatePage
 * then turns that message into the page error. update and getValues go through the panel, so
 * createControl must run first.
 */
package com.ibm.etools.cobol.preference.ui.typeimport;

import com.ibm.etools.cobol.importer.CobolResource;
import com.ibm.etools.cobol.plugin.CobolPlugin;
import com.ibm.etools.cobol.preference.ui.common.CobolPropertiesPage;
import com.ibm.etools.cobol.preference.ui.plugin.CobolPreferenceUIPlugin;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.logging.events.cbe.ValidationException;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CobolImporterPropertiesPage extends WizardPage
	implements IWizardPage
{
	private static final String copyright = "(c) Copyright Example Corporation 2001,2004.";

	private IFile cobolFile			= null;

	private CobolPropertiesPage cobolProps;

	public CobolImporterPropertiesPage(IWizard parent, String pageName, IFile aCobolFile) {
		super(pageName);
		setTitle(CobolPreferenceUIPlugin.getResource("%COBOL_IMPORT_PROPETIES"));//$NON-NLS-1$
		setDescription(CobolPreferenceUIPlugin.getResource("%SPECIFY_PLATFORM_PROP"));//$NON-NLS-1$
		// The page stays incomplete until performValidate finds an empty error list.
		setPageComplete(false);
		if (parent instanceof Wizard) {
			((Wizard)parent).addPage(this);
		}
		cobolFile = aCobolFile;
	}

	
	/*
	 * Marks the page complete when there are no validation errors; otherwise
	 * focuses the offending field and throws the first error.
	 */
	protected void performValidate() throws Exception {
		Vector errorMsgVector = cobolProps.getValidationErrorMessages();
		if (errorMsgVector.size()==0) {
			setPageComplete(true);
			return;
		} 
		// If the first message matches the invalid-codepage text, the code page field gets focus;
		// any other first message focuses the currency field.
		setPageComplete(false);
		// Display no more than one config error message at a time.
		if(((String)errorMsgVector.get(0)).equalsIgnoreCase(CobolResource.getString("_EXC_Invalid_codepage"))) //$NON-NLS-1$
		{	cobolProps.getCodePageField().setFocus();
		}
		else
		{	cobolProps.getTextCurrency().setFocus();        
		}
		throw new ValidationException((String)errorMsgVector.get(0));
	}

	public void update(Object object) {
		try {
			validatePage();
		} catch (Exception ex) {
			CobolPlugin.getPlugin().writeMsg(7,
			"*** CobolImporterPropertiesPage.update(Object): Exception = "
				+ ex.getMessage());
		
		}
	}

	public boolean validatePage() {
		try {
			performValidate();
		} catch (ValidationException ex) {
			setErrorMessage(ex.getMessage());
			setPageComplete(false);
			return false;
		} catch (Exception ex) {
			setPageComplete(false);
			CobolPlugin.getPlugin().writeMsg(7,
				"*** CobolImporterPropertiesPage.validatePage(): Exception = "
					+ ex.getMessage());
			return false;
		}
		// Clearing here removes a message left by an earlier failed validation.
		setErrorMessage(null);
		return true;
	}

	/**
	 * This method will return the properties for this page
	 */
	public HashMap getValues() {
		return cobolProps.getValues();
	}

		/**
	 * Create the UI component
	 */ 
	public void createControl(Composite parent) {
		cobolProps = new CobolPropertiesPage(this);
		Control pageControl = cobolProps.createContents(parent);		
		setControl(pageControl);
		
		cobolProps.setHelpContextIds();		
		
		// Validating at once sets the starting complete state from the panel's first values.
		validatePage();
	}

	public CobolPropertiesPage getCobolPropertiesPage() {
		return cobolProps;
	}

}
