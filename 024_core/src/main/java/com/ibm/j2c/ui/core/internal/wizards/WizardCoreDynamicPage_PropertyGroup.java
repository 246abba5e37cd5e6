package com.ibm.j2c.ui.core.internal.wizards;

import com.ibm.j2c.ui.core.internal.messages.CoreMessageBundle;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/**
 *  Wizard page whose UI is generated at runtime from a property group.
 *  The UI is created once a property group is chosen (see displayPage).
 *  
 */

public class WizardCoreDynamicPage_PropertyGroup extends WizardCoreDynamicPage {

	
	
	/**
	 * Constructor for WizardDynamicPage for dynamic generation of properties.
	 * 
	 * @param name
	 *            String page name
	 */
	public WizardCoreDynamicPage_PropertyGroup( String name ) {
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
	public WizardCoreDynamicPage_PropertyGroup( String name, CoreMessageBundle newBundle ) {
		super( name, newBundle );
	}

	
	/**
	 * Generate the initial page values.
	 * 
	 * @param factory
	 *            A factory to use to generate the UI
	 * @param parent
	 *            The parent to hang the new static UI from.
	 */
	public Composite createContents( IPropertyUIWidgetFactory factory, Composite parent ) {
		// The page stays incomplete until displayPage supplies a property group.
		setPageComplete( false );
		// Cannot create properties until the property group is chosen
		return null;
	}

	/**
	 * Ask the page to use the new properties for the dynamic UI
	 * 
	 * @param properties
	 *            The new set of properties to use.
	 */
	public void displayPage( IPropertyGroup properties ) {
		
		// Requires the page control to be a SharedScrolledComposite, or the cast throws.
		SharedScrolledComposite parent = (SharedScrolledComposite)getControl();
		displayPage(parent, properties);
	}

	protected void displayPage( Composite c, IPropertyGroup properties ) {

		
		// A null group leaves the current UI untouched.
		if( properties == null )
			return;
		IPropertyGroup oldProperties = getPropertyGroup();

		// An equal group skips regeneration and keeps the entered values. Completion is still
		// recomputed below.
		if( !properties.equals( oldProperties ) ) {

			Shell shell = getShell();
			Cursor cur = null;
			if( shell != null ) {
				Display d = shell.getDisplay();
				// The wait cursor is shown while the UI is generated. It is disposed only after
				// the shell stops using it.
				cur = new Cursor( d, SWT.CURSOR_WAIT );
				shell.setCursor( cur );
			}
			PropertyUIFactory uiFactory = getPropertyUIFactory(  );
			generateDynamicLayout( c, uiFactory, properties );
			
			// reload the last run data
			loadPropertyDefaultValue();

			if( shell != null ) {
				shell.setCursor( null );
			}
			if( cur != null ) {
				cur.dispose();
			}
		}
		setPageComplete( determinePageCompletion() );
	}

	/**
	 * Return the property UI factory, set up with this page's help
	 * context prefix if one is set.
	 */
	public PropertyUIFactory getPropertyUIFactory(){
		PropertyUIFactory factory = super.getPropertyUIFactory();
		// The factory's prefix is left unchanged when this page has none.
		if( contextPrefix_ != null ) {
			factory.setHelpContextIdPrefix(contextPrefix_);
		}
		return factory;
	}
	

	/**
	 * Load the stored values for the page's properties into the
	 * widgets of the dynamic gen page UI.
	 */
	public void loadPropertyDefaultValue(){
		restorePropertiesFromStore(getName(), getUIWidgets(), getPropertyGroup());
	}


	/**
	 * 
	 * If the Advanced button is enabled...
	 * show the advanced set of Widgets.
	 * @param show Flag to show or not show
	 * @param properties 
	 */
	public void showAdvancedSection(boolean show, IPropertyGroup properties){
		super.showAdvancedSection(show, properties);
		
		if (show) {
			// Showing the advanced section restores stored values into the current widgets.
			restorePropertiesFromStore(getName(), getUIWidgets(), properties);
		}
		setPageComplete(determinePageCompletion());
	}


	/**
	 * Calculate the next page for this wizard.
	 */
	public IWizardPage getNextPage() {
		return super.getNextPage();
	}


	/**
	 * Clear properties for this page.
	 */
	public void dispose() {
		super.dispose();
	}		



	/**
	 * save all known data.
	 */
	public void saveToStore() {
		// Saves under the page name, the same key loadPropertyDefaultValue restores from.
		savePropertiesToStore(getName(),getPropertyGroup());
	}


}
