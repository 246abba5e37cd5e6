// Stand-in for the WebSphere rapid-deployment publisher (host program, com.ibm.etools.wrd.websphere.core):
// installs a resource adapter archive on a server stand-in of its own server version. It reads the archive's
// META-INF/ra.xml and creates a J2CResourceAdapter in the server's configuration through the admin client
// stand-in (named as the archive file without ".rar"; its deploymentDescriptor in the server's attribute
// form, empty classpath and nativepath, one activationSpecTemplateProps entry per activation spec). A server
// of another version, a server that is not started or an unreadable archive installs nothing and gives an
// error status.
package com.ibm.etools.wrd.websphere.core;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.ws.ast.st.jmx.core.IWebSphereJMXConnection;
import com.ibm.ws.ast.st.jmx.core.WebSphereJMXUtil;

public class WASPublisher {

	private static final String PLUGIN_ID = "com.ibm.etools.wrd.websphere"; //$NON-NLS-1$

	private final String serverVersion;

	/** A publisher for servers whose runtime type id ends in ".v" + serverVersion (e.g. "85"). */
	public WASPublisher(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	/** Installs the archive on the server given by id (or by name). */
	public IStatus addResourceAdapter(String serverId, String rarPath, IProgressMonitor monitor) {
		IServer server = ServerCore.findServer(serverId);
		for (IServer s : ServerCore.getServers())
			if (server == null && s.getName().equals(serverId))
				server = s;
		if (server == null)
			return error("No server " + serverId); //$NON-NLS-1$
		String type = server.getRuntime() == null || server.getRuntime().getRuntimeType() == null ? "" //$NON-NLS-1$
				: server.getRuntime().getRuntimeType().getId();
		if (!type.endsWith(".v" + serverVersion)) //$NON-NLS-1$
			return error("The WebSphere v" + serverVersion + " publisher cannot publish to " + server.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		IWebSphereJMXConnection con = WebSphereJMXUtil.getWebSphereJMXConnection(server);
		if (con == null)
			return error("The server " + server.getName() + " is not started"); //$NON-NLS-1$ //$NON-NLS-2$
		File rar = new File(rarPath);
		try (ZipFile zip = new ZipFile(rar)) {
			ZipEntry entry = zip.getEntry("META-INF/ra.xml"); //$NON-NLS-1$
			if (entry == null)
				return error(rarPath + " has no META-INF/ra.xml"); //$NON-NLS-1$
			Element connector;
			try (InputStream in = zip.getInputStream(entry)) {
				connector = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			}
			String name = rar.getName().endsWith(".rar") ? rar.getName().substring(0, rar.getName().length() - 4) : rar.getName(); //$NON-NLS-1$
			AttributeList ra = new AttributeList();
			ra.add(new Attribute("name", name)); //$NON-NLS-1$
			ra.add(new Attribute("archivePath", rar.getAbsolutePath())); //$NON-NLS-1$
			ra.add(new Attribute("classpath", new ArrayList<String>())); //$NON-NLS-1$
			ra.add(new Attribute("nativepath", new ArrayList<String>())); //$NON-NLS-1$
			ra.add(new Attribute("deploymentDescriptor", descriptor(connector))); //$NON-NLS-1$
			ConfigServiceProxy config = con.getConfigServiceProxy();
			Session session = new Session();
			ObjectName raName = config.createConfigData(session, null, "J2CResourceAdapter", "J2CResourceAdapter", ra); //$NON-NLS-1$ //$NON-NLS-2$
			for (ObjectName as : config.queryConfigObjects(session, raName, ConfigServiceHelper.createObjectName(null, "ActivationSpec", null), null)) { //$NON-NLS-1$
				AttributeList template = new AttributeList();
				template.add(new Attribute("name", config.getAttribute(session, as, "activationSpecClass"))); //$NON-NLS-1$ //$NON-NLS-2$
				template.add(new Attribute("activationSpec", as)); //$NON-NLS-1$
				ArrayList<Object> props = new ArrayList<Object>();
				Object required = config.getAttribute(session, as, "requiredConfigProperties"); //$NON-NLS-1$
				if (required instanceof List)
					for (Object r : (List<?>) required)
						props.add(property(String.valueOf(r), "java.lang.String", null)); //$NON-NLS-1$
				template.add(new Attribute("resourceProperties", props)); //$NON-NLS-1$
				config.createConfigData(session, raName, "activationSpecTemplateProps", "J2EEResourcePropertySet", template); //$NON-NLS-1$ //$NON-NLS-2$
			}
			config.save(session, true);
			return Status.OK_STATUS;
		} catch (Exception e) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "Cannot install " + rarPath + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** ra.xml (JCA 1.0 or 1.5 and later) in the server's deploymentDescriptor form. */
	private static AttributeList descriptor(Element connector) {
		AttributeList dd = new AttributeList();
		dd.add(new Attribute("displayName", text(connector, "display-name"))); //$NON-NLS-1$ //$NON-NLS-2$
		dd.add(new Attribute("vendorName", text(connector, "vendor-name"))); //$NON-NLS-1$ //$NON-NLS-2$
		dd.add(new Attribute("eisType", text(connector, "eis-type"))); //$NON-NLS-1$ //$NON-NLS-2$
		String version = text(connector, "resourceadapter-version"); //$NON-NLS-1$
		dd.add(new Attribute("version", version != null ? version : text(connector, "version"))); //$NON-NLS-1$ //$NON-NLS-2$
		Element raEl = child(connector, "resourceadapter"); //$NON-NLS-1$
		AttributeList ra = new AttributeList();
		if (raEl != null) {
			String mcf = text(raEl, "managedconnectionfactory-class"); //$NON-NLS-1$
			if (mcf != null)
				ra.add(new Attribute("managedConnectionFactoryClass", mcf)); //$NON-NLS-1$
			ra.add(new Attribute("configProperties", configProperties(raEl))); //$NON-NLS-1$
			Element out = child(raEl, "outbound-resourceadapter"); //$NON-NLS-1$
			if (out != null) {
				ArrayList<Object> defs = new ArrayList<Object>();
				for (Element cd : children(out, "connection-definition")) { //$NON-NLS-1$
					AttributeList def = new AttributeList();
					def.add(new Attribute("managedConnectionFactoryClass", text(cd, "managedconnectionfactory-class"))); //$NON-NLS-1$ //$NON-NLS-2$
					def.add(new Attribute("connectionFactoryInterface", text(cd, "connectionfactory-interface"))); //$NON-NLS-1$ //$NON-NLS-2$
					def.add(new Attribute("configProperties", configProperties(cd))); //$NON-NLS-1$
					defs.add(def);
				}
				AttributeList outbound = new AttributeList();
				outbound.add(new Attribute("connectionDefinitions", defs)); //$NON-NLS-1$
				ra.add(new Attribute("outboundResourceAdapter", outbound)); //$NON-NLS-1$
			}
			Element in = child(raEl, "inbound-resourceadapter"); //$NON-NLS-1$
			Element ma = in == null ? null : child(in, "messageadapter"); //$NON-NLS-1$
			if (ma != null) {
				ArrayList<Object> listeners = new ArrayList<Object>();
				for (Element ml : children(ma, "messagelistener")) { //$NON-NLS-1$
					AttributeList listener = new AttributeList();
					listener.add(new Attribute("messageListenerType", text(ml, "messagelistener-type"))); //$NON-NLS-1$ //$NON-NLS-2$
					Element asEl = child(ml, "activationspec"); //$NON-NLS-1$
					AttributeList as = new AttributeList();
					as.add(new Attribute("activationSpecClass", asEl == null ? null : text(asEl, "activationspec-class"))); //$NON-NLS-1$ //$NON-NLS-2$
					ArrayList<Object> required = new ArrayList<Object>();
					if (asEl != null)
						for (Element r : children(asEl, "required-config-property")) //$NON-NLS-1$
							required.add(text(r, "config-property-name")); //$NON-NLS-1$
					as.add(new Attribute("requiredConfigProperties", required)); //$NON-NLS-1$
					as.add(new Attribute(ConfigServiceHelper.CONFIG_DATA_TYPE, "ActivationSpec")); //$NON-NLS-1$
					listener.add(new Attribute("activationSpec", as)); //$NON-NLS-1$
					listeners.add(listener);
				}
				AttributeList adapter = new AttributeList();
				adapter.add(new Attribute("messageListeners", listeners)); //$NON-NLS-1$
				AttributeList inbound = new AttributeList();
				inbound.add(new Attribute("messageAdapter", adapter)); //$NON-NLS-1$
				ra.add(new Attribute("inboundResourceAdapter", inbound)); //$NON-NLS-1$
			}
		}
		dd.add(new Attribute("resourceAdapter", ra)); //$NON-NLS-1$
		return dd;
	}

	private static ArrayList<Object> configProperties(Element parent) {
		ArrayList<Object> props = new ArrayList<Object>();
		for (Element cp : children(parent, "config-property")) //$NON-NLS-1$
			props.add(property(text(cp, "config-property-name"), text(cp, "config-property-type"), text(cp, "config-property-value"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return props;
	}

	private static AttributeList property(String name, String type, String value) {
		AttributeList p = new AttributeList();
		p.add(new Attribute("name", name)); //$NON-NLS-1$
		p.add(new Attribute("type", type)); //$NON-NLS-1$
		if (value != null)
			p.add(new Attribute("value", value)); //$NON-NLS-1$
		return p;
	}

	private static String local(Node n) {
		String s = n.getNodeName();
		return s.substring(s.indexOf(':') + 1);
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && local(n).equals(name))
				list.add((Element) n);
		return list;
	}

	private static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent().trim();
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}
}
