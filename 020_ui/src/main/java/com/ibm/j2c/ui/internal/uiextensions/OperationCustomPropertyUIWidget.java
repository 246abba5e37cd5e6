package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property UI widget showing the valid values of a property as buttons.
 */
public class OperationCustomPropertyUIWidget extends PropertyUIWidgetProperty {

    /**
     * Composite holding one button per valid value. It spans columnNo_ columns of the parent grid.
     */
    protected Composite group_;

    /** the buttons, one per valid value */
    protected ArrayList buttons_ = new ArrayList(getValidValues().length);

    // The number of columns this UI is using
    protected int columnNo_ = 1;

    /**
     * Constructor for property UI Radio button widget
     * <p>
     * 
     * @param property specified property
     * @param factory specified UI factory
     */
    public OperationCustomPropertyUIWidget(IProperty property, IPropertyUIWidgetFactory factory) {
        super(property, factory);
    }

    /**
     * Constructor for property UI Radio button widget
     * <p>
     * 
     * @param property specified property
     * @param factory specified UI factory
     * @param columnNo The number of columns that this control is using (span number)
     */
    public OperationCustomPropertyUIWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
        super(property, factory);
        columnNo_ = columnNo;
    }

    /**
     * Create a list of UI widgets representing the property under this UI control.
     * 
     * @param parent -
     *            parent to contain the property UI widget
     */
    public void createControl(Composite parent) {
        // The group must exist before the buttons are added to it. Disabling comes last so that it
        // covers the buttons.
        createGroup(parent);
        createButtons(group_);
        if (PropertyUtil.isReadOnly(property_) || !isEnabled()) {
            setEnabled(false);
        }
    }

    /**
     * Create a group for radio buttons
     * @param parent
     */    
    protected void createGroup(Composite parent) {
        group_ = factory_.createComposite(parent, SWT.NONE);
        group_.setData("com.ibm.propertygroup.ui.inner_composite", "PropertyUIWidgetRadioButton");
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        group_.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = columnNo_;
        group_.setLayoutData(gd);

        addHoverManager(group_, property_.getDescription());
    }
    
    /**
     * Create the radio buttons for the group
     * @param parent
     */
    protected void createButtons(Composite parent) {
        int indent = widgetIndent_;
        Object defaultValue = getDefaultValue();
        Object value = getValue();
        Object[] values = getValidValues();
        String[] values_str = PropertyUtil.getValidValuesAsStrings(property_);
        Button btn;

        // Buttons follow the order of the valid values, so buttons_[i] pairs with values[i].
        // initDefaultValue relies on this.
        for (int i = 0; i < values.length; i++) {
            if (widgetStyle_ == -1) {
                // A widget style of -1 means none was set, so radio buttons are used.
                btn = factory_.createButton(group_, SWT.RADIO);
            } else {
                btn = factory_.createButton(group_, widgetStyle_);
            }
            // The string form of a value is used when present at this index; otherwise toString()
            // is used.
            if (values_str != null && values_str.length > i) {
                btn.setText(values_str[i]);
            } else {
                btn.setText(values[i].toString());
            }

            GridData gd = new GridData();
            gd.horizontalAlignment = GridData.FILL;
            gd.horizontalIndent = indent;
            btn.setLayoutData(gd);

            buttons_.add(btn);
            // The property value decides the selection. The default is used only when the value is
            // null, and a required default is written to the property.
            if (value != null) {
                if (value.equals(values[i])) {
                    btn.setSelection(true);
                }
            } else if (defaultValue != null) {
                if (defaultValue.equals(values[i])) {
                    btn.setSelection(true);
                    if (PropertyUtil.isRequired(property_)) {// property needs to synch
                        setValue(defaultValue);
                    }
                }
            }
            btn.addListener(SWT.Selection, this);
        }
    }
    
    /**
     * Initialize the default value
     */    
    public void initDefaultValue() {
        Object defaultValue = getDefaultValue();
        Object value = getValue();
        Button btn;
        Object[] values = getValidValues();

        // Pairs buttons_[i] with values[i] in the order createButtons used. This only sets
        // selections and never clears them.
        for (int i = 0; i < buttons_.size(); i++) {
            btn = (Button) buttons_.get(i);
            btn.removeListener(SWT.Modify, this); // to avoid recursive calls

            if (value != null) {
                if (value.equals(values[i])) {
                    btn.setSelection(true);
                }
            } else if (defaultValue != null) {
                if (defaultValue.equals(values[i])) {
                    btn.setSelection(true);
                    if (PropertyUtil.isRequired(property_)) {// property needs to synch
                        setValue(defaultValue);
                    }
                }
            }
            btn.addListener(SWT.Modify, this);
        }
    }    

    /**
     * Return the selected button's text
     * 
     * @return String
     */
    @Override
    public String getWidgetValue() {
        // Returns the text of the first selected button, or null when none is selected.
        for (int i = 0; i < buttons_.size(); i++) {
            Button btn = (Button) buttons_.get(i);
            if (btn.getSelection()) {
                return btn.getText();
            }
        }
        return null;
    }

    /**
     * Automatically select the button based on value and apply the new value to the property by default
     * 
     * @param newValue -
     *            to select appropriate button
     */
    @Override
    public void setWidgetValue(String newValue) {
        setWidgetValue(newValue, true);

    }

    /**
     * Automatically select the button based on value
     * 
     * @param newValue -
     *            to select appropriate button
     * @param applyToProperty -
     *            set new value to property also
     */
    public void setWidgetValue(String newValue, boolean applyToProperty) {

        // A null value is ignored. Matching against button text is exact and case-sensitive.
        if (newValue == null)
            return;
        for (int i = 0; i < buttons_.size(); i++) {
            Button btn = (Button) buttons_.get(i);
            if (newValue.equals(btn.getText())) {
                // With applyToProperty false, the modify listener is detached while selecting, so
                // the property is not written.
                if (!applyToProperty) {
                    btn.removeListener(SWT.Modify, this);
                }
                for (int j = 0; j < buttons_.size(); j++) {
                    if (j != i) {
                        ((Button) buttons_.get(j)).setSelection(false);
                    }
                }
                btn.setSelection(true);
                if (!applyToProperty) {
                    btn.addListener(SWT.Modify, this);
                }
            }
        }

    }

    /**
     * Update the property UI widget based on property
     */
    public void update() {
        update(0);
    }
    /**
     * Update UI control based on property
     */
    public void update(int propertyChangeType) {
        switch (propertyChangeType) {
            case 0 : {
            	if(isMyValueSyn()) return; // to avoid recursive calls
                handlePropertyValueChanged();
                break;
            }
            case 1 :
            case 2 : {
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
     * Comparison is case-sensitive, while handlePropertyValueChanged matches button text ignoring
     * case.
     */
    protected boolean isMyValueSyn(){
    	String newValue=getValueAsString();
    	String widgetValue=getWidgetValue();
        if(newValue==null && widgetValue==null)
           return true;
        
        // A null property value matches no selection or an empty selection.
        if((widgetValue==null || widgetValue.length()<1) && newValue==null)
        	return true;
        
        if(newValue!=null && newValue.equals(widgetValue))    	
           return true;
        
        if(widgetValue!=null && widgetValue.equals(newValue))    	
           return true;    
        return false;
    }
    
    protected void handlePropertyValueChanged() {
        // for single value type, synchronize widget value with the property value
        String value = getValueAsString();
        // Every button is deselected first, then the one whose text matches is selected. A null
        // value leaves all buttons unselected.
        for (int i = 0; i < buttons_.size(); i++) {
            Button btn = (Button) buttons_.get(i);
            btn.removeListener(SWT.Modify, this);
            btn.setSelection(false);
            if (value != null) {
                if (value.equalsIgnoreCase(btn.getText())) {
                    btn.setSelection(true);
                }
            }
            btn.addListener(SWT.Modify, this);
        }

    }
    /**
     * Return the button list for the property
     * 
     * @return ArrayList
     */
    public ArrayList getButtons() {
        return buttons_;
    }

    /**
     * Setter method for the number of UI columns where this UI is going to use
     * @param newValue
     */
    public void setColumnNo(int newValue) {
        columnNo_ = newValue;
    }

    /**
     * Return the control list for all radio buttons under this
     * @return list of controls
     */
    public Control[] getUIControls() {
        Control[] controls = new Control[buttons_.size()];
        for (int i = 0; i < buttons_.size(); i++) {
            controls[i] = (Button) buttons_.get(i);
        }
        return controls;
    }

    /**
     * Return the default focus control
     * @return control
     */
    @Override
    public Control getDefaultFocusControl() {
        // Needs at least one button; with no valid values, get(0) throws
        // IndexOutOfBoundsException.
        return (Button)buttons_.get(0);
    }
   
    /* (non-Javadoc)
     * @see com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetProperty#getHelpControls()
     */
    public Control[] getHelpControls() {
        // Same order as buttons_.
        Control controls[] = new Control[buttons_.size()];
        buttons_.toArray(controls);
        return controls;
    }

    /**
     * Dynamically change the column number
     */
    public void changeColumnNumber(int newNumber) {
        // Requires createControl to have run so that group_ exists. The span is capped at 2, but
        // the full number is kept; for example, 4 is stored while the span becomes 2.
        if (newNumber != columnNo_) {
            columnNo_ = newNumber;
            GridData gd = (GridData) group_.getLayoutData();
            int columnNo = columnNo_;
            if (columnNo_ > 2) {
                columnNo = 2;
            }
            gd.horizontalSpan = columnNo;
            group_.layout();
        }
    }
    
    /**
     * The buttons carry their own text, so they serve as the label controls.
     */
    public Control[] getWidgetLabelControls() {
    	return getUIControls();
    }
}
