// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.IPropertyUIStatusChangedListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.listener.PropertyUIStatusChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * The controls that show one property. The widget listens to its property and redraws on its changes (update);
 * edits go back into the property, and the widget's listeners are told (PropertyUIChangeEvent). The status is
 * that of the last edit, else the property's own validation (a required property without a value is an error).
 */
public abstract class PropertyUIWidget implements Listener, IPropertyChangeListener {
	/** Edits are applied on every modification (0) or when the control loses the focus (1). */
	public static final int LISTENER_TYPE_MODIFY = 0;
	public static final int LISTENER_TYPE_FOCUS = 1;

	protected IPropertyDescriptor property_;
	protected IPropertyUIWidgetFactory factory_;
	protected int status_ = IStatus.OK;
	protected String errorMessage_ = null;
	protected Shell shell_;
	protected int widgetIndent_ = 0;
	protected int widgetStyle_ = -1;
	protected int listenerType_ = LISTENER_TYPE_MODIFY;
	protected boolean disposed_ = false;
	protected boolean settingValue_ = false;
	protected List<IPropertyUIChangeListener> uiListeners_ = new ArrayList<IPropertyUIChangeListener>();
	protected List<IPropertyUIStatusChangedListener> statusListeners_ = new ArrayList<IPropertyUIStatusChangedListener>();
	/** Tells this widget's listeners of changes, for code that is not a subclass (e.g. an inner listener). */
	protected final EventSender eventSender_ = new EventSender();

	public class EventSender {
		public void firePropertyUIChange(Object oldValue, Object newValue) {
			PropertyUIWidget.this.firePropertyUIChange(oldValue, newValue);
		}
	}

	protected PropertyUIWidget(IPropertyDescriptor property, IPropertyUIWidgetFactory factory) {
		property_ = property;
		factory_ = factory;
		if (property_ != null)
			property_.addPropertyChangeListener(this);
	}

	public abstract void createControl(org.eclipse.swt.widgets.Composite parent);

	public abstract String getWidgetValue();

	public abstract void setWidgetValue(String newValue);

	public abstract Control[] getUIControls();

	public void initDefaultValue() {
	}

	public void update() {
		update(PropertyChangeEvent.PROPERTY_VALUE_CHANGE);
	}

	/** Redraws after a property change of the given type. */
	public void update(int propertyChangeType) {
	}

	public void changeColumnNumber(int newNumber) {
	}

	public IPropertyDescriptor getProperty() {
		return property_;
	}

	public IPropertyUIWidgetFactory getFactory() {
		return factory_;
	}

	public int getStatus() {
		if (status_ != IStatus.OK)
			return status_;
		return getValidationMessage() != null ? IStatus.ERROR : IStatus.OK;
	}

	public String getErrorMessage() {
		if (status_ != IStatus.OK && errorMessage_ != null)
			return errorMessage_;
		String m = getValidationMessage();
		return m != null ? m : errorMessage_;
	}

	/** The property's own validation message, for a property the user can edit. */
	protected String getValidationMessage() {
		if (!(property_ instanceof IProperty) || !property_.isEnabled() || property_.isHidden())
			return null;
		return ((IProperty) property_).getValidationMessage();
	}

	public void setShell(Shell shell) {
		shell_ = shell;
	}

	public Shell getShell() {
		if (shell_ != null && !shell_.isDisposed())
			return shell_;
		Control[] c = getUIControls();
		for (int i = 0; c != null && i < c.length; i++)
			if (c[i] != null && !c[i].isDisposed())
				return c[i].getShell();
		Display d = Display.getCurrent();
		return d != null ? d.getActiveShell() : null;
	}

	public void setWidgetIndent(int indent) {
		widgetIndent_ = indent;
	}

	public int getWidgetIndent() {
		return widgetIndent_;
	}

	public void setWidgetStyle(int style) {
		widgetStyle_ = style;
	}

	public int getWidgetStyle() {
		return widgetStyle_;
	}

	public void setListenerType(int type) {
		listenerType_ = type;
	}

	public int getListenerType() {
		return listenerType_;
	}

	/** The label text: the display name with a colon, marked with an asterisk when asked to. */
	public String getWidgetLabel(boolean markRequired) {
		String name = property_ == null ? "" : property_.getDisplayName(); //$NON-NLS-1$
		if (name == null)
			name = ""; //$NON-NLS-1$
		StringBuffer b = new StringBuffer();
		if (markRequired)
			b.append('*');
		b.append(name);
		if (name.length() > 0 && !name.endsWith(":")) //$NON-NLS-1$
			b.append(':');
		return b.toString();
	}

	public String getWidgetLabel() {
		return getWidgetLabel(false);
	}

	public Control getDefaultFocusControl() {
		Control[] c = getUIControls();
		return c != null && c.length > 0 ? c[c.length - 1] : null;
	}

	/** Gives the focus to the widget's control; false when it cannot take it. */
	public boolean setFocus() {
		Control c = getDefaultFocusControl();
		return c != null && !c.isDisposed() && c.isEnabled() && c.setFocus();
	}

	public Control[] getHelpControls() {
		return getUIControls();
	}

	public Control[] getWidgetLabelControls() {
		return getUIControls();
	}

	public boolean isEnabled() {
		return property_ == null || property_.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		Control[] c = getUIControls();
		for (int i = 0; c != null && i < c.length; i++)
			if (c[i] != null && !c[i].isDisposed())
				c[i].setEnabled(enabled);
	}

	/** Shows or hides the controls; hidden controls take no room in a grid layout. */
	public void setVisible(boolean visible) {
		Control[] c = getUIControls();
		org.eclipse.swt.widgets.Composite parent = null;
		for (int i = 0; c != null && i < c.length; i++)
			if (c[i] != null && !c[i].isDisposed()) {
				c[i].setVisible(visible);
				if (c[i].getLayoutData() instanceof org.eclipse.swt.layout.GridData)
					((org.eclipse.swt.layout.GridData) c[i].getLayoutData()).exclude = !visible;
				parent = c[i].getParent();
			}
		if (parent != null)
			parent.layout(true);
	}

	public boolean isDisposed() {
		return disposed_;
	}

	public void dispose() {
		disposed_ = true;
		if (property_ != null)
			property_.removePropertyChangeListener(this);
	}

	public void addPropertyUIChangeListener(IPropertyUIChangeListener l) {
		if (l != null && !uiListeners_.contains(l))
			uiListeners_.add(l);
	}

	public void removePropertyUIChangeListener(IPropertyUIChangeListener l) {
		uiListeners_.remove(l);
	}

	public void addPropertyUIStatusChangedListener(IPropertyUIStatusChangedListener l) {
		if (l != null && !statusListeners_.contains(l))
			statusListeners_.add(l);
	}

	public void removePropertyUIStatusChangedListener(IPropertyUIStatusChangedListener l) {
		statusListeners_.remove(l);
	}

	protected void firePropertyUIChange(Object oldValue, Object newValue) {
		PropertyUIChangeEvent e = new PropertyUIChangeEvent(this, property_ == null ? null : property_.getName(), oldValue, newValue);
		IPropertyUIChangeListener[] ls = uiListeners_.toArray(new IPropertyUIChangeListener[uiListeners_.size()]);
		for (int i = 0; i < ls.length; i++)
			ls[i].propertyUIChange(e);
	}

	protected void firePropertyUIStatusChanged() {
		int s = getStatus();
		String m = getErrorMessage();
		PropertyUIStatusChangedEvent e = new PropertyUIStatusChangedEvent(this,
				new Status(s, "com.ibm.propertygroup.ui", s, m == null ? "" : m, null)); //$NON-NLS-1$ //$NON-NLS-2$
		IPropertyUIStatusChangedListener[] ls = statusListeners_.toArray(new IPropertyUIStatusChangedListener[statusListeners_.size()]);
		for (int i = 0; i < ls.length; i++)
			ls[i].propertyUIStatusChanged(e);
	}

	/**
	 * A change of the property: the controls are redrawn (on the UI thread), except for a change this widget is making;
	 * a change away from the value this widget shows (a refused value given back) is drawn too.
	 */
	public void propertyChange(final PropertyChangeEvent event) {
		if (disposed_ || event.getSource() != property_)
			return;
		if (settingValue_ && event.getPropertyChangeType() == PropertyChangeEvent.PROPERTY_VALUE_CHANGE
				&& (event.getOldValue() == null || !event.getOldValue().toString().equals(getWidgetValue())))
			return;
		Runnable r = new Runnable() {
			public void run() {
				if (disposed_)
					return;
				Control[] c = getUIControls();
				if (c != null && c.length > 0 && c[0] != null && c[0].isDisposed())
					return;
				int type = event.getPropertyChangeType();
				if (type == PropertyChangeEvent.PROPERTY_HIDDEN_CHANGE)
					setVisible(!property_.isHidden());
				else
					update(type);
				firePropertyUIStatusChanged();
			}
		};
		Display d = Display.getCurrent();
		if (d != null)
			r.run();
		else if (Display.getDefault() != null)
			Display.getDefault().asyncExec(r);
	}

	public void handleEvent(Event event) {
	}
}
