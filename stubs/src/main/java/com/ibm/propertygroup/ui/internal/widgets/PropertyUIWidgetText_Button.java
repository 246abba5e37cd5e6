// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.ui.internal.messages.PropertyUIMessages;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A label, a text field and a Browse button. For file and folder properties the button opens a file or folder
 * dialog (a workspace resource dialog for workspace files), for Java projects a project dialog.
 */
public class PropertyUIWidgetText_Button extends PropertyUIWidgetText {
	protected Button button_;
	protected String buttonLabel_ = null;

	public PropertyUIWidgetText_Button(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public PropertyUIWidgetText_Button(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory, columnNo);
	}

	public PropertyUIWidgetText_Button(IProperty property, IPropertyUIWidgetFactory factory, int columnNo, PropertyUIWidgetInfo info) {
		super(property, factory, columnNo, info);
	}

	public void createControl(Composite parent) {
		createLabel(parent);
		createText(parent);
		createUIButton(parent);
		initDefaultValue();
		addModificationListner();
		if (isReadOnlyOrDisabled())
			setEnabled(false);
		if (property_.isHidden())
			setVisible(false);
	}

	private boolean isReadOnlyOrDisabled() {
		return com.ibm.propertygroup.ui.utilities.PropertyUtil.isReadOnly(property_) || !isEnabled();
	}

	protected int getTextHorizontalSpan() {
		return columnNo_ - 1;
	}

	protected void createUIButton(Composite parent) {
		button_ = factory_.createButton(parent, buttonLabel_ != null ? buttonLabel_ : PropertyUIMessages.PROPERTY_UI_WIDGETS_BUTTON_BROWSE, SWT.PUSH);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		button_.setLayoutData(gd);
		button_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editingProperty_ = true;
				performPressButton();
				editingProperty_ = false;
			}
		});
	}

	protected void addModificationListner() {
		super.addModificationListner();
		if (listenerType_ == LISTENER_TYPE_FOCUS && button_ != null)
			button_.addFocusListener(this);
	}

	public void focusLost(org.eclipse.swt.events.FocusEvent e) {
		if (editingProperty_)
			return;
		if (button_ != null && !e.widget.equals(button_) && button_.isFocusControl())
			return;
		super.focusLost(e);
	}

	/** Opens the dialog that fits the property and puts the choice into the text field. */
	protected void performPressButton() {
		String value = null;
		ICustomProperty cp = property_ instanceof ICustomProperty ? (ICustomProperty) property_ : null;
		boolean fileSystem = !(property_ instanceof FileProperty) || ((FileProperty) property_).isFileSystem();
		if (cp != null && (CustomPropertyHelper.isSingleFolderProperty(cp) || CustomPropertyHelper.isMultiFolderProperty(cp))) {
			DirectoryDialog d = new DirectoryDialog(getShell());
			d.setMessage(PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SFOLDER);
			d.setFilterPath(text_.getText());
			value = d.open();
		} else if (cp != null && CustomPropertyHelper.isJavaProjectProperty(cp)) {
			value = chooseWorkspaceResource(true, null);
		} else if (!fileSystem) {
			value = chooseWorkspaceResource(false, ((FileProperty) property_).getFileExtensions());
		} else {
			FileDialog d = new FileDialog(getShell(), SWT.OPEN);
			if (property_ instanceof FileProperty && ((FileProperty) property_).getFileExtensions() != null)
				d.setFilterExtensions(PropertyUIHelper.instance().getFileExtensions(((FileProperty) property_).getFileExtensions()));
			value = d.open();
		}
		if (value != null && value.length() > 0)
			setStringToSWTControl(value);
	}

	private String chooseWorkspaceResource(final boolean projectsOnly, final String[] extensions) {
		ElementTreeSelectionDialog d = new ElementTreeSelectionDialog(getShell(), new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		d.setTitle(projectsOnly ? PropertyUIMessages.PROPERTY_UI_WIZARDS_TITLE_PROJECT_FSELECTION : PropertyUIMessages.PROPERTY_UI_WIZARDS_TITLE_FSELECTION);
		d.setMessage(projectsOnly ? PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SPROJECT : PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SFILE);
		d.setInput(ResourcesPlugin.getWorkspace().getRoot());
		d.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parent, Object element) {
				if (element instanceof IProject)
					return ((IProject) element).isOpen();
				if (projectsOnly)
					return false;
				if (element instanceof IContainer)
					return true;
				if (element instanceof IFile) {
					if (extensions == null || extensions.length == 0)
						return true;
					String ext = ((IFile) element).getFileExtension();
					for (int i = 0; i < extensions.length; i++)
						if (extensions[i] == null || "*".equals(extensions[i]) || extensions[i].equalsIgnoreCase(ext)) //$NON-NLS-1$
							return true;
				}
				return false;
			}
		});
		if (d.open() != Window.OK || !(d.getFirstResult() instanceof IResource))
			return null;
		IResource r = (IResource) d.getFirstResult();
		return projectsOnly ? r.getProject().getName() : r.getFullPath().toString();
	}

	public Button getButton() {
		return button_;
	}

	public void setButtonLabel(String newValue) {
		buttonLabel_ = newValue;
	}

	protected ArrayList<Control> getUIControlList() {
		ArrayList<Control> controls = super.getUIControlList();
		if (button_ != null)
			controls.add(button_);
		return controls;
	}
}
