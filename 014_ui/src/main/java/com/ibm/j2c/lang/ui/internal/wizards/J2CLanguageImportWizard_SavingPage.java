/*
 * Builds and validates the wizard page that shows the import result's write properties, followed
 * by an optional session output area. createContents must run first, because it stores the wizard,
 * the widget factory and the empty main composite that displayPage fills. displayPage rebuilds the
 * dynamic widgets only when it is handed a different property group. It then loads default values
 * from the wizard's UI controller and overlays values kept in the page's store under the page name
 * and under "session". Completion is decided by validateWidgets, which checks each widget's status
 * and also asks the UI controller to validate each property.
 */
package com.ibm.j2c.lang.ui.internal.wizards;

import com.ibm.j2c.lang.ui.internal.data.J2CLanguageImportUIController;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.j2c.lang.ui.internal.utilities.J2CLangUIInfoPopHelper;
import com.ibm.j2c.lang.ui.internal.utilities.LangUIHelper;
import com.ibm.j2c.lang.ui.internal.utilities.SessionOutputPropertyGroupUICreator;
import com.ibm.j2c.lang.ui.plugin.LangUIPlugin;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicGenStore;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class J2CLanguageImportWizard_SavingPage extends MessageBundleWizardDynamicPage_PropertyGroup {

	protected J2CLanguageImportWizard wizard_;

	/**
	 * Created at most once, by the first displayPage call made while the wizard records a session;
	 * stays null otherwise or when the creator returns null.
	 */
	protected PropertyUIComposite sessionArea_;

	/**
	 * Kept from createContents so displayPage can build the separator later; displayPage fails if
	 * createContents has not run.
	 */
	protected IPropertyUIWidgetFactory factory_;

	public J2CLanguageImportWizard_SavingPage(String name,
			LangUIMessageBundle newBundle) {
		super(name, newBundle);
		setTitle(messageBundle_
				.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_SAVING_PROP"));
		setDescription(messageBundle_
				.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_SAVING_PROP_DESC"));
		setImageDescriptor(messageBundle_
				.getImageDescriptor(messageBundle_
						.getMessage("ICON_J2CLANGIMPORT_WIZARD_SAVING_PAGE")));

		setHelpContextIdPrefix(J2CLangUIInfoPopHelper.instance()
				.getHelpPrefix(getName(),
						J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));
		// Replaces the inherited store with one named after this page, so values entered on this
		// page are kept apart from other pages.
		dgStore_ = new DynamicGenStore(LangUIPlugin.getInstance(), name);
	}

	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {
		Composite main = factory.createComposite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 3;
		main.setLayout(layout);

		GridData gridEData = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.FILL_BOTH);
		main.setLayoutData(gridEData);

		wizard_ = (J2CLanguageImportWizard) getWizard();
		factory_ = factory;
		// The page starts incomplete; displayPage sets completion once the write properties have
		// been validated.
		setPageComplete(false);
		return main;
	}

	/**
	 * The help prefix is set on every call, so each factory the page uses produces widgets with
	 * this page's help IDs.
	 */
	public PropertyUIFactory getPropertyUIFactory() {
		PropertyUIFactory uiFactory = super.getPropertyUIFactory();

		uiFactory.setHelpContextIdPrefix(J2CLangUIInfoPopHelper.instance()
				.getHelpPrefix(getName(),
						J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));
		return uiFactory;
	}

	public void displayPage(IPropertyGroup properties) {
		if (null == properties)
			return;

		// The control is expected to be a SharedScrolledComposite whose content is the composite
		// returned by createContents.
		Composite main = (Composite) ((SharedScrolledComposite) getControl())
				.getContent();
		IPropertyGroup oldProperties = getPropertyGroup();

		// A repeated call with an equal group skips the rebuild and only recomputes completion; on
		// the first call there is no previous group, so the widgets are built.
		if (!properties.equals(oldProperties)) {
			Shell shell = this.getShell();
			Cursor cur = null;
			if (null != shell) {
				// Set the busy cursor for the shell while dynamic page is
				// loading.
				Display d = shell.getDisplay();
				cur = new Cursor(d, SWT.CURSOR_WAIT);
				shell.setCursor(cur);
			}

			// generate layout widgets
			PropertyUIFactory uiFactory = getPropertyUIFactory();

			generateDynamicLayout(main, uiFactory, properties);

			// The separator and session area are added only once; later rebuilds take the else
			// branch.
			if (null == sessionArea_ && wizard_.getRecordSession()) {
				Label label = factory_.createSeparator(main, SWT.HORIZONTAL);
				GridData separatorData = new GridData(GridData.FILL_HORIZONTAL);
				label.setLayoutData(separatorData);

				// add ui control for output session
				SessionOutputPropertyGroupUICreator creator = new SessionOutputPropertyGroupUICreator();
				sessionArea_ = creator.create(main, uiFactory, properties);

				if (null != sessionArea_)
					sessionArea_.addPropertyUIChangeListener(this);
			} else {
				// generateDynamicLayout appends the new property composite after the separator and
				// session area, so it is moved back to the top. For example, the children
				// [separator, session, props] become [props, separator, session].
				uiComposite_.getComposite().moveAbove(main.getChildren()[0]);
			}

			// !! This will TRIGGER THE REFLOW for ui in the SharedScrolledComposite
			Composite container = main.getParent();
			// The scrolled parent has to recompute its content size after widgets are added or
			// removed, otherwise the new controls are clipped or the scrollbars are wrong.
			if (container instanceof SharedScrolledComposite) {
				((SharedScrolledComposite) container).reflow(true);
			} else if (container instanceof ScrolledComposite) {
				// A plain ScrolledComposite does not reflow, so the content is resized to its
				// preferred size and that size becomes the scroll minimum.
				Point size = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				main.setSize(size.x, size.y);

				ScrolledComposite sc = (ScrolledComposite) container;
				sc.setMinSize(size);
			}

			// Runs after the layout is built, because restoring values needs the new widgets to
			// exist.
			loadPropertyDefaultValue();

			// unset the busy cursor.
			if (null != shell) {
				shell.setCursor(null);
			}
			if (null != cur) {
				cur.dispose();
			}
		}
		setPageComplete(determinePageCompletion());
	}

	public void generateDynamicLayout(Composite container,
			PropertyUIFactory uiFactory, IPropertyGroup properties) {

		// The previous widgets are disposed so that only one set of property controls exists in
		// the container.
		if (null != uiComposite_)
			uiComposite_.dispose();
		uiComposite_ = uiFactory.generatePropertyUI(container,
				properties);
		uiComposite_.addPropertyUIChangeListener(this);

		// Captured as final so the listener below works on the group it was built for.
		final IPropertyGroup aProperties = properties;
		Button advancedButton = uiComposite_.getAdvancedButton();
		if (null != advancedButton) {
			// Toggling the advanced button shows or hides the advanced properties according to the
			// composite's current state.
			advancedButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					showAdvancedSection(uiComposite_.isShowingAll(),
							aProperties);
				}
			});
		}
	}
	
	/**
	 * The order matters: controller defaults are applied first, then values stored under the page
	 * name overwrite them, then session values are restored.
	 */
	public void loadPropertyDefaultValue(){
		wizard_.getUIController().populateDefaultValue(getPropertyGroup());
		
		//restore what have already been entered during this saving session
		restorePropertiesFromStore(getName(), getUIWidgets(), getPropertyGroup());
		//restore session
		restoreSession();
	}

	public boolean determinePageCompletion() {
		boolean isComplete = true;

		// Reset so the first information or warning message found in this pass can be shown.
		hasMessage_ = false;
		isComplete = validateWidgets(getUIWidgets(), true);

		// Session widgets are validated only when the session Ant group exists and is selected;
		// otherwise they never block completion.
		if (isComplete && null != sessionArea_) {
			IPropertyGroup pg = this.getSessionOutputProperties();

			if (pg != null) {
				SessionAntPropertyGroup sapg = LangUIHelper.instance()
						.getSessionAntPropertyGroup(pg);

				if (null != sapg && sapg.isSelected()) {
					isComplete = super.validateWidgets(sessionArea_
							.getUIWidgets(), true);
				}
			}
		}

		// clean out any messages if page is completed and
		// switching to appropriate message level
		if (isComplete) {
			cleanMessage();
		}
		return isComplete;
	}

	public boolean validateWidgets(ArrayList<PropertyUIWidget> widgets,
			boolean setMessage) {
		boolean valid = true;
		J2CLanguageImportUIController uiController = wizard_.getUIController();

		// Check all of the widgets for any error conditions
		if (null != widgets) {
			for (int i = 0; i < widgets.size(); i++) {
				PropertyUIWidget widget = widgets.get(i);
				int status = widget.getStatus();
				// Status 1 shows an information message and status 2 shows a warning, but only the
				// first of either per pass; status 4 always sets the error message.
				switch (status) {
				case 1:
					if (hasMessage_ == false && setMessage) {
						setMessage(widget.getErrorMessage(),
								IMessageProvider.INFORMATION);
						hasMessage_ = true;
					}
					break;
				case 2:
					if (hasMessage_ == false && setMessage) {
						setMessage(widget.getErrorMessage(),
								IMessageProvider.WARNING);
						hasMessage_ = true;
					}
					break;
				case 4:
					if (setMessage) {
						setErrorMessage(widget.getErrorMessage());
					}
					break;
				default: // do nothing.
				}

				// if error, then return false.
				if (status == 4) {
					valid = false;
					break;
				} else {
					String errMsg = uiController.validateProperty(widget
							.getProperty());
					if (null != errMsg) {
						if (setMessage) {
							setErrorMessage(errMsg);
						}
						valid = false;
						break;
					}
				}
			}
		}
		// clean out any messages
		if (valid) {
			// A valid result clears the error, and keeps an information or warning set in this pass.
			cleanMessage();
		}

		return valid;
	}

	/**
	 * Returns null until a session area has been created.
	 */
	public IPropertyGroup getSessionOutputProperties() {
		if (null != sessionArea_) {
			return sessionArea_.getPropertyGroup();
		}
		return null;
	}

	public void dispose() {
		// The session area is disposed separately after the page's own controls.
		super.dispose();

		if (null != sessionArea_) {
			sessionArea_.dispose();
		}
	}

	public void saveToStore() {
		
		// Saves the page's own properties, then saves the session properties under the "session"
		// key that restoreSession reads.
		super.saveToStore(null);

		if (null != this.getSessionOutputProperties()) {
			super.savePropertiesToStore("session",
					getSessionOutputProperties());
		}

	}

	public void restoreSession() {
		if (null != this.getSessionOutputProperties()) {
			super.restorePropertiesFromStore(
					"session",
					sessionArea_.getUIWidgets(), this
							.getSessionOutputProperties());
		}
	}
	
	/**
	 * Stores created through this hook are DynamicGenStore instances.
	 */
	protected DynamicPropStore createDynamicPropStore(AbstractUIPlugin plugin){
		return new DynamicGenStore(plugin);
	}

	/**
	 * Updates the size of the wizard container before the page is shown.
	 */
	public void setVisible(boolean visible) {
		// The wizard container must implement IWizardContainer2; it is resized before the page
		// becomes visible so the dynamically built widgets fit.
		if (visible) {
			((IWizardContainer2) getWizard().getContainer()).updateSize();
		}
		super.setVisible(visible);
	}
}
