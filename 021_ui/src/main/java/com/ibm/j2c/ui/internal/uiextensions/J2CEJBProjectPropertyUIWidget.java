/*
 * Provides a property-editing widget that pairs a text field with two buttons for choosing an EJB
 * project. The first button, Browse, opens a tree dialog that lists only Java projects that
 * EJB30Utils accepts, and writes the chosen project's root path into the text. The second button
 * opens the EJB project creation wizard, seeded with a name derived from the text, and writes back
 * the name confirmed in the wizard. An editingProperty_ flag is raised while the wizard runs so
 * that focus changes during that time do not reach the inherited focus handling.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.j2c.ui.internal.utilities.EJB30Utils;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.messages.PropertyUIMessages;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText_Button;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementComparator;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.ejb.ui.project.facet.EjbProjectWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class J2CEJBProjectPropertyUIWidget extends PropertyUIWidgetText_Button {
	protected Button button2_;
	/**
	 * Stays null unless setButton2Label is called before createUIButton, in which case it replaces
	 * the default New label.
	 */
	protected String button2Label_ = null;

	public J2CEJBProjectPropertyUIWidget(IProperty property, IPropertyUIWidgetFactory factory){
		super(property, factory);
	}

	public J2CEJBProjectPropertyUIWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo){
		super(property, factory, columnNo);
	}

	public J2CEJBProjectPropertyUIWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo, PropertyUIWidgetInfo info){
		super(property, factory, columnNo, info);
	}

	protected void createUIButton (Composite parent){
		// Assigned before the superclass call so the inherited first button is created with the
		// Browse label.
		buttonLabel_ = PropertyUIMessages.PROPERTY_UI_WIDGETS_BUTTON_BROWSE;
		super.createUIButton(parent);
		button2_ = factory_.createButton(parent, button2Label_ != null ? button2Label_ : PropertyUIMessages.PROPERTY_UI_WIDGETS_BUTTON_NEW, SWT.PUSH);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		button2_.setLayoutData(gd);

		button2_.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected (SelectionEvent e){
				// The flag is set before the wizard opens and cleared after it closes, so
				// focusLost returns early while the wizard dialog has focus.
				editingProperty_ = true;
				performPressButton2();
				editingProperty_ = false;
			}
		});
	}

	protected void addModificationListner(){
		super.addModificationListner();
		// The second button gets a focus listener only when listenerType_ equals 1 and the button
		// has already been created.
		if (listenerType_ == 1)
			if (button2_ != null)
				button2_.addFocusListener(this);
	}	

	public void focusLost (FocusEvent e) {
		if (editingProperty_)
			return;
		// When focus passes from another widget, such as the text, to the second button, the
		// inherited focus-lost handling is skipped.
		if (button2_ != null && !e.widget.equals(button2_) && button2_.isFocusControl())
			return;
		super.focusLost(e);
	}

	protected void performPressButton(){		

		String value = null;
		ElementTreeSelectionDialog dialog = getProjectSelectionDialog(shell_, null);
		if (dialog != null)
			if (dialog.open() == Window.OK){
				Object element = dialog.getFirstResult();
				if (element instanceof IJavaProject){
					IJavaProject jproject = (IJavaProject) element;
					// The root is taken on the project resource itself, so the value is the
					// project's own path.
					IPackageFragmentRoot root = jproject.getPackageFragmentRoot(jproject.getProject());
					value = root.getPath().toString();
				} else if (element instanceof  IPackageFragmentRoot){
					value = ((IPackageFragmentRoot) element).getPath().toString();
				}
			}
		// Cancelling, or selecting an element of neither type, leaves value null and the text
		// unchanged.
		if (value != null && value.length() > 0)
			setStringToSWTControl(value);
	}

	protected ElementTreeSelectionDialog getProjectSelectionDialog (Shell shell, IResource rootResource){
		StandardJavaElementContentProvider provider = new StandardJavaElementContentProvider();
		ILabelProvider labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, labelProvider, provider);
		dialog.setComparator(new JavaElementComparator());
		dialog.setTitle(PropertyUIMessages.PROPERTY_UI_WIZARDS_TITLE_PROJECT_FSELECTION);
		dialog.setMessage(PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SPROJECT);
		// Every element that is not an accepted Java project is rejected, children included, so
		// the tree shows projects only.
		dialog.addFilter(new ViewerFilter(){
			public boolean select(Viewer viewer, Object parent, Object element) {
				if (element instanceof IJavaProject)
					if (EJB30Utils.isEJB30Project(((IJavaProject)element).getProject()))
						return true;
				return false;
			}

		});
		// With no root resource given, the dialog lists the whole workspace.
		if (rootResource == null)
			dialog.setInput(JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()));
		else 
			dialog.setInput(JavaCore.create(rootResource));
		return dialog;
	}

	protected void performPressButton2(){
		String projectName = text_.getText().trim();
		// When the text is blank after trimming, no uniqueness check runs and the wizard is seeded
		// with an empty name.
		if (projectName != null && ! projectName.isEmpty() ){
			// append a counter until the name is not used by an existing project
			int temp = 1;
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(projectName);
			StringBuffer newProjectName = new StringBuffer(projectName);
			while (project.exists()){
				// The buffer is rebuilt from the base name on every pass so suffixes replace each
				// other. For example, if Foo and Foo1 exist, the loop tries Foo1 and then Foo2,
				// and stops at Foo2.
				newProjectName = new StringBuffer(projectName);
				newProjectName.append(temp);
				temp++;
				project = root.getProject(newProjectName.toString());            	
			}
			projectName = newProjectName.toString();	   	

		}
		EjbProjectWizard newProjectWizard = new EjbProjectWizard();
		newProjectWizard.getDataModel().setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName);
		IStructuredSelection selection = new StructuredSelection();
		newProjectWizard.init(PlatformUI.getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(shell_, newProjectWizard);
		dialog.create();
		if (dialog.open() == Window.OK){
			IDataModel model = newProjectWizard.getDataModel();
			// The name is read back after OK because the user may have edited it in the wizard.
			String value = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
			if (value != null && value.length() > 0)
				setStringToSWTControl(value);
		}
	}

	public Button getButton2(){
		return button2_;
	}   

	public void setButton2Label(String newValue){
		button2Label_ = newValue;
	}    

	protected ArrayList<Control> getUIControlList (){
		// Adds the second button to the inherited control list so it is handled together with the
		// other controls.
		ArrayList<Control> controls = super.getUIControlList();
		if (button2_ != null)
			controls.add(button2_);
		return controls;
	}

	protected int getTextHorizontalSpan (){
		// The text field spans two fewer columns than the inherited span.
		return super.getTextHorizontalSpan() - 2;
	}     

}
