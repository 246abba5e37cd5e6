// Stand-in for WTP's Java EE model providers (host program, org.eclipse.jst.j2ee.model): gives a module's
// deployment descriptor model and saves the changes made in modify.
package org.eclipse.jst.j2ee.model;

public interface IModelProvider {
	/** Save the descriptor after the change even when nothing else asks for it. */
	Object FORCESAVE = "FORCESAVE"; //$NON-NLS-1$

	Object getModelObject(Object modelPath);

	void modify(Runnable runnable, Object modelPath);
}
