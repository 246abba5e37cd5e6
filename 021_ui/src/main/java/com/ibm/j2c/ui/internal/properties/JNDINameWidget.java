package com.ibm.j2c.ui.internal.properties;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.wizards.JNDIResourceLookupWizard;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyGroup;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.jca.Connector;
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

public class JNDINameWidget extends PropertyUIWidgetProperty implements PaintListener {

	/**
	 * UI Controls
	 */
	private Label Label_;
	private Button Button_;

	private Button Button2_;

	private PropertyUIWidgetTextContentAssist TextContentAssist_;

	private Text Text_;

	private int ColumnNo_ = 1;
	private String ButtonLabel_ = null;
	private String Button2Label_ = null;

	/**
	 * Server id chosen in the lookup wizard. It is cleared on cancel or on a manual text edit.
	 */
	private String targetServerId = null;

	// lazily loaded messages class for the lookup wizard bundle
	static Class messagesClass;


	/**
	 * Constructor
	 * 
	 * @param property -
	 *            an IProperty
	 * @param factory -
	 *            an IPropertyUIWidgetFactory
	 */
	public JNDINameWidget(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public JNDINameWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory);
		ColumnNo_ = columnNo;
	}

	/**
	 * @see PropertyUIWidget#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Label_ = factory_.createLabel(parent, getWidgetLabel(false), SWT.WRAP);
		GridData gd = new GridData();
		if (widgetIndent_ > 0) {
			gd.horizontalIndent = widgetIndent_;
		}
		Label_.setLayoutData(gd);
		if (PropertyUtil.isRequired(property_)) {
			Label_.addPaintListener(this);
			// calculate the control size hint
			GC gc = new GC(Label_);
			// Reserves room for the asterisk that paintControl draws after the label text.
			gd.widthHint = gc.stringExtent(Label_.getText()).x + gc.stringExtent("*").x; //$NON-NLS-1$
			gc.dispose();
		}

		if (widgetStyle_ == -1)
			TextContentAssist_ = factory_.createTextWithContentAssist(parent, factory_.getBorderStyle(), null);
		else
			TextContentAssist_ = factory_.createTextWithContentAssist(parent, widgetStyle_, null);

		Text_ = TextContentAssist_.getTextField();
		addHoverManager(Text_, property_.getDescription());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		Text_.setLayoutData(gd);

		// A null, empty or one-character label means no button is created, and getUIControls then
		// leaves it out.
		if (ButtonLabel_ != null && ButtonLabel_.length() > 1) {
			Button_ = factory_.createButton(parent, ButtonLabel_, SWT.PUSH);
			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			Button_.setLayoutData(gd);
			Button_.addListener(SWT.Selection, this);
			// Both wizards need the resource adapter from the outbound service description, so the
			// button stays disabled without one.
			if (((JNDINameProperty) property_).getOutboundServiceDescription() == null) {
				Button_.setEnabled(false);
			}
		}

		if (Button2Label_ != null && Button2Label_.length() > 1) {
			Button2_ = factory_.createButton(parent, Button2Label_, SWT.PUSH);
			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			Button2_.setLayoutData(gd);
			Button2_.addListener(SWT.Selection, this);
			if (((JNDINameProperty) property_).getOutboundServiceDescription() == null) {
				Button2_.setEnabled(false);
			}
		}

		if (PropertyUtil.isSensitive(property_)) {
			Text_.setEchoChar('*');
		}

		// Needs Text_, which is created above.
		initDefaultValue();

		if (PropertyUtil.isReadOnly(property_) || !isEnabled())
			setEnabled(false);
	}

	/**
	 * @see PropertyUIWidget#initDefaultValue()
	 */
	public void initDefaultValue() {
		// The listener is detached while the field is filled, so these programmatic setText calls
		// are not handled as user edits.
		removeModificationListner(Text_, SWT.Modify);
		Text_.setText(""); //$NON-NLS-1$
		Object defaultValue = getDefaultValue();
		Object value = getValue();

		if (value != null) {
			// may need to convert property to widget value
			Text_.setText(getValueAsString());
		} else if (defaultValue != null) {
			// Required properties get the default written into the model. If the model still reads
			// null, any error from setValue is cleared so the empty field shows no error. Optional
			// properties only show the default in the text field.
			if (PropertyUtil.isRequired(property_)) {
				setValue(defaultValue.toString());
				value = getValue();

				if (value != null) {
					Text_.setText(getValueAsString());
				} else if (status_ != IStatus.OK) {
					errorMessage_ = null;
					status_ = IStatus.OK;
				}
			} else {
				Text_.setText(defaultValue.toString());
			}
		}
		addModificationListner(Text_, SWT.Modify);
	}

	/**
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
		// Each branch sets targetServerId, and the value is copied to the property after every
		// event, including events from other widgets.
		if (event.widget == Button_) { // browse button
			String value = Text_.getText();

			if (((JNDINameProperty) property_).getOutboundServiceDescription() == null) {
				return;
			}

			IResourceAdapterDescriptor ra = ((JNDINameProperty) property_).getOutboundServiceDescription().getResourceAdapterDescriptor();
			IProject connectorProject = ra.getConnectorProject();
			Connector connector = ra.getConnector();

			// Resolved once and cached in a static field shared by all instances.
			if (messagesClass == null) {
				try {
					messagesClass = Class.forName("com.ibm.j2c.ui.internal.messages.J2CUIMessages");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			J2CUIMessageBundle bundle = new J2CUIMessageBundle(messagesClass);

			JNDIResourceLookupWizard wiz = new JNDIResourceLookupWizard(connectorProject, connector, bundle);
			wiz.setClassName(ra.getManagedConnectionFactoryNames());
			// Any failure while preparing properties is reported, and the wizard is not opened.
			try {
				IPropertyGroup iPG = ((JNDINameProperty) property_).getOriginalPropertyGroup();

				// Without an original group, fresh MCF properties are fetched. Otherwise the
				// wizard gets a clone rather than the original group.
				if (iPG == null) {
					iPG = J2CEMDHelper.getMCFProperties(((JNDINameProperty) property_).getOutboundServiceDescription(), true);
					wiz.setProperties(iPG);
				} else {
					wiz.setProperties((IPropertyGroup) iPG.clone());
				}
				wiz.setOutboundServiceDescription(((JNDINameProperty) property_).getOutboundServiceDescription());
			} catch (Exception e) {
				MessageDialog.openError(getShell(), ButtonLabel_, e.getMessage() != null ? e.getMessage() : e.toString());
				return;
			}

			// select mode
			wiz.mode = 1;

			WizardDialog dialog = new WizardDialog(getShell(), wiz);
			dialog.create();
			int res = dialog.open();

			// A dialog result of 0 is OK. Cancel clears the server id and keeps the current text.
			if (res == 0) {
				value = wiz.getJNDIName();
				targetServerId = wiz.getServerId();
			} else {
				targetServerId = null;
			}

			// An empty name returned by the wizard clears the field here, whereas the New branch
			// requires a non-empty name.
			if (value != null) {
				Text_.setText(value);
			}
		} else if (event.widget == Button2_) { // New button
			String value = Text_.getText();

			if (((JNDINameProperty) property_).getOutboundServiceDescription() == null) {
				return;
			}

			IProject connectorProject = ((JNDINameProperty) property_).getOutboundServiceDescription().getResourceAdapterDescriptor()
					.getConnectorProject();
			Connector connector = ((JNDINameProperty) property_).getOutboundServiceDescription().getResourceAdapterDescriptor()
					.getConnector();

			if (messagesClass == null) {
				try {
					messagesClass = Class.forName("com.ibm.j2c.ui.internal.messages.J2CUIMessages");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			J2CUIMessageBundle bundle = new J2CUIMessageBundle(messagesClass);

			JNDIResourceLookupWizard wiz = new JNDIResourceLookupWizard(connectorProject, connector, bundle);
			wiz.setClassName(((JNDINameProperty) property_).getOutboundServiceDescription().getResourceAdapterDescriptor()
					.getManagedConnectionFactoryNames());
			try {
				IPropertyGroup iPG = ((JNDINameProperty) property_).getOriginalPropertyGroup();
				if (iPG == null) {
					iPG = J2CEMDHelper.getMCFProperties(((JNDINameProperty) property_).getOutboundServiceDescription(), true);
					wiz.setProperties(iPG);
				} else {
					wiz.setProperties((IPropertyGroup) iPG.clone());
				}
				wiz.setOutboundServiceDescription(((JNDINameProperty) property_).getOutboundServiceDescription());
			} catch (Exception e) {
				MessageDialog.openError(getShell(), Button2Label_, e.getMessage() != null ? e.getMessage() : e.toString());
				return;
			}

			// new mode
			wiz.mode = 2;
			// New mode starts from the current text as the proposed name.
			wiz.setJNDIName(Text_.getText());

			WizardDialog dialog = new WizardDialog(getShell(), wiz);
			dialog.create();
			int res = dialog.open();

			if (res == 0) {
				value = wiz.getJNDIName();
				targetServerId = wiz.getServerId();
			} else {
				targetServerId = null;
			}

			if (value != null && value.length() > 0) {
				Text_.setText(value);
			}
		} else if (event.widget == Text_) {
			super.handleEvent(event);
			// any change to the text field must clear the models special targetServerId value
			targetServerId = null;
		}
		((JNDINameProperty) property_).setServerId(targetServerId);
	}

	/**
	 * @see PropertyUIWidget#getWidgetValue()
	 */
	public String getWidgetValue() {
		return Text_.getText();
	}

	/**
	 * @see PropertyUIWidget#setWidgetValue(String)
	 */
	public void setWidgetValue(String newValue) {
		Text_.setText(newValue);
	}

	/**
	 * @see PropertyUIWidget#update()
	 */
	public void update() {
		update(0);
	}

	/**
	 * @see PropertyUIWidget#update(int)
	 */
	public void update(int propertyChangeType) {

		switch (propertyChangeType) {
			case 0: // value change
				// Nothing is rewritten when model and text already agree, which avoids resetting
				// the field.
				if (isValueSynch())
					return;
				String newValue = getValueAsString();
				removeModificationListner(Text_, SWT.Modify);
				if (newValue == null) {
					Text_.setText(""); //$NON-NLS-1$
				} else {
					Text_.setText(newValue);
				}
				addModificationListner(Text_, SWT.Modify);
				break;
			// Types 1 and 2 both recompute enablement, and any other type is ignored.
			case 1:
			case 2: // read-only or enablement change
				if (PropertyUtil.isReadOnly(property_) || !isEnabled())
					setEnabled(false);
				else
					setEnabled(true);
				break;
		}
	}

	public Text getText() {
		return Text_;
	}

	public Button getButton() {
		return Button_;
	}

	public void setColumnNo(int newValue) {
		ColumnNo_ = newValue;
	}

	public void setButtonLabel(String newValue) {
		ButtonLabel_ = newValue;
	}

	public void setButton2Label(String newValue) {
		Button2Label_ = newValue;
	}

	public void setValue(String newValue) {
		// A disabled widget never writes the model and leaves status and error message unchanged.
		if (!isEnabled())
			return;

		try {
			if (newValue == null) {
				if (PropertyHelper.isSingleValuedProperty(property_)) {
					((ISingleValuedProperty) property_).setValue(null);
				} else {
					((IProperty) property_).unSet();
				}

			} else {
				// A property that is not single-valued ignores a non-null value but still reports
				// OK.
				if (PropertyHelper.isSingleValuedProperty(property_)) {
					((ISingleValuedProperty) property_).setValueAsString(newValue);
				}
			}
			// must assume success
			errorMessage_ = null;
			status_ = IStatus.OK;
		} catch (CoreException ie) {
			IStatus status = ie.getStatus();
			errorMessage_ = status.getMessage();
			status_ = status.getSeverity();
		} catch (Exception e) {
			errorMessage_ = e.getMessage();
			// Exceptions without a message fall back to toString, so the error text is never
			// empty.
			if (errorMessage_ == null || errorMessage_.length() < 1)
				errorMessage_ = e.toString();
			status_ = IStatus.ERROR;
		}
	}

	/**
	 * @see PropertyUIWidgetTextContentAssist#addSuggestion(String)
	 */
	public void addSuggestion(String suggestion) {
		if (suggestion != null && suggestion.length() > 0)
			TextContentAssist_.addSuggestion(suggestion);
	}

	/**
	 * @see PropertyUIWidgetTextContentAssist#setSuggestions(List)
	 */
	public void setSuggestions(List suggestions) {
		TextContentAssist_.setSuggestions(suggestions);
	}

	/**
	 * @see PropertyUIWidgetTextContentAssist#sortSuggestions()
	 */
	public void sortSuggestions() {
		TextContentAssist_.sortSuggestions();
	}

	/**
	 * @see PropertyUIWidget#getUIControls()
	 */
	public Control[] getUIControls() {
		ArrayList controls = new ArrayList(3);
		controls.add(Label_);
		controls.add(Text_);
		if (Button_ != null)
			controls.add(Button_);
		if (Button2_ != null)
			controls.add(Button2_);

		Control[] newArray = new Control[controls.size()];
		for (int i = 0; i < controls.size(); i++)
			newArray[i] = (Control) controls.get(i);

		return newArray;
	}

	public Control getDefaultFocusControl() {
		return Text_;
	}

	/**
	 * @see PropertyUIWidget#changeColumnNumber(int)
	 */
	public void changeColumnNumber(int newNumber) {
		// Stores one less than the given number, so 5 gives ColumnNo_ 4.
		if (newNumber - 1 == ColumnNo_)
			return;
		else
			ColumnNo_ = newNumber - 1;
	}

	/**
	 * @see PaintListener#paintControl(PaintEvent)
	 */
	public void paintControl(PaintEvent e) {
		// fix the label hint after the layout manager has calculated the label size!
		GridData gd = (GridData) Label_.getLayoutData();
		if (gd == null)
			return;

		Rectangle lBounds = Label_.getBounds();
		Point tLoc = Text_.getLocation();

		GridLayout layout = (GridLayout) Label_.getParent().getLayout();
		// Defaults to 5 pixels when the parent has no layout.
		int hSpace = 5;
		if (layout != null) {
			hSpace = layout.horizontalSpacing;
		}

		// Room between the label's left edge and the text field. For example, text at x=120, label
		// at x=10 and spacing 5 give 105.
		int width = tLoc.x - lBounds.x - hSpace;
		// The first paint widens the label to fill the gap and records that width in widthHint.
		// Later paints skip this branch and draw the asterisk at the right edge.
		if (gd.widthHint < width) {
			Label_.setBounds(lBounds.x, lBounds.y, width, lBounds.height);
			gd.widthHint = width; // be sure that widget does not do it again!
		} else if (PropertyUtil.isRequired(property_) && isEnabled()) {
			GC gc = e.gc;
			String requiredLabel = "*"; //$NON-NLS-1$
			gc.drawString(requiredLabel, width - gc.stringExtent(requiredLabel).x, 0);
		}
	}

	boolean isValueSynch() {
		String newValue = getValueAsString();
		String widgetValue = getWidgetValue();
		// A null model value with an empty field counts as in sync.
		if (newValue == null && widgetValue == null) {
			return true;
		} else if (widgetValue.length() < 1 && newValue == null) {
			return true; // both empty basically
		} else if (newValue != null && newValue.equals(widgetValue) || widgetValue != null && widgetValue.equals(newValue)) {
			return true;
		} else {
			return false;
		}
	}

}
