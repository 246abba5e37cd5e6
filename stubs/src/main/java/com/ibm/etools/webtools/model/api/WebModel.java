// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): the web model of one web module.
package com.ibm.etools.webtools.model.api;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface WebModel {
	IVirtualComponent getComponent();
}
