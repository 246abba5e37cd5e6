// Stand-in for WTP (host program): helpers over virtual components.
package org.eclipse.wst.common.componentcore.internal.util;

import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ComponentUtilities {
	/** The operation adding web library references; the stand-in host has none to make (null). */
	public static IDataModelOperation createWLPReferenceComponentOperation(IVirtualComponent component, List targets) {
		return null;
	}
}
