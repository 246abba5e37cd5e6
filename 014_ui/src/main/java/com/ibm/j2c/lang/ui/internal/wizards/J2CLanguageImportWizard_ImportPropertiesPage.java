package com.ibm.j2c.lang.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.utilities.J2CLangUIInfoPopHelper;
import com.ibm.j2c.lang.ui.plugin.LangUIPlugin;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.util.ArrayList;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Properties page of the language import wizard. Moving to the next page runs the import and fills
 * the saving page with the writer's properties.
 */
public class J2CLanguageImportWizard_ImportPropertiesPage extends MessageBundleWizardDynamicPage_PropertyGroup {

	J2CLanguageImportWizard wizard_;

	public J2CLanguageImportWizard_ImportPropertiesPage(String name,
			LangUIMessageBundle newBundle) {
		super(name, newBundle);
		setTitle(messageBundle_
				.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIPROPERTIES"));
		setDescription(messageBundle_
				.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIPROPERTIES_DESC"));
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_
				.getMessage("ICON_J2CLANGIMPORT_WIZARD_IMPORTPROPERTIES_PAGE")));
	}

	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {
		// Only caches the wizard and builds no controls. The other methods use wizard_, so this
		// must run before them.
		wizard_ = (J2CLanguageImportWizard) getWizard();
		return null;
	}

	public void displayPage(IPropertyGroup properties) {
		if (null == properties)
			return;

		// if there are no contents, generate the contents.
		ArrayList widgets = getUIWidgets();
		// Widgets are built only on the first call. Later calls keep the existing widgets and only
		// recompute completion.
		if (null == widgets || widgets.size() < 1) {

			// generate layout widgets
			PropertyUIFactory uiFactory = super.getPropertyUIFactory();
			ScrolledComposite parent = (ScrolledComposite) getControl();

			// Set the busy cursor for the shell while dynamic page is loading.
			Shell shell = this.getShell();
			Cursor cur = null;
			if (null != shell) {
				Display d = shell.getDisplay();
				// A null shell means no wait cursor, and so nothing to dispose afterwards.
				cur = new Cursor(d, SWT.CURSOR_WAIT);
				shell.setCursor(cur);
			}

			uiFactory.setHelpContextIdPrefix(J2CLangUIInfoPopHelper.instance()
					.getHelpPrefix(getName(),
							J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));

			generateDynamicLayout(parent, uiFactory, properties);

			// restore properties
			restorePropertiesFromStore("somekindofname", getUIWidgets(),
					properties);

			// unset the busy cursor.
			if (null != shell) {
				shell.setCursor(null);
			}
			if (null != cur) {
				cur.dispose();
			}
		}
		
		// MPO data skips the saving page, so it is marked complete here to let the wizard finish
		// from this page.
		if(wizard_.isForMPOData()){
			//for mpo, we do not need to display savingpage
			wizard_.getSavingPage().setPageComplete(true);
		}
		setPageComplete(determinePageCompletion());
	}

	public boolean canFlipToNextPage() {
		// for MPO, we do not need to display savingpage
		if (wizard_.isForMPOData()){
			// Next stays disabled for MPO data, because the saving page is never shown.
			return false;
		}
		
		return isPageComplete();
	}

	public IWizardPage getNextPage() {
		// Returned unchanged when the import fails or no import result exists yet, so the wizard
		// stays on this page.
		IWizardPage page = this;
		
		J2CLanguageImportWizard_ImporterPage importerPage = wizard_.getImporterPage();
		
		// Set the busy cursor for the shell while dynamic page is loading.
		Shell shell = this.getShell();
		Cursor cursor = null;
		if (null != shell) {
			Display d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		try {
			// only re-run the import when the properties have changed
			if (isModified()) {
				IImportResult iResult = wizard_.getInitPage().agent_
						.performImport(wizard_.getImportEnvironment(),
								importerPage.resultNodeSelection_);
				wizard_.setImportResult(iResult);

				// create the resource writer info for use by the saving page.
				IResourceWriter writer = wizard_
						.getSelectedImportConfiguration()
						.createResourceWriter();
				ResourceWriterInfo info = new ResourceWriterInfo(writer, wizard_
						.getImportEnvironment(), iResult, wizard_.getContext());
				wizard_.setResourceWriterInfo(info);

				// The page after this one is taken to be the saving page, as the cast below
				// requires.
				page = super.getNextPage();
				((J2CLanguageImportWizard_SavingPage) page).displayPage(info
						.getWriteProperties());
				// The flag is cleared only after the import and the saving page succeeded, so the
				// next Next after a failure runs the import again.
				isModified(false);
			} else if (null != wizard_.getImportResult()) {
				// Unchanged properties keep the last import and the saving page it filled.
				page = super.getNextPage();
			}
		} catch (BaseException baseException) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(
					LangUIPlugin.getInstance(), baseException, shell,
					messageBundle_
							.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),
					PropertyGroupUIHelper.getDefault()
							.getMessageFromCoreException(baseException));
		} catch (Exception e) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(
					LangUIPlugin.getInstance(),
					e,
					shell,
					messageBundle_
							.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),
					e.getMessage());
		}
		// Both catch blocks fall through to here, so the cursor is reset after success and after a
		// reported failure.
		if (null != shell) {
			shell.setCursor(null);
		}

		if (null != cursor) {
			cursor.dispose();
		}

		return page;
	}

	public void isModified(boolean newValue) {
		super.isModified(newValue);
		// A change means the saving page's write properties came from an older import, so that
		// page must be revisited. This is skipped for MPO data, where the saving page stays
		// complete.
		if (newValue && !wizard_.isForMPOData()) {
			wizard_.getSavingPage().setPageComplete(false);
			setPageComplete(isPageComplete());
		}
	}
}
