/*
 * Collects an operation name and input/output message types on two pages and, on finish, writes
 * them into a BindingOperationInfo that callers read back through getBindingOperation or
 * getOperation. The message page reads J2CUIInfo_, Operation_, ExistingOperations_ and NamePage_
 * from this wizard directly, so those must be set through the constructor or setOperation before
 * the pages build their controls. performFinish either renames the operation's existing
 * OutboundMethodDefinition or creates one from the first interaction spec name of the interface's
 * resource adapter. getParams returns null until a finish gets past the message setup.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;
import com.ibm.j2c.ui.model.BindingOperationInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CUIHelper;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard that guides the user through the steps of creating an operation from
 * java.
 */

public class BindingOperationWizard extends Wizard implements INewWizard {

	protected BindingOperationWizard_NamePage NamePage_ = null;

	protected BindingOperationWizard_MessagePage MessagePage_ = null;

	J2CUIInfo J2CUIInfo_;

	BindingOperationInfo Operation_;

	Vector ExistingOperations_;

	// Hashtable to store the params for operation
	private Hashtable paramHashTable;

	/**
	 * Constructor for BindingOperationWizard
	 */
	public BindingOperationWizard() {
		// Passes null for all three, so performFinish creates a fresh BindingOperationInfo on
		// finish.
		this(null, null, null);
	}

	/**
	 * Constructor for BindingOperationWizard
	 * 
	 * @param uiInfo
	 * @param existings
	 * @param operation
	 */
	public BindingOperationWizard(J2CUIInfo uiInfo, Vector existings,
			BindingOperationInfo operation) {

		super();
		setNeedsProgressMonitor(true);

		setDefaultPageImageDescriptor(J2CUIPlugin
				.getImageDescriptor("icons/J2Cmethod_wiz.gif"));

		J2CUIInfo_ = uiInfo;
		ExistingOperations_ = existings;
		Operation_ = operation;
	}

	/*
	 * (non-Javadoc) Method declared in IWizard
	 */
	public void addPages() {

		// The name page is added before the message page, and performFinish reads both, so neither
		// may be left out.
		NamePage_ = new BindingOperationWizard_NamePage(
				"com.ibm.j2c.ui.wizards.BindingOperationWizard_NamePage");
		addPage(NamePage_);

		MessagePage_ = new BindingOperationWizard_MessagePage(
				"com.ibm.j2c.ui.wizards.BindingOperationWizard_MessagePage");
		addPage(MessagePage_);
	}

	/*
	 * (non-Javadoc) Method declared on IWorkbenchWizard.
	 */
	public void init(IWorkbench desktop, IStructuredSelection selection) {
		// This is empty
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	public boolean performFinish() {

		Shell shell = getShell();

		// The wait cursor is created only when a shell exists, and it is reset and disposed on
		// every return path below.
		Cursor cursor = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}

		if (Operation_ == null) {
			Operation_ = new BindingOperationInfo();
		}

		// The check box state is copied before the try, so it is stored even when building the
		// method fails later.
		Operation_.useInputForOutput(MessagePage_.useForOutput_.getSelection());
		boolean status = true;
		try {

			OutboundMethodDefinition method = Operation_.getOperation();
			// A new method always takes the first interaction spec name, e.g. names ["A","B"] give
			// "A".
			if (method == null) {

				IResourceAdapterDescriptor rad = J2CUIInfo_.JavaInterface_
						.getResourceAdapter();
				String[] isNames = rad.getInteractionSpecNames();

				// With no interaction spec names the error is shown and false is returned, which
				// keeps the wizard open without storing any messages.
				if (isNames == null || isNames.length < 1) {
					MessageDialog.openError(shell, J2CUIPlugin
							.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),// $NON-NLS-1$
							J2CUIPlugin
									.getMessage("ERROR_WIZARDS_ICSPEC_CANNOT_BE_EMPTY")); // $NON-NLS-1$
					if (shell != null)
						shell.setCursor(null);
					if (cursor != null)
						cursor.dispose();
					return false;
				}
				method = OutboundDefinitionFactory.getFactory()
						.createMethodDefinition(NamePage_.getOperationName(),
								J2CUIInfo_.JavaInterface_, isNames[0], null);

				Operation_.setOperation(method);
			} else
				method.setMethodName(NamePage_.getOperationName());

			// A null page value clears the message on the operation, so a message removed on the
			// page does not survive the finish.
			if (MessagePage_.Input_ != null)
				Operation_.setInputMessage(MessagePage_.Input_);
			else
				Operation_.setInputMessage(null);
			if (MessagePage_.Output_ != null)
				Operation_.setOutputMessage(MessagePage_.Output_);
			else
				Operation_.setOutputMessage(null);

			// Store the name page values in the hashtable
			paramHashTable = new Hashtable();
			String operationNameText = NamePage_.OperationName_.getTextField()
					.getText();
			paramHashTable.put("operationName", operationNameText);

			// Save the name page settings.
			NamePage_.saveToStore();

		} catch (ImportException ie) {
			// Either failure shows a dialog and sets status to false; the wizard then stays open
			// because performFinish returns false.
			J2CUIHelper.instance().showExceptionMessage(ie, shell,
					J2CUIHelper.instance().getMessageFromImportException(ie));
			status = false;
		} catch (Exception e) {
			J2CUIHelper.instance().showExceptionMessage(e, shell,
					e.getMessage());
			status = false;
		}

		// Cursor cleanup runs after both the success and the failure paths of the try.
		if (shell != null)
			shell.setCursor(null);

		if (cursor != null)
			cursor.dispose();

		return status;

	}

	@SuppressWarnings("javadoc")
	public BindingOperationInfo getBindingOperation() {
		return Operation_;
	}

	@SuppressWarnings("javadoc")
	public Hashtable getParams() {
		return paramHashTable;
	}

	public BindingOperationInfo getOperation() {
		return Operation_;
	}

	public void setOperation(BindingOperationInfo operation) {
		this.Operation_ = operation;
	}

}
