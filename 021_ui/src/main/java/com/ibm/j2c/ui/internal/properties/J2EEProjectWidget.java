/*
 * Provides a labelled text field for naming a J2EE project. A browse button picks a project or
 * source folder from a selection dialog, and a new button runs the web, EAR or EJB project wizard
 * chosen by projectType. Labels and project type must be set before createControl, which builds
 * the controls and loads the initial value. Text field events go to the inherited handler, while
 * update copies property changes back into the field with modification listening suspended. A
 * paint listener draws a * after the label of required properties.
 */
package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.DeploymentHelper;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetProperty;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.ejb.ui.project.facet.EjbProjectWizard;
import org.eclipse.jst.j2ee.ui.project.facet.EarProjectWizard;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * This class combines the PropertyUIWidgetProperty and the
 * PropertyUIWidgetTextContentAssist to a single widget for selecting or
 * creating a J2EE project.
 */
public class J2EEProjectWidget extends PropertyUIWidgetProperty implements PaintListener{
	// Widget Controls
	private Label Label_;

	/**
	 * Browse button; createControl creates it only when ButtonLabel_ holds more than one
	 * character, otherwise it stays null.
	 */
	private Button Button_;
	/**
	 * New-project button; it follows the same rule as the browse button, using Button2Label_.
	 */
	private Button Button2_;

	/**
	 * Holds the text field and its suggestion list; it is only set by createControl, so the
	 * suggestion methods need createControl to have run.
	 */
	private PropertyUIWidgetTextContentAssist TextContentAssist_;
	
	private Text Text_;

	/**
	 * Starts at 1 and is replaced by the three-argument constructor or by changeColumnNumber.
	 */
	private int ColumnNo_ = 1;
	
	/**
	 * Passed to the browse dialog and used to choose the wizard the new button opens; a value
	 * other than the three types tested in handleEvent makes that button do nothing.
	 */
	private String projectType = ResourceUtils.DYNAMIC_WEB;

	// label for buttons
	private String ButtonLabel_ = null;
	//label for button2
	private String Button2Label_ = null;

	/**
	 * A wizard dialog that accepts updateButtons calls made while no page is showing.
	 */
	private class PrivateWizardDialog extends WizardDialog{

		/**
		 * Constructor 
		 * @param parentShell
		 * @param newWizard
		 */
		public PrivateWizardDialog(Shell parentShell, IWizard newWizard) {
			super(parentShell, newWizard);
		}
		
		/**
		 * Override updateButtons()
		 * only update the buttons when there is a current page
		 */
		public  void updateButtons(){
			// The inherited update reads state from the current page, so the call is skipped until
			// one exists.
			if (getCurrentPage() != null){
				super.updateButtons();
			}
		}
	}

	/**
	 * Constructs an instance of J2EEProjectWidget with the given property
	 * and factory
	 * 
	 * @param property
	 * @param widgetFactory
	 */
	public J2EEProjectWidget(IProperty property,
	                                IPropertyUIWidgetFactory widgetFactory) {
		super(property, widgetFactory);
	}

	/**
	 * Constructs an instance of J2EEProjectWidget with the given property,
	 * factory and number of columns
	 * 
	 * @param property
	 * @param widgetFactory
	 * @param columns
	 *            number of columns
	 */
	public J2EEProjectWidget(IProperty property,
	                                IPropertyUIWidgetFactory widgetFactory,
	                                int columns) {
		super(property, widgetFactory);
		ColumnNo_ = columns;
	}

	/**
	 * Create the label, the text widget, and, if labels are set, the buttons. If it
	 * is required, add a paint listener.
	 */
	public void createControl(Composite parent) {
		Label_ = factory_.createLabel(parent, getWidgetLabel(false),
		                SWT.WRAP);
		GridData gd = new GridData();
		// Only a positive indent is applied; zero or negative values leave the label flush.
		if (widgetIndent_ > 0) {
			gd.horizontalIndent = widgetIndent_;
		}
		Label_.setLayoutData(gd);

		// For required properties the width hint is widened by the width of one *, so the marker
		// drawn by paintControl fits. The GC is disposed right after measuring because it holds a
		// native resource.
		if (PropertyUtil.isRequired(property_)) {
			Label_.addPaintListener(this);

			// make the widthHint include the space for the *
			GC gc = new GC(Label_);
			gd.widthHint = gc.stringExtent(Label_.getText()).x
			                + gc.stringExtent("*").x; //$NON-NLS-1$
			gc.dispose();
		}
		
		// A style of -1 means none was given, so the factory's border style is used.
		if(widgetStyle_ == -1){
			TextContentAssist_ = factory_.createTextWithContentAssist(parent,
			                factory_.getBorderStyle(), null);
		}
		else{
			TextContentAssist_ = factory_.createTextWithContentAssist(parent,
			                widgetStyle_, null);
		}
			

		Text_ = TextContentAssist_.getTextField();
		// Add read-only accessible description 
		addHoverManager(Text_, property_.getDescription());
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		Text_.setLayoutData(gd);


		// A null label, or one of a single character, leaves the button out.
		if(ButtonLabel_ != null && ButtonLabel_.length() > 1){
			Button_ = factory_.createButton(parent,ButtonLabel_, SWT.PUSH);
			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			Button_.setLayoutData(gd);
			Button_.addListener(SWT.Selection,this);
		}

		if(Button2Label_ != null && Button2Label_.length() > 1){
			Button2_ = factory_.createButton(parent,Button2Label_, SWT.PUSH);
			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			Button2_.setLayoutData(gd);
			Button2_.addListener(SWT.Selection,this);
		}

		// Sensitive values are masked with * in the field.
		if (PropertyUtil.isSensitive(property_)) {
			// mask sensitive values
			Text_.setEchoChar('*');
		}

		// The value is loaded only once the text field exists, and the read-only or disabled state
		// is applied last.
		initDefaultValue();

		if (PropertyUtil.isReadOnly(property_)||!isEnabled()) {
			setEnabled(false);
		}
	}

	/**
	 * initialize the widget value to default value
	 */
	public void initDefaultValue() {
		// Modification listening on the field is suspended around the writes below and restored at
		// the end.
		removeModificationListner(Text_,24);
		Text_.setText(""); //$NON-NLS-1$

		Object defaultValue = getDefaultValue();
		Object value = getValue();
		// A stored value wins over the default. A default is pushed into the property only when
		// the property is required; otherwise it is just shown as text.
		if (value != null) {
			Text_.setText(getValueAsString());
		} else if (defaultValue != null) {
			if (PropertyUtil.isRequired(property_)) {
				setValue(defaultValue.toString());
				value = getValue();
				if(value != null){
					Text_.setText(getValueAsString());
				}else{
					// When the default did not stick, any error status left by setValue is
					// cleared, so the widget starts without an error.
					if(status_ != IStatus.OK){
						errorMessage_ = null;
						status_ = IStatus.OK;
					}
				}
			} else {
				Text_.setText(defaultValue.toString());
			}
		}

		addModificationListner(Text_,24);
	}

	/**
	 * Handle the browse button, the new project button and text changes.
	 */
	public void handleEvent(Event event) {
		if (event.widget == Button_) {
			// default current value
			String value = Text_.getText();
			
			ElementTreeSelectionDialog dialog =
				  DeploymentHelper.instance().getSourceFolderSelectionDialog(shell_,
				                               								  null,
				                               								  projectType);
			
			if (dialog != null) {
					// Open the dialog
					if (dialog.open() == Window.OK) {
					  // A Java project maps to the path of its project-level package fragment
					  // root, a plain project to its name, and a source root to its path, e.g.
					  // root /P/src gives "/P/src". IJavaProject is tested first.
					  Object element = dialog.getFirstResult();
					  if (element instanceof IJavaProject) {
						  IJavaProject jproject = (IJavaProject)element;
						  IPackageFragmentRoot root = jproject.getPackageFragmentRoot(jproject.getProject());
						  value = root.getPath().toString();
					  }
					  else if (element instanceof IProject) {
						  IProject proj = (IProject)element;
						  value = proj.getName(); 
					  }
					  else if (element instanceof IPackageFragmentRoot) {
						  value = ((IPackageFragmentRoot)element).getPath().toString(); 
					  }
					}
			}

			// An empty result never clears the field.
			if (value != null && value.length() > 0) {
				Text_.setText(value);
			}
		}else if (event.widget == Button2_) {
			// Each wizard is pre-filled with the trimmed field text as the project name. On OK,
			// the name the wizard ended with is written back into the field.
			if (projectType.equals(ResourceUtils.DYNAMIC_WEB)) {
				WebProjectWizard webWiz = new WebProjectWizard();
				IDataModel webMod = webWiz.getDataModel();
				webMod.setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", Text_.getText().trim());
				IStructuredSelection selection = new StructuredSelection();
				webWiz.init(PlatformUI.getWorkbench(), selection);				
				PrivateWizardDialog dialog = new PrivateWizardDialog(getShell(), webWiz);
				// create builds the dialog before open shows it; PrivateWizardDialog absorbs
				// updateButtons calls made while no page is current.
				dialog.create();				
				
				if (dialog.open() == Window.OK) {
					String name = 
						webWiz.getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
					Text_.setText(name);
				}
			}
			else if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {
				EarProjectWizard earWiz = new EarProjectWizard();
				IDataModel webMod = earWiz.getDataModel();
				webMod.setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", Text_.getText().trim());
				IStructuredSelection selection = new StructuredSelection();
				earWiz.init(PlatformUI.getWorkbench(), selection);				
				PrivateWizardDialog dialog = new PrivateWizardDialog(getShell(), earWiz);
				dialog.create();
				if (dialog.open() == Window.OK) {
					String name = 
						earWiz.getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
					Text_.setText(name);
				}
			}
			else if (projectType.equals(ResourceUtils.EJB)) {
				EjbProjectWizard ejbWiz = new EjbProjectWizard();
				IDataModel webMod = ejbWiz.getDataModel();
				webMod.setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", Text_.getText().trim());
				IStructuredSelection selection = new StructuredSelection();
				ejbWiz.init(PlatformUI.getWorkbench(), selection);				
				PrivateWizardDialog dialog = new PrivateWizardDialog(getShell(), ejbWiz);
				dialog.create();
				
				if (dialog.open() == Window.OK) {
					IDataModel model = ejbWiz.getDataModel();
					String name = 
						model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");					
					Text_.setText(name);
					
					// After the EJB wizard finishes, the EJB facet's version is read from the
					// facet data model map, and version "1.1" brings up a warning dialog.
					IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap)model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
					IDataModel ejbModel = (IDataModel)map.get("jst.ejb");
					String version = ((IProjectFacetVersion)ejbModel.getProperty("IFacetDataModelPropeties.FACET_VERSION")).getVersionString();

					if (version.equals("1.1"))
						MessageDialog.openWarning(shell_, J2CUIMessages.WARNING_NEW_EJB_PROJECT_VER_11_HEADER, 
												  		  J2CUIMessages.WARNING_NEW_EJB_PROJECT_VER_11_MESSAGE);	
				}
			}
		}// from text field
		else if (event.widget == Text_) {
			// Text field events go to the inherited handler; both buttons are handled only here.
			super.handleEvent(event);
		}
	}

	/**
	 * Return the string of current input widget value
	 */
	public String getWidgetValue() {
		return Text_.getText();
	}

	/**
	 * set the new value
	 */
	public void setWidgetValue(String newValue) {
		Text_.setText(newValue);
		
	}

	/**
	 * A plain update is treated as a value change, type 0.
	 */
	public void update() {
		update(0);
	}

	public void update(int propertyChangeType) {
		String newValue;
		// Type 0 copies the property value into the field unless the two already match; types 1
		// and 2 refresh the enabled state; other types are ignored.
		switch (propertyChangeType) {
			case 0:
				if(isValueSynch()){
					return;
				}
				newValue = getValueAsString();
				removeModificationListner(Text_,24);
				// A null property value shows as an empty field.
				if (newValue == null)
					Text_.setText(""); //$NON-NLS-1$
				else
					Text_.setText(newValue);
				addModificationListner(Text_,24);
				break;
			case 1:
			case 2:
				// The widget stays enabled only when the property is writable and isEnabled
				// already reports true; otherwise the controls are disabled.
				if (!PropertyUtil.isReadOnly(property_)&&isEnabled()) {
					setEnabled(true);
				} else {
					setEnabled(false);
				}
				break;
		}
	}


	/**
	 * return the text field of the widget.
	 */
	public Text getText() {
		return Text_;
	}

	/**
	 * return button that support the widget.
	 */
	public Button getButton() {
		return Button_;
	}

	/**
	 * Set the column number
	 */
	public void setColumnNo(int newValue) {
		ColumnNo_ = newValue;

	}

	/**
	 * set button label
	 */
	public void setButtonLabel(String newValue) {
		ButtonLabel_ = newValue;
	}
	/**
	 * set button label
	 */
	public void setButton2Label(String newValue) {
		Button2Label_ = newValue;
	}

	/**
	 * Set new value string to the widget value.
	 * 
	 */
	public void setValue(String newValue) {
		// A disabled widget ignores input and keeps its previous status and message.
		if(!isEnabled()){
			return;
		}
		try {
			// checking to ensure there is something to add
			if (newValue != null && newValue.length() >= 1) {
				if (PropertyHelper.isSingleValuedProperty(property_)) {
					((ISingleValuedProperty) property_).setValueAsString(newValue);
				}
			}else{
				if (PropertyHelper.isSingleValuedProperty(property_)) {
					((ISingleValuedProperty) property_).setValue(null);
				}
				else{				
					((IProperty)property_).unSet();
				}
			}
			errorMessage_ = null;
			status_ = IStatus.OK;

		} catch (CoreException ie) {
			// A CoreException keeps its status severity and message. Any other exception becomes
			// ERROR, with its toString used when the message is null or empty.
			IStatus status = ie.getStatus();
			errorMessage_ = status.getMessage();
			status_ = status.getSeverity();
		} catch (Exception e){
			errorMessage_ = e.getMessage();
			if(errorMessage_ == null || errorMessage_.length() < 1){
				errorMessage_ = e.toString();
			}
			status_ = IStatus.ERROR;
		}
	}

	/**
	 * Add suggestion string to the widget's suggestion list.
	 */
	public void addSuggestion(String newValue) {
		// Null and empty suggestions are dropped.
		if (newValue != null && newValue.length() > 0) {
			TextContentAssist_.addSuggestion(newValue);
		}
	}

	/**
	 * Add suggestion list to the widget's suggestion list.
	 */
	public void setSuggestions(List newValue) {
		// The list is handed to the content assist as given, without the null or empty filtering
		// that addSuggestion does.
		TextContentAssist_.setSuggestions(newValue);
	}

	/**
	 * sort the suggestion list of the widget.
	 */
	public void sortSuggestions() {
		TextContentAssist_.sortSuggestions();
	}

	public Control[] getUIControls() {
		// Controls come back in layout order: label, text, then each button that exists, so the
		// array holds two to four entries.
		ArrayList controls = new ArrayList(3);
		controls.add(Label_);
		controls.add(Text_);
		if (Button_ != null) {
			controls.add(Button_);
		}

		if (Button2_ != null) {
			controls.add(Button2_);
		}		
		Control[] newArray = new Control[controls.size()];
		for (int i = 0; i < controls.size(); i++) {
			newArray[i] = (Control) controls.get(i);
		}
		return newArray;
	}

	/**
	 * Keyboard focus goes to the text field rather than the label or buttons.
	 */
	public Control getDefaultFocusControl() {
		return Text_;
	}

	public void changeColumnNumber(int newNumber) {
		// The stored count is one less than the number given, e.g. changeColumnNumber(4) stores 3.
		if ((newNumber - 1) != ColumnNo_) {
			ColumnNo_ = newNumber - 1;
		}
	}

	public void paintControl(PaintEvent e) {
		GridData gd = (GridData) Label_.getLayoutData();
		if (gd == null)
			return;
		Rectangle lBounds = Label_.getBounds();
		Point tLoc = Text_.getLocation();

		GridLayout layout = (GridLayout) Label_.getParent().getLayout();
		// 5 pixels is used as spacing when the parent has no layout.
		int hSpace = 5;
		if (layout != null) {
			hSpace = layout.horizontalSpacing;
		}

		// the width includes the settings of the label
		int width = tLoc.x - lBounds.x - hSpace;

		// The width is the gap from the label to the text field minus the spacing, e.g. label at
		// x=0, text at x=120 and spacing 5 give 115. A smaller hint widens the label to that width
		// on this paint, and the * is drawn on a later paint.
		if (gd.widthHint < width) {
			// if the gridData doesn't know that it is supposed to
			// take up all that width,
			// then set the location of the label to the full width
			Label_.setBounds(lBounds.x, lBounds.y, width, lBounds.height);
			gd.widthHint = width;
		} else {
			// otherwise draw the required marker at the end of the label
			if (PropertyUtil.isRequired(property_) && isEnabled()) {
				GC gc = e.gc;
				String required = "*"; //$NON-NLS-1$
				// Subtracting the * width right-aligns the marker at the label's right edge, at y
				// 0.
				gc.drawString(required, width - gc.stringExtent(required).x, 0);
			}
		}
	}
	
	 /**
	  * Compares the property value and the field text ignoring case, and treats a null property
	  * value as matching an empty field, e.g. "MyProj" and "myproj" count as in sync, so update(0)
	  * skips the rewrite.
	  */
	 boolean isValueSynch(){
		 String newValue = getValueAsString();
			String widgetValue = getWidgetValue();
			if (newValue == null && widgetValue == null) {
				return true;
			} else {
				if (widgetValue.length() < 1 && newValue == null) {
					return true;
				}else if (newValue != null && newValue.equalsIgnoreCase(widgetValue)){
					return true;
				}else if (widgetValue != null && widgetValue.equalsIgnoreCase(newValue)){
					return true;
				}else
					return false;
			}
	}
	

	/**
	 * @return Returns the projectType.
	 */
	public String getProjectType() {
		return projectType;
	}

	/**
	 * @param projectType The projectType to set.
	 */
	public void setProjectType(String projectType) {
		// handleEvent reads the type on each button press, so a later change applies to the next
		// press; the browse dialog also receives it.
		this.projectType = projectType;
	}
}
