package com.ibm.j2c.javabean.ui.internal.wizards;

import com.ibm.j2c.javabean.ui.plugin.J2CJavaBeanUIPlugin;
import com.ibm.j2c.javabean.ui.wizards.J2CCommandBeanWizard;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.datastore.TestStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.J2CCodeParsingUtil;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage;

import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class J2CCommandBean_SelectFilePage extends MessageBundleWizardDynamicPage
implements Listener {

	private Button javaFilesBrowseButton_;
	private PropertyUIWidgetTextContentAssist javaFilePath_;

	private IPath selectedPath = null;
	private boolean doLookup = true;
	private IFile file;
	private TestStore store = null;
	String pageName = this.getName();
	private Vector methNames;
	private org.eclipse.swt.graphics.Image image = null;

	public J2CCommandBean_SelectFilePage(String title, J2CUIMessageBundle newBundle) {
		super(title, newBundle);
		this.setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_TITLE"));
		this.setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_DESC_COMMAND_BEAN"));
		store = new TestStore(title);
		TestStore.dump(pageName);
	}

	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
	
	// page content
	Composite composite = factory.createComposite(parent, SWT.NONE);	

	GridLayout layout = new GridLayout();
	layout.numColumns = 3;
	layout.verticalSpacing = 6;
	composite.setLayout(layout);
	
	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	composite.setLayoutData(gd);

	// instructions
	factory.createLabel(
		composite, J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_BEAN, SWT.NONE);

	// text field to enter path
	gd = new GridData(GridData.FILL_HORIZONTAL);
	javaFilePath_ = factory.createTextWithContentAssist(composite, factory.getBorderStyle(), null);
	javaFilePath_.getTextField().setLayoutData(gd);
	javaFilePath_.getTextField().setToolTipText(
		J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_BEAN_TOOLTIP);
	javaFilePath_.getTextField().addListener(SWT.Modify, this);

	// BrowseWorkspace button
	javaFilesBrowseButton_ =
		factory.createButton(
			composite,
			J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1,
			SWT.PUSH | SWT.CENTER);
	gd = new GridData();
	gd.horizontalAlignment = GridData.FILL;

	javaFilesBrowseButton_.setLayoutData(gd);
	javaFilesBrowseButton_.addListener(SWT.Selection, this);
	
	// get the J2C path from the wizard 
	IPath path = null;	
    path =( (J2CCommandBeanWizard)this.getWizard()).path;
		
	// add a label above image
	factory.createLabel(composite, SWT.NONE);
		factory.createLabel(composite, SWT.NONE);
			
		// add the image as a label
		 Label diagramLbl;
		 diagramLbl = factory.createLabel(composite, SWT.NONE);

				gd = new GridData();  
				gd.horizontalSpan = 3;    
				// indent the image slightly
				gd.horizontalIndent = 19;
				gd.horizontalAlignment = GridData.CENTER;	
				diagramLbl.setLayoutData(gd);   
	if (image != null)
			diagramLbl.setImage(image);
		else {  
			try { 
				// locate the topology diagram icon in the plugin bundle
				URL iconURL = null; 
					iconURL = FileLocator.find(J2CJavaBeanUIPlugin.getInstance().getBundle(), new org.eclipse.core.runtime.Path("$nl$/icons/J2C_command_topology.gif"), null); //$NON-NLS-1$
				ImageData data =  ImageDescriptor.createFromURL(iconURL).getImageData();
				image = new Image(null, data);			
				diagramLbl.setImage(image);
				} 
				catch (Exception e) {
					diagramLbl.setImage(null);		
				}
		}
		diagramLbl.setImage(image);		
		
	// put in the J2C path preceding chosen wizard
	if (path != null) {
		selectedPath = path;
		String properPath = J2CUICoreHelper.getDefault().getProperBiDiString(path.toOSString());
		javaFilePath_.getTextField().setText(properPath);					
	}
		

	// bind Contex sensitive help Id's with fields
	if (javaFilesBrowseButton_ != null) {
		J2CInfoPopHelper.instance().setInfoHelp(
			javaFilesBrowseButton_, pageName, "JavaFilePath",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
	}

	if (javaFilePath_ != null) {
		J2CInfoPopHelper.instance().setInfoHelp(
			javaFilePath_.getTextField(), pageName, "JavaFilePath",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
	}

	// Retrieve the values from the store
	restoreFromStore();

	this.setPageComplete(validatePage(true));
	return composite; 
}


	public void handleEvent(Event event) {

		if (event.widget == javaFilesBrowseButton_)
			handleBrowseFiles();

		if (event.widget == javaFilePath_.getTextField()) {
			doLookup = true;
			this.setPageComplete(validatePage(true));
		}

	}

	private boolean handleBrowseFiles() {

		IType beanType =
		J2CUIHelper.instance().browseJ2CJavaBeanFromWorkspace(getShell());
		
		if (beanType != null) {
			IPath path = beanType.getPath();

			String properPath = J2CUICoreHelper.getDefault().getProperBiDiString(path.toOSString());
			javaFilePath_.getTextField().setText(properPath);
			
			doLookup = true;			
			this.setPageComplete(validatePage(false));
			return true;
		}		
		return false;		
	}

	
	
	public void saveToStore() {
		if (store == null)
			store = new TestStore(this.getName());

		TestStore.dump("save J2CDeploymentWizard_SelectFilePage");
		if (javaFilePath_ != null) {
			if (javaFilePath_.getTextField() != null) {
					
				if (javaFilePath_.getTextField().getText() != null) {
					if (javaFilePath_.getTextField().getText().length() > 0) {
						TestStore.dump(javaFilePath_.getTextField().getText());
						store.saveToStore(
							"JavaFilePath",
							javaFilePath_.getTextField().getText());
					}
				}
			}
		}
		TestStore.dump("end J2CDeploymentWizard_SelectFilePage savetoStore()");
	}

	public void restoreFromStore() {
		if (store == null)
			return;
		TestStore.dump("begin restoreFromStore:J2CDeploymentWizard_SelectFilePage");
		ArrayList storedPaths = store.restoreFromStore("JavaFilePath");

		// offer stored paths as suggestions in the path field
		if (storedPaths != null) {

			TestStore.dump("pJavaFilePath_Key_.size()=" + storedPaths.size());
		}

		if (storedPaths != null && storedPaths.size() > 0) {
			if (javaFilePath_ != null)
				javaFilePath_.setSuggestions(storedPaths);
		}
		
	
		TestStore.dump("end restoreFromStore:J2CDeploymentWizard_SelectFilePage");
	}

	// parses the selected bean and passes its command bean infos to the selection page
	@Override
	public IWizardPage getNextPage() {
		IWizardPage nextPage = this;
		nextPage = (J2CCommandBean_SelectionPage) super.getNextPage();
		
		// Resolve the path entered by the user
		IWorkspace workspace = ResourceUtils.getWorkspace();
		String sPath = javaFilePath_.getTextField().getText();
		if (sPath.length() > 0) {
			selectedPath =
				new org.eclipse.core.runtime.Path(sPath);
		} else
			selectedPath = null;

		// Only proceed with a valid path
		if (selectedPath != null && getErrorMessage() == null) {
			// Don't do file lookup if path has not changed
			if (file == null || doLookup) {
				// create the complete file path
				file = workspace.getRoot().getFile(selectedPath);					
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
				
				try {
						IType[] allTypes = cu.getAllTypes();		
						IType type = allTypes[0];							
						((J2CCommandBeanWizard) getWizard()).path=this.selectedPath;
						((J2CCommandBeanWizard) getWizard()).file=this.file;
						
						// parse codebean code 
						J2CCodeParsingUtil util = new J2CCodeParsingUtil();
						util.initialize(type);						
						util.resolveCommandBeanInfos();
						methNames = util.commmandBeanInfos;						
						
						J2CCommandBean_SelectionPage selPage = (J2CCommandBean_SelectionPage) super.getNextPage();
						selPage.setMethNames(this.methNames);
						selPage.displayPage(); 
						return selPage;
						

				} catch (Exception e) {
					e.printStackTrace();
					doLookup = false;
					this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NOT_J2C_BEAN);
					this.setPageComplete(false);
					return null;
				}								
			}
			J2CCommandBean_SelectionPage selPage = (J2CCommandBean_SelectionPage) super.getNextPage();			
			selPage.setMethNames(this.methNames);
			selPage.displayPage(); 
			return selPage;
		}
		return nextPage;

	}

	/**
	 * validates the path
	 * 
	 * @return boolean
	 */
	private boolean validatePath(){
		boolean res = true;		
		IWorkspace workspace = ResourceUtils.getWorkspace();
				
		IPath filePath = new Path(javaFilePath_.getTextField().getText());
		
		IFile file = null;
		try {			
			file = workspace.getRoot().getFile(filePath);
			
		} catch (Exception e) { 
			
		}
		if (file != null) {
			if (file.exists())
				{
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
				String strSource = "";
				try {
					strSource = cu.getSource();
				} catch (Exception e) {
				res = false;
					this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NOT_JAVA_FILE);
					return res;
				}
				if (strSource.indexOf("@j2c.") > 0 && strSource.indexOf("@generated") > 0)
					this.setErrorMessage(null);
				else {
					res = false;
					this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NOT_J2C_BEAN);
					return res;
				}	
				}
			else
			{
				res = false;
				this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_BEAN_PATH_NOT_VALID);
				return res;
			}
		}	
		else
		{
			res =  false;
			this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_BEAN_PATH_NOT_VALID);
			return res;
		}	
			return res;
	}
	private boolean validatePage(boolean needCheck)
	{		
		if (!needCheck)
			return true;
		boolean res = true;
		if (javaFilePath_.getTextField().getText().length()==0) {		
			res = false;
			this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NO_PATH_SPECIFIED);
			return res;
		} 	
		if (!javaFilePath_.getTextField().getText().endsWith(".java")) //$NON-NLS-1$
		{
			res = false;
			this.setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NO_JAVA_EXT);
			return res;
		}
		res = this.validatePath();
		if (!res)
			return res;
		
		this.setErrorMessage(null);
		return res; 
		
	}
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
	@Override
	public void dispose() {		
		super.dispose();
		if (image != null)
			image.dispose();
	}

	@Override
	public void setVisible(boolean visible) {		
		super.setVisible(visible);
		if (visible == true )
			if (FirstOpens_) {
				setErrorMessage(null);
				FirstOpens_ = false;
				}
	}

}
