/*
 * Drives the business-method page of a binding-operation wizard. initController takes the UI info,
 * the current BindingOperationInfo and the sibling operations from the wizard, then picks a
 * definition property group: either a BusinessMethodPropertyGroup tied back to this controller or
 * the operation's own details group. languageImport, browseDataType and performExposeParameters
 * let the user set the input and output types, writing into the operation info's IOMessageInfo
 * objects, and the inner content and label providers show that info in a summary tree.
 * validateMethod and validateEISFunctionName check against the other operations, and
 * setupBuildOperationModel writes the info back into the group and applies it to the IOperation.
 * status_ holds a warning while input and output share one container-link data type.
 */
package com.ibm.j2c.ui.internal.data;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2COperation;
import com.ibm.adapter.emd.internal.properties.OperationDetailsPropertyGroup;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.JavaMethodInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.messages.J2CUIDataBindingMessages;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.properties.BusinessMethodIOModelPropertyGroup;
import com.ibm.j2c.ui.internal.properties.BusinessMethodPropertyGroup;
import com.ibm.j2c.ui.internal.uiextensions.BusinessMethodIOPropertyUIWidget;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.BindingOperationWizard;
import com.ibm.j2c.ui.internal.wizards.ExposeParameterWizard;
import com.ibm.j2c.ui.internal.wizards.J2CUILanguageImportWizard;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetCheckBox;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import commonj.connector.metadata.description.InboundServiceDescription;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.dialogs.ITypeInfoFilterExtension;
import org.eclipse.jdt.ui.dialogs.ITypeInfoRequestor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class J2CBusinessMethodController extends BindingOperationWizardBaseController {

	/**
	 * Message bundle for titles, icons and error templates; set first in initController.
	 */
	protected J2CUIMessageBundle bundle_;

	/**
	 * Group the page shows. It is the same object as defPG_, except for adapters without language
	 * import, where it is the nested "DetailsPropertyGroup".
	 */
	protected IPropertyGroup pg_;
	/**
	 * The operation's definition group. Most methods branch on whether it is a
	 * BusinessMethodPropertyGroup or an OperationDetailsPropertyGroup.
	 */
	protected IPropertyGroup defPG_;
	protected OperationLabelProvider labelProvider_;
	protected OperationContentProvider contentProvider_;
	protected J2CUIInfo uiInfo_;
	protected BindingOperationInfo operationInfo_;
	/**
	 * All operations known to the wizard, possibly including operationInfo_ itself; the validators
	 * skip that one by identity.
	 */
	protected Vector<BindingOperationInfo> existingOperations_;
	/**
	 * Name and parameter signatures of the other operations. Filled on the first validateMethod
	 * call and reused afterwards.
	 */
	protected ArrayList<MethodInfo> existingMethods_;
	protected TreeViewer viewer_;
	protected BindingOperationWizard wizard_;
	/**
	 * Cleared for adapters without language import; setSummaryViewer then does nothing and viewer_
	 * stays null.
	 */
	protected boolean showSummaryView_ = true;
	
	/**
	 * OK by default; handleUsingContainerLinkDataType sets it to a warning while container-link
	 * mode is on and back to OK when it is off.
	 */
	protected IStatus status_ = Status.OK_STATUS; 

	/**
	 * Acts only when the wizard is a BindingOperationWizard; otherwise only bundle_ is set. Must
	 * run before setSummaryViewer or any getter, since every other method reads the fields set
	 * here.
	 */
	public void initController(IWizard wizard, J2CUIMessageBundle newBundle)
			throws CoreException {
		bundle_ = newBundle;
		if (wizard instanceof BindingOperationWizard) {
			wizard_ = (BindingOperationWizard) wizard;
			uiInfo_ = wizard_.getJ2CUIInfo();
			operationInfo_ = wizard_.getBindingOperation();
			existingOperations_ = wizard_.getExistingOperations();
			// Creates a BindingOperationInfo if the wizard supplied none, so operationInfo is
			// never null below.
			BindingOperationInfo operationInfo = internalGetOperationInfo();
			IOperation operation = operationInfo.getOperation();
			// A missing operation is created from the wizard's operation container and attached,
			// so the later applyDefinitionPropertyGroup has a target.
			if (operation == null) {
				operation = wizard_.getOperationContainer().createOperation();
				operationInfo.setOperation(operation);
			}

			// Screen out adapters that do not support language import
			if (adapterSupportsLanguageImport()) {
				pg_ = defPG_ = operation.createDefinitionPropertyGroup();
				// If the operation has no definition group yet, a BusinessMethodPropertyGroup
				// bound to this controller is applied and the group is read back from the
				// operation. pg_ and defPG_ therefore hold what the operation returns, not the
				// instance built here.
				if (defPG_ == null) {
					operation
					.applyDefinitionPropertyGroup(new BusinessMethodPropertyGroup(
							this));
					pg_ = defPG_ = operation.createDefinitionPropertyGroup();
				} else if (defPG_ instanceof BusinessMethodPropertyGroup) {
					((BusinessMethodPropertyGroup) defPG_).setController(this);
				}
				// Becomes true only when the adapter descriptor reports at least one supported
				// data configuration for the interface's classifications. No discovery agent is
				// created at this step.
				boolean status = false;
				if (uiInfo_ != null && uiInfo_.JavaInterface_ != null) {
					// Lightweight method to determine if there are any possible
					// configuration that might work as we do not
					// want to actually run any agents at this point.
					IResourceAdapterDescriptor ra = uiInfo_.JavaInterface_
							.getResourceAdapterDescriptor();
					if (ra != null) {
						Configuration[] supportedDataConfigurations = EMDUtil
								.getSupportedDataConfigurations(ra,
										uiInfo_.classifications_, false);
						if (supportedDataConfigurations != null
								&& supportedDataConfigurations.length > 0) {
							status = true;
						}
					}
				}
				((BusinessMethodPropertyGroup) defPG_)
				.setSupportImport(status);
			} else {
				// Without language import, the operation's own group is kept and given
				// customization ids, and the page shows only its "DetailsPropertyGroup" child.
				pg_ = defPG_ = operation.createDefinitionPropertyGroup();
				addCustomizationID(defPG_);
				pg_ = (IPropertyGroup) defPG_.getProperty(new Path(
						"DetailsPropertyGroup"));
				showSummaryView_ = false;
			}
		}
	}

	/**
	 * Acts only on an OperationDetailsPropertyGroup. Rebinds properties that still carry
	 * "DEFAULT_PROPERTY_IDENTIFIER": both DataTypeProperty entries get the data-type customization
	 * id and the output CustomProperty gets the custom one. Properties with any other id keep it.
	 * An exception, such as a property that is not a BaseSingleValuedProperty, is swallowed and
	 * leaves the later properties unchanged.
	 */
	protected void addCustomizationID(IPropertyGroup pg) {
		if (pg instanceof OperationDetailsPropertyGroup) {
			try {
				// add customization id to DataType Property
				IPath path = new Path(
						"DetailsPropertyGroup");
				// Paths are relative to the group, e.g.
				// DetailsPropertyGroup/DataTypeBindingInputPropertyGroup/DataTypeProperty.
				IPath propPath = path
						.append("DataTypeBindingInputPropertyGroup");
				propPath = propPath
				.append("DataTypeProperty");
				BaseSingleValuedProperty isvp = (BaseSingleValuedProperty) pg
				.getProperty(propPath);
				if (isvp != null
						&& isvp.getID().equals(
								"DEFAULT_PROPERTY_IDENTIFIER"))
					isvp
					.assignID("com.ibm.j2c.ui.internal.properties.OperationDataTypeProperty");
				propPath = path
				.append("DataTypeBindingOutputPropertyGroup");
				propPath = propPath
				.append("DataTypeProperty");
				isvp = (BaseSingleValuedProperty) pg.getProperty(propPath);
				if (isvp != null
						&& isvp.getID().equals(
								"DEFAULT_PROPERTY_IDENTIFIER"))
					isvp
					.assignID("com.ibm.j2c.ui.internal.properties.OperationDataTypeProperty");

				// add customization id to Custom Property
				propPath = path
				.append("DataTypeBindingOutputPropertyGroup");
				propPath = propPath.append("CustomProperty");
				isvp = (BaseSingleValuedProperty) pg.getProperty(propPath);
				if (isvp != null
						&& isvp.getID().equals(
								"DEFAULT_PROPERTY_IDENTIFIER"))
					isvp
					.assignID("com.ibm.j2c.ui.internal.properties.OperationCustomProperty");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * True only when the connector's EIS type exactly matches one of the four listed strings
	 * (case-sensitive); false when there is no UI info or Java interface.
	 */
	protected boolean adapterSupportsLanguageImport() {
		if (uiInfo_ != null && uiInfo_.JavaInterface_ != null) {
			IResourceAdapterDescriptor ra = uiInfo_.JavaInterface_
			.getResourceAdapterDescriptor();
			String eisType = ra.getConnector().getEisType();
			if (eisType.equals("CICS")
					|| eisType.equals("IMS")
					|| eisType.equals("IMS TM")
					|| eisType.equals("WOLA")
					)
				return true;
		}
		return false;
	}

	public IPropertyGroup getPropertyGroup() {
		return pg_;
	}

	public IPropertyGroup getDefinitionPropertyGroup() {
		return defPG_;
	}
	
	/**
	 * Installs fresh providers and a one-element list holding operationInfo_ as the input. The
	 * content provider expands a Collection into root elements, and performExposeParameters later
	 * refills this same list.
	 */
	public void setSummaryViewer(TreeViewer viewer) {
		if (showSummaryView_) {
			viewer_ = viewer;
			contentProvider_ = new OperationContentProvider();
			viewer_.setContentProvider(contentProvider_);
			labelProvider_ = new OperationLabelProvider();
			viewer_.setLabelProvider(labelProvider_);
			if (operationInfo_ != null) {
				ArrayList<BindingOperationInfo> input = new ArrayList<BindingOperationInfo>(
						1);
				input.add(operationInfo_);
				viewer_.setInput(input);
			}
		}
	}
	
	public BindingOperationInfo getOperationInfo(){
		return operationInfo_;
	}

	/**
	 * Creates the operation info lazily. If a viewer already exists, it is given a new input list
	 * so the tree shows the new object.
	 */
	protected BindingOperationInfo internalGetOperationInfo() {
		if (operationInfo_ == null) {
			operationInfo_ = new BindingOperationInfo();
			if (viewer_ != null) {
				ArrayList<BindingOperationInfo> input = new ArrayList<BindingOperationInfo>(
						1);
				input.add(operationInfo_);
				viewer_.setInput(input);
			}

		}
		return operationInfo_;
	}

	/**
	 * Refreshes only when a summary viewer was set, making sure there is an operation info to
	 * show.
	 */
	public void operationInfoChanged(Object source) {
		if (viewer_ != null) {
			if (operationInfo_ == null)
				internalGetOperationInfo();
			viewer_.refresh();			
		}
	}


	/**
	 * Factory hook that subclasses can override. The nested wizard gets its own
	 * LangUIMessageBundle built on J2CUIDataBindingMessages.
	 */
	protected J2CUILanguageImportWizard createLanguageImportWizard(J2CUIInfo info, Vector<BindingOperationInfo> existingOperations, JavaMethodInfo methodInfo) {
		return new J2CUILanguageImportWizard(info, existingOperations, methodInfo, new LangUIMessageBundle(J2CUIDataBindingMessages.class));
	}
	
	/**
	 * Opens the import wizard for one side of the operation and returns the chosen data name.
	 * Returns null when there is no environment or adapter descriptor, or when the dialog is
	 * cancelled. Needs wizard_ to supply the dialog shell.
	 */
	public String languageImport(final boolean isInput) {
		if (uiInfo_ != null && uiInfo_.Environment_ != null) {
			IResourceAdapterDescriptor ra = uiInfo_.JavaInterface_
			.getResourceAdapterDescriptor();
			if (ra == null)
				return null;
			// Carries the method name, plus the opposite message that prepareLanguageImport sets,
			// so the import wizard can see the other side.
			JavaMethodInfo info = new JavaMethodInfo();
			info.setMethodName(getOperationName());

			IConfiguration[] importConfigurations = prepareLanguageImport(isInput, ra, info);

			J2CUILanguageImportWizard wiz = createLanguageImportWizard(uiInfo_, existingOperations_, info);
			wiz.setImportConfigurations(importConfigurations);
			// The outer wizard's context becomes the initial selection; no context gives an empty
			// selection.
			if (wizard_ != null) {
				Object[] context = wizard_.getContext();
				if (context == null)
					wiz.init(PlatformUI.getWorkbench(),
							StructuredSelection.EMPTY);
				else
					wiz.init(PlatformUI.getWorkbench(),
							new StructuredSelection(context));
			}
			// Session recording stays on only when the UI info is used for snippets.
			if (!uiInfo_.usedForSnippets)
				wiz.setRecordSession(false);
			
			WizardDialog dialog = new WizardDialog(wizard_.getShell(), wiz);
			dialog.setMinimumPageSize(300, 350);
			dialog.open();

			// Any return code other than CANCEL counts as completion.
			if (dialog.getReturnCode() != Dialog.CANCEL) {
				ArrayList dataTypes = wiz.getDataTypes();
				String dataName;
				// The name comes from the first imported data type; when the wizard returned no
				// types, it falls back to the selected node name.
				if (dataTypes != null && !dataTypes.isEmpty())
					dataName = ((IOMessageSubInfo) dataTypes.get(0))
					.getName();
				else
					dataName = wiz.getSelectedNodeName();
				BindingOperationInfo operationInfo = internalGetOperationInfo();
				if (isInput) {
					IOMessageInfo input = operationInfo.getInputMessage();
					if (input == null) {
						input = new IOMessageInfo();
						operationInfo.setInputMessage(input);
					}
					input.setName(dataName);
					input.setDiscoveryAgent(wiz.getDiscoveryAgent());
					input.setResourceWriterInfo(wiz.getResourceWriterInfo());
					// LUI imports do not have a single file that represent the
					// DataType
					input.setFilePath(null);
					// Keeps only entries whose data is a ParameterDescription, i.e. exposed
					// parameters; the i-- after a removal re-reads the element that slid into that
					// slot. Example: [A, P1, B, P2] becomes [P1, P2], and then the imported types
					// go in front: [T, P1, P2].
					ArrayList list = input.getSubMessageInfo();
					if (list != null) {
						// need to keep the exposed parameters
						for (int i = 0; i < list.size(); i++) {
							Object data = ((IOMessageSubInfo) list.get(i))
							.getData();
							if (!(data instanceof ParameterDescription)) {
								list.remove(i);
								i--;
							}
						}
						// Imported types must sit before the parameters, because the tree and the
						// labels treat index 0 as the data type and later entries as parameters.
						list.addAll(0, dataTypes);
					} else
						input.setSubMessageInfo(dataTypes);
					// When output mirrors input, it gets a copy; copyInputMessage leaves out
					// J2CParameterDescription entries.
					if (useInputForOutput())
						operationInfo
						.setOutputMessage(copyInputMessage(input));
					// A configuration whose local name ends with the channel-to-Java suffix turns
					// on container-link mode, where input and output share one type.
					String name = wiz.getSelectedImportConfiguration().getName().getLocalPart();
					if( name.endsWith("CICS_CHANNEL_TO_JAVA") )
						handleUsingContainerLinkDataType( operationInfo, true, true );
					else
						handleUsingContainerLinkDataType( operationInfo, false, true );					
				} else {
					IOMessageInfo output = operationInfo.getOutputMessage();
					if (output == null) {
						output = new IOMessageInfo();
						operationInfo.setOutputMessage(output);
					}
					output.setName(dataName);
					output.setDiscoveryAgent(wiz.getDiscoveryAgent());
					output.setResourceWriterInfo(wiz.getResourceWriterInfo());
					// LUI imports do not have a single file that represent the
					// DataType
					output.setFilePath(null);
					// The output list is replaced outright, so nothing from the previous output is
					// kept.
					output.setSubMessageInfo(dataTypes);
					String name = wiz.getSelectedImportConfiguration().getName().getLocalPart();
					if( name.endsWith("CICS_CHANNEL_TO_JAVA") )
						handleUsingContainerLinkDataType( operationInfo, true, false );
					else
						handleUsingContainerLinkDataType( operationInfo, false, false );
				}
				return dataName;
			}
		}
		return null;
	}

	/**
	 * Builds the configurations offered to the import wizard. A discovery agent is created for
	 * each supported configuration just to read its metadata, and only those whose import type
	 * equals 3 are candidates.
	 */
	protected IConfiguration[] prepareLanguageImport(final boolean isInput, IResourceAdapterDescriptor ra, JavaMethodInfo info) {
		Configuration[] supportedDataConfigurations = EMDUtil
		.getSupportedDataConfigurations(ra, uiInfo_.classifications_,
				false);
		ArrayList<IConfiguration> list = new ArrayList<IConfiguration>();

		String eisType = getEISType();
		boolean isInbound = uiInfo_.JavaInterface_.getServiceDescription() instanceof InboundServiceDescription;
		
		for (int i = 0; supportedDataConfigurations != null
		&& i < supportedDataConfigurations.length; i++) {
			IDiscoveryAgent agent = supportedDataConfigurations[i].createDiscoveryAgent();
			IDiscoveryAgentMetaData daMData = agent.getMetaData();
			if (daMData.getImportType() == 3) {
				// For input, agents that report "SUPPORTS_ITERATION" are offered only for a
				// channel-to-Java configuration or for an inbound service of the "WOLA" EIS type;
				// other agents are always offered. An exception, such as the agent not being a
				// BaseDiscoveryAgent, drops that configuration.
				if (isInput) {
					// for input, iterating agents are only offered for CICS
					// channels or inbound WOLA services
					try {
						if( ((BaseDiscoveryAgent)agent).isSupportedConfiguration("SUPPORTS_ITERATION") ) {
							String name = supportedDataConfigurations[i].getName().getLocalPart();
							if( name.endsWith("CICS_CHANNEL_TO_JAVA") || 
								(isInbound && "WOLA".equals(eisType)) ) {
								list.add(supportedDataConfigurations[i]);
							}
						}
						else {
							list.add(supportedDataConfigurations[i]);
						}
					}
					catch (Exception e) {
					}
				} else
					list.add(supportedDataConfigurations[i]);
			}
		}
		
		// The method info gets only the opposite side: importing input keeps the current output
		// and clears input, and the reverse for output.
		BindingOperationInfo operationInfo = internalGetOperationInfo();
		if (isInput) {
			info.setInputMessage(null);
			info.setOutputMessage(operationInfo.getOutputMessage());
		} else {
			info.setInputMessage(operationInfo.getInputMessage());
			info.setOutputMessage(null);
		}
		return list.toArray(new IConfiguration[0]);
	}
	
	/**
	 * Lets the user pick a Java type from the project's search scope, filtered by EIS type when
	 * getDataTypeFilter returns a filter. Only the first selected type is used. Returns its simple
	 * name, or null when nothing was chosen.
	 */
	public String browseDataType(boolean isInput) {
		IResource[] resources = J2CUIHelper.instance().getSearchProjects(uiInfo_.ProjectName_);
		ITypeInfoFilterExtension filter = getDataTypeFilter(resources);
		IType[] itypes = J2CUIHelper.instance().browseDataType(resources,
				wizard_.getShell(),
				bundle_.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"), // title
				bundle_.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"), // message
				false, filter);
		if (itypes != null && itypes.length > 0) {
			String dataTypeName = itypes[0].getElementName();
			// dataTypeName and path is used to set the Property for Input or
			// Output message.
			String path = itypes[0].getPath().toString();
			BindingOperationInfo operationInfo = internalGetOperationInfo();
			if (isInput) {
				IOMessageInfo input = operationInfo.getInputMessage();
				if (input == null) {
					input = new IOMessageInfo();
					operationInfo.setInputMessage(input);
				}
				input.setName(dataTypeName);
				input.setFilePath(path);
				// The writer info is cleared because a browsed type is not produced by an import.
				input.setResourceWriterInfo(null);
				IOMessageSubInfo subInfo = new IOMessageSubInfo(dataTypeName);
				subInfo.setSource(J2CUIHelper.instance().createEMFURI(path,
						2));
				// Same exposed-parameter filtering as in languageImport; the browsed type goes in
				// at index 0.
				ArrayList list = input.getSubMessageInfo();
				if (list != null) {
					// need to keep the exposed parameters
					for (int i = 0; i < list.size(); i++) {
						Object data = ((IOMessageSubInfo) list.get(i))
						.getData();
						if (!(data instanceof ParameterDescription)) {
							list.remove(i);
							i--;
						}
					}
					list.add(0, subInfo);
				} else {
					list = new ArrayList(1);
					input.setSubMessageInfo(list);
					list.add(0, subInfo);
				}
				if (useInputForOutput())
					operationInfo
					.setOutputMessage(copyInputMessage(input));
				// Container-link mode applies only when the type implements
				// javax.resource.cci.MappedRecord anywhere in its supertypes and the adapter
				// supports container links.
				if( isImplementation(itypes[0], "javax.resource.cci.MappedRecord") && supportCICSContainerLink() )
					handleUsingContainerLinkDataType( operationInfo, true, true );
				else
					handleUsingContainerLinkDataType( operationInfo, false, true );				
			} else {
				IOMessageInfo output = operationInfo.getOutputMessage();
				if (output == null) {
					output = new IOMessageInfo();
					operationInfo.setOutputMessage(output);
				}
				output.setName(dataTypeName);
				output.setResourceWriterInfo(null);
				output.setFilePath(path);
				IOMessageSubInfo subInfo = new IOMessageSubInfo(dataTypeName);
				subInfo.setSource(J2CUIHelper.instance().createEMFURI(path,
						2));
				// The output always gets a fresh one-element list holding the browsed type.
				ArrayList<IOMessageSubInfo> list = new ArrayList<IOMessageSubInfo>(1);
				list.add(subInfo);
				output.setSubMessageInfo(list);
				if( isImplementation(itypes[0], "javax.resource.cci.MappedRecord") && supportCICSContainerLink() )
					handleUsingContainerLinkDataType( operationInfo, true, false );
				else
					handleUsingContainerLinkDataType( operationInfo, false, false );
			}
			return dataTypeName;
		}
		return null;
	}
	
	/**
	 * Builds the full supertype hierarchy without a progress monitor and compares each interface's
	 * fully qualified name, so inherited interfaces count. Example: a class extending a base class
	 * that implements MappedRecord returns true. Any exception gives false.
	 */
	protected boolean isImplementation( IType type, String interfaceName ) {
		try {
			ITypeHierarchy typeHier = type.newSupertypeHierarchy(null);
			IType[] interfaces = typeHier.getAllInterfaces();			
			for( int i = 0; i < interfaces.length; i++ ) {			
				if( interfaces[i].getFullyQualifiedName().equals( interfaceName ) ) {
					return true;
				}
			}
		}
		catch( Exception e ) {			
		}		
		return false;
	}
	
	/**
	 * For the "CICS" type, the connector version is compared as a String, lexicographically: "7.2"
	 * and "8.0" pass, "7.0" fails.
	 */
	protected boolean supportCICSContainerLink() {
		if (uiInfo_ != null && uiInfo_.JavaInterface_ != null) {
			IResourceAdapterDescriptor ra = uiInfo_.JavaInterface_.getResourceAdapterDescriptor();
			String eisType = ra.getConnector().getEisType();
			String version = ra.getConnector().getVersion();
			if( eisType.equals("CICS") && version.compareTo("7.1") >= 0)
				return true;
			
			// For "WOLA", the answer comes from the connector project's primary faceted runtime,
			// mapped to a server runtime and tested by WASRuntimeUtil. No primary runtime, or a
			// CoreException, gives false.
			if( "WOLA".equals(eisType) ) {
				try {
					IFacetedProject facetProj = ProjectFacetsManager
					.create(ra.getConnectorProject());
					IRuntime facetRuntime = facetProj.getPrimaryRuntime();
					if( facetRuntime == null ) {
						return false;
					}
					org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil
					.getRuntime(facetRuntime);
					
						if( !WASRuntimeUtil.isWASv80OrLaterRuntime(serverRuntime) ) {
							return false;
						}
						return true;
				}
				catch(CoreException e) {
					return false;
				}
			}
		}

		return false;
	}
	
	/**
	 * Keeps the two sides in step with container-link mode. When on, the side just set is copied
	 * onto the other side (for input, only if useInputForOutput is not already mirroring it),
	 * value type 1 is stored and a warning status is set. When off, the other side is reset to an
	 * empty message if the group reports value type 1 for it, dropping the stale shared copy; then
	 * value type 0 and OK status are stored.
	 */
	protected void handleUsingContainerLinkDataType( BindingOperationInfo operationInfo, boolean using, boolean isInput ) {
		// The cast holds on the language-import path, where pg_ is the
		// BusinessMethodPropertyGroup.
		BusinessMethodPropertyGroup bmpg = (BusinessMethodPropertyGroup)pg_;
		if( using ) {
			if( isInput ) {
				if( !useInputForOutput() )
					operationInfo.setOutputMessage(copyInputMessage(operationInfo.getInputMessage()));
			}
			else {
				operationInfo.setInputMessage(copyInputMessage(operationInfo.getOutputMessage()));
			}
			bmpg.setNewValueType( 1 );
			status_ = new Status(IStatus.WARNING, getDataPersistPluginID(), bundle_.getMessage("WARNING_WIZARDS_CICS_CHANNEL_SAME_IO"));
		}
		else {
			if( isInput ) {
				if( !useInputForOutput() ) {
					// The value types are read before setNewValueType runs below.
					if( bmpg.getOutputValueType() == 1 )
						operationInfo.setOutputMessage(new IOMessageInfo());
				}
			}
			else {
				if( bmpg.getInputValueType() == 1 )
					operationInfo.setInputMessage(new IOMessageInfo());
			}
			bmpg.setNewValueType( 0 );
			status_ = Status.OK_STATUS;
		}
	}
	
	/**
	 * Runs ExposeParameterWizard on the current operation. Only when the dialog returns OK and an
	 * argument was added does the wizard's operation replace operationInfo_. The viewer's existing
	 * input list is then emptied and refilled in place. Returns true only in that case.
	 */
	public boolean performExposeParameters() {
		if (uiInfo_ != null && uiInfo_.Environment_ != null) {
			IResourceAdapterDescriptor ra = uiInfo_.JavaInterface_
			.getResourceAdapterDescriptor();
			if (ra == null)
				return false;

			ExposeParameterWizard wiz = new ExposeParameterWizard(uiInfo_, operationInfo_, getOperationName(), bundle_);
			WizardDialog dialog = new WizardDialog(wizard_.getShell(), wiz);
			dialog.setMinimumPageSize(300, 350);
			dialog.open();

			if (dialog.getReturnCode() == Dialog.OK && wiz.addedNewArgument()) {
				// replace the old op info with the one from the wizard
				operationInfo_ = wiz.getOperation();
				if (viewer_ != null) {
					ArrayList<BindingOperationInfo> list = (ArrayList)viewer_.getInput();
					if (list == null) {
						list = new ArrayList<BindingOperationInfo>(1);
						viewer_.setInput(list);
					} else
						list.clear();
					list.add(operationInfo_);	
					viewer_.refresh();
				}
				return true;				
			}						
		}
		return false;
	}	

	/**
	 * Makes a new IOMessageInfo with the same name, path, agent and writer info. The new list
	 * shares the sub info objects but leaves out J2CParameterDescription entries, so [T, P]
	 * becomes [T]. A null input gives null.
	 */
	protected IOMessageInfo copyInputMessage(IOMessageInfo input) {
		if (input != null) {
			IOMessageInfo info = new IOMessageInfo();
			info.setName(input.getName());
			info.setFilePath(input.getFilePath());
			info.setDiscoveryAgent(input.getDiscoveryAgent());
			info.setResourceWriterInfo(input.getResourceWriterInfo());
			ArrayList<IOMessageSubInfo> list = new ArrayList<IOMessageSubInfo>();
			ArrayList<IOMessageSubInfo> subInfos = input.getSubMessageInfo();
			if( subInfos != null ) {
			for (int i = 0; i < subInfos.size(); i++) {
				IOMessageSubInfo subInfo = subInfos.get(i);
				if (!(subInfo.getData() instanceof J2CParameterDescription))
					list.add(subInfo);
			}
			}
			info.setSubMessageInfo(list);
			return info;
		}
		return null;
	}
	
	/**
	 * Gets the name from the group kind: the method name for a BusinessMethodPropertyGroup, the
	 * DefinitionName property for an OperationDetailsPropertyGroup, or the operation label for any
	 * other group. A null name, a missing property or no group gives "".
	 */
	public String getOperationName() {
		if (defPG_ != null) { 
	        if(defPG_ instanceof BusinessMethodPropertyGroup) {	            
	            String name = ((BusinessMethodPropertyGroup) defPG_).getMethodName();
		        if( name == null )
		            return "";
		        else
		            return name;   
            } else if(defPG_ instanceof OperationDetailsPropertyGroup) {
            	IPath path = new Path("DetailsPropertyGroup");
                path = path.append( "DefinitionName");
                BaseSingleValuedProperty bsvp = (BaseSingleValuedProperty)defPG_.getProperty(path);
                if( bsvp != null ) {
                    String name = bsvp.getValueAsString();
                    if( name == null )
                        return "";
                    else
                        return name;   
                }
            } else
                return internalGetOperationInfo().getOperationLabel();
		}
		return "";
	}

	/**
	 * Only a BusinessMethodPropertyGroup has an EIS function name; any other group gives null.
	 */
	public String getEISFunctionName() {
		if( defPG_ != null && defPG_ instanceof BusinessMethodPropertyGroup )
			return ((BusinessMethodPropertyGroup) defPG_).getEISFunctionName();
		else
			return null;
	}

	/**
	 * Only a BusinessMethodPropertyGroup can report true.
	 */
	public boolean useInputForOutput() {
		if (defPG_ != null) {
            if( defPG_ instanceof BusinessMethodPropertyGroup )
                return ((BusinessMethodPropertyGroup) defPG_).useInputForOutput();
            else if( defPG_ instanceof OperationDetailsPropertyGroup ) {
            	return false;
            }
            else
                return false;
            }
		else
			return false;
	}
	
	/**
	 * Sets the flag on the operation info. Turning it on replaces the output with a copy of the
	 * input, then appends the old output's J2CParameterDescription entries. Example: input [T,
	 * Pin] and old output [U, Pout] give the new output [T, Pout]. Turning it off changes only the
	 * flag.
	 */
	public void setInputForOutput(boolean useInputForOutput) {
		if (operationInfo_ != null) {
			operationInfo_.useInputForOutput(useInputForOutput);

			if (useInputForOutput) {
				IOMessageInfo output = operationInfo_.getOutputMessage();
				operationInfo_.setOutputMessage(copyInputMessage(operationInfo_
						.getInputMessage()));
				// the output's exposed interaction properties stay on the output
				if (output != null && output.getSubMessageInfo() != null && operationInfo_.getOutputMessage() != null)
					for (Object subInfo : output.getSubMessageInfo())
						if (((IOMessageSubInfo) subInfo).getData() instanceof J2CParameterDescription)
							operationInfo_.getOutputMessage().getSubMessageInfo().add(subInfo);
			}
		}
	}

	/**
	 * Frees the images cached by the label provider and whatever the business-method group holds.
	 */
	public void dispose() {
		if( labelProvider_ != null )
			labelProvider_.dispose();
		if( contentProvider_ != null )
			contentProvider_.dispose();		
		if (defPG_ != null ) {
            if( defPG_ instanceof BusinessMethodPropertyGroup )
                ((BusinessMethodPropertyGroup) defPG_).dispose();
        }
	}

	public J2CUIMessageBundle getMessageBundle() {
		return bundle_;
	}

	public AbstractUIPlugin getDataPersistPlugin() {
		return J2CUIPlugin.getInstance();
	}
	/**
	 * Plugin id used as the source of the statuses built here.
	 */
	protected String getDataPersistPluginID() {
		return "com.ibm.j2c.ui";
	}
  
	/**
	 * Returns an error message when another operation (compared by identity) is a J2COperation
	 * whose inbound function description has the same EIS function name; otherwise null. The first
	 * match ends the search. The one-element array lets the Runnable hand its result back out of
	 * the busy indicator.
	 */
	public String validateEISFunctionName() {
		final String eisName = getEISFunctionName();
		final String[] errMsg = new String[1];
		if (eisName != null && eisName.length() > 0 && operationInfo_ != null && existingOperations_ != null) {
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					for (int i = 0; i < existingOperations_.size(); i++) {
						BindingOperationInfo method = existingOperations_.get(i);
						if(method != operationInfo_) {
							String name = null;
							IOperation operation = method.getOperation();
							if(operation instanceof J2COperation) {
								FunctionDescription fd = ((J2COperation)operation).getFunctionDescription();
									if(fd != null && fd instanceof InboundFunctionDescription) {
									name = ((InboundFunctionDescription)fd).getEISFunctionName();
									if(name != null && eisName.equals(name)) {
										String messageTemplate = bundle_.getMessage("ERROR_WIZARDS_IB_MESSAGE_EXISTS");
										errMsg[0] = NLS.bind(messageTemplate, J2CUIHelper.instance().getDisplayString(name));										
										return;
									}
								}
							}
						} 
					}
				}});
		}
		return errMsg[0];
	}
	
	/**
	 * Name and parameter signature of another operation, with the signature built by
	 * buildParameterList.
	 */
	protected class MethodInfo {
		protected String name_;
		protected ArrayList<String> parameters_;
	}
	
	/**
	 * Reports a duplicate when another operation has the same name and the same signature. The
	 * cache of other operations is built once, while the current operation's name and input are
	 * re-read on each call. Returns null when there is no name, no operation info or no match.
	 */
	public String validateMethod() {
		final String[] errMsg = new String[1];
		final String name = getOperationName();
		if (name != null && name.length() > 0 && operationInfo_ != null) {
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					if (existingMethods_ == null) {
						existingMethods_ = new ArrayList<MethodInfo>();
						if (existingOperations_ != null && !existingOperations_.isEmpty()) {
							for (int i = 0; i < existingOperations_.size(); i++) {
								BindingOperationInfo method = existingOperations_.get(i);
								String name = method.getOperation().getName();
								if(method != operationInfo_) {
									MethodInfo  info = new MethodInfo ();
									info.name_ = name;
									info.parameters_ = buildParameterList(method.getInputMessage());
									existingMethods_.add(info);									
								}
							}
						}
					}
					// Example: other operation "get" with ["/P/A.java"], current operation "get"
					// whose input has file "/P/A.java" and no sub infos, gives the
					// operation-exists message.
					if (!existingMethods_.isEmpty() && methodExists(getOperationName(), buildParameterList(operationInfo_.getInputMessage()))){
						 String messageTemplate = bundle_.getMessage("ERROR_WIZARDS_OPERATION_EXIST");
  					    errMsg[0] = NLS.bind(messageTemplate, J2CUIHelper.instance().getDisplayString(getOperationName()));
					}
				}});
		}
		return errMsg[0];
	}

	/**
	 * Builds the comparison signature of an input message. A null input gives [""]. Otherwise each
	 * sub info adds the name of its J2CParameterDescription property type, or the file location
	 * for any other entry. The location is then put at index 0 if it is missing. Example: location
	 * "/P/A.java" and entries [T, P], where P's type is named "int", give ["/P/A.java", "int"].
	 * Two data entries would add the location twice.
	 */
	protected ArrayList<String> buildParameterList(IOMessageInfo input) {
		ArrayList<String> list = new ArrayList<String>();
		if (input == null)
			list.add("");
		else {
			String location = input.getFileLocation();
			if (location == null)
				location = "";
			// a method read from the bean names its file by platform resource URI, a browsed type by workspace path
			else if (location.startsWith("platform:/resource/"))
				location = location.substring("platform:/resource".length());
			ArrayList parameters = input.getSubMessageInfo();
			if (parameters != null && !parameters.isEmpty()) {
				for (int j = 0; j < parameters.size(); j++) {
					Object para = parameters.get(j); 
					if (para instanceof IOMessageSubInfo) {
						Object data = ((IOMessageSubInfo) para).getData();
						if (data != null && data instanceof J2CParameterDescription)
							list.add(((J2CParameterDescription) data).getPropertyType().getName());
						else
							list.add(location);
					}
				}
			}
			if (list.indexOf(location) == -1)
				list.add(0, location);
		}
		return list;
	}
	/**
	 * Compares name, list length and each element in order; j reaches the list size only when no
	 * element differed. Needs existingMethods_ to be built first, as validateMethod does.
	 */
	protected boolean methodExists(String name, ArrayList<String> parameters) {
		for (int i = 0; i < existingMethods_.size(); i++) {
			MethodInfo info = existingMethods_.get(i);
			ArrayList<String> paras = info.parameters_;
			if (info.name_.equals(name) && paras.size() == parameters.size()) {
				int j = 0;
				for (j = 0; j < parameters.size(); j++) {
					if (!parameters.get(j).equals(paras.get(j)))
						break;
				}
				if (j == parameters.size())
					return true;
			}
		}
		return false;

	}

	public boolean showSummaryView() {
		return showSummaryView_;
	}

	/**
	 * Runs the full model setup for the current operation info and definition group.
	 */
	public void setupBuildOperationModel() throws BaseException {
		setupBuildOperationModel(operationInfo_, defPG_);
	}

	/**
	 * With a BusinessMethodPropertyGroup, data flows from the messages into the group's models.
	 * With any other group it flows the other way, filling the messages from the details
	 * properties and creating missing ones. Both paths end by applying the group to the operation,
	 * so operationInfo must already hold an operation.
	 */
	public void setupBuildOperationModel(BindingOperationInfo operationInfo, IPropertyGroup pg) throws BaseException {
		if (pg instanceof BusinessMethodPropertyGroup) {
			if (operationInfo.getInputMessage() != null)
				setupMethodIOModel(operationInfo.getInputMessage(), true, pg);
			if (operationInfo.getOutputMessage() != null)
				setupMethodIOModel(operationInfo.getOutputMessage(), false, pg);
		} else {
			IOMessageInfo ioInfo = operationInfo.getInputMessage();
			if (ioInfo == null) {
				ioInfo = new IOMessageInfo();
				operationInfo.setInputMessage(ioInfo);
			}
			setupOperationInfoModel(ioInfo, true, pg);
			// Output becomes the same object as input, not a copy.
			if (sameAsInput(pg)) {
				operationInfo.useInputForOutput(true);
				operationInfo.setOutputMessage(operationInfo.getInputMessage());
			} else {
				ioInfo = operationInfo.getOutputMessage();
				if (ioInfo == null) {
					ioInfo = new IOMessageInfo();
					operationInfo.setOutputMessage(ioInfo);
				}
				setupOperationInfoModel(ioInfo, false, pg);
			}
		}
		operationInfo.getOperation().applyDefinitionPropertyGroup(pg);
	}

	public IStatus getStatus() {
		return status_;
	}

	/**
	 * Copies one message into the group: the file location goes into InputTypeLocation or
	 * OutputTypeLocation as an EMF URI, the publishing set and resource writer go into the side's
	 * model group, and J2CParameterDescription data goes into the input model's
	 * "ParameterDescriptios" property. Any exception ends the remaining steps silently.
	 */
	protected void setupMethodIOModel(IOMessageInfo message, boolean isInput, IPropertyGroup pg) {
		String name;
		String locName;
		if (isInput) {
			name = "InputTypeModelPropertyGroup";
			locName = "InputTypeLocation";
		} else {
			name = "OutputTypeModelPropertyGroup";
			locName = "OutputTypeLocation";
		}
		String fileLocation = message.getFileLocation();
		if (fileLocation != null) {
			ISingleValuedProperty property = (ISingleValuedProperty) pg.getProperty(locName);
			if (property != null) {
				URI uri = null;
				// plain paths are treated as workspace resources
				if (!fileLocation.startsWith("file:") && !fileLocation.startsWith("platform:"))
					uri = URI.createPlatformResourceURI(fileLocation, true);
				else
					uri = URI.createURI(fileLocation);
				try {
					property.setValue(uri);
				} catch (CoreException e) {
				}
			}
		}
		BusinessMethodIOModelPropertyGroup model_pg = (BusinessMethodIOModelPropertyGroup) pg.getProperty(name);
		try {
			if (message.getPublishingSet() != null)
				((BaseSingleValuedProperty) model_pg.getProperty("PublishingSet")).setValue(message.getPublishingSet());
			if (message.getResourceWriter() != null)
				((BaseSingleValuedProperty) model_pg.getProperty("ResourceWriter")).setValue(message.getResourceWriter());
			ArrayList list = message.getSubMessageInfo();
			if (list != null && !list.isEmpty()) {
				// exposed parameters are always kept on the input model
				BaseMultiValuedProperty bmvp;
				// Input clears its list first; output appends to the input model's list without
				// clearing. In setupBuildOperationModel's order (input, then output) the list ends
				// up with both sides' parameters.
				if (isInput) {
					bmvp = (BaseMultiValuedProperty) model_pg.getProperty("ParameterDescriptios");
					Object[] values = bmvp.getValues();
					if (values != null) {
						for (int i = 0; i < values.length; i++)
							bmvp.removeValue(values[i]);
					}
				} else {
					BusinessMethodIOModelPropertyGroup ipg = (BusinessMethodIOModelPropertyGroup) pg.getProperty("InputTypeModelPropertyGroup");
					bmvp = (BaseMultiValuedProperty) ipg.getProperty("ParameterDescriptios");
				}
				for (int i = 0; i < list.size(); i++) {
					Object item = list.get(i);
					if (item instanceof IOMessageSubInfo && ((IOMessageSubInfo) item).getData() != null
							&& ((IOMessageSubInfo) item).getData() instanceof J2CParameterDescription)
						bmvp.addValue(((IOMessageSubInfo) item).getData());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the side's DataTypeProperty and DataBindingProperty. The data type's string value
	 * becomes the message name, and the raw property values, not IOMessageSubInfo objects, become
	 * the sub list. If neither has a value, the message keeps its previous list.
	 */
	protected void setupOperationInfoModel(IOMessageInfo message, boolean isInput, IPropertyGroup pg) {
		IPath name = new Path("DetailsPropertyGroup");
		if (isInput)
			name = name.append("DataTypeBindingInputPropertyGroup");
		else
			name = name.append("DataTypeBindingOutputPropertyGroup");
		IPath path = name.append("DataTypeProperty");
		BaseSingleValuedProperty isvp = (BaseSingleValuedProperty) pg.getProperty(path);
		ArrayList subInfo = new ArrayList(6);
		if (isvp != null && isvp.getValue() != null) {
			message.setName(isvp.getValueAsString());
			subInfo.add(isvp.getValue());
		}
		path = name.append("DataBindingProperty");
		isvp = (BaseSingleValuedProperty) pg.getProperty(path);
		if (isvp != null && isvp.getValue() != null)
			subInfo.add(isvp.getValue());
		if (!subInfo.isEmpty())
			message.setSubMessageInfo(subInfo);
	}

	/**
	 * The output is the same as the input when the CustomProperty's string value equals the first
	 * valid value of its type.
	 */
	protected boolean sameAsInput(IPropertyGroup pg) {
		IPath path = new Path("DetailsPropertyGroup");
		path = path.append("DataTypeBindingOutputPropertyGroup");
		path = path.append("CustomProperty");
		BaseSingleValuedProperty isvp = (BaseSingleValuedProperty) pg.getProperty(path);
		if (isvp != null && isvp.getValue() != null) {
			String value = isvp.getValueAsString();
			String[] validValues = isvp.getPropertyType().getValidValuesAsStrings();
			// the first valid value means the output is the same as the input
			if (value.equals(validValues[0]))
				return true;
		}
		return false;
	}

	/**
	 * After the base setup, in snippet mode, an "MFSFlow" key among the interface's function
	 * exposed outputs disables both buttons of each IO widget and the "InputAsOutput" checkbox.
	 */
	public void initUIWidgets(ArrayList<PropertyUIWidget> widgets) {
		super.initUIWidgets(widgets);
		if (widgets != null && !widgets.isEmpty() && uiInfo_ != null && uiInfo_.usedForSnippets
				&& uiInfo_.JavaInterface_ != null && uiInfo_.JavaInterface_.getFunctionExposedOutputs() != null) {
			// MFS flows do not allow changing the input and output types
			Object isMFS = uiInfo_.JavaInterface_.getFunctionExposedOutputs().get("MFSFlow");
			if (isMFS != null) {
				for (int i = 0; i < widgets.size(); i++) {
					PropertyUIWidget widget = widgets.get(i);
					if (widget instanceof BusinessMethodIOPropertyUIWidget) {
						((BusinessMethodIOPropertyUIWidget) widget).getButton().setEnabled(false);
						((BusinessMethodIOPropertyUIWidget) widget).getButton2().setEnabled(false);
					} else if ((Object) widget instanceof PropertyUIWidgetCheckBox && "InputAsOutput"
							.equals(((PropertyUIWidgetCheckBox) (Object) widget).getProperty().getName())) {
						((PropertyUIWidgetCheckBox) (Object) widget).getCheckBox().setEnabled(false);
					}
				}
			}
		}
	}

	public J2CUIInfo getJ2CUIInfo() {
		return uiInfo_;
	}

	/**
	 * Caches one Image per icon path in allocatedImages_ and releases them in dispose. getImage
	 * picks the icon key from the element kind.
	 */
	protected class OperationLabelProvider implements ILabelProvider {
		private Hashtable<String, Image> allocatedImages_ = new Hashtable<String, Image>();

		public Image getImage(Object element) {
			if (element instanceof BindingOperationInfo)
				return createImage(bundle_
						.getMessage("ICON_J2C_WIZARD_OPERATION_ITEM"));
			else if (element instanceof OperationIOWrapper) {
				OperationIOWrapper wrapper = (OperationIOWrapper) element;
				if (wrapper.isInput_)
					return createImage(bundle_
							.getMessage("ICON_J2C_WIZARD_INPUT_ITEM"));
				else
					return createImage(bundle_
							.getMessage("ICON_J2C_WIZARD_OUTPUT_ITEM"));
			} else if (element instanceof IOMessageSubInfo)
				return createImage(bundle_
						.getMessage("ICON_J2C_WIZARD_DATATYPE_ITEM"));
			return null;
		}

		/**
		 * One image is created per path and then reused; a null path gives null.
		 */
		public Image createImage(String iconPath) {
			if (iconPath != null) {
				Image im = allocatedImages_.get(iconPath);
				if (im == null) {
					im = bundle_.getImageDescriptor(iconPath)
							.createImage();
					allocatedImages_.put(iconPath, im);
				}
				return im;
			} else
				return null;
		}

		/**
		 * The operation label is built with the current operation name and passed through
		 * getProperBiDiString with "(,)" as delimiters.
		 */
		public String getText(Object element) {
			if (element instanceof BindingOperationInfo) {
			    return J2CUICoreHelper.getDefault().getProperBiDiString(((BindingOperationInfo) element).getOperationLabel(getOperationName()), "(,)", true);
            }
			else if (element instanceof OperationIOWrapper) {
			    OperationIOWrapper wrapper = (OperationIOWrapper) element;
				StringBuffer name = null;
				if (wrapper.isInput_)
					name = new StringBuffer(
							bundle_
							.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE"));
				else
					name = new StringBuffer(
							bundle_
							.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE"));
				// For input, a copy of the list keeps index 0 plus ParameterDescription entries.
				// The message name is appended when nothing is left, or when exactly one entry is
				// left and it has the message's name. Example: [Cust] gives the input label plus "
				// Cust", while [Cust, P1] gives the bare label because the tree shows the
				// children.
				if (wrapper.isInput_) {
					ArrayList<IOMessageSubInfo> subInfos = wrapper.info_.getSubMessageInfo();
					ArrayList<IOMessageSubInfo> newList = subInfos != null ? new ArrayList<IOMessageSubInfo>(subInfos) : null;
					if( newList != null && newList.size() > 1 ) {
						for( int i = 1; i < newList.size(); i++ ) {
							if (!(newList.get(i).getData() instanceof ParameterDescription)) {
								newList.remove(i);
								i--;
							}
						}
					}
					if( newList == null || newList.size() < 1 )
							name.append(" ").append(wrapper.info_.getName());
					else if( newList.size() == 1 ) {
							IOMessageSubInfo subInfo = newList.get(0);
							if (subInfo.getName().equals(wrapper.info_.getName()))
							name.append(" ").append(wrapper.info_.getName());						
					}
				}
				else {
					// For output, the name is appended only when no entry carries
					// ParameterDescription data.
					boolean containsExposedParameters = false;
					ArrayList<IOMessageSubInfo> children = wrapper.info_.getSubMessageInfo();
					if (children != null && !children.isEmpty()) {
						for (int i = 0; i < children.size(); i++) {
							IOMessageSubInfo subInfo = children.get(i);
							Object data = subInfo.getData();
							if (data != null && (data instanceof ParameterDescription)) {
								containsExposedParameters = true;
								break;
							}
						}
					}
					if (!containsExposedParameters)
						name.append(" ").append(wrapper.info_.getName());
				}
				return name.toString();				
			} else if (element instanceof IOMessageSubInfo)
			    return ((IOMessageSubInfo) element).getName();
			return "";
		}

		/**
		 * No listeners are stored, so this provider never sends label-change events.
		 */
		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
			Enumeration<Image> ims = allocatedImages_.elements();
			while (ims.hasMoreElements()) {
				Image i = ims.nextElement();
				if (!i.isDisposed())
					i.dispose();
			}
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Tree shape: a Collection input gives its elements, a BindingOperationInfo gives up to two
	 * wrappers (input first), a wrapper gives its filtered sub infos, and an IOMessageSubInfo
	 * whose data is a Collection gives that collection.
	 */
	protected class OperationContentProvider implements ITreeContentProvider {
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Collection)
				return ((Collection) parentElement).toArray();
			else if (parentElement instanceof BindingOperationInfo) {
				ArrayList<OperationIOWrapper> children = new ArrayList<OperationIOWrapper>(2);
				IOMessageInfo input = ((BindingOperationInfo) parentElement).getInputMessage();
				IOMessageInfo output = ((BindingOperationInfo) parentElement).getOutputMessage();
				if( input != null )
					children.add(new OperationIOWrapper( input, true ));
				if( output != null )
					children.add(new OperationIOWrapper( output, false ));
				return children.toArray();
			} else if (parentElement instanceof OperationIOWrapper) {
			    OperationIOWrapper wrapper = (OperationIOWrapper) parentElement;
			    ArrayList<IOMessageSubInfo> list = wrapper.info_.getSubMessageInfo();
			    if( list != null ) {
			        ArrayList<IOMessageSubInfo> children = new ArrayList<IOMessageSubInfo>(list);
			        boolean isMPO = false;
			        boolean containsExposedParameters = false;
			        // Input keeps index 0 and the exposed parameters, in the same way as the
			        // label.
			        if( wrapper.isInput_ ) {
			            if( children.size() > 1 ) {
			                for( int i = 1; i < children.size(); i++ ) {
			                    if (!(children.get(i).getData() instanceof ParameterDescription)){
			                        children.remove(i);
			                        i--;
			                    }
			                }
			            }
			        } else {
			            IDiscoveryAgent ida = wrapper.info_.getDiscoveryAgent();
			            // isMPO holds when the output's agent is a BaseDiscoveryAgent that
			            // supports "SUPPORTS_ITERATION".
			            isMPO = ida != null && ida instanceof BaseDiscoveryAgent && ((BaseDiscoveryAgent) ida).isSupportedConfiguration("SUPPORTS_ITERATION");
			            
			            // For an iterating output that has exposed parameters, the other entries
			            // after index 0 are moved under the first entry by setting its data, which
			            // changes the shared model object. Example: [T, D1, P, D2] shows [T, P],
			            // with T holding [D1, D2].
			            if( isMPO && children.size() > 1 ) {
			                ArrayList<IOMessageSubInfo> mpoData = new ArrayList<IOMessageSubInfo>(3);
			                for( int i = 1; i < children.size(); i++ ) {
			                    IOMessageSubInfo subInfo = children.get(i);
			                    Object data = subInfo.getData();
			                    if( data != null ) {
								if (data instanceof ParameterDescription)
    			                        containsExposedParameters = true;
    			                    else
			                        	mpoData.add(subInfo);
			                }
			                }
			                if( containsExposedParameters && !mpoData.isEmpty() ) {
			                    children.removeAll(mpoData);
			                    children.get(0).setData(mpoData);
			                }
			            }
			        } 
			        // With a single child, or an iterating output with no exposed parameters, the
			        // entry named like the message is dropped because the label already shows that
			        // name. Example: input "Cust" with [Cust] has no children.
			        if( children.size() == 1 || ( !wrapper.isInput_ && isMPO && !containsExposedParameters ) ) {
			            for( int i = 0; i < children.size(); i++ ) {
			                IOMessageSubInfo subInfo = children.get(i); 
			                if( subInfo.getName().equals( wrapper.info_.getName() ) ) {
			                    children.remove(i);
			                    break;
			                }
			            }
			        }
			        return children.toArray();
			    }
			} else if (parentElement instanceof IOMessageSubInfo) {
				Object data = ((IOMessageSubInfo) parentElement).getData();
				if (data instanceof Collection)
					return ((Collection) data).toArray();
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			return null;
		}

		/**
		 * Builds the whole child array just to test whether it is empty.
		 */
		public boolean hasChildren(Object element) {
			Object[] array = getChildren(element);
			if( array.length > 0 )
				return true;
			return false;
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Pairs a message with its side. A message shared by input and output, as sameAsInput sets up,
	 * still shows as two nodes with different labels and icons.
	 */
	protected class OperationIOWrapper {
		public IOMessageInfo info_;
		public boolean isInput_;

		public OperationIOWrapper(IOMessageInfo info, boolean isInput) {
			info_ = info;
			isInput_ = isInput;
		}
	}
	
	/**
	 * Returns 1 when the message's file is a workspace Java compilation unit whose first type
	 * implements MappedRecord and the adapter supports container links; otherwise 0. URL locations
	 * are resolved with FileLocator and mapped to a workspace file by file-system location, while
	 * other strings are read as workspace paths. A URL error, a missing file or a
	 * JavaModelException gives 0.
	 */
	public int getValueTypeForMessage(IOMessageInfo message) {
		String location = message.getFileLocation();
		IFile file = null;
		if( location.startsWith("platform:/resource") || location.startsWith("file:") ) {
			URL url = null;
			try {
				url = new URL(location);
				url = FileLocator.resolve(url);
			}
			catch( Exception e ) {
				return 0;
			}
			Path filePath = new Path(url.getFile());
			file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
		}
		else {				
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
		}
		if( file == null || !file.exists() )
			return 0;
		
		IJavaElement javaElement = JavaCore.create(file);
		if( javaElement instanceof ICompilationUnit ) {
			ICompilationUnit cu = (ICompilationUnit)javaElement;
			IType type = null;
			try {
				// Only the first top-level type of the unit is checked.
				type = cu.getTypes()[0];
				if( isImplementation(type, "javax.resource.cci.MappedRecord") && supportCICSContainerLink() )
					return 1;			
			}
			catch( JavaModelException e ) {
			}
		}	
		return 0;
	}
	
	/**
	 * Returns "" when there is no UI info or Java interface.
	 */
	protected String getEISType() {
		if (uiInfo_ != null && uiInfo_.JavaInterface_ != null) {
			IResourceAdapterDescriptor ra = uiInfo_.JavaInterface_
			.getResourceAdapterDescriptor();
			return ra.getConnector().getEisType();
		}
		return "";
	}
	
	/**
	 * Returns null, meaning no filtering, unless the EIS type is one of the two handled. The
	 * filter hides a type whose direct superclass matches the chosen name. The first project that
	 * finds the type decides; a type with no superclass in that project, or found in no project,
	 * is shown.
	 */
	protected ITypeInfoFilterExtension getDataTypeFilter(final IResource[] resources) {
		String eisType = getEISType();
		
		String qualifiedName = null;
		String unQualifiedName = null;
		
		if( "CICS".equals(eisType) ) {
			qualifiedName = "com.ibm.websphere.ola.MappedRecordImpl";
			unQualifiedName = "MappedRecordImpl";			
		}
		else if( "WOLA".equals(eisType) ) {
			qualifiedName = "com.ibm.connector2.cics.ECIChannelRecord";
			unQualifiedName = "ECIChannelRecord";
		}
		else {
			return null;
		}
		final String fullyQualifiedSuperclass = qualifiedName;
		final String unQualifiedSuperclass = unQualifiedName;
		
		// The filter must deal with 2 possible incoming name types.
		// Types that are IType usually have a resolved superclass name which are fully qualified.
		// Types that are coming from the class search dialog are likely to have unqualified superclass names.
		// Check for both matches to exclude these classes.
		
		ITypeInfoFilterExtension filter = new ITypeInfoFilterExtension() {
		public boolean select(ITypeInfoRequestor typeInfoRequestor){
				String packageName = typeInfoRequestor.getPackageName();
				String typeName = typeInfoRequestor.getTypeName();
				// Example: package "a.b" and type "R" give "a.b.R"; the default package gives just
				// "R".
				String className = packageName != null && !packageName.isEmpty() ? packageName + "." + typeName : typeName;
				for( int i = 0; i < resources.length; i++ ) {
					IJavaElement javaElement = JavaCore.create(resources[i]);
					if( javaElement != null ) {
						IType type = null;
						if( javaElement instanceof IJavaProject ) {
							try {
								type = ((IJavaProject)javaElement).findType(className);
								if( type != null ) {
									String superclassName = type.getSuperclassName();
									if( superclassName == null )
										continue;
									// A superclass name containing a dot is compared to
									// fullyQualifiedSuperclass, one without a dot to
									// unQualifiedSuperclass.
									int index = superclassName.lastIndexOf('.');
									if( index != -1 )
										return !fullyQualifiedSuperclass.equals(superclassName);
									else
										return !unQualifiedSuperclass.equals(superclassName);
								}
							}
							catch(JavaModelException e) {
							}
						}
					}
				}
				return true;
			}
		};
		
		return filter;
	}
}
