// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the code-behind
// languages. "java" puts a page's page code in the package pagecode of the project's first source folder, after the
// page's folders under the web content folder: WebContent/orders/list.jsp gives pagecode.orders.List.
package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class CodeBehindLanguageRegistry {
	private static final CodeBehindLanguageRegistry registry = new CodeBehindLanguageRegistry();

	public static CodeBehindLanguageRegistry getRegistry() {
		return registry;
	}

	/** The factory of the language, or null for an unknown one. */
	public ICBLanguageFactory getCodeBehindLanguageFactory(String language) {
		if (!"java".equals(language)) //$NON-NLS-1$
			return null;
		return new ICBLanguageFactory() {
			public ILocationGenerator getLocationGenerator() {
				return new ILocationGenerator() {
					public IPath getLocationForJSP(IFile jsp) {
						IProject project = jsp.getProject();
						IPath source = project.getFullPath().append("src"); //$NON-NLS-1$
						try {
							for (IPackageFragmentRoot root : JavaCore.create(project).getPackageFragmentRoots())
								if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
									source = root.getPath();
									break;
								}
						} catch (JavaModelException e) {
							// not a Java project yet: src
						}
						IPath page = jsp.getProjectRelativePath().removeFirstSegments(ComponentCore.createComponent(project)
								.getRootFolder().getUnderlyingFolder().getProjectRelativePath().segmentCount());
						String name = page.removeFileExtension().lastSegment();
						name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
						return source.append("pagecode").append(page.removeLastSegments(1)).append(name + ".java"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				};
			}
		};
	}
}
