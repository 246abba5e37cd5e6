// Stand-in for the WTP Java EE archive API (host program). An archive reads its entries from a zip file or
// from a workspace folder. The model object of a resource adapter archive is read from META-INF/ra.xml with
// the JDK DOM parser: JCA 1.0/1.5 descriptors give the J2EE model (org.eclipse.jst.j2ee.jca.Connector),
// JCA 1.6 and later the Java EE model (org.eclipse.jst.javaee.jca.Connector), as in WTP.
package org.eclipse.jst.jee.archive.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.jca.JcaFactory;
import org.eclipse.jst.jee.archive.ArchiveModelLoadException;
import org.eclipse.jst.jee.archive.IArchive;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This stub reads entries straight from a zip file or a workspace folder and builds the connector
 * model by hand from a DOM of META-INF/ra.xml, instead of loading WTP's EMF deployment descriptor
 * resource, so the objects it returns are plain, unattached objects.
 */
public class ArchiveImpl implements IArchive {

	public static final IPath RA_XML = new Path("META-INF/ra.xml");

	private final File file;
	private final IContainer folder;
	private ZipFile zip;
	private IPath path;
	private Object model;

	public ArchiveImpl(File file) {
		this.file = file;
		this.folder = null;
	}

	public ArchiveImpl(IContainer folder) {
		this.file = null;
		this.folder = folder;
	}

	/** The workspace folder holding the contents, or null for a file archive. */
	public IContainer getFolder() {
		return folder;
	}

	public IPath getPath() {
		return path;
	}

	public void setPath(IPath path) {
		this.path = path;
	}

	public boolean containsArchiveResource(IPath p) {
		try {
			if (folder != null)
				return folder.getFile(p).exists();
			return zip().getEntry(p.toString()) != null;
		} catch (IOException e) {
			return false;
		}
	}

	/** Opens one entry; null when it is missing. */
	public InputStream getInputStream(IPath p) throws IOException {
		try {
			if (folder != null) {
				IFile f = folder.getFile(p);
				return f.exists() ? f.getContents(true) : null;
			}
			ZipEntry e = zip().getEntry(p.toString());
			return e == null ? null : zip().getInputStream(e);
		} catch (org.eclipse.core.runtime.CoreException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Only ra.xml is read here, so the archive of any other module type gives
	 * ArchiveModelLoadException, whereas WTP returns that module's own deployment descriptor
	 * model.
	 */
	public Object getModelObject() throws ArchiveModelLoadException {
		if (model == null) {
			try (InputStream in = getInputStream(RA_XML)) {
				if (in == null)
					throw new ArchiveModelLoadException("No deployment descriptor " + RA_XML + " in " + describe());
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				model = readConnector(f.newDocumentBuilder().parse(in).getDocumentElement());
			} catch (ArchiveModelLoadException e) {
				throw e;
			} catch (Exception e) {
				throw new ArchiveModelLoadException("Cannot read " + RA_XML + " in " + describe() + ": " + e.getMessage(), e);
			}
		}
		return model;
	}

	public void close() {
		if (zip != null) {
			try {
				zip.close();
			} catch (IOException e) {
				// already closed
			}
			zip = null;
		}
	}

	private ZipFile zip() throws IOException {
		if (zip == null)
			zip = new ZipFile(file);
		return zip;
	}

	private String describe() {
		return file != null ? file.getPath() : folder.getFullPath().toString();
	}

	/** JCA spec version of a <connector> element: its version attribute, else its spec-version child (JCA 1.0). */
	public static String specVersion(Element root) {
		String v = root.getAttribute("version");
		if (v.length() == 0)
			v = text(child(root, "spec-version"));
		return v == null || v.length() == 0 ? "1.0" : v;
	}

	private static Object readConnector(Element root) throws ArchiveModelLoadException {
		if (!"connector".equals(localName(root)))
			throw new ArchiveModelLoadException("Not a connector descriptor: <" + root.getTagName() + ">");
		String spec = specVersion(root);
		Element ra = child(root, "resourceadapter");
		// The J2EE model built in this branch holds only the fields set below; other ra.xml
		// content such as authentication mechanisms, security permissions and inbound adapters is
		// not read, though WTP's loaded model carries it.
		if (spec.equals("1.0") || spec.equals("1.5")) {
			org.eclipse.jst.j2ee.jca.Connector c = new org.eclipse.jst.j2ee.jca.Connector();
			c.setSpecVersion(spec);
			c.setDisplayName(text(child(root, "display-name")));
			c.setDescription(text(child(root, "description")));
			c.setVendorName(text(child(root, "vendor-name")));
			c.setEisType(text(child(root, "eis-type")));
			c.setVersion(text(child(root, spec.equals("1.0") ? "version" : "resourceadapter-version")));
			if (ra != null) {
				org.eclipse.jst.j2ee.jca.ResourceAdapter r = new org.eclipse.jst.j2ee.jca.ResourceAdapter();
				r.setResourceAdapterClass(text(child(ra, "resourceadapter-class")));
				r.setManagedConnectionFactoryClass(text(child(ra, "managedconnectionfactory-class")));
				r.getConfigProperties().addAll(configProperties(ra));
				Element out = child(ra, "outbound-resourceadapter");
				if (out != null) {
					org.eclipse.jst.j2ee.jca.OutboundResourceAdapter o = new org.eclipse.jst.j2ee.jca.OutboundResourceAdapter();
					for (Element cd : children(out, "connection-definition")) {
						org.eclipse.jst.j2ee.jca.ConnectionDefinition d = new org.eclipse.jst.j2ee.jca.ConnectionDefinition();
						d.setManagedConnectionFactoryClass(text(child(cd, "managedconnectionfactory-class")));
						d.setConnectionFactoryInterface(text(child(cd, "connectionfactory-interface")));
						d.getConfigProperties().addAll(configProperties(cd));
						o.getConnectionDefinitions().add(d);
					}
					r.setOutboundResourceAdapter(o);
				}
				c.setResourceAdapter(r);
			}
			return c;
		}
		// Likewise only the elements read below reach the Java EE model; the resource adapter's
		// own config properties, inbound adapters and admin objects are left out, unlike WTP.
		org.eclipse.jst.javaee.jca.Connector c = JcaFactory.eINSTANCE.createConnector();
		c.setVersion(spec);
		c.setMetadataComplete("true".equals(root.getAttribute("metadata-complete")));
		for (Element e : children(root, "display-name")) {
			DisplayName d = JavaeeFactory.eINSTANCE.createDisplayName();
			d.setValue(text(e));
			d.setLang(e.getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang"));
			c.getDisplayNames().add(d);
		}
		for (Element e : children(root, "description")) {
			Description d = JavaeeFactory.eINSTANCE.createDescription();
			d.setValue(text(e));
			d.setLang(e.getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang"));
			c.getDescriptions().add(d);
		}
		c.setVendorName(text(child(root, "vendor-name")));
		c.setEisType(text(child(root, "eis-type")));
		c.setResourceadapterVersion(text(child(root, "resourceadapter-version")));
		if (ra != null) {
			org.eclipse.jst.javaee.jca.ResourceAdapter r = JcaFactory.eINSTANCE.createResourceAdapter();
			r.setResourceadapterClass(text(child(ra, "resourceadapter-class")));
			Element out = child(ra, "outbound-resourceadapter");
			if (out != null) {
				org.eclipse.jst.javaee.jca.OutboundResourceAdapter o = JcaFactory.eINSTANCE.createOutboundResourceAdapter();
				for (Element cd : children(out, "connection-definition")) {
					org.eclipse.jst.javaee.jca.ConnectionDefinition d = JcaFactory.eINSTANCE.createConnectionDefinition();
					d.setManagedconnectionfactoryClass(text(child(cd, "managedconnectionfactory-class")));
					d.setConnectionfactoryInterface(text(child(cd, "connectionfactory-interface")));
					for (Element e : children(cd, "config-property")) {
						org.eclipse.jst.javaee.jca.ConfigProperty p = JcaFactory.eINSTANCE.createConfigProperty();
						p.setConfigPropertyName(text(child(e, "config-property-name")));
						p.setConfigPropertyType(text(child(e, "config-property-type")));
						p.setConfigPropertyValue(text(child(e, "config-property-value")));
						for (Element de : children(e, "description")) {
							Description desc = JavaeeFactory.eINSTANCE.createDescription();
							desc.setValue(text(de));
							p.getDescriptions().add(desc);
						}
						d.getConfigProperty().add(p);
					}
					o.getConnectionDefinition().add(d);
				}
				r.setOutboundResourceadapter(o);
			}
			c.setResourceadapter(r);
		}
		return c;
	}

	/** The <config-property> children of a JCA 1.0/1.5 element. */
	private static List<org.eclipse.jst.j2ee.jca.ConfigProperty> configProperties(Element parent) {
		List<org.eclipse.jst.j2ee.jca.ConfigProperty> l = new ArrayList<org.eclipse.jst.j2ee.jca.ConfigProperty>();
		for (Element e : children(parent, "config-property")) {
			org.eclipse.jst.j2ee.jca.ConfigProperty p = new org.eclipse.jst.j2ee.jca.ConfigProperty();
			p.setName(text(child(e, "config-property-name")));
			p.setType(text(child(e, "config-property-type")));
			p.setValue(text(child(e, "config-property-value")));
			p.setDescription(text(child(e, "description")));
			l.add(p);
		}
		return l;
	}

	private static String localName(Node n) {
		String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
		int colon = name.indexOf(':');
		return colon >= 0 ? name.substring(colon + 1) : name;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(n)))
				result.add((Element) n);
		return result;
	}

	private static Element child(Element parent, String name) {
		List<Element> l = children(parent, name);
		return l.isEmpty() ? null : l.get(0);
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent().trim();
	}
}
