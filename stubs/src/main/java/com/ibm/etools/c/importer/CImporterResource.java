// Stand-in for the IBM C importer (com.ibm.etools.c.importer, outside code): the EMF resource that loads a C
// source or header file into the C model (com.ibm.etools.c).
package com.ibm.etools.c.importer;

import com.ibm.etools.c.CField;
import com.ibm.etools.c.CPointer;
import com.ibm.etools.c.CTypedef;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Loading parses the C file: its top-level contents are the structs and unions (named or not, nested ones
 * included, in order of appearance), the typedefs, and the basic and pointer types they use. Saving writes
 * the model as XMI.
 * <p>
 * Load options (String values): {@link #C_INCLUDE_PATH} (folders searched for #include files, separated by
 * ';' or the path separator); {@link #C_PACK_LEVEL}, {@link #C_SIZE_OF_LONG_DOUBLE}, {@link #C_STRING_ENCODING}
 * and the other C_ options are kept for {@link #getImportOptions()}; they do not change the parsed model.
 */
public class CImporterResource extends XMIResourceImpl {

	public static final String C_PLATFORM = "com.ibm.etools.c.C_PLATFORM";
	public static final String C_ALIGNMENT_RULE = "com.ibm.etools.c.C_ALIGNMENT_RULE";
	public static final String C_PACK_LEVEL = "com.ibm.etools.c.C_PACK_LEVEL";
	public static final String C_SIZE_OF_LONG_DOUBLE = "com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE";
	public static final String C_STRING_ENCODING = "com.ibm.etools.c.C_STRING_ENCODING";
	public static final String C_INCLUDE_PATH = "com.ibm.etools.c.C_INCLUDE_PATH";

	private Map importOptions = Collections.EMPTY_MAP;

	public CImporterResource(URI uri) {
		super(uri);
	}

	/** The load options of the last load. */
	public Map getImportOptions() {
		return importOptions;
	}

	public void doLoad(InputStream inputStream, Map options) throws IOException {
		importOptions = options == null ? Collections.EMPTY_MAP : options;
		File file = getURI() != null && getURI().isFile() ? new File(getURI().toFileString()) : null;
		Object includePath = importOptions.get(C_INCLUDE_PATH);
		new CParser(getContents(), includePath == null ? null : includePath.toString()).parse(inputStream, file);
	}

	/**
	 * Gives the element, everything it contains and every type it refers to (transitively) an ID, so that
	 * {@link #getURIFragment(EObject)} yields that ID and {@link #getEObject(String)} finds the element again.
	 * Elements that already have an ID keep it.
	 */
	public void setRefIDs(Object obj) {
		if (obj instanceof EObject) {
			setRefIDs((EObject) obj, new HashSet());
		}
	}

	private void setRefIDs(EObject obj, Set visited) {
		if (obj == null || obj.eResource() != this || !visited.add(obj)) {
			return;
		}
		if (getID(obj) == null) {
			setID(obj, EcoreUtil.generateUUID());
		}
		for (Iterator i = obj.eContents().iterator(); i.hasNext();) {
			setRefIDs((EObject) i.next(), visited);
		}
		if (obj instanceof CField) {
			setRefIDs(((CField) obj).getType(), visited);
		} else if (obj instanceof CTypedef) {
			setRefIDs(((CTypedef) obj).getDerives(), visited);
		} else if (obj instanceof CPointer) {
			setRefIDs(((CPointer) obj).getReferencedType(), visited);
		}
	}
}
