package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.query.IResultNode;
import com.ibm.adapter.framework.query.IResultNodeIterator;
import com.ibm.adapter.framework.query.IResultNodeResponse;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.j2c.lang.ui.internal.providers.LanguageElementContentProvider;
import com.ibm.j2c.lang.ui.internal.providers.LanguageElementLabelProvider;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This page is used to edit the configuration parameters.  It is 
 * very similar to DiscoveryAgentImportParameterPage but the layout
 * is quite different.  
 */
public class J2CWizard_ConfigurationParametersPage extends J2CWizardDynamicPage
{
   //The agent used to perform the import
   private IDiscoveryAgent agent_ = null;   

   /**
    * Widget factory passed to createContents, kept so displayDetails can build the property panel
    * later.
    */
   private IPropertyUIWidgetFactory factory_;

   //NodeSelection created as a result of the first page
   IResultNodeSelection resultNodeSelection_ = null;

   //The node selected in the previous page
   IResultNode selectedRoot_ = null;

   //The scrolled composite which displays the selected functions properties.                                                                                                                                     
   private ScrolledComposite scroller_ = null;

   private TreeViewer treeViewer_;
   /**
    * Empty composite that the scroller shows whenever no property panel is shown.
    */
   private Composite dynMain;

   /**
    * Construct a new ConfigurationParametersPage
    * 
    * @param name The name of the page
    * @param newBundle The message bundle to use for any text
    */
   public J2CWizard_ConfigurationParametersPage(String name,
                                                     J2CUIMessageBundle newBundle)
   {
      super(name, newBundle);
   }

   /**
    * Create the widgets of this page: the function tree and the scrolled
    * composite which shows the properties of the selected function.
    * 
    * @return The composite which is the main composite for this page
    */
   public Composite createContents(IPropertyUIWidgetFactory factory,
                                   Composite parent)
   {
      factory_ = factory;
      Composite main = factory.createComposite(parent, SWT.NORMAL);
      GridLayout layout = new GridLayout();
      main.setLayout(layout);
      GridData gd = new GridData(GridData.FILL_BOTH);
      main.setLayoutData(gd);

      Label label = factory.createLabel(main, messageBundle_
                                           .getMessage("J2C_UI_WIDGETS_LABEL_FUNCTIONS"),
                                        SWT.NORMAL);
      gd = new GridData();
      gd.horizontalAlignment = GridData.FILL;
      label.setLayoutData(gd);

      treeViewer_ = factory.createTreeViewer(main, factory.getBorderStyle());
      // The content provider below unwraps the ArrayList input set in displayPage and filters the
      // children of each node.
      treeViewer_.setContentProvider(new LanguageElementContentExtendProvider());
      // use datalanguage provider, to filter element type
      LanguageElementLabelProvider lp = new LanguageElementLabelProvider((J2CUIMessageBundle) messageBundle_);
      lp.setElementType(1);
      treeViewer_.setLabelProvider(lp);
      // Only IResultNode elements open the details panel; an empty selection gives a null first
      // element and is ignored.
      treeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
         public void selectionChanged(SelectionChangedEvent event)
         {
            Object selected = ((StructuredSelection) event.getSelection()).getFirstElement();
            if (selected != null && selected instanceof IResultNode)
            {
               displayDetails((IResultNode) selected);
            }
         }
      });

      // Set before any input so each new tree appears fully expanded.
      treeViewer_.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
      Control treeWidget = treeViewer_.getTree();
      treeWidget.setLayoutData(new GridData(GridData.FILL_BOTH));

      scroller_ = factory.createScrolledComposite(main, SWT.H_SCROLL | SWT.V_SCROLL);
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      scroller_.setLayout(layout);
      gd = new GridData();
      gd.horizontalAlignment = GridData.FILL;
      gd.verticalAlignment = GridData.FILL;
      gd.grabExcessHorizontalSpace = true;
      // The height hint stops the scroller from growing to its content's full height, so taller
      // content scrolls instead.
      gd.heightHint = 100;
      scroller_.setLayoutData(gd);

      dynMain = factory.createComposite(scroller_, SWT.NORMAL);
      dynMain.setLayout(new GridLayout());
      dynMain.setLayoutData(new GridData(GridData.FILL_BOTH));

      // -1 is SWT.DEFAULT, so the composite gets its preferred size; using that as the minimum
      // size makes the scroller show scrollbars once the viewport is smaller.
      Point p = dynMain.computeSize(-1, -1);
      dynMain.setSize(p.x, p.y);
      scroller_.setMinSize(p);
      scroller_.setContent(dynMain);


      return main;
   }

   /**
    * Display the selected root node in the tree.
    * 
    * @param agent The discovery agent used for the import
    * @param selectedResult The node selection used for the import
    * @param selectedRoot The root node shown in the tree
    */
   public void displayPage(IDiscoveryAgent agent, IResultNodeSelection selectedResult, IResultNode selectedRoot)
   {
      agent_ = agent;
      
      resultNodeSelection_ = selectedResult;

      selectedRoot_ = selectedRoot;

      // Clearing the input first drops the previous tree before the new root is shown.
      treeViewer_.setInput(null);
      // The root is wrapped in a one-element list so it appears as the single top-level item;
      // getChildren returns the list's contents.
      ArrayList parent = new ArrayList(1);
      parent.add(selectedRoot);
      treeViewer_.setInput(parent);
   }

   /**
    * Called when an item in the tree is selected.  Displays the
    * configuration parameters of the node for editing.
    * 
    * @param node The node which has been selected.
    */
   public void displayDetails(IResultNode node)
   {
	   // A null node leaves the current panel unchanged.
	   if(node==null)
		   return;

      //Configuration parameters are not retrieved from the agent
      IPropertyGroup properties = null;
      
      if (properties == null)
      {
         //If no properties show the empty panel
         if (scroller_.getContent() != dynMain)
         {
            Point p = dynMain.computeSize(-1, -1);
            dynMain.setSize(p.x, p.y);
            scroller_.setMinSize(p);
            scroller_.setContent(dynMain);
         }
         return;
      }

      PropertyUIFactory uiFactory = PropertyUIFactory.instance();
      uiFactory.setMainCompositeType(1);

      String contextIdPrefix = null;
      J2CWizard wizard = (J2CWizard) this.getWizard();
      if (wizard != null && wizard.getCategoryPage() != null
         && wizard.getCategoryPage().selectedRA_ != null)
         contextIdPrefix = wizard.getCategoryPage().selectedRA_.getContextHelp("ConfigParamContextId");
      if (contextIdPrefix != null)
         uiFactory.setHelpContextIdPrefix(contextIdPrefix);


      Composite main = this.factory_.createComposite(scroller_, SWT.NORMAL);
      GridLayout layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      main.setLayout(layout);
      main.setLayoutData(new GridData(GridData.FILL_BOTH));

      //Call PropertyUI to generate display for properties
      PropertyUIComposite uiComposite_ = uiFactory.generatePropertyUI(main, properties);

      //Listen for changes in the display data to turn on/off the next button
      uiComposite_.addPropertyUIChangeListener(this);
      Group group = (Group) uiComposite_.getComposite();
      group.setText(properties.getDisplayName());
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      group.setLayoutData(gd);

      scroller_.setContent(main);
      Point p = main.computeSize(-1, -1);
      main.setSize(p.x, p.y);
      scroller_.setMinSize(p);

      Button advanced = uiComposite_.getAdvancedButton();
      if (advanced != null)
      {
         advanced.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
               //If advanced button is pressed, we could have a problem with
               //expanding panels.  Pass false to this method so the panel is
               //not resized to take on what is in here.
               firstOpens(false);

               // Re-measure whatever the scroller shows now, because the advanced section changes
               // the panel's preferred size.
               Composite main = (Composite) scroller_.getContent();
               Point p = main.computeSize(-1, -1);
               main.setSize(p.x, p.y);
               scroller_.setMinSize(p);

               setPageComplete(determinePageCompletion());
            }
         });
      }

      setPageComplete(determinePageCompletion());
   }

   /**
    * Returns true if this page is complete, false otherwise.  Utilizes the
    * isPageComplete method as this is the correct behavior for this page.
    * 
    * @return True if complete, false otherwise
    */
   public boolean canFlipToNextPage()
   {
      // The default WizardPage version also calls getNextPage, which here runs the import;
      // checking completion alone keeps button updates from starting an import.
      return isPageComplete();
   }

   /**
    * Determines if this page is finished and can go to the next page.  This
    * is done by validating the widgets of the page.
    * 
    * @return boolean
    */
   public boolean determinePageCompletion()
   {
      return validatePage();
   }

   /**
    * Validates the widgets of this page and clears the message when
    * all values are valid.
    * 
    * @return True if all values are valid, false otherwise
    */
   public boolean validatePage()
   {
      boolean valid = true;

      // Cleared before validating so the result reflects this pass; the message is removed only
      // when every widget is valid.
      hasMessage_ = false;

      valid = this.validateWidgets(this.getUIWidgets(), true);

      if (valid)
         cleanMessage();

      return valid;
   }

   /**
    * Performs the import and returns the workspace resource writer page.
    * If the import fails this page is returned.
    * 
    * @return The next page as an IWizardPage object
    */
   public IWizardPage getNextPage()
   {
      J2CWizard wizard = (J2CWizard) this.getWizard();
      // Starting with this page means a failed import keeps the wizard here.
      IWizardPage nextPage = this;

      Shell shell = getShell();
      Cursor cursor = null;
      // The wait cursor exists only when there is a shell; it is reset and disposed after the
      // import, whether the import succeeded or threw.
      if (shell != null)
      {
         Display d = shell.getDisplay();
         cursor = new Cursor(d, SWT.CURSOR_WAIT);
         shell.setCursor(cursor);
      }

      try
      {
         J2CUIInfo info = wizard.getUIInfo();
         J2CWizard_WorkspaceResourceWriterPage wrwPage = wizard.getWorkspaceResourceWriterPage();
         // The import uses the selection from the earlier page, and the writer properties are
         // rebuilt from its result before the writer page shows them.
         IImportResult importRes = agent_.performImport(info.Environment_, resultNodeSelection_);
         info.writeProperties_ = info.writer_.initialize(info.Environment_, importRes);

         wrwPage.displayPage(info.writeProperties_);

         nextPage = wrwPage;
      }
      catch (BaseException ie)
      {
         J2CUIHelper.instance().showExceptionMessage(ie, this.getShell(),
                                                     messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
                                                     J2CUIHelper.instance().getMessageFromImportException(ie));
      }
      catch (Exception e)
      {
         J2CUIHelper.instance().showExceptionMessage(e, this.getShell(),
                                                     messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
                                                     e.getMessage());
      }
      if (shell != null)
         shell.setCursor(null);

      if (cursor != null)
         cursor.dispose();

      return nextPage;
   }
   
   /**
    * Provide a content provider which extends the provider in 
    * LanguageElementContentProvider, in order to restrict what is 
    * displayed.
    */
   private class LanguageElementContentExtendProvider extends LanguageElementContentProvider
   {
      public Object[] getChildren(Object parentElement)
      {
         // ArrayList is the top-level input set by displayPage.
         if (parentElement instanceof ArrayList)
         {
            return ((ArrayList) parentElement).toArray();
         }
         else
            if (parentElement instanceof IResultNodeResponse)
            {

               // A response lists all its nodes without filtering.
               IResultNodeResponse node = (IResultNodeResponse) parentElement;
               ArrayList children = new ArrayList();
               IResultNodeIterator iterator = node.getResultNodeIterator();
               while (iterator.hasNext())
               {
                  IResultNode child = (IResultNode) iterator.nextResultNode();
                  children.add(child);
               }
               return children.toArray();
            }
            else
               if (parentElement instanceof IResultNode)
               {
                  IResultNode node = (IResultNode) parentElement;
                  // Children are fetched with the node's own applied filter, and only those whose
                  // subtree passes checkConfigurationParameters are shown. If fetching fails, the
                  // children gathered so far are returned.
                  if (node.hasChildren())
                  {
                     ArrayList children = new ArrayList();
                     try
                     {
                        IResultNodeResponse nodeResponse = node.getChildren(node.getAppliedFilter(), null);

                        IResultNodeIterator iterator = nodeResponse.getResultNodeIterator();
                        while (iterator.hasNext())
                        {
                           IResultNode child = (IResultNode) iterator.nextResultNode();

                           //Check subtree for contained configuration parameters
                           if (this.checkConfigurationParameters(child))
                              children.add(child);
                        }
                     }
                     catch (Exception e)
                     {
                     }

                     return children.toArray();
                  }
               }
         // Any other element, or a node without children, has no children.
         return new Object[] {};
      }

      /**
       * Does this subtree node represent a content node
       */
      private boolean checkConfigurationParameters(IResultNode selected)
      {
         // Walks the subtree depth-first and returns true at the first child that passes; a node
         // without children passes, while a null node or one whose children cannot be fetched
         // gives false.
         if (selected == null)
            return false;
         try
         {
            if (selected.hasChildren())
            {

               IResultNodeResponse children = selected.getChildren(selected.getAppliedFilter(), null);
               IResultNodeIterator iterator = children.getResultNodeIterator();
               while (iterator.hasNext())
               {
                  IResultNode child = (IResultNode) iterator.nextResultNode();
                  if (this.checkConfigurationParameters(child))
                     return true;
               }

            }
            else
               return true;
         }
         catch (Exception ioe)
         {
         }
         return false;
      }

   }
}
