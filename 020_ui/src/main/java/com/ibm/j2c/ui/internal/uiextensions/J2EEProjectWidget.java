/*
 * A project-choosing field for a property editor: a label, a text field with content assist, and
 * up to two optional push buttons laid out in the parent's grid. The first button opens a
 * source-folder selection dialog. The second starts a creation wizard for a dynamic web,
 * enterprise application or EJB project, chosen by projectType, and writes the resulting project
 * name into the text. Property values reach the text through initDefaultValue and update, which
 * detach the modification listener while they write, while text events go to the inherited
 * handler. Button labels and projectType must be set before createControl for the buttons to
 * exist.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.RADUIUtils;
import com.ibm.j2c.ui.internal.wizards.J2CWebProjectWizard;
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
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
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
 * UI widget for selecting or creating a J2EE project.
 * 
 */

public class J2EEProjectWidget extends PropertyUIWidgetProperty implements PaintListener {
    /**
     * Shows the widget label; for required properties paintControl draws a "*" into the space
     * reserved at the label's right edge.
     */
    private Label Label_;

    /**
     * Browse button; stays null unless a label longer than one character was set before
     * createControl.
     */
    private Button Button_;
    
    /**
     * Create-project button; stays null under the same rule as Button_, using Button2Label_.
     */
    private Button Button2_;

    /**
     * Supplies the text field and owns the suggestion list that the addSuggestion, setSuggestions
     * and sortSuggestions methods edit.
     */
    private PropertyUIWidgetTextContentAssist TextContentAssist_;

    private Text Text_;

    /**
     * Set by the constructor and setColumnNo; changeColumnNumber stores one less than the number
     * it receives.
     */
    private int ColumnNo_ = 1;
    
    /**
     * Compared with equals against ResourceUtils constants when Button2_ is clicked, and passed to
     * the source-folder dialog; a value matching none of the three constants makes Button2_ do
     * nothing.
     */
    private String projectType = ResourceUtils.DYNAMIC_WEB;

    /**
     * Read only inside createControl, so setting it afterwards adds no button.
     */
    private String ButtonLabel_ = null;
    
    private String Button2Label_ = null;
    
    public J2EEProjectWidget(IProperty property, IPropertyUIWidgetFactory factory) {
        super(property, factory);
    }

    public J2EEProjectWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
        super(property, factory);
        ColumnNo_ = columnNo;
    }

    /**
     * Creates the UI control
     */
    public void createControl(Composite parent) {
        // The label is created first so that it takes the grid cell before the text field and the
        // buttons.
        Label_ = factory_.createLabel(parent, getWidgetLabel(false), SWT.WRAP);

        GridData gd = new GridData();
        // A zero or negative indent leaves the default of no indent.
        if (widgetIndent_ > 0) {
            gd.horizontalIndent = widgetIndent_;
        }
        Label_.setLayoutData(gd);
        
        // Registering the paint listener and widening the width hint by the width of "*" leaves
        // room for the marker that paintControl draws. The GC only measures text and is disposed
        // at once because it holds a native resource.
        if (PropertyUtil.isRequired(property_)) {
            Label_.addPaintListener(this);
            GC gc = new GC(Label_);
            gd.widthHint = gc.stringExtent(Label_.getText()).x + gc.stringExtent("*").x;
            gc.dispose();
        }
        
        // A widget style of -1 means none was given, so the factory's border style is used.
        if (widgetStyle_ == -1) {
            TextContentAssist_ = factory_.createTextWithContentAssist(parent, factory_.getBorderStyle(), null);
        } else {
            TextContentAssist_ = factory_.createTextWithContentAssist(parent, widgetStyle_, null);
        }

        Text_ = TextContentAssist_.getTextField();
        addHoverManager(Text_, property_.getDescription());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        Text_.setLayoutData(gd);

        // Both this check and the one for Button2Label_ below need more than one character, so a
        // one-letter label creates no button.
        if (ButtonLabel_ != null && ButtonLabel_.length() > 1) {
            Button_ = factory_.createButton(parent, ButtonLabel_, SWT.PUSH);
            gd = new GridData();
            gd.horizontalAlignment = SWT.FILL;
            Button_.setLayoutData(gd);
            Button_.addListener(SWT.Selection, this);
        }

        if (Button2Label_ != null && Button2Label_.length() > 1) {
            Button2_ = factory_.createButton(parent, Button2Label_, SWT.PUSH);
            gd = new GridData();
            gd.horizontalAlignment = SWT.FILL;
            Button2_.setLayoutData(gd);
            Button2_.addListener(SWT.Selection, this);
        }
        
        // Sensitive properties have their text masked with '*'.
        if (PropertyUtil.isSensitive(property_)) {
            Text_.setEchoChar('*');
        } 
        // The value is filled in before the read-only check, so a disabled field still shows it.
        initDefaultValue();
        
        if (PropertyUtil.isReadOnly(property_) || !isEnabled()) {               
            setEnabled(false);
        }
    }

    /**
     * Initialize the default value
     */    
    public void initDefaultValue() {
        // Detaching the modify listener keeps the programmatic setText calls below from reaching
        // handleEvent; it is attached again at the end.
        removeModificationListner(Text_, SWT.Modify);
        Text_.setText("");
        Object defaultValue = getDefaultValue();
        Object value = getValue();
        // An existing property value always wins over the default.
        if (value != null) {
            Text_.setText(getValueAsString());
        } else if (defaultValue != null) {
            // For a required property the default is written into the model through setValue. If
            // the model still reports no value afterwards, any error status that setValue recorded
            // is cleared, so a rejected default shows no error.
            if (PropertyUtil.isRequired(property_)) {
                setValue(defaultValue.toString()); // it needs to notify the model in order to be compliant with the model behavior
                value = getValue();
                if (value != null) {
                    Text_.setText(getValueAsString());
                } else if (status_ != IStatus.OK) {
                    errorMessage_ = null;
                    status_ = IStatus.OK;
                }
            } else {
                // For an optional property the default is only displayed; with the listener
                // detached, the property stays unset.
                Text_.setText(defaultValue.toString());
            }
        }
        addModificationListner(Text_, SWT.Modify);
    }

    
    /**
     * Event listener for button and text field event 
     */
    @Override
    public void handleEvent(Event event) {
        // Events are dispatched by comparing the source widget with each control this class
        // created.
        if (event.widget == Button_) {
            // Start with the current text
            String value = Text_.getText();
            // launch the package fragment root selector dialog
            ElementTreeSelectionDialog dialog = RADUIUtils.getSourceFolderSelectionDialog(shell_, null, projectType);
            if (dialog != null && dialog.open() == Window.OK) {
                // Get the package fragment root name
                Object element = dialog.getFirstResult();
                // A Java project gives the workspace path of its project-level root (for example
                // "/Proj"), whereas a plain IProject gives only its name ("Proj").
                if (element instanceof IJavaProject) {
                    IJavaProject jproject = (IJavaProject) element;
                    IPackageFragmentRoot root = jproject.getPackageFragmentRoot(jproject.getProject());
                    value = root.getPath().toString();
                }
                else if (element instanceof IProject) {
                    IProject proj = (IProject) element;
                    value = proj.getName();
                }
                else if (element instanceof IPackageFragmentRoot) {
                    value = ((IPackageFragmentRoot) element).getPath().toString();
                }
            }
            // If the dialog was cancelled or returned another element type, value is still the
            // original text; an empty value leaves the field untouched.
            if (value != null && value.length() > 0) {
                Text_.setText(value);
            }
        } else if (event.widget == Button2_) {
            if (projectType.equals(ResourceUtils.DYNAMIC_WEB)) {
                J2CWebProjectWizard webWiz = new J2CWebProjectWizard();
                webWiz.setProjectName(Text_.getText().trim());
                // create() must run before open() so the wizard's pages exist; PrivateWizardDialog
                // ignores button updates until a page is current.
                PrivateWizardDialog dialog = new PrivateWizardDialog(getShell(), webWiz);
                dialog.create();
                if (dialog.open() == Window.OK) { 
                    String name = webWiz.getProjectName();
                    Text_.setText(name);
                }
            } else if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {
                EarProjectWizard earWiz = new EarProjectWizard();
                // The trimmed text seeds the project name in the wizard's data model, and the same
                // key is read back after Finish.
                earWiz.getDataModel().setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", Text_.getText().trim());
                IStructuredSelection selection = new StructuredSelection();
                // The wizard is initialised with an empty selection, so no workspace resource
                // pre-fills it.
                earWiz.init(PlatformUI.getWorkbench(), selection);
                PrivateWizardDialog dialog = new PrivateWizardDialog(getShell(), earWiz);
                dialog.create();
                if (dialog.open() == Window.OK) {
                    String name = earWiz.getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
                    Text_.setText(name);
                }
            } else if (projectType.equals(ResourceUtils.EJB)) {
                // trim() never returns null, so only the empty check matters; an empty name skips
                // the uniqueness loop.
                String projectName = Text_.getText().trim();
                if (projectName != null && !projectName.isEmpty()) {
                    // Append a number until the project name is not taken
                    int temp = 1;
                    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                    IProject project = root.getProject(projectName);
                    
                    StringBuffer newProjectName = new StringBuffer(projectName);
                    // Each pass rebuilds from the original name, so suffixes replace one another
                    // rather than pile up. For example, if "Ejb" and "Ejb1" both exist, the loop
                    // tries "Ejb1", then "Ejb2", and stops there.
                    while(project.exists()) {
                        newProjectName = new StringBuffer(projectName);
                        newProjectName.append(temp);
                        temp++;
                        project = root.getProject(newProjectName.toString());
                    }
                    
                    // When the first name was free, the buffer still holds the original name
                    // unchanged.
                    projectName = newProjectName.toString();
                }
                
                EjbProjectWizard ejbWiz = new EjbProjectWizard();
                ejbWiz.getDataModel().setProperty("IProjectCreationPropertiesNew.PROJECT_NAME", projectName);
                IStructuredSelection selection = new StructuredSelection();
                ejbWiz.init(PlatformUI.getWorkbench(), selection);
                PrivateWizardDialog dialog = new PrivateWizardDialog(getShell(), ejbWiz);
                dialog.create();
                if (dialog.open() == Window.OK) {
                    IDataModel model = ejbWiz.getDataModel();
                    String name = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
                    Text_.setText(name);
                    // After Finish, the EJB facet's version is found through the facet data-model
                    // map under "jst.ejb"; version "1.1" triggers a warning dialog, but the chosen
                    // name is kept.
                    IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
                    IDataModel model1 = (IDataModel) map.get("jst.ejb");
                    String version = ((IProjectFacetVersion) model1.getProperty("IFacetDataModelPropeties.FACET_VERSION")).getVersionString();
                    if (version.equals("1.1")) {
                        MessageDialog.openWarning(shell_,J2CUIMessages.WARNING_NEW_EJB_PROJECT_VER_11_HEADER, J2CUIMessages.WARNING_NEW_EJB_PROJECT_VER_11_MESSAGE);
                    }
                }
            }
        } else if (event.widget == Text_) {
            // Only text events go to the inherited handler; button events are handled entirely
            // here.
            super.handleEvent(event);
        }
    }
    
    /**
     * Getter to get widget value as String
     */
    @Override
    public String getWidgetValue() {
        return Text_.getText();
    }

    /**
     * Setter to set widget value and apply it to the property
     */
    @Override
    public void setWidgetValue(String newValue) {
        // Unlike update, this leaves the modification listener attached, so the change follows the
        // same event path as typing.
        Text_.setText(newValue);
    }

    /**
     * Update UI control based on property
     */
    public void update() {
        update(0);
    }

    /**
     * Update UI control based on property
     */
    public void update(int propertyChangeType) {
        // Change type 0 means the value changed, while 1 and 2 only recompute enablement; any
        // other type is ignored.
        switch (propertyChangeType) {
        case 0: {
            // Skipping when the text already matches (ignoring case) keeps the user's typing from
            // being rewritten with the model's spelling.
            if (isValueSynch()) {
                return;
            }
            String newValue = getValueAsString();
            // The listener is detached so that text written from the model is not sent back to it
            // as an edit.
            removeModificationListner(Text_, SWT.Modify);

            if (newValue == null) {
                Text_.setText("");
            } else {
                Text_.setText(newValue);
            }
            addModificationListner(Text_, SWT.Modify);
            break;
        }
        case 1:
        case 2: {
            if (PropertyUtil.isReadOnly(property_) || !isEnabled()) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
            break;
        }
        }
    }

    /**
     * Getter method to get the Text object associated with this UI widget
     * 
     * @return Text
     */
    public Text getText() {
        return Text_;
    }

    /**
     * Getter method for button
     * 
     * @return Button
     */
    public Button getButton() {
        return Button_;
    }

    /**
     * Setter method for the number of UI columns where this UI is going to use
     * 
     * @param newValue
     */
    public void setColumnNo(int newValue) {
        ColumnNo_ = newValue;
    }

    /**
     * Setter for the button label
     * 
     * @param newValue
     */
    public void setButtonLabel(String newValue) {
        ButtonLabel_ = newValue;
    }

    /**
     * Sets second button label.
     * 
     * @param newValue The new second button label.
     */
    public void setButton2Label(String newValue) {
        Button2Label_ = newValue;
    }

    /**
     * Setter method to set the property value
     */
    @Override
    public void setValue(String newValue) {
        // A disabled widget ignores the call and leaves the current status and error message as
        // they were.
        if (!isEnabled()) {
            return;
        }
        try {
            // An empty or null string clears the property: single-valued properties are set to
            // null, and others are unset.
            if (newValue == null || newValue.length() < 1) {
                if (PropertyHelper.isSingleValuedProperty(property_)) {
                    ((ISingleValuedProperty) property_).setValue(null);
                } else {
                    ((IProperty) property_).unSet();
                }

            } else {
                // Only single-valued properties receive a non-empty string; for any other property
                // the call goes straight to the status reset without writing.
                if (PropertyHelper.isSingleValuedProperty(property_)) {
                    ((ISingleValuedProperty) property_).setValueAsString(newValue);
                }

            }
            errorMessage_ = null;
            status_ = IStatus.OK;
        } catch (CoreException ie) {
            IStatus status = ie.getStatus();
            errorMessage_ = status.getMessage();
            status_ = status.getSeverity();
        } catch (Exception e) {
            errorMessage_ = e.getMessage();
            if (errorMessage_ == null || errorMessage_.length() < 1) {
                errorMessage_ = e.toString();
            }
            status_ = IStatus.ERROR;
        }
    }

    /**
     * Add a suggestion to existing suggestion list
     * 
     * @param suggestion
     */
    public void addSuggestion(String suggestion) {
        // Null or empty suggestions are dropped.
        if (suggestion != null && suggestion.length() > 0) {
            TextContentAssist_.addSuggestion(suggestion);
        }
    }

    /**
     * Sets the list of suggestions.
     * 
     * @param suggestions The list of suggestions.
     */
    public void setSuggestions(List suggestions) {
        TextContentAssist_.setSuggestions(suggestions);
    }

    /**
     * Sort the suggestions in the suggestions list
     */
    public void sortSuggestions() {
        TextContentAssist_.sortSuggestions();
    }

    /**
     * Return the controls in the current UI control
     * 
     * @return list of controls
     */
    public Control[] getUIControls() {
        // The order is always label, text, then whichever buttons exist; the list grows past its
        // initial capacity of 3 when both buttons are present.
        ArrayList controls = new ArrayList(3);
        controls.add(Label_);
        controls.add(Text_);
        if (Button_ != null) {
            controls.add(Button_);
        }
        if (Button2_ != null) {
            controls.add(Button2_);
        }
        Control newArray[] = new Control[controls.size()];
        for (int i = 0; i < controls.size(); i++) {
            newArray[i] = (Control) controls.get(i);
        }
        return newArray;
    }

    /**
     * Return the default focus control
     * 
     * @return control
     */
    @Override
    public Control getDefaultFocusControl() {
        return Text_;
    }

    /**
     * Dynamically change the column number
     */
    public void changeColumnNumber(int newNumber) {
        // The stored value is one less than the argument; for example, 4 becomes 3.
        if ((newNumber - 1) != ColumnNo_) {
            ColumnNo_ = newNumber - 1;
        }
    }

    
    /**
     * Paint required indicator in the blank space reserved beside the label
     * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
     */
    public void paintControl(PaintEvent e) {
        // Without grid layout data there is no width hint to compare against, so nothing is
        // painted.
        GridData gd = (GridData) Label_.getLayoutData();
        if(gd == null) return;

        Rectangle lBounds = Label_.getBounds();
        Point tLoc = Text_.getLocation();
        GridLayout layout = (GridLayout) Label_.getParent().getLayout();

        // Default spacing when the parent has no grid layout
        int hSpace = 5;
        // Without a parent layout, a gap of 5 pixels is assumed.
        if (layout != null) {
            hSpace = layout.horizontalSpacing;
        }

        // The space from the label's left edge to the text field, minus the grid gap; for a label
        // at x=10, text at x=150 and a gap of 5, this gives 135.
        int width = tLoc.x - lBounds.x - hSpace;
        // If the label is narrower than the available space, it is stretched to fill it and the
        // hint is raised, and no marker is drawn in this pass. Once the hint is no longer smaller
        // than that width, the branch below draws the "*".
        if (gd.widthHint < width) {
            Label_.setBounds(lBounds.x, lBounds.y, width, lBounds.height);
            gd.widthHint = width;

        } else if (PropertyUtil.isRequired(property_) && isEnabled()) {
            GC gc = e.gc;

            String requiredLabel = "*";
            // The "*" is drawn right-aligned at the top of the stretched label, inside the room
            // reserved in createControl; disabled widgets show no marker.
            gc.drawString(requiredLabel, width - gc.stringExtent(requiredLabel).x, 0);   
        }
    }
    
    /**
     * Treats a null property value and empty text as equal and compares with case ignored; for
     * example, a property value "MyProj" and the text "myproj" count as in sync.
     */
    boolean isValueSynch() {
        String newValue = getValueAsString();
        String widgetValue = getWidgetValue();
        if (newValue == null && widgetValue == null) {
            return true;
        }
        
        if (widgetValue.length() < 1 && newValue == null) {
            return true;
        }
        
        if (newValue != null && newValue.equalsIgnoreCase(widgetValue)) {
            return true;
        }
        
        if (widgetValue != null && widgetValue.equalsIgnoreCase(newValue)) {
            return true;
        }
        return false;
    }

    public String getProjectType() {
        return projectType;
    }

    /**
     * The value is read at each button click, so changing it after createControl takes effect on
     * the next click.
     */
    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
    
    
    /**
     * Wizard dialog that only updates its buttons once a page is shown.
     */
    private class PrivateWizardDialog extends WizardDialog {
        public PrivateWizardDialog(Shell parentShell, IWizard newWizard) {
            super(parentShell, newWizard);
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.wizard.WizardDialog#updateButtons()
         */
        @Override
        public void updateButtons() {
            // Button updates requested while no page is current, as during create(), are ignored.
            if (getCurrentPage() != null) {
                super.updateButtons();
            }
        }
    }
    
}
