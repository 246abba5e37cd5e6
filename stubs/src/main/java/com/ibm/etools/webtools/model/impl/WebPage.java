// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): a page file of a web module as a
// web model element. Its document tells the page's code-behind language and page code location, which the page
// declares in a jsf:pagecode comment (as the IDE's Faces pages do); switching the page to a language with its page
// updated writes that comment and a page code class.
package com.ibm.etools.webtools.model.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;

public class WebPage extends MinimalEObjectImpl.Container implements JSP {
	private static final Pattern PAGECODE = Pattern.compile("jsf:pagecode language=\"(\\w+)\" location=\"([^\"]+)\""); //$NON-NLS-1$

	private final IFile file;

	public WebPage(IFile file) {
		this.file = file;
	}

	/** The pages with one of the extensions under the component's web content folder, in folder order. */
	public static List pages(IVirtualComponent component, String... extensions) {
		List result = new ArrayList();
		try {
			if (component != null)
				collect(component.getRootFolder().getUnderlyingFolder(), extensions, result);
		} catch (CoreException e) {
			// an unreadable folder has no pages
		}
		return result;
	}

	private static void collect(IContainer folder, String[] extensions, List result) throws CoreException {
		if (!folder.exists())
			return;
		for (IResource r : folder.members()) {
			if (r instanceof IContainer)
				collect((IContainer) r, extensions, result);
			else
				for (String ext : extensions)
					if (ext.equalsIgnoreCase(r.getFileExtension()))
						result.add(new WebPage((IFile) r));
		}
	}

	public IFile getFile() {
		return file;
	}

	public WebModel getWebModel() {
		return () -> ComponentCore.createComponent(file.getProject());
	}

	public IDOMModel getModel() {
		final IDOMModel[] model = new IDOMModel[1];
		final CBLanguageInfo[] switched = new CBLanguageInfo[1];
		final IDOMDocument document = new IDOMDocument() {
			public IDOMModel getModel() {
				return model[0];
			}

			public Object getAdapterFor(Object type) {
				return type == ICBLanguage.class ? new ICBLanguage() {
					public CBLanguageInfo getCBInfo() {
						return switched[0] != null ? switched[0] : codeBehind();
					}

					public void switchLanguage(String language, IPath location, boolean updatePage) {
						switched[0] = new CBLanguageInfo(language, location);
						if (updatePage && location != null)
							writePageCode(language, location);
					}
				} : null;
			}
		};
		model[0] = new IDOMModel() {
			public IDOMDocument getDocument() {
				return document;
			}

			public String getBaseLocation() {
				return file.getFullPath().toString();
			}

			public void releaseFromEdit() {
			}
		};
		return model[0];
	}

	/**
	 * Gives the page its page code: a class at the location (workspace path) with the logException its getters call,
	 * unless one is there, and the jsf:pagecode comment at the top of the page.
	 */
	private void writePageCode(String language, IPath location) {
		try {
			IFile code = file.getWorkspace().getRoot().getFile(location);
			if (!code.exists()) {
				IJavaElement unit = JavaCore.create(code);
				String pkg = unit == null ? "" : unit.getParent().getElementName(); //$NON-NLS-1$
				String name = location.removeFileExtension().lastSegment();
				mkdirs(code.getParent());
				code.create(new ByteArrayInputStream(((pkg.length() > 0 ? "package " + pkg + ";\n\n" : "") + "public class " + name //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						+ " {\n\n\tprotected void logException(Throwable throwable) {\n\t\tthrowable.printStackTrace();\n\t}\n}\n") //$NON-NLS-1$
						.getBytes(StandardCharsets.UTF_8)), true, null);
			}
			String text;
			try (InputStream in = file.getContents(true)) {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			text = "<%-- jsf:pagecode language=\"" + language + "\" location=\"" + location.removeFirstSegments(1).makeAbsolute() //$NON-NLS-1$ //$NON-NLS-2$
					+ "\" --%><%-- /jsf:pagecode --%>\n" + text; //$NON-NLS-1$
			file.setContents(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, true, null);
		} catch (Exception e) {
			// a page that cannot be written keeps its page code
		}
	}

	private static void mkdirs(IContainer c) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent());
			((IFolder) c).create(true, true, null);
		}
	}

	/** The language and page code location (workspace path) the page declares, else language "none". */
	private CBLanguageInfo codeBehind() {
		try (InputStream in = file.getContents(true)) {
			Matcher m = PAGECODE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (m.find())
				return new CBLanguageInfo(m.group(1), file.getProject().getFullPath().append(m.group(2)));
		} catch (Exception e) {
			// an unreadable page has no page code
		}
		return new CBLanguageInfo("none", null); //$NON-NLS-1$
	}
}
