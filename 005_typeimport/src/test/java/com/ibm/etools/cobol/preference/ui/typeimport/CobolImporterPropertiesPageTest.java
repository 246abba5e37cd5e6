package com.ibm.etools.cobol.preference.ui.typeimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.cobol.importer.CobolImporterResource;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** J06: the COBOL import properties page validates the options and gives their values. */
public class CobolImporterPropertiesPageTest {

	@Test
	public void invalidCodePageKeepsThePageIncomplete() {
		Shell shell = new Shell();
		Wizard wizard = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		CobolImporterPropertiesPage page = new CobolImporterPropertiesPage(wizard, "cobol", null);
		page.createControl(shell);
		assertTrue(page.isPageComplete());
		assertEquals("IBM-037", page.getValues().get(CobolImporterResource.COBOL_CODEPAGE));

		page.getCobolPropertiesPage().getCodePageField().setText("NO-SUCH-CODEPAGE");
		assertFalse(page.validatePage());
		assertFalse(page.isPageComplete());
		page.getCobolPropertiesPage().getCodePageField().setText("IBM-037");
		assertTrue(page.validatePage());
		assertNull(page.getErrorMessage());
		shell.dispose();
	}
}
