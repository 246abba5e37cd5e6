// Stand-in for the test resource adapter MyEISResourceAdapter 1.0 (IBM), outside code that the EIS import test
// action (004) imports with: the workspace writer of its data import configuration. It writes the imported WSDL
// definition as <first port type>.wsdl at the root of the project named by the write property "Project",
// creating the project when it does not exist.
package com.ibm.adapter.eis.myeis;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.env.eclipse.EclipseURI;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

public class MyEISWorkspaceWriter extends BaseWorkspaceResourceWriter {

	private IImportResult importResult;

	public MyEISWorkspaceWriter() {
		super(new QName(MyEISDiscoveryAgent.NAMESPACE, "MyEISWorkspaceWriter"), //$NON-NLS-1$
				new QName[] { MyEISDiscoveryAgent.IMPORT_KIND }, new QName(MyEISDiscoveryAgent.NAMESPACE, "wsdlFile"), //$NON-NLS-1$
				"MyEIS WSDL file", "Writes the imported port types as a WSDL file into a project"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IWorkspaceResourceWriter newInstance() {
		return new MyEISWorkspaceWriter();
	}

	/** Keeps the result and answers the write properties: the project to write into. */
	public IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException {
		importResult = result;
		try {
			BasePropertyGroup group = new BasePropertyGroup("MyEISWriteProperties", "MyEIS WSDL file", //$NON-NLS-1$ //$NON-NLS-2$
					"Where the imported port types are written"); //$NON-NLS-1$
			new BaseSingleValuedProperty("Project", "Project", "The project the WSDL file is written into", IJavaProject.class, group); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			setWriteProperties(group);
			return group;
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		}
	}

	public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment) throws ImportException {
		IJavaProject javaProject = (IJavaProject) ((ISingleValuedProperty) writeProperties.getProperty("Project")).getValue(); //$NON-NLS-1$
		Definition definition = (Definition) importResult.getImportData();
		try {
			IProject project = javaProject.getProject();
			if (!project.exists())
				project.create(null);
			project.open(null);
			IFile file = project.getFile(definition.getQName().getLocalPart() + ".wsdl"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			WSDLFactory.newInstance().newWSDLWriter().writeWSDL(definition, out);
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists())
				file.setContents(in, true, false, null);
			else
				file.create(in, true, null);
			return new EclipseURI(EclipseURI.SCHEME + file.getFullPath());
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		} catch (WSDLException e) {
			throw new ImportException(e.getMessage(), e);
		}
	}
}
