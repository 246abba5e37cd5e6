/*
 * Shows a modal summary after command beans have been processed for a file in a project. The
 * constructor stores the title, file name, project name, the bean table and the message bundle.
 * configureShell applies the title, and createDialogArea builds the content. That content is a
 * header message filled with the file and project names, followed by a read-only text listing each
 * CommandBeanInfo in the table, numbered from 1. The button bar has only an OK button.
 */
package com.ibm.j2c.javabean.ui.internal.dialogs;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class J2CCommandBeanResultsDialog extends Dialog
{
	String title_;
	String parentFileName;
	String projectName;
	/**
	 * Taken from the helper singleton when the dialog is constructed; every widget in
	 * createDialogArea is built through this factory.
	 */
	IPropertyUIWidgetFactory factory_ = J2CUIHelper.instance().getFactory();

	Text text;

	/**
	 * createDialogArea casts each key to String and each value to CommandBeanInfo, so entries of
	 * other types raise ClassCastException, and a null table raises NullPointerException there.
	 */
	Hashtable cmndBeans ;
	protected J2CUIMessageBundle bundle_;

	public J2CCommandBeanResultsDialog(Shell parentShell, String title, String parentFileName, String projectName, Hashtable cmndBeans , J2CUIMessageBundle  bundle)
	{
		super(parentShell);
		this.title_ = title;
		this.cmndBeans = cmndBeans;
		this.parentFileName = parentFileName;
		this.projectName = projectName;
		bundle_ = bundle;

	}
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		// With a null title the shell keeps whatever text the superclass set.
		if (title_ != null)
		{
			shell.setText(title_);
		}
	}

	public Control createDialogArea(Composite parent)
	{
		Composite main = factory_.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns= 1;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Fills the header message's arguments in order: the file name first, then the project
		// name.
		Object[] args = {parentFileName, projectName};
		factory_.createLabel(main, bundle_.getMessage("J2C_UI_COMMANDBEAN_TAGS_UPDATED_OK", args), SWT.WRAP);
		// An empty label used as a spacer between the header and the list.
		factory_.createLabel(main, SWT.NONE);
		int count = 1;
		// A Hashtable enumeration has no insertion order, so the numbers follow the table's
		// internal order rather than the order the beans were added.
		Enumeration enumeration = cmndBeans.keys();
		String res = "";
		while (enumeration.hasMoreElements()) {
			String name = (String)enumeration.nextElement() ;
			CommandBeanInfo cbi = (CommandBeanInfo) cmndBeans.get(name);
			// For the second bean the arguments are "2", its class name and its method name.
			Object[] args2 = {new Integer(count).toString(), cbi.getClassName(), cbi.getMethodName()};
			// The notes are joined with no separator, so any line breaks come only from the
			// message text itself.
			res = res + bundle_.getMessage("J2C_UI_COMMANDBEAN_BEAN_FOR_METHOD_NOTE", args2);
			count++;
		}
		text = factory_.createText(main, SWT.MULTI | SWT.READ_ONLY);
		text.setText(res);
		// This empty label fills the remaining space, which keeps the text at the top of the area.
		Label lbl = factory_.createLabel(main, SWT.NONE);
		GridData dt = new GridData(GridData.FILL_BOTH);
		lbl.setLayoutData(dt);
		return main;
	}


	  /**
	   * Only OK is added, as the default button, so there is no Cancel in the button bar.
	   */
	  protected void createButtonsForButtonBar(Composite parent)	{
	     // create OK button
	    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
	         true);
	  }

}
