// Stand-in for WTP flexible-project components (host program): a reference from one module to another.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualReference {

	IVirtualComponent getReferencedComponent();

	/** Whether the reference is stored; the stand-in host stores none. */
	default boolean exists() {
		return false;
	}

	default void create(int updateFlags, org.eclipse.core.runtime.IProgressMonitor monitor) {
	}
}
