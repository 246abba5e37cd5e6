/*
 * Wizard that reads a chosen WSDL file and, when it has bindings, generates data binding code into
 * the project picked on its single page. init fills in the path only when exactly one .wsdl file
 * is selected. performFinish reads the path and project from the page, shows errors in a dialog
 * and returns false so the wizard stays open.
 */
package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.adapter.framework.spi.Environment;
import com.ibm.j2c.migration.wsadie.internal.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.wsdl.Definition;

public class DataBindingMigrationWizard extends Wizard implements INewWizard  {	
	MigrationWizardPage migPage_ = new MigrationWizardPage("com.ibm.j2c.migration.wizards.DataBindingMigarionWizarPage");
		
	public DataBindingMigrationWizard() {		
		setWindowTitle("J2C Migration");
		setNeedsProgressMonitor(true);
	} 

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection instanceof IStructuredSelection) {
			Iterator<?> iterator = selection.iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				// Only if resources and only one selected at a time
				if (iterator.hasNext() || !(obj instanceof IResource)) {
					break;
				}				
				IResource resource = (IResource) obj;
				// The extension check ignores case, so "Orders.WSDL" is accepted.
				if ( resource.getType() == IResource.FILE 
					 && "wsdl".equalsIgnoreCase(resource.getLocation().getFileExtension())) {
					migPage_.selectedPath_ = resource.getLocation().toString();
				}
				break;
			}
		}
	}

	public void addPages() {		
		migPage_.labelString_ = "Data binding WSDL file:";
		migPage_.labelStringDesc_ = "Data binding WSDL file.";
		migPage_.setTitle("Data binding WSDL file selection");
		migPage_.setDescription("Choose a data binding WSDL file.");
		
		addPage(migPage_);
	}
	public boolean performFinish() {
		boolean status = true;
		Cursor fWaitCursor = null;
		Shell shell = getShell();
		if (shell != null) {
			Display display = shell.getDisplay();
			// Wait cursor shown during generation; reset and disposed after the work on every
			// path, since exceptions are caught.
			fWaitCursor = new Cursor(display, SWT.CURSOR_WAIT);
			shell.setCursor(fWaitCursor);
		}		
		try {
			String filePath = migPage_.getPathAsString();
			Definition myDefinition = J2CMigrationUtils.getInstance().readWSDL(filePath);
			EList list = myDefinition.getEBindings();
			// A WSDL with no bindings has nothing to generate and is reported as not a data
			// binding file.
			if(list != null && list.size() > 0) {
				J2CMigrationDataBindingGenerator generator = new J2CMigrationDataBindingGenerator(new ArrayList<>(list), new Environment(null, null));
				generator.writeToWorkspace(migPage_.getProject());   
			} else {
				String errMsg = J2CMigrationMessages.ERROR_NOT_DATA_BINDING;
				MessageDialog.openError(getShell(), J2CMigrationMessages.ERROR_TITLE, errMsg);
				status = false;
			}
		} catch(Exception e) {
			String errMsg = e.getMessage();
			// Falls back to the exception class name when the message is null or empty.
			if(errMsg == null || errMsg.length() < 1)
				errMsg = e.getClass().getName();
			MessageDialog.openError(getShell(), J2CMigrationMessages.ERROR_TITLE, errMsg);
			e.printStackTrace();
			status = false;
		}
		if (shell != null) {
			shell.setCursor(null);
		}
		if (fWaitCursor != null) {
			fWaitCursor.dispose();
		}
		// False keeps the wizard open after an error.
		return status;
	}
}
