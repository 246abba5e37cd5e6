// Stand-in for the WTP Java EE deployment descriptor model (host program): factory of core elements.
package org.eclipse.jst.javaee.core;

public class JavaeeFactory {

	public static final JavaeeFactory eINSTANCE = new JavaeeFactory();

	public DisplayName createDisplayName() {
		return new DisplayName();
	}

	public Description createDescription() {
		return new Description();
	}

	public ResourceRef createResourceRef() {
		return new ResourceRef();
	}
}
