/*
 * Three-page wizard (name, messages, exposed properties) that creates a new binding operation or
 * edits an existing one. The constructor treats a null operation argument as a new operation and
 * makes sure Operation_ and its IOperation exist. Pages are created lazily and kept in fields that
 * the pages and performFinish read directly. performFinish copies page values into Operation_,
 * fills a BusinessMethodPropertyGroup through setupBuildOperationModel, adds a new operation to
 * the container and saves the name history.
 */
package com.ibm.j2c.ui.internal.wizards.old;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.ui.internal.data.J2CBusinessMethodController;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.properties.BusinessMethodIOProperty;
import com.ibm.j2c.ui.internal.properties.BusinessMethodNameProperty;
import com.ibm.j2c.ui.internal.properties.BusinessMethodPropertyGroup;
import com.ibm.j2c.ui.internal.wizards.BindingOperationWizard;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class OldBindingOperationWizard extends BindingOperationWizard
{
  protected BindingOperationWizard_NamePage oldNamePage_ = null;
  /**
   * Read directly by the name page's validation and by performFinish, so it must be created before
   * either runs.
   */
  protected BindingOperationWizard_MessagePage MessagePage_ = null;
  protected BindingOperationWizard_ExposePropertiesPage ExposePage_=null;
  
  /**
   * True when the constructor received a null operation; it controls prefilling on the name page
   * and whether performFinish adds the operation to the container.
   */
  protected boolean isNew_;


  /**
   * Create and setup an input wizard.
   */
  public OldBindingOperationWizard(IOperationContainer operationContainer,
    J2CUIInfo uiInfo, Vector existings, BindingOperationInfo operation,
    J2CUIMessageBundle newBundle)
  {
    super(operationContainer, uiInfo, existings, operation, newBundle);
    
    // Key off the operation for new or existing 
    isNew_ = (operation==null);
    
    // Replaces a null operation with an empty BindingOperationInfo so later steps can assume it
    // exists.
    if( Operation_==null ){
      Operation_ = new BindingOperationInfo();
    }
    
    IOperation method = Operation_.getOperation();
    if( method==null ){
      // A new IOperation comes from the container, but it is added to the container only in
      // performFinish, and only when isNew_ is set.
      method = operationContainer_.createOperation();
      Operation_.setOperation(method);
    }
  }


  public IWizardPage getNextPage(IWizardPage page){
    IWizardPage p = super.getNextPage(page);
    // Moving to the expose page refreshes its signature preview, so it reflects choices made on
    // the earlier pages.
    if( p instanceof BindingOperationWizard_ExposePropertiesPage ){
      ExposePage_.updateSigPreview();
    }
    return p;
  }
  

  protected ArrayList createWizardPages()
  {

    ArrayList pages = new ArrayList();
    // The order of addition sets the page order: name, then messages, then exposed properties.
    pages.add( getOldOperationNamePage() );
    pages.add( getOperationMessagePage() );
    pages.add( getOperationExposePage() );
    
    return pages;
  }

  
  public BindingOperationWizard_NamePage getOldOperationNamePage() {
    if( oldNamePage_ == null ) {
      oldNamePage_ = new BindingOperationWizard_NamePage("com.ibm.j2c.ui.wizards.BindingOperationWizard_NamePage", messageBundle_);
    }
    return oldNamePage_;
  }
  public BindingOperationWizard_MessagePage getOperationMessagePage() {
    if( MessagePage_ == null ) {
      MessagePage_ = new BindingOperationWizard_MessagePage("com.ibm.j2c.ui.wizards.BindingOperationWizard_MessagePage", messageBundle_);
    }
    return MessagePage_;
  }
  public BindingOperationWizard_ExposePropertiesPage getOperationExposePage() {
    if( ExposePage_ == null ) {
      ExposePage_ = new BindingOperationWizard_ExposePropertiesPage("com.ibm.j2c.ui.internal.wizards.BindingOperationWizard_ExposePropertiesPage", messageBundle_);
    }
    return ExposePage_;
    
  }

  
  public boolean performFinish()
  {
    Shell shell = getShell();
    Cursor cursor = null;
    if (shell != null){
      Display d = shell.getDisplay();
      // The wait cursor holds an OS resource, so it is reset on the shell and disposed after both
      // the success path and the failure path.
      cursor = new Cursor(d, SWT.CURSOR_WAIT);
      shell.setCursor(cursor);
    }
    
    boolean status;
    // Stored first so that setupBuildOperationModel can read it through
    // Operation_.useInputForOutput().
    Operation_.useInputForOutput( MessagePage_.useForOutput_.getSelection() );

    try {
      
      //------------------
      // Save the messages
      //------------------
      if( MessagePage_.Input_!=null ){
        Operation_.setInputMessage( MessagePage_.Input_ );
      }
      else {
        // An explicit null clears any message left from an earlier edit when the page has none.
        Operation_.setInputMessage( null );
      }
      if( MessagePage_.Output_!=null ){
        Operation_.setOutputMessage( MessagePage_.Output_ );
      }
      else {
        Operation_.setOutputMessage( null );
      }
      
      //-----------------
      // Save the exposed properties
      //-----------------
      ExposePage_.updateOperation();

      
      //---------------
      // Build the operation
      //---------------
      setupBuildOperationModel();
      
      //
      // Add to list of operations
      //
      if( isNew_ ){
    	  // Only new operations are added; an edit changes the existing IOperation in place.
    	  operationContainer_.add( Operation_.getOperation() );
      }
      
      //
      // Persist the Name Page
      //
      if( oldNamePage_!=null ){
	    // Runs only after the build succeeded, because any exception jumps past it to the catch.
	    oldNamePage_.saveToStore();
      }
      
      status=true;
    }
    catch( Exception e ){
      // Shows any exception in a dialog and returns false, which keeps the JFace wizard open for
      // correction.
      PropertyGroupUIHelper.getDefault().showExceptionMessage( J2CUIPlugin.getInstance(),
        e, shell, messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), e.getMessage() );

      status=false;
    }
    
    if (shell != null){
      shell.setCursor(null);      
    }
    if(cursor != null) {
      cursor.dispose();
    }
    return status;
  }
  
  
  /**
   * <p>Sets up the build model of the operation.
   * @throws BaseException 
   * @throws CoreException 
   */
  protected void setupBuildOperationModel()
    throws BaseException,  CoreException{
    // Fills the operation's definition property group from the page values (name, input, output,
    // input-as-output), then passes it to J2CBusinessMethodController.
    IOperation operation = Operation_.getOperation();

    
    //---------------------------------
    // Get the definition property group
    //---------------------------------
    IPropertyGroup pg = operation.createDefinitionPropertyGroup();
    // When the operation has no definition group, a fresh BusinessMethodPropertyGroup is applied
    // and the group is created again from it.
    if( pg==null ){
      operation.applyDefinitionPropertyGroup( new BusinessMethodPropertyGroup(messageBundle_) );
      pg = operation.createDefinitionPropertyGroup();
    }
    
    // The cast assumes the operation returns a BusinessMethodPropertyGroup.
    BusinessMethodPropertyGroup bmpg = (BusinessMethodPropertyGroup)pg;
    
    //--------------------------
    // Transfer property values
    //--------------------------
    //
    // Method name
    //
    BusinessMethodNameProperty name =
      (BusinessMethodNameProperty)bmpg.getProperty("Name");
    name.setValueAsString( getOperationName() );    

    //
    // Input
    //
    if( Operation_.getInputMessage()!=null ){
      IOMessageInfo message = Operation_.getInputMessage();
      BusinessMethodIOProperty iop =
        (BusinessMethodIOProperty)bmpg.getProperty("InputType");
      // A message's file path is preferred; its name is used only when the path is null.
      if( message.getFilePath()==null ){
        iop.setValueAsString( message.getName() );
      }
      else {
        iop.setValueAsString( message.getFilePath() );
      }
    }
    
    //
    // Output
    //
    if( Operation_.getOutputMessage()!=null ){
      IOMessageInfo message = Operation_.getOutputMessage();
      BusinessMethodIOProperty iop =
        (BusinessMethodIOProperty)bmpg.getProperty("OutputType");
      // Same rule as for input: path when present, otherwise name.
      if( message.getFilePath()==null ){
        iop.setValueAsString( message.getName() );
      }
      else {
        iop.setValueAsString( message.getFilePath() );
      }
    }
    
    
    //
    // Input as Output
    //
    ((BaseSingleValuedProperty)bmpg.getProperty("InputAsOutput")).
      setValue( new Boolean(Operation_.useInputForOutput()) );
    
    //--------------------
    // Setup operation
    //--------------------
    new J2CBusinessMethodController().
      setupBuildOperationModel(Operation_, bmpg);
  }
  

  protected String getOperationName(){
    // Reads the name page's text field directly, so that page's controls must already exist.
    return oldNamePage_.OperationName_.getTextField().getText().trim();
  }
}
