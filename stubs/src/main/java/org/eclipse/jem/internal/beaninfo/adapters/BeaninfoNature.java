// Stand-in for JEM's bean introspection (org.eclipse.jem.beaninfo, host program): the introspection runtime of a Java
// project. Its resource set resolves java:/package#Class URIs to the project's classes.
package org.eclipse.jem.internal.beaninfo.adapters;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.impl.JavaClassImpl;

public class BeaninfoNature {
	private static final Map<IProject, BeaninfoNature> runtimes = new HashMap<IProject, BeaninfoNature>();

	private final IProject project;
	private ResourceSet resourceSet;

	private BeaninfoNature(IProject project) {
		this.project = project;
	}

	/**
	 * JEM takes this from the project's beaninfo nature, adding the nature when it is missing;
	 * this stub just keeps one per project in a static map.
	 */
	public static synchronized BeaninfoNature getRuntime(IProject project) throws CoreException {
		BeaninfoNature nature = runtimes.get(project);
		if (nature == null)
			runtimes.put(project, nature = new BeaninfoNature(project));
		return nature;
	}

	public ResourceSet getResourceSet() {
		if (resourceSet == null) {
			final IJavaProject javaProject = JavaCore.create(project);
			resourceSet = new ResourceSetImpl() {
				public EObject getEObject(URI uri, boolean loadOnDemand) {
					if (!"java".equals(uri.scheme())) //$NON-NLS-1$
						return super.getEObject(uri, loadOnDemand);
					String pkg = uri.path() == null ? "" : uri.path().replaceAll("^/+", "").replace('/', '.'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					String name = pkg.length() > 0 ? pkg + '.' + uri.fragment() : uri.fragment();
					IType type = null;
					try {
						type = javaProject.findType(name.replace('$', '.'));
					} catch (JavaModelException e) {
						// not found
					}
					// Each lookup makes a new class object, unlike JEM's cached ones.
					return new JavaClassImpl(name.replace('$', '.'), type);
				}
			};
		}
		return resourceSet;
	}
}
