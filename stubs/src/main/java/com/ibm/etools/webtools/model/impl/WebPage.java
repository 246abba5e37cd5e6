// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): a page file of a web module as a
// web model element. Its document tells the page's code-behind language and page code location, which the page
// declares in a jsf:pagecode comment (as the IDE's Faces pages do).
package com.ibm.etools.webtools.model.impl;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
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
		final IDOMDocument document = new IDOMDocument() {
			public IDOMModel getModel() {
				return model[0];
			}

			public Object getAdapterFor(Object type) {
				return type == ICBLanguage.class ? new ICBLanguage() {
					public CBLanguageInfo getCBInfo() {
						return codeBehind();
					}

					public void switchLanguage(String language, IPath location, boolean updatePage) {
						// the pages of this model keep the language they were created with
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
