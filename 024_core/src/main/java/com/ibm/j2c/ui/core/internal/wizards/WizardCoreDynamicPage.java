package com.ibm.j2c.ui.core.internal.wizards;

import com.ibm.j2c.ui.core.internal.messages.CoreMessageBundle;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.IPropertyUIStatusChangedListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.listener.PropertyUIStatusChangedEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 *  Base class for generating some dynamic UI (generated at runtime)
 *  for a wizard page.  Subclasses should override createContents to
 *  add static UI 
 *  Dynamic UI can be generated (see generateDynamicLayout).
 *  
 */

public abstract class WizardCoreDynamicPage extends WizardCorePage implements
		IPropertyUIChangeListener, IPropertyUIStatusChangedListener {

	/**
	 * Null until generateDynamicLayout runs. Until then the widget and property group getters
	 * return null.
	 */
	protected PropertyUIComposite uiComposite_;


	/**
	 * Constructor for WizardDynamicPage for dynamic generation of properties.
	 * 
	 * @param name
	 *            String page name
	 */
	public WizardCoreDynamicPage( String name ) {
		super( name );
	}

	/**
	 * Constructor for WizardDynamicPage with a new bundle.
	 * 
	 * @param name
	 *            Page name
	 * @param newBundle
	 *            The bundle to use for internalization
	 */
	public WizardCoreDynamicPage( String name, CoreMessageBundle newBundle ) {
		super( name, newBundle );
	}

	/**
	 * Called if the user clicks in a property UI widget and
	 * the value changes.
	 * 
	 * @param evt The change event
	 */
	public void propertyUIChange( PropertyUIChangeEvent evt ) {
		// check for source equals to property ui widget?
		if( evt.getSource() instanceof PropertyUIWidget ) {
			// A widget in error forces the page incomplete and shows that widget's message. Any
			// other status recomputes completion from all widgets.
			PropertyUIWidget widget = (PropertyUIWidget)evt.getSource();
			int status = widget.getStatus();
			if( status != IStatus.ERROR ) {
				setPageComplete( determinePageCompletion() );
			} else {
				this.setMessage( null );
				this.setErrorMessage( widget.getErrorMessage() );
				setPageComplete( false );
			}
			
			// The page is marked modified on every widget change, including one that leaves an
			// error.
			isModified(true);
		}
	}

	/**
	 * Handle a status change from the PropertyUIWidget
	 * @param evt The event that caused the status change
	 */
	public void propertyUIStatusChanged( PropertyUIStatusChangedEvent evt ) {

		if( evt.getSource() instanceof PropertyUIWidget ) {
			IStatus status = evt.getStatus();
			if( status != null ) {
				String errMsg = status.getMessage();
				int severity = status.getSeverity();

				// The plain message is cleared first so only the error shows.
				if( severity == IStatus.ERROR ) {
					this.setMessage( null );
					this.setErrorMessage( errMsg );
					setPageComplete( false );
				} else {
					setPageComplete( determinePageCompletion() );
					// A non-OK, non-error status replaces any error with a warning carrying the
					// status text.
					if( severity != IStatus.OK ) {
						if( getErrorMessage() != null ) {
							this.setErrorMessage( null );
						}						
						this.setMessage( errMsg, WARNING); 
					}
				}
			} else {
				setPageComplete( determinePageCompletion() );
			}

		}
	}

	/**
	 * Returns the completion state for the page.
	 * Validates all the UI widgets of the page.
	 * 
	 * @return True if complete, false if not
	 */
	public boolean determinePageCompletion() {
		// Reset so that validateWidgets can set it again if it finds a warning. cleanMessage then
		// leaves that warning in place.
		hasMessage_ = false;
		boolean valid = validateWidgets(getUIWidgets(), true);

		if( valid ) {
			// valid so clean any message only if this is the only possible
			// message
			cleanMessage();
		}
		return valid;
	}

	/*
	 * Check a list of widgets. return false if a widget is in error.
	 */
	public boolean validateWidgets( java.util.ArrayList widgets,
			boolean setMessage ) {
		// A page with no generated UI counts as valid.
		if( widgets == null ) {
			return true;
		}
		// Clear out old message for this round.
		String warning = null;
		for( int i = 0; i < widgets.size(); i++ ) {
			PropertyUIWidget widget = (PropertyUIWidget)widgets.get( i );
			int status = widget.getStatus();
			// The first widget in error ends the scan and its message wins. Among INFO and WARNING
			// widgets, only the first message is kept, and INFO is also shown as a warning.
			switch( status ) {
			case IStatus.ERROR:
				if( setMessage ) {
					this.setMessage( null );
					this.setErrorMessage( widget.getErrorMessage() );
				}
				return false;
			case IStatus.INFO:
			case IStatus.WARNING:
				if( setMessage && warning == null ) {
					warning = widget.getErrorMessage();
				}
			default:
				break;

			}
		}
		if( warning != null ) {
			this.setMessage( warning, WARNING );
			this.hasMessage_ = true;
		}
		return true;
	}
	
	
	/**
	 * Clear properties for this page.
	 */
	public void dispose() {
		super.dispose();
		if (uiComposite_ != null){
			uiComposite_.dispose();
		}
	}
	/**
	 * Set focus to the first widget that accepts focus.
	 */
	public void setFocusToWidget() {
		ArrayList widgets = getUIWidgets();
		if( widgets != null ) {
			for( int i = 0; i < widgets.size(); i++ ) {
				PropertyUIWidget widget = (PropertyUIWidget)widgets.get( i );
				// setFocus returns true once a widget takes focus, so the scan stops at the first
				// one.
				if( widget.setFocus() ) {
					break;
				}
			}
		}
	}

	/**
	 * get the Widgets for this page.
	 * 
	 * @return The UI widgets, or null if no UI has been generated
	 */
	public ArrayList getUIWidgets() {
		ArrayList wlist = null;
		if (uiComposite_ != null) {
			wlist = uiComposite_.getUIWidgets();
		}
		return wlist;
	}

	/**
	 * Return the associated dgroup.
	 * 
	 * @return The generating properties of the page
	 */
	public IPropertyGroup getPropertyGroup() {
		// Just used to get the property value for the UI 
		if (uiComposite_ != null){
			return uiComposite_.getPropertyGroup();
		}
		return null;
	}

	/**
	 * Return the propertyUIFactory instance to use to generate
	 * the UI
	 */
	public PropertyUIFactory getPropertyUIFactory() {
		return PropertyUIFactory.instance();
	}

	/**
	 * Return the propertyUICompoiste instance to use to generate
	 * the UI
	 */
	public PropertyUIComposite getPropertyUICompoiste() {
		return uiComposite_;
	}

	/**
	 * Generate the dynamic screen.
	 * 
	 * @param container
	 *            Composite to hang the widgets onto
	 * @param uiFactory
	 *            The factory to use to generate the widgets
	 * @param properties
	 *            The data to feed to the factory (generate UI)
	 */
	public void generateDynamicLayout( Composite container,
			PropertyUIFactory uiFactory, IPropertyGroup properties ) {
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		String helpContextIdPrefix = getHelpContextIdPrefix();
		if (helpContextIdPrefix == null)
			helpContextIdPrefix = "other";
		StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
		helpid.append("_");
		helpid.append(PropertyUtil.getPropertyNameForHelp(properties));
		
		// Any previously generated UI is disposed before it is replaced.
		if (uiComposite_ != null) {
			uiComposite_.dispose();
		}
		uiComposite_ = uiFactory.generatePropertyUI(container, properties);
		uiComposite_.addPropertyUIChangeListener(this);
		// SharedScrolledComposite lays out through reflow. A plain ScrolledComposite needs an
		// explicit size and minimum size to scroll, and only that branch sets help on the content.
		if( container instanceof SharedScrolledComposite ) {
			((org.eclipse.ui.forms.widgets.SharedScrolledComposite)container).setContent(uiComposite_.getComposite());
			((org.eclipse.ui.forms.widgets.SharedScrolledComposite)container).reflow(true);
		} else if( container instanceof ScrolledComposite ) {
			Composite main = uiComposite_.getComposite();			
			((org.eclipse.swt.custom.ScrolledComposite)container).setContent(main);
			Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT );
			main.setSize(p.x, p.y );
			((org.eclipse.swt.custom.ScrolledComposite)container).setMinSize(p);
			whs.setHelp(main,  helpid.toString() );

		}
		// A final copy is needed by the anonymous listener.
		final IPropertyGroup aProperties = properties;
		final Button advancedButton = uiComposite_.getAdvancedButton();
		if (advancedButton != null) {
			whs.setHelp(advancedButton,  helpid.toString() );

			advancedButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					showAdvancedSection(advancedButton.getSelection(), aProperties);
				}
			});
		}
	}

	 public void showAdvancedSection(boolean show, IPropertyGroup properties){
		 // Cleared whenever the advanced section is toggled. Overrides call super to keep this.
		 FirstOpens_ = false;
	 }
	
	/**
	 * Save the current set of properties into the properties store.
	 */
	public void savePropertiesToStore(String key, IPropertyGroup properties){
		// Uses dgStore_ as it stands, so getDynamicGenStore or setDynamicGenStore must have set it
		// first.
		dgStore_.saveToStore(key, properties);
	}

	/**
	 * Load the stored values for the properties into the widgets of
	 * the dynamic gen page UI.
	 * 
	 * @param key
	 * @param Widgets
	 * @param properties
	 */
	public void restorePropertiesFromStore(String key, ArrayList Widgets, IPropertyGroup properties){
		if( Widgets != null ) {
			// Load properties
			dgStore_.restoreFromStore(key, Widgets, properties);

		}
	}

}
