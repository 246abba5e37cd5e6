/*
 * Walks workspace resources as an Eclipse resource visitor and keeps each file whose name ends in
 * ".xsd" when a PIHandler2_TopLevelSchemaDetector run over its contents reports a top-level
 * schema. The match on ".xsd" is case-sensitive. visit returns true so traversal goes on into
 * child resources, and the kept files pile up in one list.
 */
package com.ibm.j2c.emd.core.internal.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * This visitor collects all the Global XSD definitions.
 *
 */
public class XSDResourceVisitor implements IResourceVisitor{
	
	private ArrayList allGlobalXSDs = new ArrayList();
	
	/**
	 * One detector serves every file; its parse resets its flags first, so no result carries over
	 * from the previous file.
	 */
	private PIHandler2_TopLevelSchemaDetector parser2 = null;
	
	public XSDResourceVisitor() {
		parser2 = new PIHandler2_TopLevelSchemaDetector();
	}


	public boolean visit(IResource resource) throws CoreException {
		if(resource instanceof IFile) {
			IFile f = (IFile)resource;
			String sName = f.getName();
			if(sName.endsWith(".xsd")) {
				// collect the file only if it is a top level Global XSD
				InputStream in = f.getContents();
				try {
					parser2.parse(in);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				// Parse errors are swallowed inside the detector, so a malformed file counts only
				// if its empty marker appinfo was read before the failure.
				if(parser2.isTopLevelSchema())
					allGlobalXSDs.add(f);
			}
		}
		return true;
	}
	
	/**
	 * Returns the live list, so later visits still append to what the caller holds.
	 */
	public List getAllGlobalXSDFiles() {
		return allGlobalXSDs;
	}

}
