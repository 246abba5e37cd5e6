// Stand-in for the resource-adapter framework's runtime locator (com.ibm.adapter.j2ca.spi.util): where the stub
// jars of an application server version are installed. No runtime stubs are installed with this build (null).
package com.ibm.adapter.j2ca.spi.util;

import org.eclipse.core.runtime.IPath;

public class WASRuntimeLocator {

	public static IPath getRuntimeStubLocation(byte serverVersion) {
		return null;
	}
}
