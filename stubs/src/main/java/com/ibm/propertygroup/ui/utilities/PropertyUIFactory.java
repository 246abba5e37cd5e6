// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.ui.api.IPropertyGroupUIExtension;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetCheckBox;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText_Button;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTree;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Draws a property group on an SWT composite: a grid with a label and a text field per property, a combo box
 * for properties with valid values, a check box for Boolean ones, a Browse button for files, folders and
 * projects, a tree for tree properties, and each nested group in a group box (or, in nested style 1, inline
 * and indented). Properties and groups whose ID has a registered UI extension are drawn by it.
 */
public class PropertyUIFactory {
	/** Style bits for generateWidgets: draw the basic (not expert) properties, the expert ones. */
	public static final int STYLE_BASIC = 2;
	public static final int STYLE_EXPERT = 4;
	public static final int STYLE_ALL = STYLE_BASIC | STYLE_EXPERT;

	protected IPropertyUIWidgetFactory uiFactory_ = PropertyUIWidgetFactory.instance();
	protected Shell shell_;
	protected int modificationType_ = PropertyUIWidget.LISTENER_TYPE_MODIFY;
	protected int nestedGroupStyle_ = 0;
	protected int indent_ = 15;
	protected int nestedLevel_ = 0;
	protected String helpContextIdPrefix_;
	protected boolean separatorForProperty_ = false;
	protected boolean separatorForNoDisplayNameGroup_ = false;
	protected int mainCompositeType_ = 0;
	protected PropertyUIWidgetInfo widgetInfo_ = new PropertyUIWidgetInfo();

	/** A new factory with the default settings. */
	public static PropertyUIFactory instance() {
		return new PropertyUIFactory();
	}

	public PropertyUIFactory() {
	}

	public PropertyUIFactory(IPropertyUIWidgetFactory uiFactory) {
		if (uiFactory != null)
			uiFactory_ = uiFactory;
	}

	/** Draws the group in a new composite inside the parent. */
	public PropertyUIComposite generatePropertyUI(Composite parent, IPropertyGroup properties) {
		if (shell_ == null && parent != null)
			shell_ = parent.getShell();
		return new PropertyUIComposite(this, parent, properties);
	}

	public PropertyUIComposite generatePropertyUI(Composite parent, IPropertyGroup properties, IPropertyUIWidgetFactory uiFactory) {
		if (uiFactory != null)
			uiFactory_ = uiFactory;
		return generatePropertyUI(parent, properties);
	}

	/** Draws the members of a group (with the given style bits) into the parent's grid; returns the widgets. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList generateWidgets(Composite parent, IPropertyGroup properties, boolean isSubGroup, int style) {
		ArrayList aList = new ArrayList();
		IPropertyDescriptor[] propList = properties.getProperties();
		int colNo = ((GridLayout) parent.getLayout()).numColumns;
		boolean isPropertyGroup = false;
		for (int i = 0; propList != null && i < propList.length; i++) {
			IPropertyDescriptor ipd = propList[i];
			String id = ipd.getID();
			if (PropertyHelper.isPropertyGroup(ipd)) {
				IPropertyGroup bpg = (IPropertyGroup) ipd;
				if (bpg.getProperties() == null || bpg.getProperties().length < 1 || bpg.isHidden())
					continue;
				int type = 0;
				if ((style & STYLE_EXPERT) == 0) {
					if (PropertyUIHelper.instance().getNumberOfProperties(bpg, false, 0) < 1)
						continue;
					type = 1;
				} else if ((style & STYLE_BASIC) == 0) {
					if (PropertyUIHelper.instance().getNumberOfProperties(bpg, true, 0) < 1)
						continue;
					type = 2;
				}
				IPropertyGroupUIExtension ext = getExtensionRegistry().getPropertyGroupUIExtension(id);
				nestedLevel_++;
				ArrayList subList;
				if (ext == null) {
					Composite subComp = createSubGroupContainer(bpg, parent);
					GridLayout layout = (GridLayout) subComp.getLayout();
					if (nestedGroupStyle_ != 1)
						layout.numColumns = calculateMaxRowLength(bpg, type);
					subList = generateWidgets(subComp, bpg, true, style);
				} else
					subList = ext.generateWidgets(this, parent, bpg, true, style);
				nestedLevel_--;
				aList.addAll(subList);
				isPropertyGroup = true;
			} else if (isUISupportedProperty(ipd)) {
				boolean isExpert = PropertyUtil.isExpert(ipd);
				if ((style & STYLE_BASIC) == 0 && !isExpert)
					continue;
				if ((style & STYLE_EXPERT) == 0 && isExpert)
					continue;
				IPropertyUIExtension ext = getExtensionRegistry().getPropertyUIExtension(id);
				if (isPropertyGroup && separatorForProperty_ && nestedGroupStyle_ == 1)
					generatePropertyGroupSeparator(parent, colNo);
				PropertyUIWidget widget = ext == null ? baseProperty2Widget(parent, ipd, colNo, isSubGroup)
						: ext.property2Widget(this, parent, ipd, colNo, isSubGroup);
				if (widget != null)
					aList.add(widget);
				isPropertyGroup = false;
			} else
				isPropertyGroup = false;
		}
		return aList;
	}

	/**
	 * The container of a nested group: a titled group box, or (nested style 1) an inline composite; one with no property
	 * to show is hidden and takes no room.
	 */
	public Composite createSubGroupContainer(IPropertyGroup group, Composite parent) {
		int parentCols = ((GridLayout) parent.getLayout()).numColumns;
		Composite c;
		GridLayout layout = new GridLayout(parentCols, false);
		boolean shown = showsProperty(group);
		if (nestedGroupStyle_ == 1) {
			String name = group.getDisplayName();
			if (shown && ((name == null || name.length() == 0) ? separatorForNoDisplayNameGroup_ : true)) {
				Label l = name == null || name.length() == 0 ? uiFactory_.createSeparator(parent, SWT.HORIZONTAL)
						: uiFactory_.createLabel(parent, name, SWT.NONE);
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = parentCols;
				if (indent_ > 0 && nestedLevel_ > 1)
					gd.horizontalIndent = indent_ * (nestedLevel_ - 1);
				l.setLayoutData(gd);
			}
			c = uiFactory_.createComposite(parent, SWT.NONE);
			layout.marginWidth = 0;
			layout.marginHeight = 0;
		} else {
			Group g = uiFactory_.createGroup(parent, SWT.NONE);
			if (group.getDisplayName() != null)
				g.setText(group.getDisplayName());
			c = g;
		}
		c.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = parentCols;
		gd.exclude = !shown;
		c.setLayoutData(gd);
		c.setVisible(shown);
		if (group.getDescription() != null && group.getDescription().length() > 0)
			c.setToolTipText(group.getDescription());
		return c;
	}

	/** True when the group, or a group nested in it, holds a property that is not hidden. */
	private static boolean showsProperty(IPropertyGroup group) {
		IPropertyDescriptor[] pds = group.getProperties();
		for (int i = 0; pds != null && i < pds.length; i++)
			if (!pds[i].isHidden() && (!(pds[i] instanceof IPropertyGroup) || showsProperty((IPropertyGroup) pds[i])))
				return true;
		return false;
	}

	public void generatePropertyGroupSeparator(Composite parent, int colNo) {
		Label l = uiFactory_.createSeparator(parent, SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = colNo;
		l.setLayoutData(gd);
	}

	/** The widest row of the group: columns of its properties (and, inline, of its nested groups). */
	public int calculateMaxRowLength(IPropertyGroup group, int type) {
		int max = 2;
		IPropertyDescriptor[] pds = group.getProperties();
		for (int i = 0; pds != null && i < pds.length; i++) {
			IPropertyDescriptor pd = pds[i];
			if (PropertyHelper.isPropertyGroup(pd)) {
				if (nestedGroupStyle_ == 1)
					max = Math.max(max, calculateMaxRowLength((IPropertyGroup) pd, type));
				continue;
			}
			if (!isUISupportedProperty(pd))
				continue;
			if ((type == 1 && pd.isExpert()) || (type == 2 && !pd.isExpert()))
				continue;
			IPropertyUIExtension ext = getExtensionRegistry().getPropertyUIExtension(pd.getID());
			max = Math.max(max, ext != null ? ext.numberOfColumn(pd) : numberOfColumn(pd));
		}
		return max;
	}

	/** Columns a built-in widget takes: label and field, plus a button for files, folders and projects. */
	protected int numberOfColumn(IPropertyDescriptor pd) {
		return needsBrowseButton(pd) ? 3 : 2;
	}

	protected boolean needsBrowseButton(IPropertyDescriptor pd) {
		if (!(pd instanceof ICustomProperty))
			return false;
		ICustomProperty cp = (ICustomProperty) pd;
		return CustomPropertyHelper.isSingleFileProperty(cp) || CustomPropertyHelper.isSingleFolderProperty(cp)
				|| CustomPropertyHelper.isMultiFileProperty(cp) || CustomPropertyHelper.isMultiFolderProperty(cp)
				|| CustomPropertyHelper.isJavaProjectProperty(cp);
	}

	public boolean isUISupportedProperty(IPropertyDescriptor pd) {
		return pd instanceof ISingleValuedProperty || pd instanceof IMultiValuedProperty || pd instanceof ITreeProperty;
	}

	/** The built-in widget for a property. */
	public PropertyUIWidget baseProperty2Widget(Composite parent, IPropertyDescriptor ipd, int colNo, boolean isSubGroup) {
		PropertyUIWidget widget;
		IProperty p = (IProperty) ipd;
		IPropertyType t = PropertyUtil.getPropertyType(ipd);
		if (ipd instanceof ITreeProperty)
			widget = new PropertyUIWidgetTree(p, uiFactory_, colNo);
		else if (ipd instanceof ISingleValuedProperty && t != null
				&& (t.getType() == Boolean.class || t.getType() == boolean.class))
			widget = new PropertyUIWidgetCheckBox(p, uiFactory_, colNo);
		else if (needsBrowseButton(ipd))
			widget = new PropertyUIWidgetText_Button(p, uiFactory_, colNo - 1, widgetInfo_);
		else if (ipd instanceof ISingleValuedProperty && t != null && t.getValidValues() != null && t.getValidValues().length > 0)
			widget = new PropertyUIWidgetComboBox(p, uiFactory_, colNo - 1);
		else
			widget = new PropertyUIWidgetText(p, uiFactory_, colNo - 1, widgetInfo_);
		widget.setListenerType(modificationType_);
		if (shell_ != null)
			widget.setShell(shell_);
		if (nestedGroupStyle_ == 1 && indent_ > 0 && isSubGroup)
			widget.setWidgetIndent(indent_ * nestedLevel_);
		widget.createControl(parent);
		setHelp(widget, ipd);
		return widget;
	}

	/** Sets the help context "prefix_property" on the widget's controls. */
	protected void setHelp(PropertyUIWidget widget, IPropertyDescriptor ipd) {
		if (helpContextIdPrefix_ == null || helpContextIdPrefix_.length() == 0 || !PlatformUI.isWorkbenchRunning())
			return;
		String id = helpContextIdPrefix_ + "_" + PropertyUtil.getPropertyNameForHelp(ipd); //$NON-NLS-1$
		Control[] c = widget.getHelpControls();
		for (int i = 0; c != null && i < c.length; i++)
			if (c[i] != null && !c[i].isDisposed())
				PlatformUI.getWorkbench().getHelpSystem().setHelp(c[i], id);
	}

	public PropertyUIExtensionRegistry getExtensionRegistry() {
		return PropertyUIExtensionRegistry.instance();
	}

	public IPropertyUIWidgetFactory getUIFactory() {
		return uiFactory_;
	}

	public void setUIFactory(IPropertyUIWidgetFactory f) {
		if (f != null)
			uiFactory_ = f;
	}

	public Shell getShell() {
		return shell_;
	}

	public void setShell(Shell shell) {
		shell_ = shell;
	}

	public int getModificationType() {
		return modificationType_;
	}

	public void setModificationType(int type) {
		modificationType_ = type;
	}

	public int getNestedGroupStyle() {
		return nestedGroupStyle_;
	}

	public void setNestedGroupStyle(int style) {
		nestedGroupStyle_ = style;
	}

	public int getIndent() {
		return indent_;
	}

	public void setIndent(int indent) {
		indent_ = indent;
	}

	public int getNestedLevel() {
		return nestedLevel_;
	}

	public void setNestedLevel(int level) {
		nestedLevel_ = level;
	}

	public String getHelpContextIdPrefix() {
		return helpContextIdPrefix_;
	}

	public void setHelpContextIdPrefix(String prefix) {
		helpContextIdPrefix_ = prefix;
	}

	public boolean needSeparatorForProperty() {
		return separatorForProperty_;
	}

	public void needSeparatorForProperty(boolean need) {
		separatorForProperty_ = need;
	}

	public boolean needSeparatorForNoDisplayNameProprtyGroup() {
		return separatorForNoDisplayNameGroup_;
	}

	public void needSeparatorForNoDisplayNameProprtyGroup(boolean need) {
		separatorForNoDisplayNameGroup_ = need;
	}

	public int getMainCompositeType() {
		return mainCompositeType_;
	}

	public void setMainCompositeType(int type) {
		mainCompositeType_ = type;
	}

	public PropertyUIWidgetInfo getPropertyUIWidgetInfo() {
		return widgetInfo_;
	}

	public void setPropertyUIWidgetInfo(PropertyUIWidgetInfo info) {
		if (info != null)
			widgetInfo_ = info;
	}
}
