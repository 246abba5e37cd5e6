// Stand-in for the IBM COBOL importer's properties page (com.ibm.etools.cobol.preference.ui.common, outside
// code): the fields for the COBOL import options (platform, code page, currency sign), their validation and
// their values.
package com.ibm.etools.cobol.preference.ui.common;

import com.ibm.etools.cobol.importer.CobolImporterResource;
import com.ibm.etools.cobol.importer.CobolResource;
import com.ibm.etools.cobol.preference.ui.plugin.CobolPreferenceUIPlugin;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The COBOL import options as SWT fields inside a wizard page. Each change is reported to the page through
 * its public update(Object) method, when it has one.
 */
public class CobolPropertiesPage {

	public static final String[] PLATFORMS = { "z/OS", "Windows", "AIX", "Linux", "HP-UX", "Solaris" };
	private static final String[] DEFAULT_CODEPAGES = { "IBM-037", "IBM-1252", "ISO8859-1", "ISO8859-1", "ISO8859-1", "ISO8859-1" };
	private static final String[] CODEPAGES = { "IBM-037", "IBM-1047", "IBM-1140", "IBM-273", "IBM-277", "IBM-280", "IBM-284",
			"IBM-285", "IBM-297", "IBM-500", "IBM-930", "IBM-939", "IBM-1252", "ISO8859-1", "UTF-8" };
	private static final String HELP_PREFIX = "com.ibm.etools.cobol.preference.ui.";

	private final WizardPage page;
	private Combo platformField;
	private Combo codePageField;
	private Text textCurrency;

	public CobolPropertiesPage(WizardPage page) {
		this.page = page;
	}

	public Control createContents(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		new Label(c, SWT.NONE).setText(CobolPreferenceUIPlugin.getResource("%PLATFORM"));
		platformField = new Combo(c, SWT.READ_ONLY);
		platformField.setItems(PLATFORMS);
		platformField.select(0);
		platformField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(c, SWT.NONE).setText(CobolPreferenceUIPlugin.getResource("%CODEPAGE"));
		codePageField = new Combo(c, SWT.DROP_DOWN);
		codePageField.setItems(CODEPAGES);
		codePageField.setText(DEFAULT_CODEPAGES[0]);
		codePageField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(c, SWT.NONE).setText(CobolPreferenceUIPlugin.getResource("%CURRENCY_SIGN"));
		textCurrency = new Text(c, SWT.BORDER);
		textCurrency.setText("$");
		textCurrency.setTextLimit(1);
		textCurrency.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		platformField.addListener(SWT.Selection, e -> {
			codePageField.setText(DEFAULT_CODEPAGES[Math.max(0, platformField.getSelectionIndex())]);
			changed();
		});
		codePageField.addListener(SWT.Modify, e -> changed());
		textCurrency.addListener(SWT.Modify, e -> changed());
		return c;
	}

	/** Lets the page revalidate through its update(Object) method. */
	private void changed() {
		try {
			Method update = page.getClass().getMethod("update", new Class[] { Object.class });
			update.invoke(page, new Object[] { this });
		} catch (NoSuchMethodException e) {
			// a page without update(Object) validates on its own
		} catch (Exception e) {
			page.setErrorMessage(e.toString());
		}
	}

	/** The messages for the fields in error, the code page first; empty when all are valid. */
	public Vector getValidationErrorMessages() {
		Vector messages = new Vector();
		if (!isSupportedCodePage(codePageField.getText().trim())) {
			messages.add(CobolResource.getString("_EXC_Invalid_codepage"));
		}
		if (!isValidCurrencySign(textCurrency.getText())) {
			messages.add(CobolResource.getString("_EXC_Invalid_currency"));
		}
		return messages;
	}

	private static boolean isSupportedCodePage(String codePage) {
		try {
			return codePage.length() > 0 && Charset.isSupported(codePage);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** One character that is not a digit, a space, a PICTURE symbol letter or a COBOL punctuation character. */
	private static boolean isValidCurrencySign(String sign) {
		if (sign.length() != 1) return false;
		char c = sign.charAt(0);
		return !Character.isDigit(c) && !Character.isWhitespace(c) && "ABCDEGNPRSVXZabcdegnprsvxz+-,.*/;()\"'=".indexOf(c) < 0;
	}

	public Combo getCodePageField() {
		return codePageField;
	}

	public Text getTextCurrency() {
		return textCurrency;
	}

	/** The options, keyed as the COBOL importer's load options ({@link CobolImporterResource}). */
	public HashMap getValues() {
		HashMap values = new HashMap();
		values.put(CobolImporterResource.COBOL_PLATFORM, platformField.getText());
		values.put(CobolImporterResource.COBOL_CODEPAGE, codePageField.getText().trim());
		values.put(CobolImporterResource.COBOL_CURRENCY_SIGN, textCurrency.getText());
		return values;
	}

	/** Attaches the help topics of the fields, when the workbench runs. */
	public void setHelpContextIds() {
		if (!PlatformUI.isWorkbenchRunning()) return;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(platformField, HELP_PREFIX + "platform");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(codePageField, HELP_PREFIX + "codepage");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(textCurrency, HELP_PREFIX + "currency");
	}
}
