/*
 * Hosts a single wizard page where the parameters of outbound function descriptions are exposed.
 * The constructor stores the UI info and method list and adopts the given context. It then makes
 * sure the context's four exposed input and output collections exist, and puts a connection spec
 * and an interaction spec on it. The page is built lazily by getExposePage and shared by addPages,
 * createPageControls, which draws a signature preview, and performFinish, which pushes each
 * method's name into the page. The context passed in must be non-null, because it is dereferenced
 * right after it is adopted.
 */
package com.ibm.j2c.javabean.ui.internal.wizards;

import com.ibm.j2c.ui.internal.data.J2CMFSContext;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;

import commonj.connector.metadata.description.OutboundFunctionDescription;

import java.util.ArrayList;
import java.util.HashMap;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class MFSExposeParameterWizard extends Wizard implements INewWizard {

	protected MFSExposeParameterWizard_ExposePropertiesPage exposePage_ = null;
	protected J2CUIInfo J2CUIInfo_;
	protected ArrayList<OutboundFunctionDescription> methods_;

	protected J2CUIMessageBundle messageBundle_;

	protected String operationName_;
	protected boolean addedNewArgument_;
	protected boolean addedNewOutputArgument_;


	protected J2CMFSContext context_;
	

	 /**
	  * Reports the sizes and contents of the incoming and stored contexts through dump. The dump
	  * method has an empty body here, so these messages appear only if a subclass overrides it.
	  */
	 public void debug(J2CMFSContext context,ArrayList<OutboundFunctionDescription> method){
		 if (method!=null)
			 dump("ExposeParameterWizard method size:" + methods_.size());
		 if (context!=null){
			 dump("dumping in...");
			 context.dump();
		 } 
		 if (context_!=null) {
			 dump("dumping existing..");
			 context_.dump();
		 }
	 }

	public MFSExposeParameterWizard(J2CUIInfo uiInfo, J2CMFSContext context, ArrayList<OutboundFunctionDescription> methods, J2CUIMessageBundle newBundle) {
		super();

		setNeedsProgressMonitor(true);

		J2CUIInfo_ = uiInfo;
		methods_ = methods;

		if (context!=null)
			context.dump();
		if (context_==null)
			context_=context;
		else {
			context_.setDefinition_(context.getDefinition_());
			context_.setResult_(context.getResult_());
			context_.setServiceDescription_(context.getServiceDescription_());
			context_.setMetadataEdit_(context_.getMetadataEdit_());
			context_.setResourceAdapterDescriptor_(context_.getResourceAdapterDescriptor_());
			context_.setMethods_(context_.getMethods_());
		}
		
		// Each missing collection gets an empty one, so the page can add to it without null
		// checks.
		if(context_.getInputListfromExposed()==null)
			context_.setInputListfromExposed(new ArrayList());
		
		if(context_.getOutputListfromExposed()==null)
			context_.setOutputListfromExposed(new ArrayList());
		
		if (context_.getOutputListfromExposedForMethods()==null)
			context_.setOutputListfromExposedForMethods(new HashMap<>());
		
		if (context_.getInputListfromExposedForMethods()==null)
			context_.setInputListfromExposedForMethods(new HashMap<>());

		// This must follow the assignment of context_, because getConnectionSpec reads the
		// resource adapter descriptor from it.
		context_.setCspec(getConnectionSpec());
		context_.setIspec(getInteractionSpec());
		

		// Set message bundle
		messageBundle_ = newBundle;
		// A missing bundle is replaced by one built with a null argument, so getMessage can still
		// be called.
		if (messageBundle_ == null)
			messageBundle_ = new J2CUIMessageBundle(null);

		// Set title
		setWindowTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_WIN_TITLE_EXPOSE_PARAMETERS"));
	}
	
	
	public void createPageControls(Composite pageContainer) {

		// The base call creates the page controls first, so the preview below updates a page whose
		// widgets already exist.
		super.createPageControls(pageContainer);
		
		MFSExposeParameterWizard_ExposePropertiesPage page = getExposePage();
		 page.updateSigPreview(methods_);
	}
	/**
	 * Adds pages to the wizard
	 */
	 public void addPages() {
		 addPage(getExposePage());
	 }

	 public MFSExposeParameterWizard_ExposePropertiesPage getExposePage() {
		 // The page is created once, on first request, and then reused, so every caller works on
		 // the same instance.
		 if (exposePage_ == null) {
			 exposePage_ = new MFSExposeParameterWizard_ExposePropertiesPage("com.ibm.j2c.ui.internal.wizards.MFSExposeParameterWizard_ExposePropertiesPage", messageBundle_,
					methods_);
		 }
		 return exposePage_;
	 }

	 /**
	  * @see org.eclipse.ui.IWorkbenchWizard#init(
	  * org.eclipse.ui.IWorkbench,
	  * org.eclipse.jface.viewers.IStructuredSelection)
	  */
	 public void init(IWorkbench desktop, IStructuredSelection selection) { }


	 /**
	  * @see org.eclipse.jface.wizard.IWizard#performFinish()
	  */
	 public boolean performFinish() {
		
		if (this.methods_ != null) {
			if (this.methods_ != null) {
				// Each method's name goes to the page in list order. This relies on addPages
				// having already created exposePage_.
				for (int c=0; c<methods_.size(); c++) {
					exposePage_.updateOperation(methods_.get(c).getName());
				}
			}
			return true;
		} else {
			return true;
		}


	 }

	 protected J2CUIInfo getJ2CUIInfo() {
		 return J2CUIInfo_;
	 }
	 protected J2CMFSContext getJ2CMFSConext() {
		 return context_;
	 }

	 protected String getOperationName() {
		 // The first method's name is cached and returned, so methods_ must hold at least one
		 // entry.
		 operationName_ = methods_.get(0).getName();
		 return operationName_;
	 }

	 protected boolean addedNewArgument() {
		 return addedNewArgument_;
	 }

	 protected ArrayList<OutboundFunctionDescription> getMethods() {
		 return methods_;
	 }


	 public OutboundFunctionDescription getMethod() {
		 if (this.methods_ != null && this.methods_.size()>0) {
			 return methods_.get(0);
		 }
		 return null;
	 }

	 public InteractionSpec getInteractionSpec() {
		 // This returns null when there are no methods, and otherwise returns the first method's
		 // interaction spec.
		 if (getMethod()!=null)
			 return getMethod().getInteractionSpec();
		 return null;
	 }

	 public ConnectionSpec getConnectionSpec() {
		 ConnectionSpec cs = null;
		 try {
			 // The first connection spec name listed by the descriptor is used to load its class,
			 // and a new instance is made by reflection. If either reflection exception occurs,
			 // the stack trace is printed and null is returned.
			 cs = (ConnectionSpec) context_.getResourceAdapterDescriptor_().getConnectionSpecClass(context_.getResourceAdapterDescriptor_().getConnectionSpecNames()[0]).newInstance();
		 } catch (IllegalAccessException e) {
			 e.printStackTrace();
		 } catch (InstantiationException e) {
			 e.printStackTrace();
		 }
		 return cs;
	 }


	 protected void dump(String msg) {
	 }


	public boolean isAddedNewOutputArgument_() {
		return addedNewOutputArgument_;
	}


	public void setAddedNewOutputArgument_(boolean addedNewOutputArgument_) {
		this.addedNewOutputArgument_ = addedNewOutputArgument_;
	}
	 
}
