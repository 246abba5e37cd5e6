package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.osgi.framework.Bundle;

/**
 * Wizard page that shows the migration topology diagram and a
 * "do not show again" option.
 * 
 */
public class DiagramOptionalPage extends WizardPage {

	IPropertyUIWidgetFactory factory;
	Composite composite;
	Label diagramLbl;
	/**
	 * The image is created by this page and disposed in dispose().
	 */
	Image im = null;
	Button doNotShowAgainButton;

	/**
	 * Constructor
	 * 
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public DiagramOptionalPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/**
	 * Constructor
	 * 
	 * @param pageName
	 */
	public DiagramOptionalPage(String pageName) {
		super(pageName);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		factory = J2CUIHelper.instance().getFactory();

		composite = factory.createComposite(parent, SWT.NULL);
		GridLayout lay = new GridLayout();
		lay.numColumns = 1;
		composite.setLayout(lay);
		GridData compositeData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(compositeData);

		// Create the icon label
		diagramLbl = factory.createLabel(composite,
				J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_FILE_NAME,
				SWT.NULL);
		GridData gd = new GridData();
		gd.horizontalIndent = 19;
		gd.horizontalAlignment = 64;
		diagramLbl.setLayoutData(gd);

		// The image is loaded from the bundle only once and reused if the control is created
		// again. Any load failure leaves the label without an image.
		if (im != null) {
			diagramLbl.setImage(im);
		} else {
			try {
				Bundle bundle = Platform.getBundle("com.ibm.j2c.migration.wsadie");
				// The $nl$ segment lets FileLocator pick a locale-specific copy of the icon.
				URL iconURL = FileLocator.find(bundle, new Path("$nl$/icons/J2C_migration_topology.gif"), null);
				ImageData data = ImageDescriptor.createFromURL(iconURL).getImageData();
				// A null device makes SWT use the current display.
				im = new Image(null, data);
				diagramLbl.setImage(im);
			} catch (Exception e) {
				diagramLbl.setImage(null);
			}
		}
		// im is still null here after a load failure, so the label shows no image.
		diagramLbl.setImage(im);

		// Add additional blank line
		factory.createLabel(composite, SWT.NONE);
		factory.createLabel(composite, SWT.NONE);
		// Add Do Not Show Again check box button
		doNotShowAgainButton = factory
				.createButton(composite,
						J2CMigrationMessages.MIGRATION_WIZARD_DIAGRAM_O_PAGE_DO_NOT_SHOW,
						SWT.CHECK);

		String pageName = getName();
		J2CInfoPopHelper.instance().setInfoHelp(composite, pageName,
				J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(doNotShowAgainButton, pageName,
				J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);

		setControl(composite);
	}

	/**
	 * Dispose of any system resources held by this class.
	 */
	public void dispose() {
		super.dispose();
		if (im != null) {
			im.dispose();
		}
	}
	
	/**
	 * Return the next page and store the "do not show again" setting.
	 * If this page is the last page in the wizard return null.
	 * 
	 * @return   next page 
	 */
	public IWizardPage getNextPage() {
		// WizardPage.canFlipToNextPage also calls getNextPage. The preference is therefore written
		// whenever the buttons update, not only when Next is pressed.
		IWizardPage nextPage = super.getNextPage();
		// set the show flag 
		IPreferenceStore pStore = MigrationPlugin.getDefault().getPreferenceStore();
		pStore.setValue("MigrationWizard_DoNotShowFirstPage", doNotShowAgainButton.getSelection());
		// Preferences are saved only when the value actually changed.
		boolean needsSaving = pStore.needsSaving();
		if (needsSaving) {
			MigrationPlugin pMigPlugin = MigrationPlugin.getDefault();
			pMigPlugin.savePluginPreferences();
		}
		return nextPage;
	}	
	
}
