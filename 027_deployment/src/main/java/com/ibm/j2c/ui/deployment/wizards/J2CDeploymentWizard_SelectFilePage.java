package com.ibm.j2c.ui.deployment.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessages;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.datastore.TestStore;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizardPage;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Deployment wizard page for selecting the J2C Java bean file to deploy
 * 
 */
public class J2CDeploymentWizard_SelectFilePage extends J2CWizardPage implements Listener {

    private Button javaFilesBrowseButton_;

    private PropertyUIWidgetTextContentAssist javaFilePath_;

    private IPath selectedPath = null;

    private boolean doLookup = true;

    protected IFile file;

    private TestStore store = null;

    String pageName = this.getName();

    protected J2CUIMessageBundle messageBundle_;

    /**
     * Default constructor for the J2CDeploymentWizard_SelectFilePage
     * 
     * @param name
     *            - Page name.
     */
    public J2CDeploymentWizard_SelectFilePage(String name) {
        super(name);
        // create the bundle for any J2C messages
        if (messageBundle_ == null) {
            messageBundle_ = new J2CUIMessageBundle(J2CUIMessages.class);
        }
        store = new TestStore(name);
        TestStore.dump(pageName);
    }

    /**
     * @param pgName
     * @param newBundle
     */
    public J2CDeploymentWizard_SelectFilePage(String pgName, J2CUIMessageBundle newBundle) {
        super(pgName);
        messageBundle_ = newBundle;
        store = new TestStore(pgName);
        TestStore.dump(pageName);

    }

    /** {@inheritDoc} */
    @Override
    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
        // The following composite is created so the parent of the page ignores
        // the page layout
        Composite composite = factory.createComposite(parent, SWT.NONE);

        // Create the toplevel composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.verticalSpacing = 6;
        composite.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gd);

        // Java bean label
        factory.createLabel(composite, J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_BEAN, SWT.NONE);

        // Text box for java bean location
        gd = new GridData(GridData.FILL_HORIZONTAL);
        javaFilePath_ = factory.createTextWithContentAssist(composite, factory.getBorderStyle(), null);
        javaFilePath_.getTextField().setLayoutData(gd);
        javaFilePath_.getTextField().setToolTipText(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_BEAN_TOOLTIP);
        javaFilePath_.getTextField().addListener(SWT.Modify, this);

        // Browse button
        javaFilesBrowseButton_ = factory.createButton(composite, J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1,
                SWT.PUSH | SWT.CENTER);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        javaFilesBrowseButton_.setLayoutData(gd);
        javaFilesBrowseButton_.addListener(SWT.Selection, this);

        // pre-fill the field with the path already known to the wizard
        IPath path = null;
        path = ((J2CDeploymentWizard) getWizard()).path;
        if (path != null) {
            selectedPath = path;
            String sPath = J2CUICoreHelper.getDefault().getProperBiDiString(path.toOSString());
            javaFilePath_.getTextField().setText(sPath);
        }

        // set help popups
        if (javaFilesBrowseButton_ != null) {

            J2CInfoPopHelper.instance().setInfoHelp(javaFilesBrowseButton_, pageName, "JavaFilePath",
                    J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);

        }

        if (javaFilePath_ != null) {
            J2CInfoPopHelper.instance().setInfoHelp(javaFilePath_.getTextField(), pageName, "JavaFilePath",
                    J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);

        }

        restoreFromStore();

        setPageComplete(validatePage(true));
        return composite;
    }

    /**
     * Method to handle events for File location text field and browse button
     * 
     * @param event
     * @see Listener#handleEvent(Event)
     */
    public void handleEvent(Event event) {
        if (event.widget == javaFilesBrowseButton_) {
            // "Browse" button on the page was pushed
            handleBrowseFiles();
        }
        if (event.widget == javaFilePath_.getTextField()) {
            // Java file path text field content was changed
            doLookup = true;
            setPageComplete(validatePage(true));
        }
    }

    /**
     * Method to handle the processing upon selection of 'Browse' button on the
     * page.
     * 
     * @return boolean - true if file was selected in the Dialog, false - if
     *         selection was cancelled.
     */
    private boolean handleBrowseFiles() {
        IType tp = null;
        boolean res = true;
        // Method supplied in J2CUIHelper class is used for further processing
        tp = J2CUIHelper.instance().browseJ2CJavaBeanFromWorkspace(getShell());
        if (tp != null) {
            IPath path = tp.getPath();
            String resText = path.toOSString();
            resText=J2CUICoreHelper.getDefault().getProperBiDiString(resText);
            // Push the path to the text widget
            javaFilePath_.getTextField().setText(resText);
            doLookup = true;
            setPageComplete(validatePage(false));
        } else {

            // Cancel pressed or tp is empty
            res = false;
        }
        return res;
    }

    public void saveToStore() {
        if (store == null) {
            store = new TestStore(this.getName());
        }

        TestStore.dump("save J2CDeploymentWizard_SelectFilePage");
        
        if (javaFilePath_ != null && javaFilePath_.getTextField() != null && javaFilePath_.getTextField().getText() != null
                && javaFilePath_.getTextField().getText().length() > 0) 
        {


            TestStore.dump(javaFilePath_.getTextField().getText());
            store.saveToStore("JavaFilePath", javaFilePath_.getTextField().getText());

        }

        TestStore.dump("end J2CDeploymentWizard_SelectFilePage savetoStore()");

    }

    public void restoreFromStore() {

        if (store == null)
            return;

        TestStore.dump("begin restoreFromStore:J2CDeploymentWizard_SelectFilePage");

        ArrayList pjavaFilePath_ = null;

        pjavaFilePath_ = store.restoreFromStore("JavaFilePath");

        if (pjavaFilePath_ != null)
            TestStore.dump("pJavaFilePath_Key_.size()=" + pjavaFilePath_.size());

        if (pjavaFilePath_ != null && pjavaFilePath_.size() > 0 && javaFilePath_!=null) {
            
            javaFilePath_.setSuggestions(pjavaFilePath_);
        }

        TestStore.dump("end restoreFromStore:J2CDeploymentWizard_SelectFilePage");

    }

    /**
     * Resolves the service description for the selected bean and returns the
     * page the wizard should show next.
     */
    @Override
    public IWizardPage getNextPage() {

        J2CJavaBeanEdit ide = new J2CJavaBeanEdit();
        J2CServiceDescription oid = null;
        IWorkspace ws = null;
        IProject proj = null;
        Vector vec = null;
        boolean referenceDefined = false;
        String resRefStr = null;
        IWizardPage nextPage = this;
        boolean setAdditionalParameters = false;

        ws = ResourceUtils.getWorkspace();

        IPath tedPath = null;

        String sPath = javaFilePath_.getTextField().getText();

        if (sPath.length() > 0) {

            tedPath = new Path(sPath);
        } else {
            tedPath = null;
        }

        selectedPath = tedPath;

        // only do lookup if we have a new bean file selected
        if ((selectedPath != null) && (getErrorMessage() == null)) {
            if ((file == null) || (doLookup)) {
                file = ws.getRoot().getFile(selectedPath);
                proj = file.getProject();
                ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);

                try {

                    // use the first type of the compilation unit

                    IType[] allTypes = cu.getAllTypes();
                    IType type = allTypes[0];

                    ((J2CDeploymentWizard) getWizard()).path = selectedPath;
                    ((J2CDeploymentWizard) getWizard()).file = file;

                    ide.initialize(type, new Environment(new NullProgressMonitor(), Logger.getLogger("com.ibm.j2c.ui.deployment")));

                    oid = ide.getOutboundServiceDescriptionModel();

                    ((J2CDeploymentWizard) getWizard()).managedScenarioOnly = false;

                    if (oid == null) {
                        ((J2CDeploymentWizard) getWizard()).managedScenarioOnly = true;

                        String jndiName = ide.getJNDILookupName();
                        String referencedJNDIName = null;

                        DeploymentHelper.instance(); 
                        IWasCommonUtils utils = DeploymentHelper.getUtilClass();
                        if (utils != null) {
                            referencedJNDIName = utils.getBindingForResReference(proj, proj.getName(), jndiName);
                        }

                        if (referencedJNDIName != null) {
                            referenceDefined = true;
                            resRefStr = jndiName;
                            jndiName = referencedJNDIName;
                        }

                        oid = DeploymentUtils.getOSDfromServer(ide, cu.getJavaProject().getProject());

                        if (oid == null) {

                            vec = ResourceUtils.getMCFRarInfosForProject(cu.getJavaProject().getProject());
                            if ((vec != null) && (vec.size() == 1)) {

                                MCF_RAR_Indentifier mcfRar = (MCF_RAR_Indentifier) vec
                                        .get(0);
                                oid = DeploymentUtils.getOSDfromRARInfo(ide, mcfRar);
                            } else if ((vec != null) && (vec.size() > 1)) {
                                setAdditionalParameters = true;
                            } else {

                                Object[] args = { jndiName };
                                setErrorMessage(NLS.bind(
                                        J2CUIMessages.J2C_DEPLOYMENT_WIZARD_JNDINAME_NOT_FOUND, args));
                                setPageComplete(false);
                                return null;
                            }
                        }
                    } else {
                        // look up a resource reference binding for the JNDI name
                        String jndiName = ide.getJNDILookupName();
                        if (jndiName != null) {
                            String referencedJNDIName = null;
                            DeploymentHelper.instance(); 
                            IWasCommonUtils utils = DeploymentHelper.getUtilClass();
                            if (utils != null) {
                                referencedJNDIName = utils.getBindingForResReference(proj, proj.getName(), jndiName);
                            }
                            if (referencedJNDIName != null) {
                                referenceDefined = true;
                                resRefStr = jndiName;
                            }
                        }
                    }

                    if (referenceDefined) {
                        ((J2CDeploymentWizard) getWizard()).sResourceRefName = resRefStr;
                    }

                    ((J2CDeploymentWizard) getWizard()).osd = oid;

                } catch (Exception e) {
                    J2CLogUtil.logErrorMessage(null, e);
                    return null;
                }

                // several adapters need the selection page, so look up again next time
                doLookup = setAdditionalParameters;
            }

            if (setAdditionalParameters) {
                RASelectionPage nextSelPage = (RASelectionPage) getWizard()
                        .getPage("com.ibm.j2c.ui.deployment.wizards.RASelectionPage");
                nextSelPage.modelEdit = ide;
                nextSelPage.multipleRars = vec;
                nextSelPage.displayPage((Composite) nextSelPage.getControl());
                return nextSelPage;
            }

            // continue with the bean deployment page for the selected file
            J2CWizard_BeanDeploymentPage selectionPage = (J2CWizard_BeanDeploymentPage) getWizard()
                    .getPage("com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage");
            selectionPage.genProj = file.getProject();
            selectionPage.displayPage();
            selectionPage.setExistingJ2CFile(file);

            nextPage = selectionPage;

        }
        return nextPage;
    }

    /**
     * Validates screen information
     */
    private boolean validatePath() {
        boolean res = true; // Assume success
        IFile file = null;
        IWorkspace ws = null;

        ws = ResourceUtils.getWorkspace();

        IPath tedPath = new Path(javaFilePath_.getTextField().getText());

        file = null;

        try {
            file = ws.getRoot().getFile(tedPath);
        } catch (Exception ex) {

        }

        if (file == null || !file.exists()) {
            res = false;
            setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_BEAN_PATH_NOT_VALID);
            return res;
        }

        ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
        String strSource = "";
        try {

            strSource = cu.getSource();
        } catch (Exception e) {
            res = false;
            setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NOT_JAVA_FILE);
            return res;
        }

        if (strSource.indexOf("@j2c.") > 0) {

            if (strSource.indexOf("@generated") > 0) {
                // success
                setErrorMessage(null);
                return res;

            }
        }

        res = false;
        setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NOT_J2C_BEAN);

        return res;

    }

    private boolean validatePage(boolean needCheck) {
        boolean res = true; // Assume success
       

        if (!needCheck)
            return true;

        // is it empty
        if (javaFilePath_.getTextField().getText().length() == 0) {
            res = false;
            setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NO_PATH_SPECIFIED);
            return res;
        }

        if (!javaFilePath_.getTextField().getText().endsWith(".java")) {
            res = false;
            setErrorMessage(J2CUIMessages.ERROR_WIZARDS_DEPLOYMENT_NO_JAVA_EXT);
            return res;
        }

        res = validatePath();

        if (res == false) {
            return res;
        }

        // success
        setErrorMessage(null);

       

        return res;

    }

    /**
     * @return boolean - true if the page is complete and the wizard should be
     *         allowed to flip to the next page.
     */
    public boolean canFlipToNextPage() {
        return isPageComplete();
    }

    /**
     * @see IWizardPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Clear error condition when displaying a newly activated page
        // only if it is the first time in the sequence of pages
        if (visible && FirstOpens_) {
            setErrorMessage(null);
            FirstOpens_ = false;
        }

    }

}
