package com.ibm.j2c.emd.internal.validation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * <code>IMarkerResolutionGenerator</code> which determines and generates
 * marker resolutions for EMD problem markers.
 *
 *
 */
public class QuickFixer implements IMarkerResolutionGenerator {

	public QuickFixer() {
		super();
	}

	public IMarkerResolution[] getResolutions(IMarker marker) {
		try {
			// The type match ignores case. Other marker types, and any failure, get null rather
			// than an empty array.
			if (!marker.getType().equalsIgnoreCase("com.ibm.j2c.emd.core.problem"))
				return null;
			return new IMarkerResolution[] { new BOMarkerResolution() };
		} catch (Exception e) {
			// do nothing
		}
		return null;
	}

}
