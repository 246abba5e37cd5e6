/*
 * Deploys a resource adapter project to a WebSphere server as an Eclipse background job, and sets
 * up connection factories or activation specifications for it through the server's JMX config
 * service. The caller sets the mode, JNDI name, properties and module, then schedules the job. run
 * waits for the server to leave the starting state and then branches on mode. Modes 1 and 6
 * register the job as a publish listener, so the real work happens in publishStarted: it finds a
 * deployed adapter whose descriptor and classpath match, or publishes a new one, then adds the
 * factory or spec. The other modes only query the server and leave their results in fields that
 * the getters read afterwards.
 */
package com.ibm.j2c.rar.operations.jmx.internal;

import com.ibm.adapter.j2ca.ConnectorProjectDescriptor;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.j2c.rar.operations.jmx.internal.messages.J2CJmxMessages;
import com.ibm.j2c.rar.operations.jmx.internal.model.PropSet;
import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.data.MCFInfo;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.ast.st.jmx.core.IWebSphereJMXConnection;
import com.ibm.ws.ast.st.jmx.core.WebSphereJMXUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IPublishListener;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;

/**
 * Acts as its own publish listener: run adds it, and publishStarted removes it at the end of its
 * normal path.
 */
public class DeployFilesJob extends Job implements IServerListener,
		IPublishListener {

	private IProject project;
	private IServer server;
	private boolean setJNDIName = false;
	/**
	 * Raw list handed to JmxUtils.getProps, which turns it into PropSet entries filtered by the
	 * adapter's valid property names; it must be set before a factory or spec is created.
	 */
	private List connectionProperties;
	private String jndiName = null;
	private String sEisType = null;
	private String sVersion = null;
	private String sVendorName = null;
	private String sDisplayName = null;
	/**
	 * Holds the PropSet entries last written by populateJ2EEPropSet. sameFactoryProps fills it
	 * only while it is still null, so it may hold properties from an earlier creation.
	 */
	private Vector pVec;
	private IModule module;
	/**
	 * Selects what run does. 4 looks up the factory class for jndiName; 1 and 6 publish, then
	 * create a connection factory or an activation spec; 2 and 5 collect existing connection
	 * factories or activation specs; 3 tests whether jndiName is defined on the first matching
	 * adapter.
	 */
	private int mode = 1;
	/**
	 * Vector of MCFInfo filled by isNewRAInstallNeeded only when a matching adapter is found;
	 * otherwise it stays null.
	 */
	private Vector factoryJNDINames;
	private boolean resourceExist = false;
	private String mcfClassName;
	/**
	 * Cleared by run when it had to wait for the server to finish starting; in that case modes 2
	 * and 5 force an incremental publish.
	 */
	private boolean serverWasStarted = true;
	/**
	 * Replaced by run's monitor so that publishStarted, which runs later on a listener callback,
	 * can pass it to publishRAR.
	 */
	private IProgressMonitor localMonitor = new NullProgressMonitor();
	private MCF_RAR_Indentifier mcfRar;
	/**
	 * Native library directories from the project classpath, built once by
	 * initAdapterClassPathVars and then compared with, or added to, the server adapter's native
	 * path.
	 */
	private ArrayList<String> refPaths = new ArrayList<String>();
	/**
	 * Classpath entries from the project plus the parent directories of folder entries, compared
	 * with, or added to, the server adapter's classpath.
	 */
	private ArrayList<String> copPaths = new ArrayList<String>();
	/**
	 * Activation spec type matched against the first attribute of each message listener's
	 * activationSpec; it must be set through setASType before mode 6 creates a spec.
	 */
	private String asType;
	/**
	 * Filled by getActivationSpec from the first attribute of the matching message listener entry.
	 */
	private String listenerName;

	public String getMCFClassName() {
		return mcfClassName;
	}

	public boolean isResourceExist() {
		return resourceExist;
	}

	public void setMode(int e) {
		mode = e;
	}

	public void setModule(IModule mod) {
		module = mod;
	}

	public Vector getJNDINames() {
		return factoryJNDINames;
	}

	public void setConnectionProperties(List connectionProperties) {
		this.connectionProperties = connectionProperties;
	}

	public void setSetJNDIName(boolean setJNDIName) {
		this.setJNDIName = setJNDIName;
	}

	public void setJndiName(String name) {
		jndiName = name;
	}

	/**
	 * The classpath lists are built here so they are ready before publishStarted or
	 * sameConnectorProps compares them with deployed adapters.
	 */
	public DeployFilesJob(String name, IProject project, IServer server,
			String eisType, String version, String vendorName, String displayName) {
		super(name);
		this.project = project;
		this.server = server;
		sEisType = eisType;
		sVersion = version;
		sVendorName = vendorName;
		setSDisplayName(displayName);
		initAdapterClassPathVars();
	}

	protected IStatus run(IProgressMonitor monitor) {
		localMonitor = monitor;
		// prepare to publish
		serverWasStarted = true;
		// Polls once a second until the server leaves the starting state; a server that is stopped
		// or already started passes straight through.
		while (server.getServerState() == IServer.STATE_STARTING) {
			serverWasStarted = false;
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Stays true in modes 1 and 6. Modes 2 and 5 overwrite it with the install check, whose
		// result is also left in factoryJNDINames.
		boolean installNewRA = true;
		try {
			// check if factory exists
			if (mode == 4) {
				// Mode 4 scans every connection factory of every adapter for jndiName and returns
				// at the first hit; either way it returns before the module restart at the end of
				// run.
				IWebSphereJMXConnection con = WebSphereJMXUtil
						.getWebSphereJMXConnection(server);
				ConfigServiceProxy configService = con.getConfigServiceProxy();
				Session session = new Session();
				ObjectName rra = ConfigServiceHelper.createObjectName(null,
						"J2CResourceAdapter", null);
				ObjectName[] matches = configService.queryConfigObjects(
						session, null, rra, null);
				for (int i = 0; i < matches.length; i++) {
					// check all the MCFs from this RA
					ObjectName fact = ConfigServiceHelper.createObjectName(
							null, "J2CConnectionFactory", null);
					ObjectName[] conFactMatches = configService
							.queryConfigObjects(session, matches[i], fact,
									null);
					for (int ii = 0; ii < conFactMatches.length; ii++) {
						String atr = (String) configService.getAttribute(
								session, conFactMatches[ii], "jndiName");
						if (atr != null && atr.equals(jndiName)) {
							// found matching MCF - get its class name
							mcfClassName = getManagedConnectionFactoryClassName(
									new Session(), configService, matches[i]);
							mcfRar = getMcfRarObject(session, configService,
									matches[i], mcfClassName);

							return new Status(IStatus.OK,
									"com.ibm.j2c.rar.operations.jmx", IStatus.OK,
									J2CJmxMessages.MCF_CLASSNAME_FOUND, null);
						}
					}
				}

				// Not finding the name still returns an OK status; callers tell the two outcomes
				// apart by the message, or by getMCFClassName returning null.
				return new Status(IStatus.OK, "com.ibm.j2c.rar.operations.jmx",
						IStatus.OK, J2CJmxMessages.MCF_CLASSNAME_NOT_FOUND, null);
			}

			if (mode == 1 || mode == 6) {

				if (installNewRA) {
					// The listener must be registered before the publish so that publishStarted
					// sees this publish. If the server is not started, the listener waits for a
					// later publish.
					server.addPublishListener(this);
					if (server.getServerState() == IServer.STATE_STARTED) {
						server.publish(IServer.PUBLISH_AUTO, monitor);
					}
				}
			} else if (mode == 2 || mode == 5) {
				// Only a server that had to finish starting is published here; one that was
				// already running is queried as it is.
				if (!serverWasStarted) {
					server.publish(IServer.PUBLISH_INCREMENTAL, monitor);
				}

				installNewRA = isNewRAInstallNeeded();
			} else if (mode == 3) {
				// resourceExist is left unchanged when jndiName is null or empty.
				if (jndiName != null && jndiName.length() > 0) {
					boolean exists = resourceExists(jndiName);
					if (exists == false) {
						resourceExist = false;
					} else {
						resourceExist = true;
					}
				}
			}
		} catch (Exception ee) {
			ee.printStackTrace();
			return new Status(IStatus.ERROR, "com.ibm.j2c.rar.operations.jmx",
					IStatus.ERROR, J2CJmxMessages.RAR_DEPLOY_FAILED, null);
		}

		// Runs for every mode except 4, whenever a module has been set.
		if (server != null && module != null) {
			JmxUtils.restartModuleOnServer(server, module, monitor);
		}

		return new Status(IStatus.OK, "com.ibm.j2c.rar.operations.jmx", IStatus.OK,
				J2CJmxMessages.RAR_DEPLOYED_SUCCESSFULLY, null);
	}

	/**
	 * Looks for a deployed adapter with the same descriptor values, and the same classpath where
	 * sameConnectorProps checks it. The first match stops the search: its factories or specs go
	 * into factoryJNDINames and false is returned. No match, including no adapters at all, returns
	 * true.
	 */
	public boolean isNewRAInstallNeeded() throws ConfigServiceException,
			ConnectorException {
		// verify if match any already deployed resource adapters
		boolean adapterFound;
		IWebSphereJMXConnection con = WebSphereJMXUtil
				.getWebSphereJMXConnection(server);
		ConfigServiceProxy configService = con.getConfigServiceProxy();
		Session session = new Session();

		ObjectName rra = ConfigServiceHelper.createObjectName(null,
				"J2CResourceAdapter", null);
		ObjectName[] matches = configService.queryConfigObjects(session, null,
				rra, null);
		for (int i = 0; i < matches.length; i++) {
			adapterFound = sameConnectorProps(session, configService,
					matches[i]);
			if (adapterFound) {
				// check MCFs
				factoryJNDINames = getAllFactories(session, configService,
						matches[i]);
				return false;
			}
		}

		return true;
	}

	/**
	 * Writes each filtered property as a J2EEResourceProperty child of set under
	 * resourceProperties. A failure on one property is printed and the rest are still written.
	 * sEisType must not be null.
	 */
	private void populateJ2EEPropSet(Iterator propIter, ObjectName set,
			ConfigServiceProxy cs, Session session, Hashtable validProps) {
		pVec = new Vector();
		pVec = JmxUtils.getProps(propIter, pVec, validProps);
		// setup prop vector
		Iterator iter = pVec.iterator();
		while (iter.hasNext()) {
			PropSet pSet = (PropSet) iter.next();
			AttributeList provAttrs = new AttributeList();
			provAttrs.add(new Attribute("name", pSet.getPName()));
			provAttrs.add(new Attribute("type", pSet.getPType()));
			if (sEisType.equals("SAP") && pSet.getPName().equals("BONamespace")
					&& pSet.getPValue() != null) {
				// For SAP BONamespace the web-address prefix becomes a package-style name: that
				// prefix followed by /sap/Customer becomes com.ibm.sap.Customer.
				provAttrs.add(new Attribute("value", pSet.getPValue()
						.replaceFirst("http://www.ibm.com", "com.ibm")
						.replaceAll("/", ".")));
			} else {
				provAttrs.add(new Attribute("value", pSet.getPValue()));
			}
			provAttrs.add(new Attribute("required", new Boolean(pSet
					.getPRequired())));
			try {
				cs.createConfigData(session, set, "resourceProperties",
						"J2EEResourceProperty", provAttrs);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Creates a connection factory (mode 1) or an activation spec (mode 6) under adapter ra with
	 * jndiName. Any failure is rethrown as a RuntimeException, so publishStarted's handler sees
	 * it. The caller saves the session afterwards.
	 */
	private void addJ2CConectionFactory(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		AttributeList provAttrs = new AttributeList();
		String name = "";
		// The random number is made non-positive to form the name: 12345 becomes -12345, giving
		// J2CConnectionFactory-12345 in mode 1, and zero stays 0. In any other mode the name stays
		// empty.
		int ii = new Random().nextInt();
		if (ii > 0) {
			ii = ii * -1;
		}
		if (name.length() == 0 && mode == 1) {
			name = "J2CConnectionFactory" + ii;
		} else if (name.length() == 0 && mode == 6) {
			name = "J2CActivationSpec" + ii;
		}

		provAttrs.add(new Attribute("name", name));
		provAttrs.add(new Attribute("jndiName", jndiName));
		try {
			ObjectName j2cFact = null;

			AttributeList propSetAttrs = new AttributeList();
			ObjectName propertySet = null;
			if (mode == 1) {
				j2cFact = configService.createConfigData(session, ra,
						"J2CConnectionFactory", "J2CConnectionFactory",
						provAttrs);
				// An empty propertySet is created under the new factory first, because the
				// resource properties are added as its children.
				propertySet = configService.createConfigData(session, j2cFact,
						"propertySet", "", propSetAttrs);
				Hashtable validProps = getValidMCFPropNames(session,
						configService, ra);
				populateJ2EEPropSet(connectionProperties.iterator(),
						propertySet, configService, session, validProps);
			} else if (mode == 6) {
				// The spec is linked to the descriptor's activationSpec whose type equals asType.
				// getASPropNames then limits the properties to those declared in that spec's
				// template.
				Attribute activationSepc = getActivationSpec(session,
						configService, ra);
				ObjectName as = ConfigServiceHelper
						.createObjectName((AttributeList) activationSepc
								.getValue());
				provAttrs.add(new Attribute("description", ""));
				provAttrs.add(new Attribute("authenticationAlias", ""));
				provAttrs.add(new Attribute("destinationJndiName", ""));
				provAttrs.add(new Attribute("activationSpec", as));
				// create j2cActivation Spec
				ObjectName j2cAS = configService.createConfigData(session, ra,
						"j2cActivationSpec", "J2CActivationSpec", provAttrs);

				Hashtable h = getASPropNames(session, configService, ra);
				populateJ2EEPropSet(connectionProperties.iterator(), j2cAS,
						configService, session, h);

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Walks the deployment descriptor through resourceAdapter, inboundResourceAdapter,
	 * messageAdapter and messageListeners. It returns the first activationSpec attribute whose
	 * first entry equals asType and stores that listener's first attribute in listenerName. It
	 * returns null when nothing matches or the walk throws, for instance when asType is null.
	 */
	private Attribute getActivationSpec(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		try {
			AttributeList attrList = (AttributeList) configService
					.getAttribute(session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				if (attr.getName().equals("resourceAdapter")) {
					List l2 = (List) attr.getValue();
					Iterator raIter2 = l2.iterator();
					while (raIter2.hasNext()) {
						Attribute outbAtrr = (Attribute) raIter2.next(); // inbound
																			// resource
																			// adaptors
						if (outbAtrr.getName().equals("inboundResourceAdapter")) {
							AttributeList outbProps = (AttributeList) outbAtrr
									.getValue(); // get one of Inbound props
							Iterator outbIter = outbProps.iterator();

							while (outbIter.hasNext()) {
								Attribute outbProp = (Attribute) outbIter
										.next();

								if (outbProp.getName().equals("messageAdapter")) {
									ArrayList connPrps = (ArrayList) outbProp
											.getValue();
									Iterator connPrpsIter = connPrps.iterator();
									while (connPrpsIter.hasNext()) {
										Attribute outcProp = (Attribute) connPrpsIter
												.next();
										if (outcProp.getName().equals(
												"messageListeners")) {
											ArrayList lisPrps = (ArrayList) outcProp
													.getValue();
											Iterator lisPrpsIter = lisPrps
													.iterator();

											while (lisPrpsIter.hasNext()) {
												AttributeList outdProps = (AttributeList) lisPrpsIter
														.next();

												Iterator dIt = outdProps
														.iterator();
												while (dIt.hasNext()) {
													Attribute outeProp = (Attribute) dIt
															.next();
													if (outeProp.getName()
															.equals(
																	"activationSpec")) {
														AttributeList outeProps = (AttributeList) outeProp
																.getValue();

														// Relies on the type being the first attribute of
														// the activationSpec list, so the order returned by
														// the config service decides the match.
														Attribute outfProp = (Attribute) outeProps
																.get(0);

														if (asType
																.equals(outfProp
																		.getValue())) {
															
															listenerName = (String) ((Attribute)outdProps.get(0)).getValue();
															
															
															return outeProp;
														}
													}

												}
											}

										}
									}
								}
							}
						}
					}
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first connection factory (mode 1) or activation spec (mode 6) under ra whose
	 * jndiName equals the argument, or null when none matches or the query fails.
	 */
	private ObjectName factoryExists(Session session,
			ConfigServiceProxy configService, ObjectName ra, String jndiName) {
		ObjectName result = null;
		try {
			ObjectName fact = null;

			if (mode == 1) {
				fact = ConfigServiceHelper.createObjectName(null,
						"J2CConnectionFactory", null);
			} else if (mode == 6) {
				fact = ConfigServiceHelper.createObjectName(null,
						"J2CActivationSpec", null);
			}
			ObjectName[] conFactMatches = configService.queryConfigObjects(
					session, ra, fact, null);
			for (int i = 0; i < conFactMatches.length; i++) {
				String atr = (String) configService.getAttribute(session,
						conFactMatches[i], "jndiName");
				if (atr.equals(jndiName)) {// found
					result = conFactMatches[i];
					return result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Mode 5 collects activation specs and mode 2 connection factories; other modes return an
	 * empty Vector. Each match becomes an MCFInfo holding its JNDI name and its name-to-value
	 * resource property map. A failure part way through returns the entries gathered so far.
	 */
	private Vector getAllFactories(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		Vector result = new Vector();
		ObjectName fact = null;
		if (mode == 5) {
			fact = ConfigServiceHelper.createObjectName(null,
					"J2CActivationSpec", null);
		} else if (mode == 2) {
			fact = ConfigServiceHelper.createObjectName(null,
					"J2CConnectionFactory", null);
		}
		if (fact==null){
		  return result;
		}
		try {
			ObjectName[] conFactMatches = configService.queryConfigObjects(
					session, ra, fact, null);
			for (int i = 0; i < conFactMatches.length; i++) {
				String atr = (String) configService.getAttribute(session,
						conFactMatches[i], "jndiName");
				Hashtable validNames = getFactoryResourceProps(session,
						configService, conFactMatches[i]);
				MCFInfo mcfInf = new MCFInfo(atr, validNames);
				result.add(mcfInf);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reports true only when the factory's resourceProperties has exactly as many entries as pVec
	 * and every PropSet name is present with an equal value. Example: two desired properties
	 * against three on the server fail the size check; equal counts with one differing value fail
	 * at that property. Missing resourceProperties, or any exception, gives false.
	 */
	private boolean sameFactoryProps(Session session,
			ConfigServiceProxy configService, ObjectName fact,
			Hashtable validProps) {
		boolean result = true;
		try {
			if (pVec == null) {
				pVec = JmxUtils.getProps(connectionProperties.iterator(), pVec,
						validProps);
			}
			Iterator iter = pVec.iterator();
			AttributeList attrList = (AttributeList) configService
					.getAttribute(session, fact, "propertySet");
			Iterator iterTemp = attrList.iterator();
			List propValuesLst = null;
			boolean resourcePropertiesFound = false;
			while (iterTemp.hasNext()) {
				Attribute atrTemp = (Attribute) iterTemp.next();
				if (atrTemp.getName().equals("resourceProperties")) {
					resourcePropertiesFound = true;
					propValuesLst = (List) atrTemp.getValue();
					break;
				}
			}
			if (resourcePropertiesFound == false) {
				return false;
			}

			if (propValuesLst != null
					&& pVec.size() == propValuesLst.size()) {
				while (iter.hasNext()) {
					PropSet pSet = (PropSet) iter.next();
					boolean propertyFound = false;
					for (int i = 0; i < propValuesLst.size(); i++) {
						String name = "";
						String value = "";
						AttributeList prop = (AttributeList) propValuesLst
								.get(i);
						Iterator iterTemp2 = prop.iterator();
						while (iterTemp2.hasNext()) {
							Attribute aNext = (Attribute) iterTemp2.next();
							if (aNext.getName().equals("name")) {
								name = (String) aNext.getValue();
							} else if (aNext.getName().equals("value")) {
								value = (String) aNext.getValue();
							}
						}
						// If a name appears more than once on the server, every occurrence must
						// match, because the inner loop keeps scanning after a hit.
						if (name.equals(pSet.getPName())) {
							propertyFound = true;
							if (value == null) {
								result = false;
								return result;
							}
							if (value.equals(pSet.getPValue()) == false) {
								result = false;
								return result;
							}
						}
					}
					if (!propertyFound) {
						result = false;
						return result;
					}
				}
			} else {
				result = false;
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Returns false for every input, so publishStarted returns early whenever mode 6 finds an
	 * existing spec with jndiName.
	 */
	private boolean sameASProps(Session session,
			ConfigServiceProxy configService, ObjectName fact,
			Hashtable validProps) {
		return false;
	}

	/**
	 * Reads vendorName, version, eisType and displayName from the adapter's deployment descriptor
	 * and needs all four to equal the job's values. On a v7 or later runtime, CICS and IMS
	 * adapters must also have the same native path and classpath entries; other EIS types match on
	 * the four values alone. A failure while reading leaves the unmatched flags false, so the
	 * adapter does not match.
	 */
	private boolean sameConnectorProps(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		boolean sameVendorName = false;
		boolean sameEisType = false;
		boolean sameVersion = false;
		boolean sameDisplayName = false;
		try {
			AttributeList attrList = (AttributeList) configService
					.getAttribute(session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				if (attr.getName().equals("vendorName")) {
					if (attr.getValue().equals(sVendorName)) {
						sameVendorName = true;
					}
				} else if (attr.getName().equals("version")) {
					if (attr.getValue().equals(sVersion)) {
						sameVersion = true;
					}
				} else if (attr.getName().equals("eisType")) {
					if (attr.getValue().equals(sEisType)) {
						sameEisType = true;
					}
				} else if (attr.getName().equals("displayName")) {
					if (attr.getValue().equals(sDisplayName)) {
						sameDisplayName = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (sameVendorName && sameVersion && sameEisType && sameDisplayName) {
			// if match need to check classpath
			if (WASRuntimeUtil.isWASv70OrLaterRuntime(server.getRuntime()))
			{
				boolean b = true;
				if (sEisType.equals("CICS") || sEisType.equals("IMS"))
				{
					b = areTheClassPathEntriesSame(refPaths, copPaths, ra);
				}

				return b;
			} else {
				return true;
			}
		} else {
			return false;
		}

	}

	/**
	 * Builds the identifier from the descriptor's vendorName, version and displayName, with
	 * displayName going into the fourth constructor argument; eisType is not read. Values that are
	 * missing or unreadable stay null.
	 */
	private MCF_RAR_Indentifier getMcfRarObject(Session session,
			ConfigServiceProxy configService, ObjectName ra, String className) {
		String localVendorName = null;
		String localEisType = null;
		String localVersion = null;
		try {
			AttributeList attrList = (AttributeList) configService
					.getAttribute(session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				if (attr.getName().equals("vendorName")) {
					localVendorName = (String) attr.getValue();

				} else if (attr.getName().equals("version")) {
					localVersion = (String) attr.getValue();

				} else if (attr.getName().equals("displayName")) {
					localEisType = (String) attr.getValue();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new MCF_RAR_Indentifier(className, localVendorName, localVersion, localEisType);
	}

	public MCF_RAR_Indentifier getMCF() {
		return mcfRar;
	}

	/**
	 * Takes managedConnectionFactoryClass directly from resourceAdapter. Only if it is absent
	 * there does it search every outbound connection definition, so with several definitions the
	 * last one read wins. Returns null if none is found or reading fails.
	 */
	private String getManagedConnectionFactoryClassName(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		String res = null;
		try {
			AttributeList attrList = (AttributeList) configService
					.getAttribute(session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				if (attr.getName().equals("resourceAdapter")) {
					AttributeList raList = (AttributeList) attr.getValue();
					Iterator raIter = raList.iterator();
					while (raIter.hasNext()) {
						Attribute raAttr = (Attribute) raIter.next();
						if (raAttr.getName().equals(
								"managedConnectionFactoryClass")) {
							res = (String) raAttr.getValue();
						}
					}
					if (res == null) {
						// check in outbound
						Iterator raIter2 = raList.iterator();
						while (raIter2.hasNext()) {
							// get to outbound definitions
							Attribute outbAtrr = (Attribute) raIter2.next(); // outbound
																				// resource
																				// adaptors
							if (outbAtrr.getName().equals(
									"outboundResourceAdapter")) {
								AttributeList outbProps = (AttributeList) outbAtrr
										.getValue(); // get one of outbound
														// props
								Iterator outbIter = outbProps.iterator();
								while (outbIter.hasNext()) {
									Attribute outbProp = (Attribute) outbIter
											.next();
									if (outbProp.getName().equals(
											"connectionDefinitions")) {
										ArrayList connPrps = (ArrayList) outbProp
												.getValue();
										Iterator connPrpsIter = connPrps
												.iterator();
										while (connPrpsIter.hasNext()) {
											AttributeList connPrpLst = (AttributeList) connPrpsIter
													.next();
											Iterator connPrpLstIter = connPrpLst
													.iterator();
											while (connPrpLstIter.hasNext()) {
												Attribute connPrp = (Attribute) connPrpLstIter
														.next();
												if (connPrp
														.getName()
														.equals(
																"managedConnectionFactoryClass")) { // get
																									// mcf
																									// class
																									// name
													res = (String) connPrp
															.getValue();

												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Resolves the activation spec for asType and reads its _Websphere_Config_Data_Id. It then
	 * finds the activationSpecTemplateProps entry whose activationSpec ObjectName has the same
	 * key. The names in that entry's resourceProperties become both the keys and values of the
	 * returned table; no matching entry gives an empty table.
	 */
	private Hashtable getASPropNames(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		// find out the activation specification id value
		Attribute activationSepc = getActivationSpec(session, configService, ra);
		String s = "";
		// When no spec matched asType, this throws NullPointerException outside the try, and
		// addJ2CConectionFactory turns that into a RuntimeException.
		AttributeList actSpecList = (AttributeList) activationSepc.getValue();
		for (Object at : actSpecList) {
			if (((Attribute) at).getName().equals("_Websphere_Config_Data_Id")) {
				s = ((Attribute) at).getValue().toString();
			}
		}

		// found the ID
		// now use it to find the right tuple in the
		// activationSpecTemplateProps
		Hashtable h = new Hashtable();
		try {
			Boolean done = false;
			ArrayList attrList = (ArrayList) configService.getAttribute(
					session, ra, "activationSpecTemplateProps");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				AttributeList as2 = (AttributeList) iter.next();
				Boolean match = false;
				for (Object t : as2) {
					if(((Attribute) t).getName().equals("activationSpec")){
						ObjectName o = (ObjectName)(((Attribute) t).getValue());
						match = o.getKeyProperty("_Websphere_Config_Data_Id").equals(s);
						break;
					}
					
				}
				if(match){
					Iterator i2 = as2.iterator();
					while (i2.hasNext()){
						Attribute as3 = (Attribute)i2.next();
						if(as3.getName().equals("resourceProperties")){
							ArrayList as4 = (ArrayList) as3.getValue();
							Iterator i4 = as4.iterator();
							while(i4.hasNext()){
								AttributeList as5 = (AttributeList) i4.next();
								Iterator i5 = as5.iterator();
								while(i5.hasNext()){
									Attribute as6 = (Attribute) i5.next();
									if(as6.getName().equals("name")){
										h.put(as6.getValue(), as6.getValue());
									}
									// done is set once any property attribute has been read, so
									// the first non-empty resourceProperties ends the search.
									done = true;	
								}
							}
							if(done) break;
						}
					}
					if(done) return h;
				}
			}

			return h;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return h;
	}

	/**
	 * Only mode 1 collects names; other modes get an empty table, which JmxUtils.getProps then
	 * receives as validProps. Names come from configProperties directly under resourceAdapter.
	 * Only when that yields none are they taken from the configProperties of every outbound
	 * connection definition.
	 */
	private Hashtable getValidMCFPropNames(Session session,
			ConfigServiceProxy configService, ObjectName ra) {
		Hashtable res = new Hashtable();
		try {
			if (mode == 1) {
				AttributeList attrList = (AttributeList) configService
						.getAttribute(session, ra, "deploymentDescriptor");
				Iterator iter = attrList.iterator();
				while (iter.hasNext()) {
					Attribute attr = (Attribute) iter.next();
					if (attr.getName().equals("resourceAdapter")) {
						AttributeList raList = (AttributeList) attr.getValue();
						Iterator raIter = raList.iterator();
						while (raIter.hasNext()) {
							// potential names for valid properties
							Attribute raAttr = (Attribute) raIter.next();
							if (raAttr.getName().equals("configProperties")) {
								ArrayList configPrps = (ArrayList) raAttr
										.getValue();
								Iterator configPrpsIter = configPrps.iterator();
								while (configPrpsIter.hasNext()) {
									AttributeList aatrList = (AttributeList) configPrpsIter
											.next();
									Iterator aatrIter = aatrList.iterator();
									while (aatrIter.hasNext()) {
										Attribute aatrAtr = (Attribute) aatrIter
												.next();
										if (aatrAtr.getName().equals("name")) {
											// Key and value are both the property name, so the
											// table works as a set.
											res.put(aatrAtr.getValue(), aatrAtr
													.getValue());
										}
									}
								}

							}
						}
						if (res.isEmpty()) {
							// check in outbound
							Iterator raIter2 = raList.iterator();
							while (raIter2.hasNext()) {
								// get to outbound definitions
								Attribute outbAtrr = (Attribute) raIter2.next(); // outbound
																					// resource
																					// adaptors
								if (outbAtrr.getName().equals(
										"outboundResourceAdapter")) {
									AttributeList outbProps = (AttributeList) outbAtrr
											.getValue(); // get one of outbound
															// props
									Iterator outbIter = outbProps.iterator();
									while (outbIter.hasNext()) {
										// potential names for valid properties
										Attribute outbProp = (Attribute) outbIter
												.next();
										if (outbProp.getName().equals(
												"connectionDefinitions")) {
											ArrayList connPrps = (ArrayList) outbProp
													.getValue();
											Iterator connPrpsIter = connPrps
													.iterator();
											while (connPrpsIter.hasNext()) {
												AttributeList connPrpLst = (AttributeList) connPrpsIter
														.next();
												Iterator connPrpLstIter = connPrpLst
														.iterator();
												while (connPrpLstIter.hasNext()) {
													Attribute connPrp = (Attribute) connPrpLstIter
															.next();
													if (connPrp
															.getName()
															.equals(
																	"configProperties")) {
														ArrayList configPrps = (ArrayList) connPrp
																.getValue();
														Iterator configPrpsIter = configPrps
																.iterator();
														while (configPrpsIter
																.hasNext()) {
															AttributeList aatrList = (AttributeList) configPrpsIter
																	.next();
															Iterator aatrIter = aatrList
																	.iterator();
															while (aatrIter
																	.hasNext()) {
																Attribute aatrAtr = (Attribute) aatrIter
																		.next();
																if (aatrAtr
																		.getName()
																		.equals(
																				"name")) {
																	res
																			.put(
																					aatrAtr
																							.getValue(),
																					aatrAtr
																							.getValue());
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				return res;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;

	}

	/**
	 * Only the first adapter whose descriptor matches is examined. If its factories (mode 1 or 3)
	 * or specs (mode 6) lack the name, false is returned without checking later adapters.
	 */
	private boolean resourceExists(String j2ConnectionFactory) {
		boolean res = false;
		IWebSphereJMXConnection con = WebSphereJMXUtil
				.getWebSphereJMXConnection(server);
		ConfigServiceProxy configService = con.getConfigServiceProxy();
		Session session = new Session();
		ObjectName rra = ConfigServiceHelper.createObjectName(null,
				"J2CResourceAdapter", null);
		try {
			ObjectName[] matches = configService.queryConfigObjects(session,
					null, rra, null);
			for (int i = 0; i < matches.length; i++) {
				// check
				boolean adapterFound = sameConnectorProps(session,
						configService, matches[i]);
				if (adapterFound) {
					ObjectName fact = null;
					if (mode == 1 || mode == 3) {
						fact = ConfigServiceHelper.createObjectName(null,
								"J2CConnectionFactory", null);
					} else if (mode == 6) {
						fact = ConfigServiceHelper.createObjectName(null,
								"J2CActivationSpec", null);
					}
					try {
						ObjectName[] conFactMatches = configService
								.queryConfigObjects(session, matches[i], fact,
										null);
						for (int ii = 0; ii < conFactMatches.length; ii++) {
							String atr = (String) configService.getAttribute(
									session, conFactMatches[ii], "jndiName");
							if (atr.equals(j2ConnectionFactory)) {// found
								return true;
							}
						}
						return res;
					} catch (Exception e) {
						e.printStackTrace();
						return res;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * In mode 5 all attributes of the spec are read, and in mode 2 the factory's propertySet; any
	 * other mode returns an empty table. Each resource property becomes a name-to-value entry.
	 */
	private Hashtable getFactoryResourceProps(Session session,
			ConfigServiceProxy configService, ObjectName fact) {
		Hashtable result = new Hashtable();
		try {
			AttributeList attrList = null;
			if (mode == 5) {// MDB
				attrList = (AttributeList) configService.getAttributes(session, fact, null, true);
			} else if (mode == 2) {
				attrList = (AttributeList) configService.getAttribute(session,
						fact, "propertySet");
			} else {
				return result;
			}
			Iterator iterTemp = attrList.iterator();
			List propValuesLst = null;
			boolean resourcePropertiesFound = false;
			while (iterTemp.hasNext()) {
				Attribute atrTemp = (Attribute) iterTemp.next();
				if (atrTemp.getName().equals("resourceProperties")) {
					resourcePropertiesFound = true;
					propValuesLst = (List) atrTemp.getValue();
					break;
				}
			}
			if (resourcePropertiesFound == false) {
				return result;
			}

			if (propValuesLst == null) {
				return result;
			}

			for (int i = 0; i < propValuesLst.size(); i++) {
				String name = "";
				String value = "";

				AttributeList prop = (AttributeList) propValuesLst.get(i);
				Iterator iterTemp2 = prop.iterator();
				while (iterTemp2.hasNext()) {
					Attribute aNext = (Attribute) iterTemp2.next();
					if (aNext.getName().equals("name")) {
						name = (String) aNext.getValue();
					} else if (aNext.getName().equals("value")) {
						value = (String) aNext.getValue();
					}
				}

				// Hashtable rejects null keys and values, so properties with a null name or value
				// are left out instead of throwing.
				if (name != null && value != null) {
					result.put(name, value);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Required by IServerListener; the event kind is read and dropped, so no action is taken.
	 */
	public void serverChanged(ServerEvent event) {
		event.getKind();
	}

	/**
	 * Nothing is done after publishing; all configuration happens in publishStarted.
	 */
	public void publishFinished(IServer server, IStatus status) {
	}

	/**
	 * Publish callback for modes 1 and 6. It finds the first deployed adapter that matches this
	 * project, or publishes the project as a new adapter, then makes sure a factory or spec with
	 * jndiName exists when setJNDIName is set. The listener is removed at the end of the normal
	 * path. The early returns for a missing connection or for differing properties keep it
	 * registered.
	 */
	public void publishStarted(IServer server) {
		try {
			boolean adapterFound = false;
			IWebSphereJMXConnection con = WebSphereJMXUtil
					.getWebSphereJMXConnection(server);
			if (con == null) {
				System.out.println("***unable to get connection from server***");
				return;
			}
			ConfigServiceProxy configService = con.getConfigServiceProxy();
			Session session = new Session();
			ObjectName resourceAdapter = null;
			ObjectName rra = null;
			rra = ConfigServiceHelper.createObjectName(null,
							"J2CResourceAdapter", null);
			ObjectName[] matches = configService.queryConfigObjects(session,
					null, rra, null);
			for (int i = 0; i < matches.length && !adapterFound; i++) {
				adapterFound = sameConnectorProps(session, configService,
						matches[i]);

				if(adapterFound){ 
					if (WASRuntimeUtil.isWASv70OrLaterRuntime(server.getRuntime()))
					{
						// On v7 or later the classpath must also match for every EIS type here,
						// not only for CICS and IMS as in sameConnectorProps.
						adapterFound &= areTheClassPathEntriesSame(refPaths, copPaths, matches[i]);
					}
				}
				
				if (adapterFound) {
					resourceAdapter = matches[i];
				}
			}
			if (!adapterFound) {
				String sTargetName = project.getName();
				// On v7 or later a random suffix is added when an adapter already has the project
				// name: MyRar with 42 gives MyRar42, and with -42 gives MyRar-42.
				if (WASRuntimeUtil.isWASv70OrLaterRuntime(server.getRuntime()) && doesNameExists(sTargetName))
				{
					int ii = new Random().nextInt();
					sTargetName = sTargetName+""+ii;
				}
				
				
				
				// The rule held by the current thread is ended before publishRAR and begun again
				// afterwards, so the publish runs without it and the rest of the callback runs
				// with it as before.
				ISchedulingRule currentRule = Job.getJobManager().currentRule();
				Job.getJobManager().endRule(currentRule);
				JmxUtils.publishRAR(server, localMonitor, sEisType, sVendorName, sVersion,
									project,sTargetName);
				Job.getJobManager().beginRule(currentRule, null);
				
			
				try{  			   
			    
				// A new connection and session are used to find the freshly published adapter by
				// its exact name. Path entries are added and saved before the factory is created,
				// so each step is committed on its own.
				IWebSphereJMXConnection con3 = WebSphereJMXUtil
				.getWebSphereJMXConnection(server);

				 ConfigServiceProxy configService3 = con3.getConfigServiceProxy();
				 Session session3 = new Session();
							ObjectName rra3 = null;
								rra3 = ConfigServiceHelper
										.createObjectName(null,
												"J2CResourceAdapter", null);
					 		ObjectName[] matches3 = configService3.queryConfigObjects(session3, null,
									rra3, null);
					 		
					 		 String prName = sTargetName;
								if(prName.lastIndexOf("/")!=1){
									prName = prName.substring(prName.lastIndexOf("/")+1);}
					 		 
					 		
								for (int i=0;i<matches3.length;i++){					
									String atr = (String)configService3.getAttribute(session3,matches3[i],"name");
	    							if (atr.equals(sTargetName)){
	    									ObjectName ra = matches3[i];
			    							if(refPaths.size() > 0 || copPaths.size () > 0 ) {
			    								if(refPaths.size() > 0)
			    								{
			    									JmxUtils.addNativePathEntries(configService3, ra, refPaths);
			    								}
			    								if (copPaths.size() > 0 ) 
			    								{
			    									JmxUtils.addClassPathEntries(configService3, ra, copPaths);
			    								}
			    								configService3.save(session3, true);
			    							}
			    							if(setJNDIName) {
			    								addJ2CConectionFactory(session3, configService3,ra);
			    								configService3.save(session3,true);
			    								}
			    							break;
	
	    							}
	 	 					  }
					 		 				
							}catch(Exception e){
								e.printStackTrace();
							}
				
			} else {
				// Existing adapter: a factory or spec is created only when none has jndiName. If
				// one exists, mode 1 compares its properties and returns early on a difference,
				// and mode 6 always returns early because sameASProps reports false.
				if (setJNDIName) {
					// check if connection factory exists
					ObjectName conF = factoryExists(session, configService,
							resourceAdapter, jndiName);
					if (conF == null) {
						addJ2CConectionFactory(session, configService,
								resourceAdapter);
						configService.save(session, true);
					} else {
						if (mode == 1) {// if connection factory exists - check
							// its contents
							Hashtable validProps = getValidMCFPropNames(session,
									configService, resourceAdapter);
							if (sameFactoryProps(session, configService, conF,
									validProps) == false) {
								return;
							}
						} else if (mode == 6) {
							Hashtable validProps = getASPropNames(session,
									configService, resourceAdapter);
							if (sameASProps(session, configService, conF,
									validProps) == false) {
								return;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		server.removePublishListener(this);
	}

	/**
	 * Reads the adapter's native path and classpath from the server and requires both to equal the
	 * given lists, as judged by JmxUtils.areArrayListsEqual; any exception counts as different.
	 */
	private boolean areTheClassPathEntriesSame(ArrayList refPaths,
			ArrayList copPaths, ObjectName ra) {
		boolean b1,b2;
		try
		{
			IWebSphereJMXConnection con3 = WebSphereJMXUtil
				.getWebSphereJMXConnection(server);

			 ConfigServiceProxy configService3 = con3.getConfigServiceProxy();
			 ArrayList newRef = JmxUtils.getNativePathEntries(configService3, ra);
			 ArrayList newCop = JmxUtils.getClassPathEntries(configService3, ra);
			 
			 b1 = JmxUtils.areArrayListsEqual(newRef,refPaths);
			 b2  = JmxUtils.areArrayListsEqual(newCop,copPaths);
			 
			 if(b1 && b2)
			 {
				 return true;
			 }
			 else
			 {
				 return false;
			 }
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		
	}

	/**
	 * Sorts the connector project's referenced and copied classpath URIs into refPaths and
	 * copPaths. Outside Linux a leading slash is dropped, so /C:/lib/a.jar becomes C:/lib/a.jar.
	 * Referenced .dll and .so files add their directory, with a trailing slash, to refPaths:
	 * C:/native/x.dll gives C:/native/. Jars and zips go to copPaths, and other entries go there
	 * together with their parent directory.
	 */
	private void initAdapterClassPathVars() {
		// get rar project classpath entries
		if (project == null)
			return;
		ConnectorProjectDescriptor cpd = new ConnectorProjectDescriptor(
				project);
		URI[] refUs = cpd.getReferencedClasspathEntries();
		URI[] copUs = cpd.getCopiedClasspathEntries();
		List<String> parents = new ArrayList<String>();
		if (refUs != null) {
			for (int t = 0; t < refUs.length; t++) {
				URI u = refUs[t];
				String spath = u.getPath();
				if (spath.startsWith("/"))
				{
					if (!Platform.getOS().equals("linux"))
					{
						spath = spath.substring(1, spath.length());
					}
				}
				if (spath.endsWith(".jar") || spath.endsWith(".zip")) {
					copPaths.add(spath);
				} else if (spath.endsWith(".dll")) {
					int index = spath.lastIndexOf("/");
					if (index == -1) {
						spath = ".";
					}else {
						spath = spath.substring(0, index + 1);
					}
					refPaths.add(spath);

				} else if (spath.endsWith(".so")) {
					int index = spath.lastIndexOf("/");
					if (index == -1) {
						spath = ".";
					}else {
						spath = spath.substring(0, index + 1);
					}
					
					refPaths.add(spath);
				} else {
					copPaths.add(spath);
					spath = spath.substring(0, spath.lastIndexOf("/"));
					// parents stops a referenced folder's parent from being added twice:
					// C:/lib/classes and C:/lib/res add C:/lib only once.
					if (parents.contains(spath) == false) {
						parents.add(spath);

						copPaths.add(spath);
					}
				}
			}
		}
		if (copUs != null) {
			for (int t = 0; t < copUs.length; t++) {
				URI u = copUs[t];
				String spath = u.getPath();
				if (spath.startsWith("/"))
				{
					if(!Platform.getOS().equals("linux")){
					spath = spath.substring(1, spath.length());
					}
				}
				copPaths.add(spath);
				// Copied entries other than jar, zip, dll and so files also add their parent,
				// checked only against the parents recorded in the referenced loop.
				if(spath.endsWith(".jar")== false && spath.endsWith(".zip") == false && spath.endsWith(".dll")==false && 
						spath.endsWith(".so")== false){
					spath = spath.substring(0, spath.lastIndexOf("/"));
					if (parents.contains(spath) == false) {
						copPaths.add(spath);
					}}
			}
		}
	}
	
	/**
	 * Reports whether any deployed adapter's name attribute equals name exactly; a failed query
	 * reports false.
	 */
	private boolean doesNameExists(String name){
	     boolean nameFound = false;
	      try{
	      IWebSphereJMXConnection con4 = WebSphereJMXUtil
			.getWebSphereJMXConnection(server);
	      ConfigServiceProxy configService4 = con4.getConfigServiceProxy();
	      Session session4 = new Session();
				ObjectName rra4 = ConfigServiceHelper
						.createObjectName(null,
								"J2CResourceAdapter", null);
	 		ObjectName[] matches4 = configService4.queryConfigObjects(session4, null,
					rra4, null);
	 		int i = 0;
	 		
	 		 String prName = name;
				if(prName.lastIndexOf("/")!=1){
					prName = prName.substring(prName.lastIndexOf("/")+1);
				}
	 		 
	 		
				for (i=0;i<matches4.length;i++){					
					String atr = (String)configService4.getAttribute(session4,matches4[i],"name");
						if (atr.equals(name)){
							nameFound = true;
							return nameFound;

						}
	  	  }
 		   return nameFound;
	      }catch(Exception e){
	    	  return nameFound;
	      }
	}

	public void setSDisplayName(String sDisplayName) {
		this.sDisplayName = sDisplayName;
	}

	public String getSDisplayName() {
		return sDisplayName;
	}

	public void setASType(String asType) {
		this.asType= asType;
		
	}
	
	public String getListenerName(){
		return listenerName;
	}
}
