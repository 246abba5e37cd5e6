/*
 * Runs a four-page Eclipse wizard that imports data types through a discovery agent and then
 * writes them out with a resource writer or, in MPO mode, collects one imported item per selected
 * result node. init reads the workbench selection and the registry configurations, addPages
 * creates the pages lazily through their getters, and performFinish chains beforePerformFinish,
 * doPerformFinish inside the wizard container, and afterPerformFinish. The MPO path shares state
 * across methods: originalImportedData_ (captured by setImportResult) is the baseline that
 * getImportedData and rollBackImportResult compare against. After a successful finish, saveToStore
 * stores page data and may record an Ant script, which saveToAnt builds from buildMPO's tables and
 * the page property groups.
 */
package com.ibm.j2c.lang.ui.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.lang.ui.internal.data.J2CLanguageImportUIController;
import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.lang.ui.internal.datastore.GenerateDataBindingTypeScript;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessages;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.SubMPOInfo;
import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.j2c.lang.ui.internal.utilities.LangUIHelper;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_ImportPropertiesPage;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_ImporterPage;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_InitPage;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_SavingPage;
import com.ibm.j2c.lang.ui.plugin.LangUIPlugin;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateDynamicProp;
import com.ibm.j2c.ui.core.internal.datastore.GenerateProjectName;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * This is a generic wizard for importing a legacy artifact.
 */
public class J2CLanguageImportWizard extends Wizard implements INewWizard
{
  /**
   * The Language component UI message bundle instance
   */
  protected LangUIMessageBundle messageBundle_;

  /**
   * The classification of the configurations that import language data types as data bindings.
   */
  public static final String DATA_BINDING_CLASSIFICATION = "J2C/DataBinding"; //$NON-NLS-1$

  /**
   * The initial page.
   */
  protected J2CLanguageImportWizard_InitPage initPage_;

  /**
   * Page fields stay null until their getters run; doPerformFinish, saveToStore, saveToAnt and
   * others read these fields directly, so they depend on addPages having created all four pages.
   */
  protected J2CLanguageImportWizard_ImporterPage importerPage_;

  protected J2CLanguageImportWizard_ImportPropertiesPage importPropertiesPage_;

  protected J2CLanguageImportWizard_SavingPage savingPage_;

  /**
   * Passed to the discovery agent's performImport and to the resource writer's performWrite.
   */
  protected IEnvironment environment_;

  /**
   * Filled by init from the single selected resource or Java element, but only while it is still
   * null or empty.
   */
  public String projectName_;

  /**
   * Set by init only when exactly one item is selected and it is a file resource.
   */
  protected IResource importFile_;

  protected IConfiguration selectedImportConfiguration_;

  protected ResourceWriterInfo writerInfo_;

  /**
   * In MPO mode this is replaced by every performImport call, one per selected node.
   */
  protected IImportResult importResult_;

  /**
   * Chooses between the per-node MPO import path and performOutput in doPerformFinish.
   */
  protected boolean isForMPOData_ = false;

  /**
   * Gets one IOMessageSubInfo for each node that produced new import data; rollBackImportResult
   * clears it.
   */
  protected ArrayList dataTypes_;

  /**
   * Created on first use; doPerformFinish adds to it in the same step that adds to dataTypes_.
   */
  protected ArrayList mpoImportedData_;

  /**
   * Baseline copy of the import data taken in setImportResult, used to tell newly imported items
   * from those already present.
   */
  protected ArrayList originalImportedData_;

  protected boolean recordSession_ = true;
  
  /**
   * init loads these from the registry only if setImportConfigurations has not already supplied
   * them.
   */
  private IConfiguration[] importConfigurations_;

  private J2CLanguageImportUIController uiController_;

  /**
   * Built by buildMPO: each generated source value maps to the list of result node names or
   * locations that share it.
   */
  protected Hashtable MPOHash = null;

  /**
   * Built by buildMPO: maps the same generated values to the query property group of the sub info
   * that produced them.
   */
  protected Hashtable MPOqueryHash = null;

  /**
   * Holds one map per source entry: a file property name to path, or a generated property map.
   */
  protected ArrayList MPOHashList = null;

  /**
   * Holds the source object (URI or property group) for each entry of MPOHashList; both lists are
   * appended together, so equal indexes belong together.
   */
  protected ArrayList MPOHashList1 = null;

  /**
   * Holds every selected element from init, including multi-element selections that set neither
   * the project nor the file.
   */
  protected Object[] context_ = null;

  /**
   * Creates a new wizard with the default environment for the language component UI.
   * 
   * @param newBundle
   *          Provides the UI messages.
   */
  public J2CLanguageImportWizard(LangUIMessageBundle newBundle)
  {
    // Passing a null environment makes the full constructor create the default import environment.
    this(newBundle, null);
  }

  /**
   * Creates the wizard as File > New opens it, with the language component UI messages.
   */
  public J2CLanguageImportWizard()
  {
    this(new LangUIMessageBundle(LangUIMessages.class));
    // The saving page asks the controller for default values.
    setUIController(new J2CLanguageImportUIController());
  }

  /**
   * Creates the wizard. A default environment and message bundle are used when none are given.
   */
  public J2CLanguageImportWizard(LangUIMessageBundle newBundle, IEnvironment env)
  {
    // initialize member variables.
    environment_ = env;
    // A null environment falls back to a UI core import environment for this plug-in id.
    if (environment_ == null)
    {
      environment_ = new UICoreImportEnvironment("com.ibm.j2c.lang.ui"); //$NON-NLS-1$
    }

    messageBundle_ = newBundle;
    // A null bundle is replaced by a bundle built with no message class.
    if (messageBundle_ == null)
    {
      messageBundle_ = new LangUIMessageBundle(null);
    }

    dataTypes_ = new ArrayList(4);
    // Needed so the container can give doPerformFinish a progress monitor through
    // getContainer().run.
    setNeedsProgressMonitor(true);
    setWindowTitle(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_WIN_TITLE_CIMPORT")); //$NON-NLS-1$
  }

  // //BEGIN INewWizard
  public void init(IWorkbench desktop, IStructuredSelection selection)
  {
    // Opened from File > New, the wizard offers the data binding configurations of the registry.
    if (importConfigurations_ == null)
    {
      try
      {
        // On BaseException the error is logged and importConfigurations_ stays null.
        importConfigurations_ = RegistryFactory.getFactory().getRegistry().getAllConfigurations(
          new IPath[] { new Path(DATA_BINDING_CLASSIFICATION) }, false);
      }
      catch (BaseException e)
      {
        J2CLogUtil.logErrorMessage(e.getMessage(), e);
      }
    }
    // The parameter already has this type, so the check only rules out a null selection.
    if (selection instanceof IStructuredSelection)
    {
        context_ = selection.toArray();
      Iterator iterator = selection.iterator();
      if (iterator.hasNext())
      {
        Object obj = iterator.next();
        // Only a single selection is used for defaults; selecting two files leaves projectName_
        // and importFile_ unchanged.
        if (!iterator.hasNext())
        {
          if (obj instanceof IResource)
          {
            IResource r = (IResource)obj;
            // A project name set earlier is kept instead of being replaced by the selection's
            // project.
            if ((projectName_ == null) || (projectName_.length() < 1))
            {
              projectName_ = r.getProject().getName();
            }
            // A folder or project selection provides the project name but no import file.
            if (r.getType() == IResource.FILE)
            {
              importFile_ = r;
            }
          }
          else if (obj instanceof IJavaElement)
          {
            if ((projectName_ == null) || (projectName_.length() < 1))
            {
              projectName_ = ((IJavaElement)obj).getJavaProject().getElementName();
            }
          }
        }
      }
    }
  }

  // //END INewWizard

  /**
   * Add wizard pages.
   */
  public void addPages()
  {
    ArrayList pages = createWizardPages();
    for (int i = 0; i < pages.size(); i++)
    {
      addPage((IWizardPage)pages.get(i));
    }
  }

  /**
   * Create the wizard pages: the init, importer, import properties and saving pages.
   */
  protected ArrayList createWizardPages()
  {
    ArrayList pages = new ArrayList();

    // The order added here is the order the wizard shows the pages.
    pages.add(getInitPage());
    pages.add(getImporterPage());
    pages.add(getImportPropertiesPage());
    pages.add(getSavingPage());

    return pages;
  }

  /**
   * Get the initial page.
   */
  public J2CLanguageImportWizard_InitPage getInitPage()
  {
    // Created once; later calls return the same instance, so page state survives page changes.
    if (initPage_ == null)
    {
      initPage_ = new J2CLanguageImportWizard_InitPage("com.ibm.j2c.languageimport.ui.wizards.J2CLanguageImportWizard_InitPage", messageBundle_); //$NON-NLS-1$
    }

    return initPage_;
  }

  public J2CLanguageImportWizard_ImporterPage getImporterPage()
  {
    if (importerPage_ == null)
    {
      importerPage_ = new J2CLanguageImportWizard_ImporterPage("com.ibm.j2c.languageimport.ui.wizards.J2CLanguageImportWizard_ImporterPage", messageBundle_); //$NON-NLS-1$
    }

    return importerPage_;
  }

  public J2CLanguageImportWizard_ImportPropertiesPage getImportPropertiesPage()
  {
    if (importPropertiesPage_ == null)
    {
      importPropertiesPage_ = new J2CLanguageImportWizard_ImportPropertiesPage("com.ibm.j2c.languageimport.ui.wizards.J2CLanguageImportWizard_ImportPropertiesPage", messageBundle_); //$NON-NLS-1$
    }

    return importPropertiesPage_;
  }

  public J2CLanguageImportWizard_SavingPage getSavingPage()
  {
    if (savingPage_ == null)
    {
      savingPage_ = new J2CLanguageImportWizard_SavingPage("com.ibm.j2c.languageimport.ui.wizards.J2CLanguageImportWizard_SavingPage", messageBundle_); //$NON-NLS-1$
    }

    return savingPage_;
  }

  /**
   * The anonymous runnable cannot assign a local variable, so the outcome goes through this field;
   * the run call passes false for fork, so the runnable finishes in the calling thread before
   * status_ is read.
   */
  private boolean status_;

  /**
   * Called when user presses Finish button.
   */
  public boolean performFinish()
  {
    // A veto here returns before anything is imported and leaves the wizard open.
    if (!beforePerformFinish())
    {
      return false;
    }
    status_ = true;
    try
    {
      // The second false makes the operation non-cancelable.
      getContainer().run(false, false, new IRunnableWithProgress() {

        public void run(IProgressMonitor monitor)
        {
          try
          {
            status_ = doPerformFinish(monitor);
          }
          catch (BaseException ie)
          {
            // Both exception handlers show the error dialog and set status_ false, so the wizard
            // stays open.
            PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), ie, getShell(), messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie)); //$NON-NLS-1$
            status_ = false;
          }
          catch (Exception e)
          {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, getShell(), messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), e.getMessage()); //$NON-NLS-1$
            e.printStackTrace();
            status_ = false;
          }
        }
      });
    }
    catch (Exception e)
    {
      // Catches failures raised by the container's run call rather than inside the runnable.
      PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, getShell(), 
        messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), //$NON-NLS-1$
        e.getMessage());
      status_ = false;
    }

    if (status_)
    {
      // Runs only after a successful import; a false result keeps the wizard open even though the
      // import has already been done.
      if (!afterPerformFinish())
      {
        return false;
      }
    }

    return status_;
  }

  protected boolean beforePerformFinish()
  {
    // Finishing is refused when no server runtime is defined; the dialog uses the same message as
    // both title and text.
    IRuntime[] rt = ServerCore.getRuntimes();

    if ((rt == null) || (rt.length == 0))
    {
      MessageDialog.openError(getShell(), 
        messageBundle_.getMessage("ERROR_NO_TARGETRUNTIME"), //$NON-NLS-1$
        messageBundle_.getMessage("ERROR_NO_TARGETRUNTIME")); //$NON-NLS-1$

      return false;
    }

    J2CLanguageImportWizard_SavingPage page = getSavingPage();
    SessionAntPropertyGroup sapg = LangUIHelper.instance().getSessionAntPropertyGroup(page.getSessionOutputProperties());

    // For output style 0 with the session group selected, the user confirms overwrite or append
    // first; a false answer cancels the finish.
    if (sapg != null && sapg.isSelected() && sapg.getOutputStyle() == 0)
    {
      if (!validateSessionOutput(sapg))
      {
        return false;
      }
    }
    // For output style 1 the existing Ant file is deleted before the finish proceeds, whether or
    // not the group is selected.
    if (sapg != null && sapg.getOutputStyle() == 1)
    {
      File file = new File(sapg.getAntIFile().getLocation().toString());
      if (file != null && file.exists())
        file.delete();
    }

    return true;
  }

  protected boolean afterPerformFinish()
  {
    // Returns true; a subclass can override it to add work after the import or to return false and
    // keep the wizard open.
    return true;
  }

  /**
   * Perform the import for the selected result nodes (MPO data), or the output otherwise, then save the page data.
   */
  protected boolean doPerformFinish(IProgressMonitor monitor) throws Exception
  {
    // In MPO mode status stays true unless an exception is thrown.
    boolean status = true;

    if (isForMPOData_)
    {
      ArrayList importedData;
      if (originalImportedData_ != null)
      {
        // A clone is used, so getImportedData adds to this working list and originalImportedData_
        // keeps its contents.
        importedData = (ArrayList)originalImportedData_.clone();
      }
      else
      {
        importedData = new ArrayList(6);
      }
      try
      {
        // A single selection object is reused; the loop swaps its content from node to node.
        IResultNodeSelection resultNodeSelection = initPage_.getSearchTree().createResultNodeSelection();
        IResultNode node = null;
        ArrayList selectedResultNodes = importerPage_.getSelectedResultNodes();
        // Each pass removes the previous node before adding the current one, so with nodes A, B, C
        // the agent imports {A}, then {B}, then {C}.
        for (int i = 0; i < selectedResultNodes.size(); ++i)
        {
          if (node != null)
          {
            resultNodeSelection.remove(node);
          }
          node = (IResultNode)selectedResultNodes.get(i);
          resultNodeSelection.add(node);
          importResult_ = initPage_.getDiscoveryAgent().performImport(environment_, resultNodeSelection);

          // Returns the first item in the import data not yet in importedData and records it, so
          // each node adds at most one item.
          Object data = getImportedData(importedData);
          
          // A node whose import brings nothing new adds no sub info and no data.
          if (data != null)
          {
            // The sub info records the node with the init page group as its source and the
            // importer page group as its query properties.
            IOMessageSubInfo ioSubInfo = new IOMessageSubInfo(node.getName(), node);
            ioSubInfo.setSource(initPage_.getPropertyGroup());
            ioSubInfo.setQueryProperties(importerPage_.getPropertyGroup());
            dataTypes_.add(ioSubInfo);
            
            if (mpoImportedData_ == null)
            {
              mpoImportedData_ = new ArrayList(6);
            }
            mpoImportedData_.add(data);
          }
        }
      }
      catch (Exception e)
      {
        // Any failure clears what this loop collected and trims the import data back to its
        // baseline, then rethrows so the runnable in performFinish reports the error.
        rollBackImportResult();
        throw e;
      }
    }
    else
    {
      // Outside MPO mode the import result is written by the resource writer.
      status = performOutput(monitor);
    }
    
    if (status)
    {
      // Page state and the optional Ant script are saved only after a successful finish.
      saveToStore();
    }

    return status;
  }

  /**
   * Do any output work of the wizard.
   */
  protected boolean performOutput(IProgressMonitor monitor) throws Exception
  {  
	  // Writes the import result with the writer and write properties of the saving page.
	  if (writerInfo_ != null && writerInfo_.getPublishingSet() != null)
	  {
	    // The saving page's write properties are applied to the publishing set before the write;
	    // when writerInfo_ or its publishing set is null nothing is written, but true is still
	    // returned.
	    writerInfo_.getPublishingSet().applyPublishingProperties(writerInfo_.getWriteProperties());
	    writerInfo_.getResourceWriter().performWrite(environment_, writerInfo_.getPublishingSet());
	  }
	  return true;
  }
  
  /**
   * Save discovery path page data to wizard storage
   */
  protected void saveToStore()
  {
	// save to wizard store  
    initPage_.saveToStore();
    importerPage_.saveToStore();
    savingPage_.saveToStore();

    // When the saving page has no session output group, no Ant script is recorded.
    IPropertyGroup sessiongp = savingPage_.getSessionOutputProperties();
    if (sessiongp != null)
    {
      String antFile = AntFile.getAntFile(sessiongp);
      
      // The Ant script is written only when AntFile.recordSession() returns true.
      if (AntFile.recordSession())
      {
        // Script for Recorder
        saveToAnt(antFile, AntFile.antProjectName);
      }
    }
  }
  
  public void setImportConfigurations(IConfiguration[] newIICs)
  {
    importConfigurations_ = newIICs;
  }
  
  public IConfiguration[] getImportConfigurations()
  {
    return importConfigurations_;
  }

  public void setUIController(J2CLanguageImportUIController newHelper)
  {
    uiController_ = newHelper;
  }

  public J2CLanguageImportUIController getUIController()
  {
    return uiController_;
  }

  /**
   * Set the import result and remember the data it already holds.
   */
  public void setImportResult(IImportResult newValue)
  {
    // A null result leaves originalImportedData_ as it was; a collection of three items gives a
    // new list holding the same three items, and any other value, null included, gives a list with
    // that one element.
    importResult_ = newValue;
    if (importResult_ != null)
    {
      Object data = importResult_.getImportData();
      if (data instanceof Collection)
      {
        originalImportedData_ = new ArrayList(((Collection)data).size());
        originalImportedData_.addAll((Collection)data);
      }
      else
      {
        originalImportedData_ = new ArrayList(1);
        originalImportedData_.add(data);
      }
    }
  }

  public IImportResult getImportResult()
  {
    return importResult_;
  }

  public IResource getImportFile()
  {
    return importFile_;
  }

  public void setImportFile(IResource file)
  {
    importFile_ = file;
  }

  public void setForMPOData(boolean forMPOData)
  {
    isForMPOData_ = forMPOData;
  }

  public boolean isForMPOData()
  {
    return isForMPOData_;
  }

  public ArrayList getMPOImportedData()
  {
    return mpoImportedData_;
  }

  public void setRecordSession(boolean record)
  {
    recordSession_ = record;
  }

  public boolean getRecordSession()
  {
    return recordSession_;
  }

  public String getSelectedNodeName()
  {
    // Returns the first selected node's name, or an empty string when nothing is selected or that
    // name is null.
    if (importerPage_.getResultNodeSelection() != null)
    {
      IResultNode[] nodes = importerPage_.getResultNodeSelection().getSelection();
      if (nodes.length > 0 && nodes[0].getName() != null)
      {
        return nodes[0].getName();
      }
    }
    return "";
  }

  public boolean isMPODiscoveryAgent()
  {
    // True when the init page has no property group.
    if (initPage_.getPropertyGroup() == null)
    {
      return true;
    }
    return false;
  }

  public String getProjectName()
  {
    return projectName_;
  }

  public IEnvironment getImportEnvironment()
  {
    return environment_;
  }

  public ArrayList getDataTypes()
  {
    return dataTypes_;
  }

  public ResourceWriterInfo getResourceWriterInfo()
  {
    return writerInfo_;
  }

  public void setResourceWriterInfo(ResourceWriterInfo info)
  {
    writerInfo_ = info;
  }

  public void setSelectedImportConfiguration(IConfiguration newValue)
  {
    selectedImportConfiguration_ = newValue;
  }

  public IConfiguration getSelectedImportConfiguration()
  {
    return selectedImportConfiguration_;
  }

  private void rollBackImportResult()
  {
    // Reverses a failed MPO loop: clears the collected sub infos and data, then trims the import
    // data.
    if (dataTypes_ != null)
    {
      dataTypes_.clear();
    }
    if (mpoImportedData_ != null)
    {
      mpoImportedData_.clear();
    }
    if (importResult_ != null)
    {
      Object data = importResult_.getImportData();
      // With baseline [a, b] and current data [a, b, c, d], c and d are removed; with no baseline
      // the whole collection is cleared, and data that is not a collection is left alone.
      if (data instanceof Collection)
      {
        if (originalImportedData_ != null)
        {
          Object tmp;
          for (Iterator iterator = ((Collection)data).iterator(); iterator.hasNext();)
          {
            tmp = iterator.next();
            if (!originalImportedData_.contains(tmp))
            {
              iterator.remove();
            }
          }
        }
        else
        {
          ((Collection)data).clear();
        }
      }
    }
  }

  /**
   * With importedData [a] and import data [a, b, c], this returns b and importedData becomes [a,
   * b]; it returns null when there is no result, the data is not a collection, or nothing is new.
   */
  private Object getImportedData(ArrayList importedData)
  {
    if (importResult_ != null)
    {
      Object data = importResult_.getImportData();
      if (data instanceof Collection)
      {
        Object tmp;
        for (Iterator iterator = ((Collection)data).iterator(); iterator.hasNext();)
        {
          tmp = iterator.next();
          if (!importedData.contains(tmp))
          {
            importedData.add(tmp);
            return tmp;
          }
        }
      }
    }
    return null;
  }
  
  public IDiscoveryAgent getDiscoveryAgent()
  {
    return initPage_.getDiscoveryAgent();
  }
  
  public boolean buildMPO()
  {
    // Returns false and leaves the MPO fields untouched when the init page has no MPO data.
    boolean mpocase = false;
    if (initPage_.getMPOData() != null && initPage_.getMPOData().size() >0)
    {
      mpocase = true;
      Hashtable mpoHash = new Hashtable();
      ArrayList mpoHashList = new ArrayList(initPage_.getMPOData().size());
      ArrayList mpoHashList1 = new ArrayList(initPage_.getMPOData().size());
      Hashtable mpoqueryHash = new Hashtable();
      // The initialize properties and the file property are looked up once and reused for every
      // URI source.
      FileProperty fileProp=null;
      IPropertyGroup fproperties = null;

      for (int i = 0; i < initPage_.getMPOData().size(); i++)
      {
        SubMPOInfo mpoinfo = initPage_.getMPOData().get(i);
        IOMessageSubInfo subInfo = mpoinfo.getIOMessageSubInfo();

        Object source = subInfo.getSource();
        if (source != null)
        {
          if (source instanceof URI)
          {
            // for file MPO
            CoreConstants.dump(source.toString());
            // A lookup failure is printed and fileProp stays null, so the URI entry is skipped.
            try {
              if (fproperties ==null)
                fproperties = initPage_.getDiscoveryAgent().getInitializeProperties();
              if (fileProp == null){
                // 4 selects the file properties
                ArrayList files = J2CUIPropertyUtil.getProperties(fproperties, 4);
                if (files != null && !files.isEmpty())
                {
                  fileProp = (FileProperty) files.get(0);
                  CoreConstants.dump("fileprop="+fileProp.getName());
                }
              }
            } catch (Exception ex)
            {
              ex.printStackTrace();
            }
            // Without a file property, URI sources are skipped and add nothing to the lists.
            if (fileProp == null)
              continue;
            
            URI fileuri = (URI)source;
            Hashtable fileMap = new Hashtable();
            CoreConstants.dump(fileProp.getName()+" "+fileuri.toFileString());
            // The file map pairs the file property name with the local file path of the URI.
            fileMap.put(fileProp.getName(), fileuri.toFileString());
            mpoHashList.add(fileMap);
            mpoHashList1.add(source);
          } else 
          if (source instanceof IPropertyGroup) {
            IPropertyGroup mposrc = (IPropertyGroup)source;
            // Each value of the generated map is the key used to group sub infos that share a
            // source.
            Hashtable generatedMap = GenerateDynamicProp.generatePropertyGroups(mposrc);
            if (generatedMap != null)
            {
              Enumeration mposource = generatedMap.keys();
              if (mposource != null)
              {
                while (mposource.hasMoreElements())
                {
                  // The node name is the default; a result node in the sub info supplies its
                  // location instead.
                  String resultnodeName = subInfo.getName();
                  if (subInfo.getData() instanceof IResultNode) {
                    IResultNode resnode = (IResultNode)subInfo.getData();
                    resultnodeName = resnode.getLocation(); 
                  }
                  String mpoKey = mposource.nextElement().toString();
                  String mpoValue = generatedMap.get(mpoKey).toString();
                  // When several sub infos produce the same value, the last query property group
                  // stored for it wins.
                  if (subInfo.getQueryProperties()!=null)
                    mpoqueryHash.put(mpoValue,subInfo.getQueryProperties());
                  // A repeated value only adds the node to the existing list: two sub infos
                  // generating value X give X mapped to [n1, n2] and a single entry in
                  // mpoHashList.
                  if (mpoHash.containsKey(mpoValue))
                  {
                    ArrayList datasources = (ArrayList) mpoHash.get(mpoValue);
                    datasources.add(resultnodeName);
                    mpoHash.put(mpoValue, datasources);
                  } else {
                    mpoHashList.add(generatedMap);
                    mpoHashList1.add(mposrc);
                    ArrayList datasources = new ArrayList(1);
                    datasources.add(resultnodeName);
                    mpoHash.put(mpoValue, datasources);
                  }
                }
              }
            }
          }
        }

      }
      // Debug output only; the data is not changed here.
      if (CoreConstants.isDebug_)
      {
        System.out.println(">>>>buildMPO  result>>>"+mpoHash.size());
        Enumeration mpodata = mpoHash.keys();
        if (mpodata != null)
        {
          while (mpodata.hasMoreElements())
          {
            String mpodatakey = (String)mpodata.nextElement();
            ArrayList mpoDS = (ArrayList) mpoHash.get(mpodatakey);
            CoreConstants.dump("mpoDS="+mpoDS.size());
            for (int i=0; i<mpoDS.size(); i++) {
              System.out.println(i+":key="+mpodatakey +" value="+mpoDS.get(i));
            }
            
          }
          
        }
        
        for (int j=0; j<mpoHashList.size(); j++) {
          if (mpoHashList.get(j) != null) {
            Hashtable mympoHash = (Hashtable) mpoHashList.get(j);
            Enumeration mposrc = mympoHash.keys();
            if (mposrc != null)
            {
              while (mposrc.hasMoreElements())
              {
                String mposrckey = (String)mposrc.nextElement();
                String mposrcfile = (String)mympoHash.get(mposrckey);
                System.out.println("name="+mposrckey + " value="+mposrcfile);
                ArrayList mpoDS = (ArrayList) mpoHash.get(mposrcfile);
                for (int i=0; mpoDS != null && i<mpoDS.size(); i++) {
                  System.out.println(i+":key="+mposrcfile +" value="+mpoDS.get(i));
                }
              }
            }
          }
        }
        System.out.println(">>>>buildMPO result>>>>");
      }
      // The fields are assigned only after the loop, so an earlier result is replaced only when
      // MPO data is present.
      MPOHashList = mpoHashList;
      MPOHash = mpoHash;
      MPOqueryHash = mpoqueryHash;
      MPOHashList1 = mpoHashList1;
    }
    return mpocase;
  }

  public String getCurrentProjectType()
  {
    // The project type is looked up for the project chosen on the saving page.
    return J2CUICoreHelper.getDefault().getCurrentProjectType(
      getCurrentProjectName());
  }
  /** get the project name for MPO **/
  public String getCurrentProjectName()
  {
    // 1 selects the Java project properties
    ArrayList myarray = J2CUIPropertyUtil.getProperties(savingPage_.getPropertyGroup(), 1);
    // When several Java project properties exist the last one's value wins; with none, null is
    // returned.
    String projectName=null;
    CoreConstants.dump("array="+myarray.size());
    for (int i=0; i<myarray.size(); i++) {
      JavaProjectProperty pf = (JavaProjectProperty)myarray.get(i);
      CoreConstants.dump(pf.getName() +": "+pf.getValueAsString());
      projectName = pf.getValueAsString();
      CoreConstants.dump("mpo project= "+projectName);
      CoreConstants.dump(
        "length=" + pf.getValidValuesAsStrings().length);
    }
    return projectName;
  }
  
  public void saveToAnt(String antFile, String antProjectName)
  {
    ArrayList queryResult = null;
    // A single-import query result is built only when the importer page has selected nodes.
    if (importerPage_.getSelectedResultNodes() != null && importerPage_.getSelectedResultNodes().size() > 0) {
      CoreConstants.dump("importPage..selectedResultNodes");
      queryResult = GenerateDataBindingTypeScript.buildQueryResult(importerPage_.getSelectedResultNodes());
    } 
    // MPO cases
    boolean mpocase = buildMPO();
    ArrayList importProperties=null;
    ArrayList importProperties1=null;
    // When buildMPO finds no MPO data these fields keep whatever an earlier call set, which is
    // null before any call.
    if (MPOHashList1 != null && MPOHashList1.size()>0)
    {
      importProperties1 = GenerateDataBindingTypeScript.buildImportResourceMPO1(MPOHashList1);
    }
    if (MPOHashList != null && MPOHashList.size()>0)
    {
      importProperties = GenerateDataBindingTypeScript.buildImportResourceMPO(MPOHashList);
    }
    Hashtable queryResultMPO=null;
    if (MPOHash != null && MPOHash.size()>0)
    {
      queryResultMPO = GenerateDataBindingTypeScript.buildQueryResultMPO(MPOHash);
    }
    Hashtable queryPropertiesMPO=null;
    if (MPOqueryHash != null && MPOqueryHash.size()>0)
    {
      queryPropertiesMPO = GenerateDataBindingTypeScript.buildQueryPropertiesMPO(MPOqueryHash);
    }
    //**** 1. generate createAgent
    GenerateDataBindingTypeScript.buildDiscoveryAgent(
      initPage_.getDiscoveryAgent().getMetaData().getAgentName().toString());
    //2. generate ImportResource
    GenerateDataBindingTypeScript.
      buildImportResource(initPage_.getPropertyGroup());
    //3. generate project 
      if (mpocase)
      {
        // In the MPO case the project comes from the saving page's Java project property;
        // otherwise a name is generated from the saving page group, and a null name skips the
        // create-project step.
        String mpoProjectName = getCurrentProjectName();
        GenerateDataBindingTypeScript.buildCreateProject(
            mpoProjectName,
            J2CUICoreHelper.getDefault().getCurrentProjectType(
              mpoProjectName), J2CUICoreHelper.getDefault()
              .getCurrentProjectRuntime(mpoProjectName));
      } else {  
        String tmp = GenerateProjectName.generatePropertyGroups(savingPage_.getPropertyGroup()); 
        if (tmp!=null)
          GenerateDataBindingTypeScript.buildCreateProject(
            tmp,
            J2CUICoreHelper.getDefault().getCurrentProjectType(
              tmp), J2CUICoreHelper.getDefault()
              .getCurrentProjectRuntime(tmp));
      }
      
    //4. generate query Properties
    ArrayList queryProperties = new ArrayList();
    // Properties from the import properties page go first, then those of the importer page are
    // added to the same list.
    queryProperties = GenerateDataBindingTypeScript.buildQueryProperties(importPropertiesPage_.getPropertyGroup(),queryProperties);
    queryProperties = GenerateDataBindingTypeScript.buildQueryProperties(importerPage_.getPropertyGroup(),queryProperties);
    //5. generate WriteProperty (assume: only one writer in IID).
    GenerateDataBindingTypeScript.buildWriteProperty(savingPage_.getPropertyGroup());
    //6. generate Writer (assume: only one writer in IID).  
    GenerateDataBindingTypeScript.
      buildWriter(writerInfo_.getResourceWriter().getName().toString());
    
    // The final call writes either the MPO form with the MPO tables or the single-import form with
    // the query properties and query result.
    CoreConstants.dump(antFile);
    
    if (mpocase)
    {
      /**** save to MPO***/
      GenerateDataBindingTypeScript.saveToAntMPO(antFile,antProjectName, queryPropertiesMPO, queryResultMPO, importProperties, importProperties1);
    } else {
      /**** save to APP***/
      GenerateDataBindingTypeScript.saveToAnt(antFile,antProjectName, queryProperties, queryResult);
    } 
  }
  
  public boolean checkSessionOutput(SessionAntPropertyGroup sapg)
  {
    // Shows an error and returns false when the Ant file does not exist on disk after generation.
    File ioFile = sapg.getAntIFile().getLocation().toFile();
    if (!ioFile.exists()) 
    {
      MessageDialog.openError(
          getShell(),
          messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), //$NON-NLS-1$
          messageBundle_.
            getMessage("ERROR_WIZARDS_CANNOT_GENERATE_FILE", J2CUICoreHelper.getDefault() 
              .getDisplayString(
            		  sapg.getAntFileAsString()))); //$NON-NLS-1$   
      return false;
    }
    
    return true;
  }

  public boolean validateSessionOutput(SessionAntPropertyGroup sapg)
  {
    // A null group needs no confirmation and returns true; otherwise the helper asks whether to
    // overwrite or append to the existing Ant file.
    if (sapg != null) 
    {      
      return LangUIHelper.instance().validateSessionOutput(
        getShell(),
        messageBundle_.
          getMessage("J2CLANGUAGEIMPORT_DIALOG_TITLE_CONFIRM_OVERWRITE"), //$NON-NLS-1$
        messageBundle_.getMessage("J2CLANGUAGEIMPORT_DIALOG_MSG_OVERWRITE", 
          J2CUICoreHelper.getDefault().getDisplayString(
            sapg.getAntFileAsString())), //$NON-NLS-1$
        new String[]
        { 
          messageBundle_.
            getMessage("J2CLANGUAGEIMPORT_DIALOG_MSG_SELECTION_OVERWRITE"), //$NON-NLS-1$
          messageBundle_.
            getMessage("J2CLANGUAGEIMPORT_DIALOG_MSG_SELECTION_APPEND") //$NON-NLS-1$
        }, sapg);
    }

    return true;
  }  
  
  public LangUIMessageBundle getUIMessageBundle()
  {
    return messageBundle_;
  }
  
    public Object[] getContext() {
        return context_;
    }
    
    public void dispose()
    {
        // After the base disposal, each page's scrollable area is cleaned through the property UI
        // helper.
        super.dispose();
        PropertyUIHelper helper = PropertyUIHelper.instance();
        for (IWizardPage page : getPages())
        {
                helper.cleanScrollableAreaFromWizardPage(page);
        }
    }
}
