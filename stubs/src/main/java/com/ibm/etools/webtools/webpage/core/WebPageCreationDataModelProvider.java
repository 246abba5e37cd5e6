// Stand-in for the IDE's new web page wizard model (com.ibm.etools.webtools.webpage, host program): makes a page in a
// web project from a template, the basic JSP or the Facelet one. In a project with the JSF facet the page is a Faces
// page: it declares the JSF tag libraries and gets a page code class (package pagecode, after the page's folders),
// declared as the managed bean pc_<Page> in faces-config.xml.
package com.ibm.etools.webtools.webpage.core;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

public class WebPageCreationDataModelProvider extends AbstractDataModelProvider {
	public static final String PROJECT = "IWebPageCreationDataModelProperties.PROJECT"; //$NON-NLS-1$
	/** The folder of the page, as an OS form workspace path; the web content folder by default. */
	public static final String FOLDER = "IWebPageCreationDataModelProperties.FOLDER"; //$NON-NLS-1$
	public static final String FILE_NAME = "IWebPageDataModelProperties.FILE_NAME"; //$NON-NLS-1$
	public static final String TEMPLATE = "IWebPageDataModelProperties.TEMPLATE"; //$NON-NLS-1$

	public static final String BASIC_JSP = "com.ibm.etools.webtools.webpage.BasicJSPTemplate"; //$NON-NLS-1$
	public static final String FACELET = "com.ibm.etools.jsf.facelet.FaceletTemplate"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.ibm.etools.webtools.webpage"; //$NON-NLS-1$

	private static ITemplateDescriptor template(final String id) {
		return new ITemplateDescriptor() {
			public String getID() {
				return id;
			}
		};
	}

	public Set getPropertyNames() {
		return new HashSet(Arrays.asList(PROJECT, FOLDER, FILE_NAME, TEMPLATE));
	}

	/** The templates, the basic JSP first. */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if (!TEMPLATE.equals(propertyName))
			return super.getValidPropertyDescriptors(propertyName);
		return new DataModelPropertyDescriptor[] { new DataModelPropertyDescriptor(template(BASIC_JSP), "Basic JSP"), //$NON-NLS-1$
				new DataModelPropertyDescriptor(template(FACELET), "Facelet") }; //$NON-NLS-1$
	}

	/** The web content folder; the template that suits the file name (.xhtml: Facelet, else basic JSP). */
	public Object getDefaultProperty(String propertyName) {
		if (FOLDER.equals(propertyName)) {
			IVirtualComponent c = getProject() == null ? null : ComponentCore.createComponent(getProject());
			return c == null ? null : c.getRootFolder().getUnderlyingFolder().getFullPath().toOSString();
		}
		if (TEMPLATE.equals(propertyName))
			return template(getFileName().endsWith(".xhtml") ? FACELET : BASIC_JSP); //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

	private IProject getProject() {
		Object p = model.getProperty(PROJECT);
		return p instanceof IProject ? (IProject) p : null;
	}

	private String getFileName() {
		return model.getStringProperty(FILE_NAME);
	}

	private IFile getPageFile() {
		return ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(model.getStringProperty(FOLDER))).getFile(getFileName());
	}

	public IStatus validate(String propertyName) {
		if (PROJECT.equals(propertyName) && (getProject() == null || ComponentCore.createComponent(getProject()) == null))
			return new Status(IStatus.ERROR, PLUGIN_ID, "The project is not a web project."); //$NON-NLS-1$
		if (FILE_NAME.equals(propertyName) && getFileName().length() == 0)
			return new Status(IStatus.ERROR, PLUGIN_ID, "The file name is empty."); //$NON-NLS-1$
		if (FILE_NAME.equals(propertyName) && getProject() != null && getPageFile().exists())
			return new Status(IStatus.ERROR, PLUGIN_ID, getPageFile().getFullPath() + " already exists."); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				try {
					createPage(monitor);
					return Status.OK_STATUS;
				} catch (CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
			}
		};
	}

	void createPage(IProgressMonitor monitor) throws CoreException {
		IProject project = getProject();
		IFile page = getPageFile();
		IFacetedProject fp = ProjectFacetsManager.create(project);
		boolean faces = fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jsf")); //$NON-NLS-1$
		boolean facelet = FACELET.equals(((ITemplateDescriptor) model.getProperty(TEMPLATE)).getID());
		String title = page.getFullPath().removeFileExtension().lastSegment();
		StringBuilder sb = new StringBuilder();
		String pageCode = null;
		IPath pageCodePath = null;
		if (faces) {
			pageCodePath = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java").getLocationGenerator().getLocationForJSP(page); //$NON-NLS-1$
			String decl = "jsf:pagecode language=\"java\" location=\"/" + pageCodePath.removeFirstSegments(1) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			pageCode = facelet ? "<!-- " + decl + " --><!-- /jsf:pagecode -->\n" : "<%-- " + decl + " --%><%-- /jsf:pagecode --%>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		if (facelet) {
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n") //$NON-NLS-1$
					.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"); //$NON-NLS-1$
			if (pageCode != null)
				sb.append(pageCode);
			sb.append("<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://java.sun.com/jsf/html\" xmlns:f=\"http://java.sun.com/jsf/core\">\n") //$NON-NLS-1$
					.append("<h:head>\n<title>").append(title).append("</title>\n</h:head>\n") //$NON-NLS-1$ //$NON-NLS-2$
					.append("<h:body>\n<h:form id=\"form1\">\n</h:form>\n</h:body>\n</html>\n"); //$NON-NLS-1$
		} else {
			if (pageCode != null)
				sb.append(pageCode);
			sb.append("<%@page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>\n"); //$NON-NLS-1$
			if (faces)
				sb.append("<%@taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>\n<%@taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\"%>\n"); //$NON-NLS-1$
			sb.append("<html>\n<head>\n<title>").append(title).append("</title>\n</head>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(faces ? "<f:view>\n<body>\n<h:form id=\"form1\">\n</h:form>\n</body>\n</f:view>\n" : "<body>\n</body>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("</html>\n"); //$NON-NLS-1$
		}
		write(page, sb.toString(), monitor);
		if (faces) {
			IFile pc = ResourcesPlugin.getWorkspace().getRoot().getFile(pageCodePath);
			IPath folder = pageCodePath.removeLastSegments(1);
			String pkg = folder.removeFirstSegments(Arrays.asList(folder.segments()).indexOf("pagecode")).toString().replace('/', '.'); //$NON-NLS-1$
			String name = pageCodePath.removeFileExtension().lastSegment();
			if (!pc.exists())
				write(pc, "package " + pkg + ";\n\npublic class " + name + " {\n\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ "\tprotected void logException(Throwable throwable) {\n\t\tthrowable.printStackTrace();\n\t}\n}\n", monitor); //$NON-NLS-1$
			FacesConfigSchemeUtil.addManagedBean(project, "pc_" + name, pkg + "." + name, "request"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	private static void write(IFile file, String text, IProgressMonitor monitor) throws CoreException {
		mkdirs(file.getParent(), monitor);
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, monitor);
	}

	private static void mkdirs(IContainer c, IProgressMonitor monitor) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent(), monitor);
			((IFolder) c).create(true, true, monitor);
		}
	}
}
