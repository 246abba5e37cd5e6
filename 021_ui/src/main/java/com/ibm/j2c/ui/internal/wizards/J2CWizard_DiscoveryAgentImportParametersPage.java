package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This page is used for defining the properties for the IImportParameter
 * defined object which is to be returned by the user.
 */
public class J2CWizard_DiscoveryAgentImportParametersPage
   extends J2CWizardDynamicPage_PropertyGroup
{
   //The agent used to perform the import
   IDiscoveryAgent agent_ = null;

   //The nodes selected for the import
   IResultNodeSelection selectedNodes_ = null;

   /**
    * Construct a new DiscoveryAgentImportParametersPage
    * 
    * @param name The name of the page
    * @param newBundle The message bundle to use for any text
    */
   public J2CWizard_DiscoveryAgentImportParametersPage(String name,
                                                          J2CUIMessageBundle newBundle)
   {
      super(name, newBundle);
   }

   /**
    * Update the values in the properties page in order to restore the data
    * the user has previously entered.
    */
   public void setImportParameters(IDiscoveryAgent agent, IPropertyGroup importParams,
                                   IResultNodeSelection selectedNodes)
   {
      //Save this so we know if we need to regenerate the properties or
      //if we can use what is in the page (if user did not modify AND
      //use has not modified the selected nodes).
      agent_ = agent;

      // Stored for getNextPage, which imports these nodes with this agent.
      selectedNodes_ = selectedNodes;

      this.displayPage(importParams);
   }

   /**
    * Returns the next page after this one.  The import is performed again
    * only if the parameters were modified.  Returns null if an error occurs.
    * 
    * @return The next page as an IWizardPage object
    */
   public IWizardPage getNextPage()
   {
      J2CWizard wizard = (J2CWizard) this.getWizard();
      // Stays null on failure, so the wizard cannot advance after a failed import.
      IWizardPage nextPage = null;

      Shell shell = getShell();
      // The wait cursor exists only when there is a shell; it is reset and disposed after the
      // import, whether the import succeeded or threw.
      Cursor cursor = null;
      if (shell != null)
      {
         Display d = shell.getDisplay();
         cursor = new Cursor(d, SWT.CURSOR_WAIT);
         shell.setCursor(cursor);
      }

      try
      {
         J2CWizard_WorkspaceResourceWriterPage wrwPage = wizard.getWorkspaceResourceWriterPage();
         J2CUIInfo info = wizard.getUIInfo();
         // The import runs again only when the parameters changed; otherwise the writer page
         // reuses the writer properties from the last import.
         if (isModified())
         {
            IImportResult importRes = agent_.performImport(info.Environment_, selectedNodes_);
            info.writeProperties_ = info.writer_.initialize(info.Environment_, importRes);
            // Cleared only after the import and writer setup succeed, so a failure leaves the page
            // modified and the next attempt imports again.
            isModified(false);
         }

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
}
