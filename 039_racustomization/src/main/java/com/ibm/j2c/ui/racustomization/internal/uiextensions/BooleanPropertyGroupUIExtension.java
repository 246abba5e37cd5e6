package com.ibm.j2c.ui.racustomization.internal.uiextensions;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.api.IPropertyGroupUIExtension;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetCheckBox;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * A general handling for a boolean property group type, where the group is represented
 * as a special collection of checkboxes.
 */
public class BooleanPropertyGroupUIExtension implements IPropertyGroupUIExtension {

    /* (non-Javadoc)
     * @see com.ibm.propertygroup.ui.api.IPropertyGroupUIExtension#generateWidgets(com.ibm.propertygroup.ui.utilities.PropertyUIFactory, org.eclipse.swt.widgets.Composite, com.ibm.propertygroup.IPropertyGroup, boolean, int)
     */
    @Override
    public ArrayList generateWidgets(PropertyUIFactory factory, Composite parent,
            IPropertyGroup properties, boolean isSubGroup, int style) {
        ArrayList aList = new ArrayList();
        IPropertyDescriptor[] propList = properties.getProperties();
        // The parent must use a GridLayout. Its column count is passed on so every row spans the
        // same width.
        int colNo = ((GridLayout) parent.getLayout()).numColumns;
        boolean isPropertyGroup = false;
        int level = factory.getNestedLevel();
        
        //for property group whose first property is value property, we need to generate the
        // selection widget (different types of selection widget enabled later)
        // rest of the properties are then to show the settings widgets
        ISingleValuedProperty property = (ISingleValuedProperty)propList[0];
        // The group must hold at least one property, and the first must be single-valued, or the
        // cast above fails. Its widget always comes first in the returned list.
        PropertyUIWidget widget = generateBooleanProperty(factory, parent, property, colNo, properties.getID());
        if (widget != null) {
            aList.add(widget);
        }
        
        for (int i=1; i<propList.length; i++) {
            IPropertyDescriptor ipd = propList[i];
            String id = ipd.getID();

            if (PropertyHelper.isPropertyGroup(ipd)) {
                IPropertyGroup bpg = (IPropertyGroup)ipd;
                // Empty nested groups produce nothing and leave the separator flag unchanged.
                if (bpg.getProperties() == null || bpg.getProperties().length < 1) {
                    continue;
                }

                // skip sub groups that do not match the style
                int no = 0;
                int type = 0;
                // Style bit 4 lets expert entries through and bit 2 lets non-expert ones through,
                // matching the property filter below. With bit 4 clear, a subgroup is kept only if
                // getNumberOfProperties counts some properties in it. With only bit 2 clear, it is
                // kept only if the count is zero. The type passed to calculateMaxRowLength records
                // which case applied.
                if((style & 4) == 0){
                    no = PropertyUIHelper.instance().getNumberOfProperties(bpg, false, no);
                    if(no < 1){
                        continue;
                    }
                    type = 1;
                }else if((style & 2) == 0){
                    no = PropertyUIHelper.instance().getNumberOfProperties(bpg, false, no);
                    if(no > 0){
                        continue;
                    }
                    type = 2;
                }

                /**
                 * The question is whether the extension point for this group has been extended
                 * and if so use that
                 */
                IPropertyGroupUIExtension ext = null;
                if (id != null) {
                    ext = factory.getExtensionRegistry().getPropertyGroupUIExtension(id);
                }

                // The level is raised only while the subgroup is built, so its widgets sit one
                // step deeper. It is lowered afterwards so later siblings keep the current level.
                level++;
                factory.setNestedLevel(level);

                ArrayList subList;
                
                if (ext == null) {
                    // time to create new container!
                    Composite subComp = factory.createSubGroupContainer(bpg, parent);
                    GridLayout layout = (GridLayout)subComp.getLayout();
                    
                    // For nested group style 1 the container keeps the columns set by
                    // createSubGroupContainer. Other styles size it to the longest row of the
                    // subgroup.
                    if (factory.getNestedGroupStyle() != 1) {
                        layout.numColumns = factory.calculateMaxRowLength(bpg, type);
                    }
                    
                    subList = factory.generateWidgets(subComp, bpg, true, style);
                } else {
                    // A registered group extension draws straight into this parent instead of a
                    // new container.
                    subList = ext.generateWidgets(factory, parent, bpg, true, style);
                }

                level--;
                factory.setNestedLevel(level);

                for (int j=0; j<subList.size(); j++) {
                    aList.add(subList.get(j));
                }
                // Remembers that the last item was a nested group so the next property can be
                // separated from it.
                isPropertyGroup = true;
            }
            else if (factory.isUISupportedProperty(ipd)) {
                boolean isExpert = PropertyUtil.isExpert(ipd);
                // skip properties whose expert level is not selected by the style
                if((style & 2) == 0 && !isExpert){
                    continue;
                }
                if((style & 4) == 0 && isExpert){
                    continue;
                }
                /**
                * The question is whether the extension point for this property has been extended
                * and if so use that.  Otherwise, use the default UI creation in the factory.
                */
               IPropertyUIExtension ext = null;
               if (id != null) {
                   ext = factory.getExtensionRegistry().getPropertyUIExtension(id);
               }

               // generate separator after a nested property group
               if (isPropertyGroup && factory.needSeparatorForProperty() && factory.getNestedGroupStyle() == 1) {
                   // Drawn only with nested group style 1, between a group and the first property
                   // after it.
                   factory.generatePropertyGroupSeparator(parent, colNo);
               }
            	
                if (ext == null) {
                    widget = factory.baseProperty2Widget(parent, ipd, colNo, isSubGroup);
                } else {
                	widget = ext.property2Widget(factory, parent, ipd, colNo, isSubGroup);
                }

                if (widget != null) {
                    aList.add(widget);
                }
                // Reset so only the first property after a group gets a separator.
                isPropertyGroup = false;
            }
            else {
                // make sure we don't treat the next property as if it was part of the group.
                isPropertyGroup = false;
            }
        }
        return aList;
    }

	/**
	 * Builds the widget for the group's leading property. The id must not be null because it is
	 * compared directly, and the widget is always created, so the setup below always runs.
	 */
	private PropertyUIWidget generateBooleanProperty(PropertyUIFactory uiFactory,
			Composite parent, IPropertyDescriptor property, int colNo,
			String id) {
			PropertyUIWidgetCheckBox widget = null;

		    IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
    		
            widget = new PropertyUIWidgetCheckBox((IProperty)property, factory, colNo);
		    
		    // A case-insensitive match on this one group ID switches the control to a radio
		    // button.
		    if (id.equalsIgnoreCase("com.ibm.j2c.ui.racustomization.radiobutton_property_group"))
		    	widget.setWidgetStyle(SWT.RADIO);
		    
		    if (widget != null) {
		        widget.setListenerType(uiFactory.getModificationType());
		        if (uiFactory.getShell() != null){
		            widget.setShell(uiFactory.getShell());
		        }
		        
		        // Indent grows one step per level beyond the first. With indent 10 at level 3 the
		        // widget is indented 20, and a top-level group gets none.
		        if (uiFactory.getNestedGroupStyle() == 1 &&
		        		uiFactory.getIndent() > 0 && uiFactory.getNestedLevel() > 1) {
		        	widget.setWidgetIndent(uiFactory.getIndent() *
		        		(uiFactory.getNestedLevel() - 1));
		        }

		        // Style, listener, shell and indent are all set before createControl builds the
		        // SWT control.
		        widget.createControl(parent);

		        // set up help for controls
		        String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
		        // Help is attached only with a non-empty prefix. Prefix "ctx" and property help
		        // name "Enabled" give the context ID "ctx_Enabled".
		        if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
		            StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
		            helpid.append("_");
		            helpid.append(PropertyUtil.getPropertyNameForHelp(property));
		            Control control = widget.getCheckBox();
		            if (control != null) {
		                IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		                whs.setHelp(control, helpid.toString());
		            }
		        }
		    }

		    return widget;
	}
}
