/*
 * Renders a boolean-selected property group as SWT widgets. The group's first property becomes a
 * check box, or a radio button when the group ID equals the radio-button group constant. Each
 * later property is turned into widgets through an extension registered for its ID, or through the
 * factory's default path. Nested groups recurse through the factory or their own extension while
 * the factory's nested level is raised by one, and their widgets are appended to the same flat
 * list. Row width comes from the parent's GridLayout column count, and the widgetStyle bits decide
 * which expert and non-expert properties appear.
 */
package com.ibm.j2c.ui.racustomization.uiextensions;

import com.ibm.j2c.ui.racustomization.plugin.RACustomizationPluginConstants;
import com.ibm.propertygroup.api.IProperty;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleTypedProperty;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.ui.api.IPropertyGroupUIExtension;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetCheckBox;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

public class BooleanPropertyGroupUIExtension implements
		IPropertyGroupUIExtension {

	 public ArrayList generateWidgets(PropertyUIFactory uiFactory, Composite parent, IPropertyGroup propertyGroup, boolean typeChildren, int widgetStyle){
		 
		 
		 ArrayList aList = new ArrayList();
		 List propList = propertyGroup.getProperties();
		 // The parent must use a GridLayout; its column count is the row span handed to every
		 // child widget.
		 int sumRowLength = ((GridLayout)parent.getLayout()).numColumns;
		 boolean lastPropertyWasPropertyGroup = false;
		 int level = uiFactory.getNestedLevel();
		 
 		// Requires a non-empty group whose first entry is a single-valued property; an empty list
 		// throws here.
 		ISingleValuedProperty bProp = (ISingleValuedProperty)propList.get(0);
 		
 		PropertyUIWidget widget = generateBooleanProperty(uiFactory, parent, bProp, sumRowLength, propertyGroup.getID());
 		if(widget != null){
 			aList.add(widget);
 		}
		 
		 // Starts at 1 because index 0 has already been rendered as the selecting control.
		 for (int i = 1; i < propList.size(); i++) {
			 
			IPropertyDescriptor bPd = (IPropertyDescriptor)propList.get(i);
			String propertyID = bPd.getID();
			if (PropertyHelper.isSingleTypedProperty(bPd)) {
                 // Because && binds tighter than ||, a property is skipped when bit 4 is clear and
                 // it is expert, or when bit 2 is clear and it is not expert. Example: widgetStyle
                 // 2 shows only non-expert properties, 4 shows only expert ones, and 6 shows both.
                 if ( ((widgetStyle & 4) == 0) && ((ISingleTypedProperty)bPd).getPropertyType().isExpert()
                		 || ((widgetStyle & 2) == 0) && !((ISingleTypedProperty)bPd).getPropertyType().isExpert()
                		) continue;
            
				IPropertyUIExtension extension = null;
				if (propertyID != null) {
					extension = (IPropertyUIExtension)uiFactory.getPropertyExtensions().get(propertyID);
				}
				
				
				
				//in indent style show a separator when this property follows a
				//property group
				if(lastPropertyWasPropertyGroup && uiFactory.needSeparatorForProperty()){
					if(uiFactory.getNestedGroupStyle() == 1){
						
						 // The separator spans the full row and is indented by indent times the
						 // current level, so indent 10 at level 2 gives 20. Rows of at most two
						 // columns also grab spare width.
						 Label separator = uiFactory.getUIFactory().createSeparator(parent, SWT.HORIZONTAL);
						 GridData data = new GridData();
						 data.horizontalAlignment = GridData.FILL;
						 if(uiFactory.getIndent() * level > 0){
						 	data.horizontalIndent = uiFactory.getIndent() * level;
						 }
						 //if subproperty span is small then set grabExcessHorizontalSpace property
						 if(sumRowLength <= 2){
						 	data.grabExcessHorizontalSpace = true;
						 }
						 data.horizontalSpan = sumRowLength;
						 separator.setLayoutData(data);
					}
				}
				// With no extension registered for the ID, the factory's default widget for the
				// single-typed property is used.
				if(extension == null){
					widget = uiFactory.baseProperty2Widget(parent, (ISingleTypedProperty)bPd, sumRowLength, (typeChildren));
				}else{
					widget = extension.property2Widget(uiFactory, parent, bPd, sumRowLength, typeChildren);
				}
				if(widget != null){
					aList.add(widget);
				}
				lastPropertyWasPropertyGroup = false;
			} else if(PropertyHelper.isPropertyGroup(bPd)) {

				IPropertyGroup bpg = (IPropertyGroup)bPd;
				
				// Empty groups produce no widgets and leave lastPropertyWasPropertyGroup
				// unchanged.
				if(bpg.getProperties() == null || bpg.getProperties().size() < 1){
					continue;
				}
				
				//check the property count on this group
				int count = 0;	
				// the row length type used when sizing the sub group container
				int rowLength = 0;
				
                // Group filtering mirrors the property filter. With bit 4 clear, the group is kept
                // only if the helper counts at least one property, and rowLength becomes 1.
                // Otherwise, with bit 2 clear, it is kept only if the count is zero, and rowLength
                // becomes 2. With both bits set, no count is taken and rowLength stays 0.
                if ((widgetStyle & 4) == 0) {
                    count = PropertyUIHelper.instance().getNumberOfProperties(bpg, false, count);
                    if (count < 1) {
                        continue;
                    }
                    rowLength = 1;
                }
                else if ((widgetStyle & 2) == 0) {
                    count = PropertyUIHelper.instance().getNumberOfProperties(bpg, false, count);
                    if (count > 0) {
                        continue;
                    }
                    rowLength = 2;
                }
				
				IPropertyGroupUIExtension extension = null;
				if (propertyID != null){
					extension = (IPropertyGroupUIExtension) uiFactory.getPropertyGroupExtensions().get(propertyID);
				}
				// The factory's nested level is raised for the recursive call and restored
				// afterwards, so indents and separators inside the subgroup use the deeper level.
				level++;
				uiFactory.setNestedLevel(level);
				
				ArrayList innerList;
				// With no group extension, a sub-container is created and the factory recurses
				// into it. A group extension instead draws straight into parent.
				if (extension == null){
						Composite subComp = uiFactory.createSubGroupContainer(bpg, parent);
						GridLayout subLayout = (GridLayout)subComp.getLayout();
						//calculate width for container
							//in indent style the column count is left unchanged
						if(uiFactory.getNestedGroupStyle() != 1){
							subLayout.numColumns = uiFactory.calculateMaxRowLength(bpg, rowLength);
						}
						innerList = uiFactory.generateWidgets(subComp, (IPropertyGroup)bPd, true, widgetStyle);
					 } else {
						innerList = extension.generateWidgets(uiFactory, parent, bpg, true, widgetStyle);
					 }
				level--;
				uiFactory.setNestedLevel(level);
				
				 // Nested widgets are flattened into this list. Setting the flag makes the next
				 // single-typed property eligible for a separator.
				 for(int j=0; j<innerList.size();j++){
					 aList.add(innerList.get(j));
				 }
				 lastPropertyWasPropertyGroup = true;
			} else {
				
				// Entries that are neither single typed nor groups get a widget only when an
				// extension is registered for their ID; otherwise they produce nothing.
				if (propertyID != null){
					IPropertyUIExtension extension = (IPropertyUIExtension) uiFactory.getPropertyExtensions().get(propertyID);
					if (extension != null) {
						widget = extension.property2Widget(uiFactory, parent, bPd, sumRowLength, typeChildren);
						if(widget!=null){
							aList.add(widget);
						}
					}
				}
				lastPropertyWasPropertyGroup = false;
			}
		 }
		 return aList;
	 }
	 
	 /**
	  * Builds the selecting control. groupID must be non-null, because it is compared
	  * case-insensitively with the radio-button constant to switch the check box to SWT.RADIO.
	  */
	 private PropertyUIWidget generateBooleanProperty(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor bPd, int sumRowLength, String groupID) {
		 
		 PropertyUIWidgetCheckBox widget = null;

		 bPd.getName();
		 IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		 
		 widget = new PropertyUIWidgetCheckBox((IProperty)bPd, factory, sumRowLength);

		 
		 if (groupID.equalsIgnoreCase(RACustomizationPluginConstants.RA_CUSTOMIZATION_RADIOBUTTON_PROPERTY_GROUP) ) {
		 	widget.setWidgetStyle(SWT.RADIO);
		 }
		 
		 if(widget != null){
			 widget.setListenerType(uiFactory.getModificationType());
			 if (uiFactory.getShell() != null) {
				 widget.setShell(uiFactory.getShell());
		     }
			 // In style 1 with a positive indent, the control is indented only from nested level 2
			 // on, by indent times (level minus 1). For example, indent 10 at level 3 gives 20.
			 if(uiFactory.getNestedGroupStyle() == 1){
			     if (uiFactory.getIndent() > 0) {
				 	if(uiFactory.getNestedLevel() > 1){
				 		widget.setWidgetIndent(uiFactory.getIndent() * (uiFactory.getNestedLevel() -1));
				 	}
				 }
			 }
			 widget.createControl(parent);
			 // When a help prefix is set, the check box gets the help context ID prefix + "_" +
			 // the property's help name. A null control skips this step.
			 String prefix = uiFactory.getHelpContextIdPrefix();
			    if (prefix != null && prefix.length() > 0) {
			        StringBuffer helpid = new StringBuffer(prefix);
			        helpid.append("_");
			        helpid.append(PropertyUtil.getPropertyNameForHelp(bPd));

			        Control control = widget.getCheckBox();
			        if (control != null) {
			            WorkbenchHelp.setHelp(control, helpid.toString());
			        }
			    }
		 }
		 return widget;
	 }
}
