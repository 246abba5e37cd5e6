/*
 * Content describer that reports a stream as VALID only when the EMD helper's isBOXSD check
 * accepts it, otherwise INVALID.
 */
package com.ibm.j2c.emd.internal.validation;

import com.ibm.j2c.emd.core.util.J2CEmdUtils;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * <code>IContentDescriber</code> that determines if a file is a BO XSD.
 */
public class BOXSDContentDescriber implements IContentDescriber {

	public BOXSDContentDescriber() {
		super();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.content.IContentDescriber#describe(java.io.InputStream, org.eclipse.core.runtime.content.IContentDescription)
	 */
	public int describe(InputStream contents, IContentDescription description) throws IOException {
		// The whole decision rests on the helper, and the description argument is never filled in.
		boolean b = J2CEmdUtils.getEMDHelper().isBOXSD(contents);
		if(b){
			return IContentDescriber.VALID;
		}
		return IContentDescriber.INVALID;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.content.IContentDescriber#getSupportedOptions()
	 */
	public QualifiedName[] getSupportedOptions() {
		// No describer options are supported, so null is returned.
		return null;
	}

}
