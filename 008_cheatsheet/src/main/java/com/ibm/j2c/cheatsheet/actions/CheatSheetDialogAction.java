package com.ibm.j2c.cheatsheet.actions;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.cheatsheets.ICheatSheetAction;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;

/**
 * Cheat sheet action that opens one of the J2C sample dialogs with the cheat sheet manager, so the
 * dialog's choice is stored for the later cheat sheet items. The first parameter names the dialog:
 * "adapter" (AdapterSelectionDialog), "imsSample" (IMSSampleSelectionDialog), "sampleLocation"
 * (CustomizePatternDialog) or "sampleTest" (CustomizePatternDialog1). The item is completed when
 * the dialog ends with OK; nothing is opened unless the licence is granted.
 */
public class CheatSheetDialogAction extends Action implements ICheatSheetAction {

  public void run(String[] params, ICheatSheetManager manager) {
    Shell shell = Display.getDefault().getActiveShell();
    try {
      // The same licence the plug-in requests when it starts
      LicenseCheck.requestLicense(CheatSheetActionsPlugin.getPlugin(), "com.ibm.j2c.samples", "7.0.0");
    } catch (CoreException e) {
      CheatSheetActionsPlugin.log(e.getStatus().getMessage(), e);
      ErrorDialog.openError(shell, null, null, e.getStatus());
      notifyResult(false);
      return;
    }
    String name = params != null && params.length > 0 ? params[0] : null;
    Dialog dialog;
    if ("adapter".equals(name)) {
      AdapterSelectionDialog d = new AdapterSelectionDialog(shell);
      d.setCSM(manager);
      dialog = d;
    } else if ("imsSample".equals(name)) {
      IMSSampleSelectionDialog d = new IMSSampleSelectionDialog(shell);
      d.setCSM(manager);
      dialog = d;
    } else if ("sampleLocation".equals(name)) {
      CustomizePatternDialog d = new CustomizePatternDialog(shell);
      d.setCSM(manager);
      dialog = d;
    } else if ("sampleTest".equals(name)) {
      CustomizePatternDialog1 d = new CustomizePatternDialog1(shell);
      d.setCSM(manager);
      dialog = d;
    } else {
      CheatSheetActionsPlugin.log("Unknown cheat sheet dialog: " + name, null);
      notifyResult(false);
      return;
    }
    notifyResult(dialog.open() == Window.OK);
  }
}
