/*
 * Checks the COBOL import properties page. The first test builds the page on a plain shell with no
 * file and checks that the code page defaults to IBM-037, that an unknown code page makes the page
 * incomplete and that a valid one clears the error. The second runs the options wizard in a real
 * WizardDialog: a timer callback fills in the fields and presses Finish while open() is blocking,
 * and the values read in performFinish are then checked.
 */
package com.ibm.etools.cobol.preference.ui.typeimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.cobol.importer.CobolImporterResource;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.j2ctools.host.Host;
import org.junit.Test;

/** The COBOL import properties page validates the options and gives their values. */
public class CobolImporterPropertiesPageTest {

	@Test
	public void invalidCodePageKeepsThePageIncomplete() {
		// A shell on the default display; no wizard dialog is opened in this test.
		Shell shell = new Shell();
		Wizard wizard = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		// No file is given to the page here.
		CobolImporterPropertiesPage page = new CobolImporterPropertiesPage(wizard, "cobol", null);
		page.createControl(shell);
		assertTrue(page.isPageComplete());
		// The default code page appears in the values before anything is typed.
		assertEquals("IBM-037", page.getValues().get(CobolImporterResource.COBOL_CODEPAGE));

		// A code page name that does not exist must fail validation.
		page.getCobolPropertiesPage().getCodePageField().setText("NO-SUCH-CODEPAGE");
		assertFalse(page.validatePage());
		assertFalse(page.isPageComplete());
		page.getCobolPropertiesPage().getCodePageField().setText("IBM-037");
		// A valid code page again clears the page's error message.
		assertTrue(page.validatePage());
		assertNull(page.getErrorMessage());
		shell.dispose();
	}

	// The README's example, as it stands there.
	class CopybookOptionsWizard extends Wizard {
		final CobolImporterPropertiesPage page;
		/**
		 * Stays null until Finish is pressed, since only performFinish fills it.
		 */
		HashMap options; // platform, code page and currency sign, keyed by CobolImporterResource.COBOL_*

		CopybookOptionsWizard(IFile copybook) {
			page = new CobolImporterPropertiesPage(this, "cobolOptions", copybook); // adds itself to this wizard
		}

		public boolean performFinish() {
			options = page.getValues();
			return true;
		}
	}

	@Test
	public void readmeExampleGivesTheOptionsOnFinish() {
		Host.bootHeadless();
		// getFile gives a handle whether or not the file exists.
		IFile copybook = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("Orders/CUSTOMER.cpy"));
		Shell shell = new Shell();
		String codePage = null;
		// in the dialog: a currency sign of its own, then Finish
		Display display = shell.getDisplay();
		// open() below blocks in its event loop, so the fields can only be filled from a timer
		// that runs on the UI thread; it first fires after 300 ms.
		display.timerExec(300, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					// A JFace window stores itself as its shell's data, which is how the dialog's
					// shell is told apart from the others.
					if (s.getData() instanceof WizardDialog) {
						CopybookOptionsWizard w = (CopybookOptionsWizard) ((WizardDialog) s.getData()).getCurrentPage().getWizard();
						w.page.getCobolPropertiesPage().getCodePageField().setText("IBM-1140");
						w.page.getCobolPropertiesPage().getTextCurrency().setText("\u00a3");
						// Found by its label through a recursive search of the shell's controls.
						Button finish = button(s, IDialogConstants.FINISH_LABEL);
						assertTrue(finish.isEnabled());
						// Sends the same selection a click would, so the dialog finishes and
						// open() returns.
						finish.notifyListeners(SWT.Selection, null);
						return;
					}
				}
				// The dialog is not up yet; try again in 200 ms.
				display.timerExec(200, this);
			}
		});

		CopybookOptionsWizard wizard = new CopybookOptionsWizard(copybook); // copybook: the IFile of a .cpy
		// OK is returned when performFinish answers true, and only then are the options read.
		if (new WizardDialog(shell, wizard).open() == Window.OK)
			codePage = (String) wizard.options.get(CobolImporterResource.COBOL_CODEPAGE);

		assertEquals("IBM-1140", codePage);
		// The platform is never set in the dialog, so the default z/OS is expected.
		assertEquals("z/OS", wizard.options.get(CobolImporterResource.COBOL_PLATFORM));
		assertEquals("\u00a3", wizard.options.get(CobolImporterResource.COBOL_CURRENCY_SIGN));
		shell.dispose();
	}

	/**
	 * Depth-first search of the control tree for a button with exactly this text; null when none
	 * is found.
	 */
	private static Button button(Composite c, String text) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && text.equals(((Button) child).getText()))
				return (Button) child;
			if (child instanceof Composite) {
				Button b = button((Composite) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
