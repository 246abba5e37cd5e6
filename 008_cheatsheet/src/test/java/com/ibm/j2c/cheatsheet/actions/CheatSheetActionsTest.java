/*
 * Runs the sample cheat sheet's first action headless and checks that it fails without a licence
 * and stores no choice. It then drives the adapter, sample and test dialogs directly against one
 * cheat sheet manager and checks the values they store. The expected test program path contains
 * the IMS and PhoneBook choices made before it, so the dialogs run in this order.
 */
package com.ibm.j2c.cheatsheet.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.cheatsheets.data.Action;
import org.eclipse.ui.internal.cheatsheets.registry.CheatSheetElement;
import org.eclipse.ui.internal.cheatsheets.registry.CheatSheetRegistryReader;
import org.eclipse.ui.internal.cheatsheets.views.CheatSheetManager;
import org.j2ctools.host.Host;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;

public class CheatSheetActionsTest {

	/**
	 * setSelection alone sends no event in SWT, so the Selection event is fired by hand to run the
	 * dialog's listener.
	 */
	private static void choose(Button radio) {
		radio.setSelection(true);
		radio.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * The cheat sheet's first action is refused without a licence and stores nothing; behind the licence, the
	 * dialogs store the choices in the cheat sheet manager.
	 */
	@Test
	public void licenceRefusedThenChoicesStoredInManager() throws Exception {
		Host.bootHeadless();
		Bundle bundle = Platform.getBundle("com.ibm.j2c.cheatsheet");
		// A bundle that is not ACTIVE has failed to activate.
		assertFalse("the activator's licence request is refused", bundle.getState() == Bundle.ACTIVE);
		CheatSheetElement element = CheatSheetRegistryReader.getInstance().findCheatSheet("com.ibm.j2c.cheatsheet.sample");
		assertNotNull(element);
		CheatSheetManager manager = new CheatSheetManager(element);
		// the first item's action, as the cheat sheet view runs it (its parser needs the workbench)
		Element first;
		// Reads the first action element of the cheat sheet's content file from the bundle with
		// plain DOM, then copies its plugin ID, class and first parameter into an Action.
		try (InputStream in = bundle.getEntry(element.getContentFile()).openStream()) {
			first = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("action").item(0);
		}
		Action action = new Action();
		action.setPluginID(first.getAttribute("pluginId"));
		action.setClass(first.getAttribute("class"));
		action.setParams(new String[] { first.getAttribute("param1") });
		Display display = Display.getDefault();
		// the refusal is shown in an error dialog: close it once it is open
		display.timerExec(1000, () -> {
			for (Shell shell : display.getShells())
				shell.close();
		});
		// Without the licence the action returns a non-OK status, and the manager gets no adapter
		// data.
		IStatus status = action.execute(manager);
		assertFalse(status.isOK());
		assertNull(manager.getData("adapter"));

		Shell shell = new Shell(display);
		AdapterSelectionDialog adapter = new AdapterSelectionDialog(shell);
		adapter.setCSM(manager);
		// create builds the dialog's widgets, so the radio buttons exist before choose and
		// okPressed use them.
		adapter.create();
		choose(adapter.imsButton);
		adapter.okPressed();
		assertEquals("IMS", manager.getData("adapter"));

		IMSSampleSelectionDialog sample = new IMSSampleSelectionDialog(shell);
		sample.setCSM(manager);
		sample.create();
		choose(sample.phoneBookButton);
		sample.okPressed();
		assertEquals("PhoneBook", manager.getData("pattern"));

		CustomizePatternDialog1 test = new CustomizePatternDialog1(shell);
		test.setCSM(manager);
		test.create();
		// The stored path is passed as the message so a failure shows it.
		assertTrue(manager.getData("testProgram"), manager.getData("testProgram")
				.endsWith("/com.ibm.j2c.cheatsheet.content/Samples/IMS/PhoneBook/TestPhoneBook.java"));
		test.close();
		shell.dispose();
	}
}
