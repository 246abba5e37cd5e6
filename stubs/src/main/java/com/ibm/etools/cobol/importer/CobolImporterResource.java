// Stand-in for the IBM COBOL importer (com.ibm.etools.cobol.importer, outside code): the EMF resource that loads
// a COBOL copybook or program into the COBOL model (com.ibm.etools.cobol.COBOLElement).
package com.ibm.etools.cobol.importer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Loading parses the data description entries of the file (a copybook, or a program's DATA DIVISION; the
 * PROCEDURE DIVISION is not read): its top-level contents are the level 01 and 77 items, each a
 * {@link com.ibm.etools.cobol.COBOLElement} holding its subordinate entries. Saving writes the model as XMI.
 * <p>
 * Load options: the keys below (the values {@link com.ibm.etools.cobol.preference.ui.common.CobolPropertiesPage}
 * gives) are kept for {@link #getImportOptions()}; they describe the target data and do not change the parsed
 * model. {@link #COBOL_SOURCE_ENCODING} names the file's character set (default UTF-8).
 */
public class CobolImporterResource extends XMIResourceImpl {

	public static final String COBOL_PLATFORM = "com.ibm.etools.cobol.COBOL_PLATFORM";
	public static final String COBOL_CODEPAGE = "com.ibm.etools.cobol.COBOL_CODEPAGE";
	public static final String COBOL_CURRENCY_SIGN = "com.ibm.etools.cobol.COBOL_CURRENCY_SIGN";
	public static final String COBOL_SOURCE_ENCODING = "com.ibm.etools.cobol.COBOL_SOURCE_ENCODING";

	private Map importOptions = Collections.EMPTY_MAP;

	public CobolImporterResource(URI uri) {
		super(uri);
	}

	/** The load options of the last load. */
	public Map getImportOptions() {
		return importOptions;
	}

	public void doLoad(InputStream inputStream, Map options) throws IOException {
		importOptions = options == null ? Collections.EMPTY_MAP : options;
		Object encoding = importOptions.get(COBOL_SOURCE_ENCODING);
		new CobolParser(getContents()).parse(inputStream, encoding == null ? "UTF-8" : encoding.toString());
	}
}
