/*
 * Supplies the wizard for a gallery action: getWizard returns what
 * CustomProjectInterchangeImportWizard.createInstance gives for a fixed wizard identifier and
 * sample identifier, so these two strings alone decide which sample is imported.
 */
package com.ibm.j2c.samples.cics.taderc99;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.samplegallery.GalleryWizardAction;

import org.eclipse.jface.wizard.IWizard;

public class Taderc99ActionDelegate extends GalleryWizardAction {

	public Taderc99ActionDelegate() {
		super();
	}

	public IWizard getWizard() {
        return CustomProjectInterchangeImportWizard.createInstance("com.ibm.j2c.samples.Taderc99Wizard", 
        		"com.ibm.j2c.samples.cics.Taderc99Sample");
	}
}
