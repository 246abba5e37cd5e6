package com.ibm.j2c.javabean.ui.wizards;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2COperation;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.registry.ResourceWriterRegObject;
import com.ibm.adapter.j2c.codegen.writer.J2CAnnotationWorkspaceResourceWriter;
import com.ibm.adapter.j2c.codegen.writer.J2CCodegenConstants;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CTeamSupporter;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.IDynamicDeploymentExtension;
import com.ibm.j2c.ui.internal.model.IRASelectionPage;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CDeltaUtil;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.utilities.RADUIUtils;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New Operation wizard - Defines and shows a Wizard for adding operations
 * to an existing J2C bean. Inherits from Wizard and implements
 * INewWizard.(IWizard)
 * 
 * 
 */
public class NewOperationWizard extends Wizard implements INewWizard {

	// RA Selection Page
	protected IRASelectionPage raSelectionPage_  	 = null;

	// Operation Page object
	public J2CWizard_BindingDetailsPage OperationPage_	 = null;

	public Vector multipleRAsOnClassPath				= null;

	public J2CJavaBeanEdit edit 						= null	;

	// UIInfo - See J2CUIInfo - UI Info based on importer , RA, etc
	protected ICompilationUnit cu_;
	public J2CUIInfo UIInfo_;

	// Message Bundle - to support translation
	protected com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle messageBundle_;
   protected OutboundFunctionDescription[] oldOfds    ;
	protected boolean displayRaSelectionOnly= false;

	/**
	 * NewOperationWizard Constructor - Create a new Operation wizard
	 * 
	 * Side Effects : Creates a new Operation wizard
	 * 
	 * @param uiInfo
	 *            UI info for the compilation unit
	 * @param newBundle
	 *            The message bundle (replaceable) for putting out messages
	 * @param cu
	 *            The compilation unit to add operations to
	 */
	public NewOperationWizard(J2CUIInfo uiInfo,J2CUIMessageBundle newBundle, ICompilationUnit cu) {
		super();
		UIInfo_ = uiInfo;
		messageBundle_ = newBundle;
		cu_ = cu;
		// After construction messageBundle_ is never null, so later getMessage calls need no
		// check.
		if (messageBundle_ == null)
			messageBundle_ = new J2CUIMessageBundle(null);
		setNeedsProgressMonitor(true);
		setWindowTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_WIN_TITLE_OPERATION_NEW"));
	} // End NewOperationWizard Constructor




	protected Object[] context_ = null;



	/**
	 * addPages - Method to add all the wizard pages to be displayed and ordered
	 * 
	 * Overriding the base method in order to add our wizard pages.
	 * 
	 * Side Effects : Creates and adds the wizard pages.
	 * 
	 */
	public void addPages() {

		// If we have a valid deploy class : Need to determine if we need to show
		// the RA Selection page.
		// If multipleRas > 1 : show the page
		
		if (multipleRAsOnClassPath!= null && multipleRAsOnClassPath.size()>1 ) {
			// The RA selection page appears only when more than one RA is on the classpath and a
			// deploy class supplies the page.
			IDynamicDeploymentExtension deployClass = RADUIUtils.getInstance()
					.getDeployClass();
			if (deployClass != null)
				raSelectionPage_ = deployClass
						.getRASelectionPage(messageBundle_);
			// Add the RA Selection Page
			if (raSelectionPage_ != null) {
				addPage(raSelectionPage_);
			}
		}
		if (!displayRaSelectionOnly) {
			
			// The snapshot of the current functions is taken before the operation page exists, so
			// deltas at finish compare against the interface as it was when the wizard opened. In
			// RA-selection-only mode no snapshot is taken and oldOfds stays null.
			initWizard(UIInfo_.JavaInterface_);

			OperationPage_ = new J2CWizard_BindingDetailsPage(
					"com.ibm.etools.j2c.ui.wizards.NewBindingOperationWizard_DetailsPage",
					UIInfo_, messageBundle_);

			// Add the Binding Operation Page
			addPage(OperationPage_);
		}

	} // End addPages()

	public void init(IWorkbench desktop, IStructuredSelection selection) {
		// A null selection fails instanceof, so context_ stays null.
		if (selection instanceof IStructuredSelection) {
			context_ = selection.toArray();
		}
	}

	/**
	 * performFinish - Finish method for the Operation wizard
	 * 
	 * Gathers info from all pages and calls for code generation
	 * 
	 * Side Effects : Updates the existing methods and launches the code
	 * generation.
	 * 
	 */
	public boolean performFinish() {
		boolean status = true;
		// In RA-selection-only mode there is no operation page, so there is nothing to generate.
		if (displayRaSelectionOnly)
			return true;
		J2CTeamSupporter supporter = new J2CTeamSupporter(getShell());
		try {
			// Any failure to resolve or register the compilation unit's file is ignored, and the
			// finish continues.
			supporter.addFile((IFile) cu_.getCorrespondingResource());
		} catch (Exception e) {

		}
		Vector operations = OperationPage_.getBindingOperations();
		//		check that all of the associated files are writeable
		for (int i=0; i<operations.size(); i++){
			BindingOperationInfo op=(BindingOperationInfo) operations.get(i);
			IOMessageInfo input = op.getInputMessage();
			if (input != null && input.getResourceWriter()!=null){
				if (input.getWriteProperties()!=null){
					supporter.addJavaFiles(input.getWriteProperties());
				}
			}
			// When the input message also serves as output, its files were already added above.
			if (!op.useInputForOutput()){
				IOMessageInfo output = op.getOutputMessage();
				if (output !=null &&output.getResourceWriter()!=null){
					if (output.getWriteProperties()!=null){
						supporter.addJavaFiles(output.getWriteProperties());
					}
				}
			}
		}
		// A non-OK validation returns false, which keeps the wizard open. This happens before the
		// wait cursor is set, so there is nothing to restore.
		IStatus status1=supporter.validateFiles();
		if (status1.isOK()){
		}
		else {
			return false;
		}


		Shell shell = getShell();
		Cursor cursor=null;
		if (shell != null) {
			Display display = shell.getDisplay();
			// The wait cursor is created only when a shell exists. It is reset and disposed at the
			// end of the method.
			cursor = new Cursor(display, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		
		// Setup the writes
		try {
			setupDefaultWorkspaceResourceWriter(UIInfo_);
			if (OperationPage_.getServiceBuilder()!=null) {
				OperationPage_.getServiceBuilder().completeBuildProcess(UIInfo_.Environment_);
			}
		}
		catch (Exception e) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(
					J2CUIPlugin.getInstance(),
					e,
					shell,
					messageBundle_
							.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
					e.getMessage());
			// A failure while setting up the writer stops the finish before code generation.
			status = false;
			if (shell != null) {
				shell.setCursor(null);
			}
			if (cursor != null) {
				cursor.dispose();
			}
			return status;
		}
		HashMap	transferMap = new HashMap ();
		for (int i=0;i<OperationPage_.getBindingOperations().size();i++){
			BindingOperationInfo boi = OperationPage_.getBindingOperations().get(i);
			J2COperation oper = (J2COperation)boi.getOperation();
			List transferDelta=null;
			// Function descriptions are matched to binding operations by position: operation i is
			// compared with the snapshotted function i. Operations beyond the snapshot length are
			// new and get no delta.
			if (oldOfds!=null && oldOfds.length>0){
				if (oldOfds.length > i){
					transferDelta = RADUIUtils.modifyMethod(cu_, oldOfds[i].getName(), oldOfds[i].getParameterDescriptions(), 
							boi.getOperation().getName(), oper.getFunctionDescription().getParameterDescriptions(), false);
				}
			}
			if (transferDelta!=null && transferDelta.size()>0){
				   ArrayList signatureList =null;
				   // If the delta holds several ArrayList entries, only the last one becomes the
				   // signature list.
				   for(int j=0;j<transferDelta.size();j++){
					  if (transferDelta.get(j) instanceof ArrayList){
						 signatureList = (ArrayList)transferDelta.get(j);
					  }
				   }
				   String mapkey = oldOfds[i].getName();
			   
				   if(signatureList!=null){
					   // The key joins the old method name and the list's toString form. For
					   // example, a method "getX" with signature list [int, String] gives the key
					   // "getX:[int, String]". Keys must be unique, or an earlier delta is
					   // replaced.
					   mapkey = mapkey +":"+signatureList.toString();
				   }

				   if(transferDelta!=null){
					   transferMap.put(mapkey, transferDelta);
				   }
			}
		}

		try {
			// Do the code generation
			if (transferMap != null && transferMap.size()>0) {
				HashMap allTransferDelta = new HashMap();
				allTransferDelta.put("editDelta", transferMap);
				UIInfo_.JavaInterface_.setFunctionExposedInputs(allTransferDelta);
                J2CDeltaUtil.setDelta4AllMethods(transferMap);
			}
			status = J2CUIHelper.instance().codeGeneration(UIInfo_);
		}
		catch (Exception e) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(
					J2CUIPlugin.getInstance(),
					e,
					shell,
					messageBundle_
							.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
					e.getMessage());
			status = false;
		}


		// restore the cursor before we go.
		if (shell != null) {
			shell.setCursor(null);
		}
		if (cursor != null) {
			cursor.dispose();
		}


		return status;
	} // End performFinish

	protected void setupDefaultWorkspaceResourceWriter(J2CUIInfo uiInfo) throws Exception {

		J2CUIHelper helper = J2CUIHelper.instance();		

		//		Get the outbound adapter resource writer
		IResourceWriter writer = helper.getResourceWriter(J2CCodegenConstants.J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME);		
		// With no outbound writer registered, uiInfo.writerInfo_ is left unchanged.
		if (writer != null) {
			
			try {
				// Set the resource writer
				
				uiInfo.writerInfo_ = new ResourceWriterInfo (writer, uiInfo.Environment_, OperationPage_.getImportResult(), null);

				// The writer may be registered directly or wrapped in a registry object. Either
				// way, the annotation writer is switched to add-operation mode.
				if (writer instanceof J2CAnnotationWorkspaceResourceWriter){
					((J2CAnnotationWorkspaceResourceWriter)writer).setAddOperation(true);			
				}
				else if (writer instanceof ResourceWriterRegObject && ((ResourceWriterRegObject)writer).getWrappedObject() instanceof J2CAnnotationWorkspaceResourceWriter){
					((J2CAnnotationWorkspaceResourceWriter)((ResourceWriterRegObject)writer).getWrappedObject()).setAddOperation(true);			
				}

				// Set the Project property for the writer
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(uiInfo.ProjectName_);
				IPropertyGroup writeProperties = uiInfo.writerInfo_.getWriteProperties();
				IJavaProject javaProject = JavaCore.create(project);		
				ISingleValuedProperty projectProperty = (ISingleValuedProperty)writeProperties.getProperty("Project");
				setValueToProperty(projectProperty,javaProject);	

				// Set the namespace, interface and binding name
				QName qName = helper.convertStringToQName ( uiInfo.JavaInterface_.getServiceDescription().getName());
				ISingleValuedProperty property = (ISingleValuedProperty)writeProperties.getProperty("PackageName");
				// PackageName and InterfaceName are filled from the service QName only when still
				// empty. BindingName at 331 is always overwritten.
				if (property.getValue()==null)
					setValueToProperty(property,qName.getNamespaceURI());
				property = (ISingleValuedProperty)writeProperties.getProperty("InterfaceName");
				if (property.getValue()==null)
					setValueToProperty(property,qName.getLocalPart());				
				property = (ISingleValuedProperty)writeProperties.getProperty("BindingName");
				setValueToProperty(property,uiInfo.InterfaceImplName_);
			}
			catch (CoreException e) {
				// If the exception is not an error severity then consider everything OK
				if (e.getStatus().getSeverity()==IStatus.ERROR) {
					throw e;
				}
			}
		}

	}

	/**
	 * Strings go through setValueAsString and other objects through setValue. A CoreException
	 * below error severity is ignored.
	 */
	protected void setValueToProperty(ISingleValuedProperty isvp, Object value)  throws CoreException {
		try {
			if (value instanceof String)
				isvp.setValueAsString((String)value);
			else
				isvp.setValue(value);
		}
		catch (CoreException ce) {
			if (ce.getStatus().getSeverity()==IStatus.ERROR)
				throw ce;
		}		
	}

	public J2CWizard_BindingDetailsPage getOperationsPage(){
		return OperationPage_;
	}




	public void createPageControls(Composite pageContainer) {
		// Create each page control
		super.createPageControls(pageContainer);
		// In RA-selection-only mode OperationPage_ is never created, so initPage must be skipped.
		if (!displayRaSelectionOnly) {
			J2CWizard_BindingDetailsPage page= getOperationsPage();
			page.initPage(UIInfo_.JavaInterface_);
		}
	}

	public void setEdit(J2CJavaBeanEdit edit) {
		this.edit = edit;
	}

	public void setMultipleRAsOnClassPath(Vector multipleRAsOnClassPath) {
		this.multipleRAsOnClassPath = multipleRAsOnClassPath;
	}
	
	   // Keeps a copy of the existing function descriptions to compute method deltas on finish
	   public void initWizard(J2CServiceDescription osd) {
		   if (osd != null)
		   {
			   // The snapshot array has one entry per existing function. Each entry gets that
			   // function's name, input data description and parameter descriptions.
			   oldOfds = new OutboundFunctionDescription[osd.getServiceDescription().getFunctionDescriptions().length];
		   
		   for (int i = 0; i < oldOfds.length ; i++)
	       {
			   oldOfds[i] = J2CEMDHelper.createOutboundFunctionDescription(osd.getServiceDescription().getFunctionDescriptions()[i].getName(), osd.getResourceAdapterDescriptor(), null);
			   oldOfds[i].setInputDataDescription((com.ibm.adapter.emd.extension.description.spi.DataDescription)((OutboundFunctionDescription)osd.getServiceDescription().getFunctionDescriptions()[i]).getInputDataDescription());
			   ParameterDescription []pda = ((OutboundFunctionDescription)osd.getServiceDescription().getFunctionDescriptions()[i]).getParameterDescriptions();
               // A new array is built, but it holds the same parameter description objects as the
               // source.
               com.ibm.adapter.emd.extension.description.spi.ParameterDescription[] newpda = new com.ibm.adapter.emd.extension.description.spi.ParameterDescription[pda.length];
               for(int j=0;j<pda.length;j++){
            	   newpda[j] = (com.ibm.adapter.emd.extension.description.spi.ParameterDescription)pda[j];
               }
			   oldOfds[i].setParameterDescriptions((ParameterDescription[])newpda);
		   }
		   
		   }
	   }

	public IRASelectionPage getRASelectionPage() {
		return raSelectionPage_;
	}





	public boolean isDisplayRaSelectionOnly() {
		return displayRaSelectionOnly;
	}





	public void setDisplayRaSelectionOnly(boolean displayRaSelectionOnly) {
		this.displayRaSelectionOnly = displayRaSelectionOnly;
		// The title changes only when the mode is switched on. Switching it off keeps the current
		// title.
		if (this.displayRaSelectionOnly)
			setWindowTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_WIN_TITLE_RESOURCE_ADAPTERS"));
	}



	public void setWizardTitle(String newTitle) {
		setWindowTitle(newTitle);
	}



	public Object[] getContext() {
		return context_;
	}

	public void dispose() {
		// Pages are still returned by getPages after super.dispose, so their scrollable areas are
		// cleaned afterwards.
		super.dispose();
		PropertyUIHelper helper = PropertyUIHelper.instance();
		IWizardPage pages[] = getPages();
		for (IWizardPage page : pages) {
			helper.cleanScrollableAreaFromWizardPage(page);
		}
	}





} // End NewOperationWizard
