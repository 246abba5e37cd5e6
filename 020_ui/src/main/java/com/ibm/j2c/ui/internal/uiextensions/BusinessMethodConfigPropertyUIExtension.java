/*
 * Builds the one-column push-button widget for a business-method configuration property and
 * returns null for hidden properties. When the property is a BusinessMethodConfigProperty, an icon
 * is made from its controller's message bundle and handed to the widget before its control is
 * created, so the button shows the image instead of the display name. The widget then gets the
 * factory's listener type, shell, indent and help context, and the icon is disposed together with
 * the button.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.properties.BusinessMethodConfigProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class BusinessMethodConfigPropertyUIExtension implements IPropertyUIExtension{
	
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory,
			Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup) {
		 if ( PropertyUtil.isHidden(property)) return null;
		 BusinessMethodConfigPropertyUIWidget widget = null;
		 IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		 widget = new BusinessMethodConfigPropertyUIWidget((IProperty)property, factory, colNo);
		 // A one-element array lets the anonymous dispose listener below reach the image, which is
		 // assigned after the array is declared.
		 final Image[] image = new Image[1];
		 if (property instanceof BusinessMethodConfigProperty){		
			J2CUIMessageBundle bundle = ((BusinessMethodConfigProperty)property).getController().getMessageBundle();
			image[0]=bundle.getImageDescriptor(bundle.getMessage("ICON_BINDINGOPERATION_WIZARD_PARAMETER_OBJECT")).createImage();
			// This must come before createControl, because createButton reads the image only once,
			// when the button is built.
			widget.setImage(image[0]);
		 }
		 
		 if (widget != null) {
		  widget.setListenerType(uiFactory.getModificationType());
		  if (uiFactory.getShell() != null) {
		   widget.setShell(uiFactory.getShell());
		  }
		  // nested group style 1: indent the widget
		  if (uiFactory.getNestedGroupStyle() == 1
		    && uiFactory.getIndent() > 0) {
		   // The indent grows with nesting depth: for example, an indent of 10 at nested level 2
		   // gives 20.
		   if (isSubGroup)
		    widget.setWidgetIndent(uiFactory.getIndent()
		      * uiFactory.getNestedLevel());
		  	}
		  widget.createControl(parent);

		  // The help id is the prefix, an underscore and the property's help name, and it is
		  // attached to the button only.
		  String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
		  if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
		   StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
		   helpid.append("_");
		   helpid.append(PropertyUtil.getPropertyNameForHelp(property));
		   IWorkbenchHelpSystem whs = PlatformUI.getWorkbench()
		     .getHelpSystem();
		   whs.setHelp(widget.getButton(), helpid.toString());
		  }
		 }
		 // The image created above is owned here, so it is disposed when the button is disposed
		 // and is not left alive after the UI closes.
		 if (image[0] != null && widget.getButton()!= null && !widget.getButton().isDisposed()){
			 widget.getButton().addDisposeListener(new DisposeListener(){
				 
				 public void widgetDisposed(DisposeEvent event) {
					 if (!image[0].isDisposed())
						image[0].dispose();   
				}		             
		     });
		 }
		 return widget;
	}

	
	public int numberOfColumn(IPropertyDescriptor property) {
		return 1;
	}
}
