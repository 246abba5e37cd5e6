/*
 * A property-sheet widget for a JNDI name. It shows a label, a text field with content assist, and
 * up to two push buttons that open a JNDIResourceLookupWizard. Typing flows into the property
 * through the inherited Modify handling. update() pushes the property value back into the text
 * with that listener removed, so the value is not written back again. The lookup picks
 * activation-spec (inbound) or connection-factory (outbound) data from the property's parent
 * group. On OK it writes back the chosen name and server id, and handleEvent hands that server id
 * to the property after every event. Required labels get a "*" drawn by paintControl.
 */
package com.ibm.j2c.ui.JNDIResource.wizards;

import com.ibm.adapter.j2c.codegen.writer.properties.ConnectionPropertyGroup;
import com.ibm.adapter.j2c.codegen.writer.properties.InboundConnectionPropertyGroup;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessages;
import com.ibm.j2c.ui.JNDIResource.properties.JNDINameProperty;
import com.ibm.j2c.ui.JNDIResource.utils.JndiPropertyUtils;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetProperty;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.swt.widgets.Text;

/**
 * JNDI name
 */
public class JNDINameWidget extends PropertyUIWidgetProperty implements PaintListener
{
   private Label Label_;
   private Button Button_,Button2_;
   private PropertyUIWidgetTextContentAssist TextContentAssist_;
	private Text Text_;
	private int ColumnNo_ = 1;
	/**
	 * Must be set before createControl; null, empty or one-character labels create no button.
	 * Button2Label_ follows the same rule.
	 */
	private String ButtonLabel_ = null;
	private String Button2Label_ = null;
	/**
	 * Server picked in the lookup wizard. Typing or cancelling clears it, and handleEvent passes
	 * it to the property after every event.
	 */
	private String targetServerId = null;

	/**
	 * Constructor
	 * @param property
	 * @param factory
	 */
   public JNDINameWidget(IProperty property, IPropertyUIWidgetFactory factory)
   {
      super(property, factory);
   }
   
	/**
	 * Constructor
	 * @param property
	 * @param factory
	 */
   public JNDINameWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo)
   {
      super(property, factory);
      ColumnNo_ = columnNo;
   }

   public void createControl(Composite parent)
   {
      // For required properties the label's widthHint is widened just below so the "*" drawn in
      // paintControl has room.
      Label_ = factory_.createLabel(parent, getWidgetLabel(false), SWT.WRAP);
      GridData gd = new GridData();
      if (widgetIndent_ > 0)
         gd.horizontalIndent = widgetIndent_;
      Label_.setLayoutData(gd);
      if (PropertyUtil.isRequired(property_)){
			Label_.addPaintListener(this);
			GC gc = new GC(Label_);
		    // The hint is the label's text width plus the width of "*". The GC is disposed at once
		    // because it holds a native resource.
		    gd.widthHint = gc.stringExtent(Label_.getText()).x + gc.stringExtent("*").x; //$NON-NLS-1$
			gc.dispose();
      }
      // A widgetStyle_ of -1 means no style was given, so the factory's border style is used.
      if (widgetStyle_ == -1)
         TextContentAssist_ = factory_.createTextWithContentAssist(parent, factory_.getBorderStyle(), null);
      else
         TextContentAssist_ = factory_.createTextWithContentAssist(parent, widgetStyle_, null);
      Text_ = TextContentAssist_.getTextField();
      addHoverManager(Text_, property_.getDescription());
      gd = new GridData(GridData.FILL_HORIZONTAL);
      Text_.setLayoutData(gd);

      // The length > 1 test means a one-character label gives no button.
      if (ButtonLabel_ != null && ButtonLabel_.length() > 1)
      {
         Button_ = factory_.createButton(parent, ButtonLabel_, SWT.PUSH);
         gd = new GridData();
         gd.horizontalAlignment = GridData.FILL;
         Button_.setLayoutData(gd);
         Button_.addListener(SWT.Selection, this);
      }
      
      if (Button2Label_ != null && Button2Label_.length() > 1)
      {
         Button2_ = factory_.createButton(parent, Button2Label_, SWT.PUSH);
         gd = new GridData();
         gd.horizontalAlignment = GridData.FILL;
         Button2_.setLayoutData(gd);
         Button2_.addListener(SWT.Selection, this);
      }      

      
      if (PropertyUtil.isSensitive(property_))
         Text_.setEchoChar('*');
      // The text is filled before any disabling, so read-only properties still show their value.
      initDefaultValue();
      if (PropertyUtil.isReadOnly(property_) || !isEnabled())
      	 setEnabled(false); 
   }

   public void initDefaultValue()
   {
       // The Modify listener is removed so that filling the text here does not write back into the
       // property; it is re-added at the end.
       removeModificationListner(Text_, SWT.Modify);
       Text_.setText(""); //$NON-NLS-1$
       Object defaultValue = getDefaultValue();
       Object value = getValue();
       // An existing property value wins over the default.
       if (value != null)
       {
          Text_.setText(getValueAsString());
       }
       else if (defaultValue != null)
       {
          // A required property gets the default written into the property itself. If that leaves
          // the value null, the error status set by setValue is reset to OK, so the widget does
          // not start out in error.
          if (PropertyUtil.isRequired(property_))
          {
             setValue(defaultValue.toString());
             value = getValue();
          if (value != null)
             Text_.setText(getValueAsString());
          else if (status_ != IStatus.OK)
          {
             errorMessage_ = null;
             status_ = IStatus.OK;
          }
          }
          else
          {
             // An optional property only shows the default in the text. The listener is off at
             // this point, so the property stays unset.
             Text_.setText(defaultValue.toString());
          }
       }
       addModificationListner(Text_, SWT.Modify);
  }

   /**
    * Button_ opens the wizard in mode 1 with no name, and Button2_ opens it in mode 2 seeded with
    * the current text. A text edit is applied by the superclass and drops the remembered server
    * id.
    */
   public void handleEvent(Event event) {
	   if (event.widget == Button_)
		   performLookupJNDIName(1, null );
	   else if (event.widget == Button2_)
		   performLookupJNDIName(2, Text_.getText());
	   else if (event.widget == Text_) {
	     super.handleEvent(event);
	     targetServerId = null;
	   }
	   
	   // This runs after every event, including cancelled lookups. Only JNDINameProperty stores
	   // the server id.
	   JndiPropertyUtils.setServerId(property_,targetServerId);
	}

   protected void performLookupJNDIName(int wizardMode, String defaultName) {
	   IResourceAdapterDescriptor ra = JndiPropertyUtils.getResourceAdapter(property_);
	   Object o = null;
	   String[] ioclassNames = null;
	   // The parent group type alone decides between inbound and outbound, both for the data
	   // loaded here and for which service description the wizard receives.
	   Boolean inbound = property_.getParent() instanceof InboundConnectionPropertyGroup;
	   if (inbound)
		   try
		   {
			   // If this throws, o stays null, so the check below skips the wizard.
			   o = J2CEMDHelper.getASProperties(JndiPropertyUtils.getJ2CServiceDescription(property_),true);
			   ioclassNames = JndiPropertyUtils.getASClassNames(property_);
		   } catch (CoreException e) {
			   e.printStackTrace();
		   }
	   else {
		   if (property_ instanceof JNDINameProperty)
			   o = ((JNDINameProperty) property_).getOriginalPropertyGroup();
		   else {
			   IPropertyDescriptor parentPG = property_.getParent();
			   if (parentPG instanceof ConnectionPropertyGroup)
				   o = ((ConnectionPropertyGroup)parentPG).getConnectionPropertiesWrapper();
		   }
		   // For outbound, o is the JNDINameProperty's original group or the parent
		   // ConnectionPropertyGroup's properties wrapper; any other parent leaves o null.
		   ioclassNames = JndiPropertyUtils.getMCFClassNames(property_);
	   }
	   // The wizard opens only when the adapter, the property group and the class names are all
	   // found; otherwise the button does nothing.
	   if (ra != null && o != null && ioclassNames != null) {
		    JNDIResourceLookupWizard wiz = new JNDIResourceLookupWizard(ra,new J2CUIMessageBundle(J2CUIMessages.class)); 
		    wiz.setClassName(ioclassNames);
		    wiz.setProperties((IPropertyGroup)o);
		    // The same group serves as both the editable properties and the initial properties.
		    wiz.setInitializeProperties((IPropertyGroup)o);

		    if (inbound)
		    	wiz.setInboundServiceDescription(JndiPropertyUtils.getJ2CServiceDescription(property_));
		    else
		   		wiz.setOutboundServiceDescription(JndiPropertyUtils.getJ2CServiceDescription(property_));
		    
		    wiz.mode = wizardMode;
		    if (defaultName != null)
		    		wiz.setJNDIName(defaultName);
		    WizardDialog dialog = new WizardDialog(getShell(), wiz);
			dialog.create();
			int res = dialog.open();
			// On cancel the text is rewritten with its own current value, and the server id is
			// cleared. Setting the text fires Modify, which clears the server id: it is kept
			// across that.
			String value = Text_.getText();
			if (res == WizardDialog.OK) {
				value = wiz.getJNDIName();
				targetServerId = wiz.getServerId();
				if (inbound){
				// On OK for inbound, the first property of the parent group receives the class
				// name of the activation-spec bean created from the chosen service description.
				InboundServiceDescription isd = (InboundServiceDescription) wiz.getServiceDescription().getServiceDescription();
				if (isd != null) {
					InboundConnectionConfiguration occ = isd.getInboundConnectionAdvancedConfiguration();
					try {
						((BaseSingleValuedProperty)((InboundConnectionPropertyGroup)property_.getParent()).getProperties()[0]).setValue(occ.getInboundConnectionType().createInboundConnectionBeans().getActivationSpecJavaBean().getClass().getName());
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				}
			}
			else
				targetServerId = null;
			String serverId = targetServerId;
			if (value != null)
				Text_.setText(value);
			targetServerId = serverId;
	   }
   }

   public String getWidgetValue()
   {
      return Text_.getText();
   }

   public void setWidgetValue(String newValue)
   {
      Text_.setText(newValue);
   }

   public void update()
   {
      update(0);
   }

   public void update(int propertyChangeType)
   {
      switch (propertyChangeType)
      {
         case 0 : // Update value
         {
            // Skipping an unchanged value avoids rewriting the text, which would reset the caret
            // while the user types.
            if(this.isValueSynch()) return;
		    String newValue = getValueAsString();
            // The listener is removed so that pushing the property value into the text does not
            // feed it back through setValue.
            removeModificationListner(Text_, SWT.Modify);
            if (newValue == null) Text_.setText(""); //$NON-NLS-1$
           else Text_.setText(newValue);
            addModificationListner(Text_, SWT.Modify);
         }
         break;
         // Changes to sensitive and read-only only recompute the enabled state; the echo character
         // set in createControl is not changed here.
         case 1 : // Update sensitive
         case 2 : // Update read only
         {
         	if (PropertyUtil.isReadOnly(property_) || !isEnabled()) 
         		setEnabled(false);
         	else {	
         		setEnabled(true);
         	}
         }
            break;
      }
   }

   public Text getText()
   {
      return Text_;
   }

	public Button getButton()
	{
		return Button_;
	}

   public void setColumnNo(int newValue)
   {
      ColumnNo_ = newValue;
   }
   
   public void setButtonLabel(String newValue)
   {
      ButtonLabel_ = newValue;
   }
      
   public void setButton2Label(String newValue)
   {
      Button2Label_ = newValue;
   }

   public void setValue(String newValue)
   {
      // A disabled widget ignores new values and leaves the status unchanged.
      if (!isEnabled()) 
    	  return;
	   try
      {
         // Null or empty text clears the property: single-valued properties are set to null, and
         // others are unset.
         if (newValue == null || newValue.length() < 1)
         {
            if (PropertyHelper.isSingleValuedProperty(property_))
               ((ISingleValuedProperty)property_).setValue(null);
            else
               ((IProperty)property_).unSet();
         }
         else
         {
            // A non-empty value reaches only single-valued properties. Others are left as they
            // are, but the status still becomes OK.
            if (PropertyHelper.isSingleValuedProperty(property_))
           		((ISingleValuedProperty)property_).setValueAsString(newValue);
         }
         errorMessage_ = null;
         status_ = IStatus.OK;
      }
      catch (CoreException ie)
      {
         // A CoreException keeps its status message and severity. Any other exception becomes
         // ERROR, falling back to toString() when it has no message.
         IStatus status = ie.getStatus();
         errorMessage_ = status.getMessage();
         status_ = status.getSeverity();
      }
      catch (Exception e)
      {
         errorMessage_ = e.getMessage();
         if (errorMessage_ == null || errorMessage_.length() < 1)
            errorMessage_ = e.toString();
         status_ = IStatus.ERROR;
      }
   }

   public void addSuggestion(String suggestion)
   {
      // Null or empty suggestions are ignored.
      if (suggestion != null && suggestion.length() > 0)
         TextContentAssist_.addSuggestion(suggestion);
   }
   
   public void setSuggestions(List suggestions)
   {
      TextContentAssist_.setSuggestions(suggestions);
   }

   public void sortSuggestions()
   {
      TextContentAssist_.sortSuggestions();
   }
   
   public Control[] getUIControls()
   {
      // Controls are returned in order: label, text, then each button that was created.
      ArrayList controls = new ArrayList(3);
      controls.add(Label_);
      controls.add(Text_);
      if (Button_ != null)
         controls.add(Button_);
      if (Button2_ != null)
          controls.add(Button2_);      
      Control[] newArray = new Control[controls.size()];
      for (int i=0; i<controls.size(); i++)
         newArray[i] = (Control)controls.get(i);
      return newArray;
   }

   public Control getDefaultFocusControl()
   {
      return Text_;
   }

   public void changeColumnNumber(int newNumber)
   {
      // The stored value is one less than the argument; for example, 4 stores 3. setColumnNo
      // stores its argument unchanged.
      if(newNumber-1 == ColumnNo_)
         return;
      ColumnNo_ = newNumber - 1;
   }
   
	/**
	 * The label may fill the gap up to the text field. For example, text at x=120, label at x=10
	 * and spacing 5 give a width of 105.
	 */
	public void paintControl(PaintEvent e) {
		GridData gd = (GridData)Label_.getLayoutData();
		if ( gd == null ) return;
		Rectangle lBounds = Label_.getBounds();
		Point tLoc = Text_.getLocation();
		int hSpace = 5;
		GridLayout layout = (GridLayout)Label_.getParent().getLayout();
		// The spacing is 5 when the parent has no layout.
		if (layout != null) hSpace = layout.horizontalSpacing;
		int width = tLoc.x - lBounds.x - hSpace;
		
		// If the hint is narrower than the gap, the label is stretched and the hint updated, and
		// no "*" is drawn on that pass. Otherwise the "*" is drawn flush right within the gap, but
		// only for required, enabled properties.
		if ( gd.widthHint < width ){
			Label_.setBounds(lBounds.x, lBounds.y, width, lBounds.height);
			gd.widthHint = width;
		}else{
			if (PropertyUtil.isRequired(property_) && isEnabled())
			{
			GC gc = e.gc;
			String requiredLabel = "*";
			gc.drawString(requiredLabel, (width - gc.stringExtent(requiredLabel).x), 0);
	        }
		}
	}
	
	/**
	 * Used by update(0) to tell whether the text already shows the property value.
	 */
	boolean isValueSynch() {
		String newValue = getValueAsString();
		String widgetValue = getWidgetValue();
		if (newValue == null && widgetValue == null)
			return true;
		// Empty text and a null value count as in sync. Comparison respects case, so "jdbc/A" and
		// "JDBC/a" differ.
		if (widgetValue.length() < 1 && newValue == null) 
			return true;
		if (newValue != null && newValue.equals(widgetValue))
			return true;
		if (widgetValue != null && widgetValue.equals(newValue))
			return true;
		return false;
		
	}
}
