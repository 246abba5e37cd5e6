/*
 * Deploys a connector project as a resource adapter archive to a WebSphere v6 server and inspects
 * that server's J2C configuration, as an Eclipse background job whose branch is chosen by the mode
 * field. The constructor takes the project, the server and the adapter's vendor name, version and
 * EIS type; setters supply mode, JNDI name, connection properties and module before the job runs.
 * Lookup modes leave their results in fields read through the getters. Every configuration query
 * goes through the server delegate's JMX config service, and installed adapters are matched by
 * comparing those three descriptor values. During install the job registers itself as a
 * publish-result listener and polls a volatile flag that the callback sets.
 */
package com.ibm.j2c.ui.jobs.rardeploy.v6;

import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.etools.connector.operations.RARExportDataModel;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyType;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ast.st.v6.model.IWebSphereV6Server;
import com.ibm.ws.rd.websphere.notify.AppMgmtNotificationManager;
import com.ibm.ws.rd.websphere.notify.IServerPublishResult;
import com.ibm.ws.rd.websphere.notify.IServerPublishResultListener;
import com.ibm.ws.rd.websphere.operations.ArchiveInstallOperation;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IRestartableModule;
import com.ibm.wtp.server.core.model.IServerDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class DeployFilesJob extends Job implements IServerPublishResultListener {

	/**
	 * Mode values select one branch in run; RAR_DEPLOY_MODE is the default, and a value matching
	 * none of them skips straight to the optional module restart.
	 */
	public static final int RESOURCE_SEARCH_MODE = 3;
	public static final int MCF_CLASSNAME_LOOKUP_MODE = 4;
	public static final int JNDINAMES_LOOKUP_MODE = 2;
	public static final int RAR_DEPLOY_MODE = 1;

	private String projectName;

	private IServer server;

	/**
	 * When true, deployment also creates or checks a connection factory bound to jndiName; when
	 * false only the archive is installed.
	 */
	private boolean setJNDIName = false;

	/**
	 * Property descriptors, possibly nested in groups, that become the factory's resource
	 * properties; getProps flattens them.
	 */
	private List connectionProperties;

	/**
	 * JNDI name that deployment binds, that MCF lookup searches for and that resource search
	 * tests; it also yields the factory's config name.
	 */
	private String jndiName = null;

	/**
	 * These three values identify an already installed adapter: sameConnectorProps requires each
	 * to equal the deployment descriptor's eisType, version and vendorName.
	 */
	private String sEisType = null;

	private String sVersion = null;

	private String sVendorName = null;

	/**
	 * Set on the publish-result callback's thread and polled by run, so it is volatile to make the
	 * write visible to the polling loop.
	 */
	private volatile boolean publishFinished = false;

	/**
	 * Flattened, filtered property list; populateJ2EEPropSet overwrites it and sameFactoryProps
	 * builds it only while it is still null, so it carries over between calls on the same job.
	 */
	private Vector pVec;

	private IModule module;

	private int mode = RAR_DEPLOY_MODE;

	/**
	 * Result of JNDINAMES_LOOKUP_MODE; stays null when no installed adapter matches.
	 */
	private Vector factoryJNDINames;

	private IProject deployableProject = null;

	private String resourceRefName = null;

	private String beanName = null;

	/**
	 * Result of RESOURCE_SEARCH_MODE; left unchanged when jndiName is null or empty.
	 */
	private boolean resourceExist = false;

	/**
	 * Result of MCF_CLASSNAME_LOOKUP_MODE; null when no factory with jndiName was found or the
	 * descriptor names no class.
	 */
	private String mcfClassName;

	public String getMCFClassName() {
		return mcfClassName;
	}

	public boolean isResourceExist() {
		return resourceExist;
	}

	public void setDeployableProject(IProject proj) {
		deployableProject = proj;
	}

	public void setResourceRefName(String refName) {
		resourceRefName = refName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public void setMode(int mode) {
		this.mode = mode;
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
	 * Only stores its arguments; no server access happens until the job runs.
	 */
	public DeployFilesJob(String name, String projectName, IServer server,
			String eisType, String version, String vendorName) {
		super(name);
		this.projectName = projectName;
		this.server = server;
		this.publishFinished = false;
		sEisType = eisType;
		sVersion = version;
		sVendorName = vendorName;
	}

	/**
	 * Polls once a second while the server reports state 1, then runs the branch for the current
	 * mode under a swapped context class loader and returns a status. Deploy, JNDI lookup and
	 * resource search fall through to an optional module restart, while MCF lookup returns early.
	 * Config-service failures end the job with a RAR_DEPLOY_FAILED error status instead of
	 * propagating.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		// check if server is still starting...

		while (server.getServerState() == 1) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				//ignore intended sleep interruption
			}
		}

		IServerDelegate servDelegate = server.getDelegate();

		// set up working structures
		RARExportDataModel exportDM = new RARExportDataModel();
		// The archive is written into the plugin's state location and named after the project, for
		// example <state>/MyAdapter.rar for project MyAdapter; the install operation reads the
		// same path.
		String sFileName = this.projectName;
		String sPath = RardeployV6Plugin.getDefault().getStateLocation()
				.toString()
				+ "/" + sFileName + ".rar";

		// set up properties for project being exported.
		exportDM.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION", sPath);
		exportDM.setProperty("J2EEExportDataModel.PROJECT_NAME",
				this.projectName);
		// Cleared once an installed adapter matches the descriptor values, which suppresses the
		// archive install.
		boolean installNewRA = true;
		try {
			Thread thread = null;
			ClassLoader oldClassLoader = null;
			// The config-service work runs with the loader that loaded the resources model factory
			// as context class loader; the previous loader is restored in the finally block below,
			// also on the early returns.
			ResourcesFactoryImpl impl = new ResourcesFactoryImpl();
			try {
				thread = Thread.currentThread();
				if (thread != null) {
					oldClassLoader = thread.getContextClassLoader();
					thread.setContextClassLoader(impl.getClass()
							.getClassLoader());
				}

				// find a MCF class name
				if (this.mode == this.MCF_CLASSNAME_LOOKUP_MODE) {
					IWebSphereV6Server instV6 = (IWebSphereV6Server) servDelegate;
					ConfigService configService = instV6.getJmxConfigService();
					Session session = new Session();
					ObjectName rra = ConfigServiceHelper.createObjectName(null,
							"J2CResourceAdapter", null);
					ObjectName[] matches = configService.queryConfigObjects(
							session, null, rra, null);
					// Scans each adapter's factories and stops at the first whose jndiName equals
					// jndiName, reading the class name from that factory's parent adapter.
					for (int i = 0; i < matches.length; i++) {
						ObjectName fact = ConfigServiceHelper.createObjectName(
								null, "J2CConnectionFactory", null);
						ObjectName[] conFactMatches = configService
								.queryConfigObjects(session, matches[i], fact,
										null);
						for (int ii = 0; ii < conFactMatches.length; ii++) {
							String atr = (String) configService.getAttribute(
									session, conFactMatches[ii], "jndiName");
							if (atr.equals(jndiName)) {
								this.mcfClassName = getManagedConnectionFactoryClassName(
										new Session(), configService, matches[i]);
								// Both outcomes of this mode return OK; they differ only in
								// whether getMCFClassName is null afterwards. These returns also
								// skip the module restart at the end.
								return new Status(
										Status.OK,
										"com.ibm.j2c.ui.jobs.rardeploy.v6", Status.OK, //$NON-NLS-1$
										RardeployV6Plugin
												.getMessage("MCF_CLASSNAME_FOUND"), null); //$NON-NLS-1$
							}
						}
					}
					return new Status(Status.OK,
							"com.ibm.j2c.ui.jobs.rardeploy.v6", Status.OK,
							RardeployV6Plugin.getMessage("MCF_CLASSNAME_NOT_FOUND"), null); //$NON-NLS-1$ //$NON-NLS-2$
				}

				if (this.mode == this.RAR_DEPLOY_MODE) {
					// For any other delegate type deploy mode does nothing here and still reaches
					// the success status.
					if (servDelegate instanceof IWebSphereV6Server) {
						// The archive is exported before installed adapters are checked, so this
						// happens even when no install follows.
						exportDM.getDefaultOperation().run(monitor);
						// check whether connector has to be installed or
						// not.
						IWebSphereV6Server instV6 = (IWebSphereV6Server) servDelegate;

						ConfigService configService = instV6
								.getJmxConfigService();
						Session session = new Session();
						ObjectName rra = ConfigServiceHelper.createObjectName(
								null, "J2CResourceAdapter", null);
						ObjectName[] matches = configService
								.queryConfigObjects(session, null, rra, null);
						boolean adapterFound;
						// Only the first adapter whose vendor name, version and EIS type all match
						// is considered; the break below stops the scan there.
						for (int i = 0; i < matches.length; i++) {
							adapterFound = sameConnectorProps(session,
									configService, matches[i]);
							if (adapterFound) {
								installNewRA = false;
								if (setJNDIName) {
									// check to see whether a factory exists or
									// not
									ObjectName conF = factoryExists(session,
											configService, matches[i], jndiName);
									// No factory with this JNDI name exists under the matched
									// adapter, so one is created from connectionProperties and the
									// session is saved.
									if (conF == null) {
										// no factory was found
										// create a new factory
										addJ2CConectionFactory(session,
												configService, matches[i]);
										configService.save(session, true);
									} else {
										// An existing factory with the same JNDI name is accepted
										// only if its resource properties match the local ones by
										// count, name and value; otherwise the job fails with a
										// duplicate-JNDI error instead of changing it.
										Hashtable validProps = getValidMCFPropNames(
												session, configService,
												matches[i]);
										// compare this conection factory with
										// connection properties
										boolean sameProps = sameFactoryProps(
												session, configService, conF,
												validProps);
										if (!sameProps) {
											Object[] args = new Object[] { jndiName };
											return new Status(
													Status.ERROR,
													"com.ibm.j2c.ui.jobs.rardeploy.v6", Status.ERROR, //$NON-NLS-1$
													RardeployV6Plugin.getMessage(
															"RAR_DEPLOY_FAILED_DUPLICATE_JNDI", args), null); //$NON-NLS-1$
										}
									}
								}
								break;
							}
						}

						// No installed adapter matched, so the exported archive is installed and,
						// if requested, a factory is added to the new adapter.
						if (installNewRA) {
							//check if wrd extension is present and if not -> create it
							instV6.createWrdServerElement();
							//end check
							// run archive install operation
							server.getModules();
							ArchiveInstallOperation op = new ArchiveInstallOperation(
									sPath, server.getName());
							// The listener is registered before execute so a result delivered
							// during the call is not missed, and removed in finally even when the
							// wait ends by cancellation or an exception.
							AppMgmtNotificationManager.getManager()
									.addServerPublishResultListener(this);
							try {
								op.execute();
								int count = 0;
								// Blocks until publishResultRecieved sets the flag or the job is
								// canceled. Any publish result delivered to this listener ends the
								// wait. A failing execute() ends the job with an error instead.
								while (this.publishFinished != true) {
									if (monitor.isCanceled()) {
										return Status.CANCEL_STATUS;
									}
									Thread.sleep(500);
									count++;
								}
							} finally {
								AppMgmtNotificationManager.getManager()
										.removeServerPublishResultListener(this);
							}
							// After install the adapter is looked up again with a fresh delegate,
							// service and session, identified by a config name equal to the
							// project name; if none has that name, no factory is created and the
							// job still succeeds.
							if (setJNDIName) {
								instV6 = (IWebSphereV6Server) server.getDelegate();
								configService = instV6.getJmxConfigService();
								session = new Session();
								rra = ConfigServiceHelper.createObjectName(
										null, "J2CResourceAdapter", null);
								matches = configService.queryConfigObjects(
										session, null, rra, null);
								int i;
								boolean installedRARFound = false;
								for (i = 0; i < matches.length; i++) {
									String atr = (String) configService
											.getAttribute(session, matches[i],
													"name");
									if (atr.equals(projectName)) {
										installedRARFound = true;
										break;
									}
								}
								if (installedRARFound) {
									ObjectName ra = matches[i];
									addJ2CConectionFactory(session,
											configService, ra);
									configService.save(session, true);
								}
							}
						}
					}
				} else if (this.mode == this.JNDINAMES_LOOKUP_MODE) {
					// get all available connection factory JNDI names.
					IWebSphereV6Server instV6 = (IWebSphereV6Server) servDelegate;
					// Lists the JNDI names of all factories under the first matching adapter;
					// factoryJNDINames stays null when none matches.
					ConfigService configService = instV6.getJmxConfigService();
					Session session = new Session();
					ObjectName rra = ConfigServiceHelper.createObjectName(null,
							"J2CResourceAdapter", null);
					ObjectName[] matches = configService.queryConfigObjects(
							session, null, rra, null);
					boolean adapterFound;
					for (int i = 0; i < matches.length; i++) {
						adapterFound = sameConnectorProps(session,
								configService, matches[i]);
						if (adapterFound) {
							installNewRA = false;
							factoryJNDINames = getAllFactories(session,
									configService, matches[i]);
							break;
						}
					}
				} else if (this.mode == this.RESOURCE_SEARCH_MODE) {
					// Only a non-empty jndiName is checked; otherwise resourceExist keeps its
					// previous value.
					if (jndiName != null && jndiName.length() > 0) {
						boolean exists = resourceExists(jndiName);
						if (!exists) {
							resourceExist = false;
						} else {
							resourceExist = true;
						}
					}
				}
			} catch (Exception ex) {
				// Turns failures in any mode, including the RuntimeException thrown by
				// addJ2CConectionFactory and an interrupted publish wait, into an error status.
				ex.printStackTrace();
				return new Status(Status.ERROR,
						"com.ibm.j2c.ui.jobs.rardeploy.v6", Status.ERROR,
						RardeployV6Plugin.getMessage("RAR_DEPLOY_FAILED"), null); //$NON-NLS-1$ //$NON-NLS-2$
			} finally {
				// Restores the loader only if one was captured; a failure while restoring is
				// ignored so it cannot replace the status already chosen.
				if (thread != null && oldClassLoader != null) {
					try {
						thread.setContextClassLoader(oldClassLoader);
					} catch (Exception ignore) {
						// do nothing
					}
				}
			}
		} catch (Exception ee) {
			// Handles exceptions raised outside the inner try, such as constructing the resources
			// factory.
			ee.printStackTrace();
			return new Status(Status.ERROR, "com.ibm.j2c.ui.jobs.rardeploy.v6",
					Status.ERROR, RardeployV6Plugin.getMessage("RAR_DEPLOY_FAILED"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// if this RAR is being deployed into a project on the WAS instance
		// then need to restart the module
		if (this.server != null && this.module != null) {
			// Restarts the given module only when the server is in state 2 or 3 and its delegate
			// can restart that module; a failed restart is printed but does not change the success
			// status.
			IServerDelegate delegate = server.getDelegate();
			byte state = server.getServerState();
			if ((state == 2 || state == 3)
					&& delegate instanceof IRestartableModule) {
				IRestartableModule restartable = (IRestartableModule) delegate;
				if (restartable.canRestartModule(this.module)) {
					try {
						restartable.restartModule(this.module,
								new NullProgressMonitor());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
		// Reached by deploy, JNDI lookup, resource search and unknown modes alike, so all of them
		// report the same deployment-success message.
		return new Status(Status.OK, "com.ibm.j2c.ui.jobs.rardeploy.v6",
				Status.OK,
				RardeployV6Plugin.getMessage("RAR_DEPLOYED_SUCCESSFULLY"), null); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Writes one J2EEResourceProperty under the property set for each flattened property, with its
	 * name, type class name, value and required flag. A property whose creation fails is printed
	 * and skipped, so the set can end up with fewer entries than the list.
	 */
	private void populateJ2EEPropSet(Iterator propIter, ObjectName set,
			ConfigService cs, Session session, Hashtable validProps) {
		// Rebuilt from scratch and kept in the field so a later sameFactoryProps on this job
		// compares against the same list.
		this.pVec = new Vector();
		pVec = getProps(propIter, pVec, validProps);

		Iterator iter = pVec.iterator();
		while (iter.hasNext()) {
			PropSet pSet = (PropSet) iter.next();
			AttributeList provAttrs = new AttributeList();
			provAttrs.add(new Attribute("name", pSet.getPName()));
			provAttrs.add(new Attribute("type", pSet.getPType()));
			provAttrs.add(new Attribute("value", pSet.getPValue()));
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
	 * Creates a J2CConnectionFactory under the adapter, then an empty property set under it, then
	 * fills the set with the connectionProperties the adapter's descriptor accepts. Changes are
	 * made in the given session, and the callers in run save it afterwards. Any failure is
	 * rethrown unchecked so run reports RAR_DEPLOY_FAILED.
	 */
	private void addJ2CConectionFactory(Session session,
			ConfigService configService, ObjectName ra) {
		AttributeList provAttrs = new AttributeList();
		String name = jndiName;
		// extract name
		if (name.indexOf('\\') > 0) {
			// The config name is the segment after the last backslash, for example a\b\MyCF gives
			// MyCF; a backslash only at index 0 is not stripped.
			name = name.substring(name.lastIndexOf("\\") + 1);
		}
		// only word characters allowed in name
		if (name.length() == 0 || !name.matches("\\w*")) {
			// A name that is empty or holds a non-word character falls back to a fixed name; for
			// example eis/MyCF contains '/' and becomes J2CConnectionFactory, while its jndiName
			// attribute stays eis/MyCF.
			name = "J2CConnectionFactory";
		}
		provAttrs.add(new Attribute("name",name));
		provAttrs.add(new Attribute("jndiName",jndiName));
		try {
			ObjectName j2cFact = configService.createConfigData(session, ra,
					"J2CConnectionFactory", "J2CConnectionFactory", provAttrs);
			AttributeList propSetAttrs = new AttributeList();
			ObjectName propertySet = configService.createConfigData(session,
					j2cFact, "propertySet", "", propSetAttrs);
			// The valid names come from the adapter's descriptor, so properties the adapter does
			// not declare are dropped before being written.
			Hashtable validProps = getValidMCFPropNames(session, configService,
					ra);
			populateJ2EEPropSet(connectionProperties.iterator(), propertySet,
					configService, session, validProps);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Returns the first factory under the adapter whose jndiName equals the argument, or null when
	 * none does or the query fails.
	 */
	private ObjectName factoryExists(Session session,
			ConfigService configService, ObjectName ra, String jndiName) {
		ObjectName result = null;
		ObjectName fact = ConfigServiceHelper.createObjectName(null,
				"J2CConnectionFactory", null);
		try {
			ObjectName[] conFactMatches = configService.queryConfigObjects(
					session, ra, fact, null);
			for (int i = 0; i < conFactMatches.length; i++) {
				String atr = (String) configService.getAttribute(session,
						conFactMatches[i], "jndiName");
				if (atr.equals(jndiName)) {
					result = conFactMatches[i];
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Collects the jndiName of every factory under the adapter in query order; an empty vector
	 * means none, and a failure returns whatever was read so far.
	 */
	private Vector getAllFactories(Session session,
			ConfigService configService, ObjectName ra) {
		Vector result = new Vector();

		ObjectName fact = ConfigServiceHelper.createObjectName(null,
				"J2CConnectionFactory", null);
		try {
			ObjectName[] conFactMatches = configService.queryConfigObjects(
					session, ra, fact, null);
			for (int i = 0; i < conFactMatches.length; i++) {
				String atr = (String) configService.getAttribute(session,
						conFactMatches[i], "jndiName");
				result.add(atr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Returns true only when the factory's property set holds exactly as many resource properties
	 * as the local flattened list and each local name appears with an equal value. For example
	 * local a=1,b=2 against server a=1,c=3 passes the count check but fails because b is not
	 * found. Any exception yields false.
	 */
	private boolean sameFactoryProps(Session session,
			ConfigService configService, ObjectName fact, Hashtable validProps) {
		boolean result = true;
		try {
			// Reuses the list left by an earlier populateJ2EEPropSet on this job when present, so
			// the filter passed here applies only when the list is built now.
			if (this.pVec == null) {
				this.pVec = getProps(connectionProperties.iterator(),
						this.pVec, validProps);
			}
			Iterator iter = pVec.iterator();
			// The propertySet attribute reads as a list of attributes; its resourceProperties
			// entry is itself a list of per-property attribute lists.
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, fact, "propertySet");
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
			// if resource properties not found
			if (!resourcePropertiesFound) {
				return false;
			}
			if (propValuesLst == null) {
				return false;
			}
			// check properties quantity
			if (pVec.size() != propValuesLst.size()) {
				// Equal counts plus every local name found means no server property is left
				// unmatched, as long as the local names are distinct.
				return false;
			}

			while (iter.hasNext()) {

				PropSet pSet = (PropSet) iter.next();
				boolean propertyFound = false;
				for (int i = 0; i < propValuesLst.size(); i++) {
					// Missing name or value attributes default to empty strings, so a server
					// property without a value matches a local empty value.
					String name = "";
					String value = "";
					AttributeList prop = (AttributeList) propValuesLst.get(i);
					iterTemp = prop.iterator();
					while (iterTemp.hasNext()) {
						Attribute aNext = (Attribute) iterTemp.next();
						if (aNext.getName().equals("name")) {
							name = (String) aNext.getValue();
							continue;
						}
						if (aNext.getName().equals("value")) {

							value = (String) aNext.getValue();

							continue;

						}

					}
					// Every server entry with the same name is checked, so a duplicate name
					// carrying a different value also fails the comparison.
					if (name.equals(pSet.getPName())) {
						propertyFound = true;
						if (!value.equals(pSet.getPValue())) {
							return false;
						}
					}

				}
				if (!propertyFound) {
					return false;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return result;
	}

	/**
	 * Any publish result ends the wait in run; the event itself is not inspected.
	 */
	public void publishResultRecieved(IServerPublishResult event) {
		this.publishFinished = true;

	}

	/**
	 * Flattens descriptors depth-first into PropSet entries, appending to vec, or to a new vector
	 * when vec is null, and expanding groups recursively into the same vector. A property is kept
	 * only if its name is in validPropNames, unless that table is empty, in which case all pass;
	 * it is also dropped when its type is not a BasePropertyType.
	 */
	private Vector getProps(Iterator propIter, Vector vec, Hashtable validPropNames) {
		Vector res = vec;
		if (res == null) {
			res = new Vector();
		}
		while (propIter.hasNext()) {
			IPropertyDescriptor pDesc = (IPropertyDescriptor) propIter.next();
			// expand groups
			if (PropertyHelper.isPropertyGroup(pDesc)) {
				IPropertyGroup gr = (IPropertyGroup) pDesc;
				res = getProps(Arrays.asList(gr.getProperties()).iterator(),
						res, validPropNames);
			} else {
				String pName = pDesc.getName();
				String pValue = PropertyUtil.getValueAsString(pDesc);
				
				//skip the property which was not identified 
				//as valid in the deploymentDescriptor :
				if(( validPropNames.get(pName) == null )&& !validPropNames.isEmpty()){
					continue;
				}
				
				
				boolean pReq = PropertyUtil.isRequired(pDesc);
				IPropertyType pType = PropertyUtil.getPropertyType(pDesc);
				if (pType instanceof BasePropertyType) {
					BasePropertyType baseType = (BasePropertyType) pType;
					int typeIdentifier = baseType.getPropertyTypeIdentifier();
					String sType = "";
					// Maps the type identifier to the Java class name stored as the property type;
					// an identifier outside 0 to 8 leaves the type as an empty string.
					switch (typeIdentifier) {
					case 0:
						sType = "java.lang.String";
						break;
					case 1:
						sType = "java.lang.Boolean";
						break;
					case 2:
						sType = "java.lang.Byte";
						break;
					case 3:
						sType = "java.lang.Character";
						break;
					case 4:
						sType = "java.lang.Double";
						break;
					case 5:
						sType = "java.lang.Float";
						break;
					case 6:
						sType = "java.lang.Integer";
						break;
					case 7:
						sType = "java.lang.Long";
						break;
					case 8:
						sType = "java.lang.Object";
						break;
					}
					// A property with no value takes its type's default value as a string; when
					// both are null the value stays null.
					if (pValue == null) {
						Object obj = baseType.getDefaultValue();
						if (obj != null) {
							String defValue = obj.toString();
							pValue = defValue;
						}
					}
					PropSet pSet = new PropSet(pName, sType, pValue, pReq);
					res.add(pSet);
				}
			}
		}
		return res;

	}

	/**
	 * Reads the adapter's deploymentDescriptor and returns true only if vendorName, version and
	 * eisType all equal the values given to the constructor. An absent attribute leaves its flag
	 * false, and a failure stops reading with the unread flags still false, so the adapter does
	 * not match.
	 */
	private boolean sameConnectorProps(Session session,
			ConfigService configService, ObjectName ra) {
		boolean sameVendorName = false;
		boolean sameEisType = false;
		boolean sameVersion = false;
		try {
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				if (attr.getName().equals("vendorName")) {
					if (attr.getValue().equals(this.sVendorName)) {
						sameVendorName = true;
					}
					continue;
				} else if (attr.getName().equals("version")) {
					if (attr.getValue().equals(this.sVersion)) {
						sameVersion = true;
					}
					continue;
				} else if (attr.getName().equals("eisType")) {
					if (attr.getValue().equals(this.sEisType)) {
						sameEisType = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (sameVendorName && sameVersion && sameEisType) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Looks for managedConnectionFactoryClass in the resourceAdapter element and, only if none is
	 * found there, in each outbound connection definition. When several entries carry the class,
	 * the last one read wins. Returns null if none is found or reading fails.
	 */
	private String getManagedConnectionFactoryClassName(Session session,
			ConfigService configService, ObjectName ra) {
		String res = null;
		try {
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, ra, "deploymentDescriptor");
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
					// Fallback for descriptors that declare the class per outbound connection
					// definition instead of on the adapter itself.
					if (res == null) {
						// search in outboundResourceAdapter
						raIter = raList.iterator();
						while (raIter.hasNext()) {
							Attribute outbAtrr = (Attribute) raIter.next();
							if (outbAtrr.getName().equals(
									"outboundResourceAdapter")) {
								AttributeList outbProps = (AttributeList) outbAtrr
										.getValue();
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
																"managedConnectionFactoryClass")) {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Builds a table of config property names, each mapped to itself, from the resourceAdapter's
	 * configProperties; only when that yields none does it collect names from the outbound
	 * connection definitions. An empty result makes getProps keep every property, and a read
	 * failure returns the names gathered so far.
	 */
	private Hashtable getValidMCFPropNames(Session session,
			ConfigService configService, ObjectName ra) {
		Hashtable res = new Hashtable();
		try {
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				if (attr.getName().equals("resourceAdapter")) {
					AttributeList raList = (AttributeList) attr.getValue();
					Iterator raIter = raList.iterator();
					while (raIter.hasNext()) {
						Attribute raAttr = (Attribute) raIter.next();
						if (raAttr.getName().equals("configProperties")) {
							ArrayList configPrps = (ArrayList) raAttr.getValue();
							Iterator configPrpsIter = configPrps.iterator();
							while (configPrpsIter.hasNext()) {
								AttributeList aatrList = (AttributeList) configPrpsIter
										.next();
								Iterator aatrIter = aatrList.iterator();
								while (aatrIter.hasNext()) {
									Attribute aatrAtr = (Attribute) aatrIter
											.next();
									if (aatrAtr.getName().equals("name")) {
										res.put(aatrAtr.getValue(), aatrAtr
												.getValue());
									}
								}
							}
						}
					}
					// search additional properties
					if (res.isEmpty()) {
						// search in outbound properties
						raIter = raList.iterator();
						while (raIter.hasNext()) {
							Attribute outbAtrr = (Attribute) raIter.next();
							if (outbAtrr.getName().equals(
									"outboundResourceAdapter")) {
								AttributeList outbProps = (AttributeList) outbAtrr
										.getValue();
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
														.equals("configProperties")) {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Searches only the first adapter matching the constructor's descriptor values and returns
	 * true when one of its factories has the given JNDI name; no matching factory, no matching
	 * adapter or a failure returns false.
	 */
	private boolean resourceExists(String jdniName) {
		boolean res = false;
		IServerDelegate servDelegate = server.getDelegate();
		IWebSphereV6Server instV6 = (IWebSphereV6Server) servDelegate;
		ConfigService configService = instV6.getJmxConfigService();
		Session session = new Session();
		ObjectName rra = ConfigServiceHelper.createObjectName(null,
				"J2CResourceAdapter", null);
		try {
			ObjectName[] matches = configService.queryConfigObjects(session,
					null, rra, null);
			for (int i = 0; i < matches.length; i++) {
				boolean adapterFound = sameConnectorProps(session,
						configService, matches[i]);
				if (adapterFound) {
					ObjectName fact = ConfigServiceHelper.createObjectName(
							null, "J2CConnectionFactory", null);
					try {
						ObjectName[] conFactMatches = configService
								.queryConfigObjects(session, matches[i], fact,
										null);
						for (int ii = 0; ii < conFactMatches.length; ii++) {
							String atr = (String) configService.getAttribute(
									session, conFactMatches[ii], "jndiName");
							if (atr.equals(jdniName)) {
								return true;
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Stops after the first matching adapter whether or not its factories were
					// read.
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * simple class to hold property set parameters
	 * 
	 */
	private class PropSet {
		private String pValue;

		private String pName;

		/**
		 * Fully qualified wrapper class name from getProps, written as the resource property's
		 * type attribute.
		 */
		private String pType;

		private boolean pRequired;

		/**
		 * Each field is set from the arguments, so the empty defaults assigned first are always
		 * overwritten.
		 */
		public PropSet(String name, String type, String value,
				boolean required) {
			this.pValue = "";
			this.pName = "";
			this.pType = "";
			this.pRequired = false;

			this.pName = name;
			this.pType = type;
			this.pValue = value;
			this.pRequired = required;

		}

		public String getPName() {
			return this.pName;
		}

		public void setPName(String name) {
			this.pName = name;
		}

		public String getPType() {
			return this.pType;
		}

		public void setPType(String type) {
			this.pType = type;
		}

		public String getPValue() {
			return this.pValue;
		}

		public void setPValue(String value) {
			this.pValue = value;
		}

		public void setPRequired(boolean req) {
			this.pRequired = req;
		}

		public boolean getPRequired() {
			return this.pRequired;
		}

	}

}
