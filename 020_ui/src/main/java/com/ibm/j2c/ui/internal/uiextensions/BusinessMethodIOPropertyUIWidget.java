/*
 * Extends the text-plus-button property widget with a second button. The first button browses for
 * a data type and the second imports one through the controller, and both write the chosen string
 * into a read-only text field. focusLost skips committing while the second button's action runs or
 * while the second button holds focus, so moving focus from the text to that button does not
 * trigger an early commit. The second button exists only when its label is longer than one
 * character.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.j2c.ui.internal.properties.BusinessMethodIOProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText_Button;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

public class BusinessMethodIOPropertyUIWidget extends  PropertyUIWidgetText_Button{
	
	protected Button button2_;
	
	/**
	 * Read when createUIButton runs, so it must be set before createControl.
	 */
	protected String button2Label_ = null;
	
	public BusinessMethodIOPropertyUIWidget(IProperty property,
			  IPropertyUIWidgetFactory factory) {
			 super(property, factory);
	} 
	
	public BusinessMethodIOPropertyUIWidget(IProperty property,
			IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory, columnNo);
	}
	
	protected void createText(Composite parent) {
		// A widget style of -1 means no explicit style was given, so the factory's border style is
		// used.
		if (widgetStyle_ == -1)
		 text_ = factory_.createText(parent, factory_.getBorderStyle());
		else
		 text_ = factory_.createText(parent, widgetStyle_);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The fixed width hint keeps the grid from sizing the field to its initial text while
		// FILL_HORIZONTAL still stretches it.
		gd.widthHint = 100;
		text_.setLayoutData(gd);
		addHoverManager(text_, property_.getDescription());
	}
	
	protected void createUIButton(Composite parent){
		super.createUIButton(parent);
		// Read-only text means the value can change only through the two buttons.
		text_.setEditable(false);
		// A null, empty or single-character label leaves button2_ null, and every later use checks
		// for that.
		if (button2Label_ != null && button2Label_.length()>1){
			Label filler = factory_.createLabel(parent, SWT.NONE);
		      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		      // The filler spans two cells so that the second button falls in the cell after it.
		      gd.horizontalSpan = 2;
		      filler.setLayoutData(gd);
		      button2_ = factory_.createButton(parent, button2Label_, SWT.PUSH);
		      gd = new GridData();
		      gd.horizontalAlignment = GridData.FILL;
		      button2_.setLayoutData(gd);
		      button2_.addListener(SWT.Selection, this);
		      // The import button is enabled only when the property reports that import is
		      // supported.
		      button2_.setEnabled(((BusinessMethodIOProperty)property_).getSupportImport());
		}
	}
	
	 protected void addModificationListner() {
		super.addModificationListner();
		// Listener type 1 is the same case where the base class is expected to commit on focus
		// loss, so the second button also takes part in it.
		if (listenerType_ == 1 && button2_ != null)
	   button2_.addFocusListener(this);
	 }
	 
	 public void focusLost(FocusEvent e) {
	  if (editingProperty_)
	   return; // do not handle focus lost event if there is an internal
	  // editing
	  if (button2_ != null && !e.widget.equals(button2_)) {
	   // Focus moving between the widget's own controls to the second button is not treated as
	   // leaving the widget.
	   if (button2_.isFocusControl())
	    return;
	  }
	  super.focusLost(e);
	 }
	
	public void handleEvent(Event event) {
		if (event.widget == button2_) {
			// The flag stays true for the whole action so that focus changes caused by any dialog
			// the controller opens are ignored by focusLost.
			editingProperty_ = true;
			performPressButton2();
			editingProperty_ = false;
		}
		else{
			super.handleEvent(event);
		}
	}
	
	protected void performPressButton() {
		 BusyIndicator.showWhile(null, new Runnable() {
		  public void run() {
		   BusinessMethodIOProperty bmp = (BusinessMethodIOProperty)property_;
		   // isInput selects whether the browse is for the method's input or output type; a null
		   // or empty result leaves the text unchanged.
		   String value = bmp.getController().browseDataType(bmp.isInput());
		   if (null != value && value.length()>0)
			   setStringToSWTControl(value);
		  }
		 }); 
	 }
	
	 protected void performPressButton2() {
		 BusyIndicator.showWhile(null, new Runnable() {
		  public void run() {
		   BusinessMethodIOProperty bmp = (BusinessMethodIOProperty)property_;
		   // Same rules as the browse button, but the value comes from the controller's import
		   // action.
		   String value = bmp.getController().languageImport(bmp.isInput());
		   if (null != value && value.length()>0)
			   setStringToSWTControl(value);
		  }
		 }); 
	 }
	 
	 /**
	  * @return Returns the second button.
	  */
	 public Button getButton2() {
	  return button2_;
	 }
	 
	 public void setButton2Label(String newValue) {
	  button2Label_ = newValue;
	 }	
	 
	 /* (non-Javadoc)
	  * @see com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText_Button#setSuggestions(java.util.List)
	  */
	 public void setSuggestions(List<String> suggestions) {
		//does nothing
	 }
	 
	 protected ArrayList<Control> getUIControlList() {
	  // The second button is added to the base list of controls, so code that handles all of the
	  // widget's controls includes it.
	  ArrayList<Control> controls = super.getUIControlList();
	  if (button2_ != null)
	   controls.add(button2_);
	  return controls;
	 }
	
}
