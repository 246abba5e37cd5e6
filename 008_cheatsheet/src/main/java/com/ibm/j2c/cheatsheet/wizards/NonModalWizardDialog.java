package com.ibm.j2c.cheatsheet.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class NonModalWizardDialog extends WizardDialog {

  /**
   * Constructor.  Parameters are the same as the WizardDialog.  Just changes
   * the shell style bits so we get a non-modal dialog.
   * 
   * @param parentShell
   * @param newWizard
   */
  public NonModalWizardDialog(Shell parentShell, IWizard newWizard)
  {
    super(parentShell, newWizard);
    // Overrides the style set in super; with no SWT modal bit, the dialog doesn't block its parent
    // shell.
    setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.RESIZE);  // 2160
  }
}
