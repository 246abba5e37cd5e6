/*
 * Quick-fix action that reads the marked file, parses it with a PIHandler for a generator name,
 * and asks the utilities to regenerate that file with that generator. The parser is created on
 * first use and kept for later runs. Any failure is printed and swallowed.
 */
package com.ibm.j2c.emd.internal.validation;

import com.ibm.j2c.emd.core.internal.xml.PIHandler;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.utils.J2CEmdUIUtils;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;

public class BOMarkerResolution implements IMarkerResolution{
	private PIHandler parser;
    public String getLabel() {
		return J2CEMDUIMessages.MARKER_RESOLUTION_LABEL;
	}
	/* <p>javadoc inherited 
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		//perform a BO source code resolution
		IFile xsdFile = (IFile)marker.getResource();
		// triggerRegeneration takes an array, so the single file is wrapped in one.
		IFile xsdFiles[] = new IFile[1];
		xsdFiles[0] = xsdFile;
		String sGenName = null;
		if(xsdFile.exists()) {
			try (InputStream is = xsdFile.getContents()) {
				if(parser==null){
					parser = new PIHandler();
				}
				parser.parse(is);
				sGenName = parser.getGeneratorName();
				// If no generator name is found, nothing is regenerated.
				if(sGenName != null) {
					J2CEmdUIUtils.triggerRegeneration(xsdFiles, sGenName, null);
				}
			}catch (Exception e) {
				e.printStackTrace();
				//continue
			}
		}
	}
}
