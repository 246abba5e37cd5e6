/*
 * Shows a boolean property as a push button with a description label beside it, both inside an
 * inner two-column composite that spans columnNo_ cells of the parent grid. Pressing the button
 * asks the property's controller to expose parameters, and only if that returns true is the stored
 * Boolean flipped and a UI change fired with the old and new strings. The widget never writes a
 * typed value, so setWidgetValue, initDefaultValue and handlePropertyValueChanged are empty.
 * setImage and setColumnNo take effect only if they are called before createControl.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.j2c.ui.internal.properties.BusinessMethodConfigProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

public class BusinessMethodConfigPropertyUIWidget extends PropertyUIWidgetProperty {
	 protected Button button_;
	 protected Label desc_;
	 /**
	  * Number of parent grid cells the inner composite spans; the extension passes in its column
	  * number.
	  */
	 protected int columnNo_ = 1;
	 protected Button filler_;
	 protected Image image_;
	 
	 public BusinessMethodConfigPropertyUIWidget(IProperty property,
	   IPropertyUIWidgetFactory factory) {
	  super(property, factory);
	 }
	 
	 public BusinessMethodConfigPropertyUIWidget(IProperty property,
	   IPropertyUIWidgetFactory factory, int columnNo) {
	  super(property, factory);
	  columnNo_ = columnNo;
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#createControl(org.eclipse.swt.widgets.Composite)
	  */
	 public void createControl(Composite parent) {
		 createButton(parent);
		 // Read-only and disabled properties both leave the button disabled from the start.
		 if (PropertyUtil.isReadOnly(property_) || !PropertyUtil.isEnabled(property_)) {
		   setEnabled(false);
		  }
	 }
	 
	 protected void createButton(Composite parent){
		 Composite composite = this.factory_.createComposite(parent, SWT.NONE);
		 // The inner composite is tagged with this key so that other code walking the controls can
		 // recognise it.
		 composite.setData("com.ibm.propertygroup.ui.inner_composite","BusinessMethodConfigPropertyUIWidget");
		 GridLayout layout = new GridLayout();
		 layout.marginWidth = 0;
		 layout.marginHeight = 0;
		 layout.numColumns = 2;
		 composite.setLayout(layout);
		 GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		 gd.horizontalSpan = columnNo_;
		      
		 composite.setLayoutData(gd);
		 button_ = factory_.createButton(composite, SWT.PUSH|SWT.CENTER);
		 gd = new GridData();
		 gd.horizontalAlignment = GridData.FILL;
		 button_.setLayoutData(gd);
		 // An image replaces the text label; with no image the property's display name is shown.
		 if (image_ != null ) button_.setImage(image_);
		 else button_.setText(property_.getDisplayName());
		 desc_ = factory_.createLabel(composite, property_.getDescription(),SWT.NONE);
		 gd = new GridData();
		 desc_.setLayoutData(gd);
		 
		 addHoverManager(button_, property_.getDescription());		 
		 // Selection events come back to handleEvent on this widget.
		 button_.addListener(SWT.Selection, this);		 
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#initDefaultValue()
	  */
	 public void initDefaultValue() {
	  //does nothing		 
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#getWidgetValue()
	  */
	 public String getWidgetValue() {
		// switch the current value
		return new Boolean(!((Boolean)getValue()).booleanValue()).toString();
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#setWidgetValue(java.lang.String)
	  */
	 public void setWidgetValue(String newValue) {
		 //does nothing
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#handlePropertyValueChanged()
	  */
	 protected void handlePropertyValueChanged() {
	  //does nothing
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#update()
	  */
	 public void update() {
	  // Passes 0, which matches neither case in update(int), so the enabled state is left as it
	  // is.
	  update(0);
	 }
	 
	 /**
	  * Only change types 1 and 2 re-check the read-only and enabled flags; any other type does
	  * nothing.
	  */
	 public void update(int propertyChangeType) {
	  switch (propertyChangeType) {
	  case 1:  
	  case 2:
	   if (PropertyUtil.isReadOnly(property_) || !PropertyUtil.isEnabled(property_)) {
	    setEnabled(false);
	   } else {
	    setEnabled(true);
	   }
	   break;
	  }
	 }
	 
	 public Button getButton() {
	  return button_;
	 }
	 
	 public void setColumnNo(int newValue) {
	  columnNo_ = newValue;
	 }
	 
	 /*
	  * (non-Javadoc)
	  * 
	  * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#getUIControls()
	  */
	 public Control[] getUIControls() {
	  // The inner composite is not returned; only the button and the label are.
	  return new Control[] { button_, desc_ };
	 }
	 
	 public Control getDefaultFocusControl() {
	  return button_;
	 }
	 
	 /**
	  * // this method does not auto refresh the composite parent
	  * 
	  * @param newNumber -
	  *            should be greater then 0
	  */
	 public void changeColumnNumber(int newNumber) {
	  if (newNumber != columnNo_) {
	   // The layout data belongs to the inner composite that createButton made, so this works only
	   // after createControl; the parent must be laid out again for the new span to show.
	   GridData gd = (GridData) button_.getParent().getLayoutData();
	   gd.horizontalSpan = newNumber;
	   columnNo_ = newNumber;
	  }
	 }
	 
	 public void handleEvent(Event event) {
	  if (disposed_)
	   return;
	  // The busy cursor stays up while the controller runs, which may open UI. If the controller
	  // returns false, the value and listeners are left unchanged.
	  BusyIndicator.showWhile(null, new Runnable() {
	   public void run() {
		   BusinessMethodConfigProperty bmp = (BusinessMethodConfigProperty)property_;
		   if (bmp.getController().performExposeParameters()){
			// Flips the current value, for example Boolean.TRUE becomes "false". getValue must
			// hold a Boolean, or the cast fails.
			String newValue = new Boolean(!((Boolean)getValue()).booleanValue()).toString();
			String oldValue = getValueAsString();
			setValue(newValue);
			eventSender_.firePropertyUIChange(oldValue, newValue);
		   }
		}
	  });
	}
	 public void setImage(Image newImage){
		image_ = newImage;
	 }

}
