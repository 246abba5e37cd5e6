/*
 * Wizard page that collects the name of a binding operation in a single text field with content
 * assist. createContents builds the field, fills it through loadDefaultValues, and sets the first
 * completion state. Every edit then reruns validatePage, which checks the name and, when it is
 * valid, also revalidates the wizard's message page. The owning OldBindingOperationWizard calls
 * saveToStore on finish so the typed name becomes a suggestion the next time.
 */
package com.ibm.j2c.ui.internal.wizards.old;

import com.ibm.j2c.ui.internal.datastore.OperationNameStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizardPage;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class BindingOperationWizard_NamePage extends J2CWizardPage implements
    ModifyListener
{

  /**
   * Created in createContents, so every other method that touches it must run after that.
   */
  PropertyUIWidgetTextContentAssist  OperationName_;
  
  public BindingOperationWizard_NamePage(String pageName, J2CUIMessageBundle newBundle){
    super(pageName, newBundle);
    setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION"));
    setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_1"));  
    setImageDescriptor(messageBundle_.getImageDescriptor( messageBundle_.getMessage("ICON_BINDINGOPERATION_WIZARD_NAME_PAGE")));
  }

 
  public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent){
    Composite composite = factory.createComposite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.verticalSpacing = 5;
    composite.setLayout(layout);
    composite.setLayoutData( new GridData(GridData.FILL_BOTH) );
    
    //-------------------
    // Operation Name
    //-------------------
    factory.createLabel(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_ONAME"), SWT.NONE );
    
    OperationName_ = factory.createTextWithContentAssist(composite,
      SWT.SINGLE|factory.getBorderStyle(), null );
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    OperationName_.getTextField().setLayoutData(gd);
    // Routes every keystroke to modifyText, which recomputes page completion.
    OperationName_.getTextField().addModifyListener(this);
    
    // Must follow creation of the text field, because it sets its text and loads suggestions into
    // it; setText also fires a ModifyEvent, which runs modifyText.
    loadDefaultValues();
    // For a new operation the field is empty here, so the page starts incomplete.
    setPageComplete( validatePage() );
    
    // Enable context help
    setInfoHelp();


    return composite;
  }

  
  protected void setInfoHelp(){
      String pageName = getName();
      
      // Set context info help prefix
      Composite composite = OperationName_.getTextField().getParent();
      // The help prefix comes from the page name, so context ids for the field, page and container
      // share it.
      String prefix = J2CInfoPopHelper.instance().getHelpPrefix(pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
      setHelpContextIdPrefix( prefix );
      
      // Operation Name
      J2CInfoPopHelper.instance().setInfoHelp( OperationName_.getTextField(), pageName, "OperationName", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE );
      
      // Page
      J2CInfoPopHelper.instance().setInfoHelp( (Composite)composite.getParent(), pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE );
      
      // Container - Composite with controls properties
      J2CInfoPopHelper.instance().setInfoHelp( composite, pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE );
  }
  

  /**
   * <p>Loads the default values and restores previous names from the datastore.
   */  
  public void loadDefaultValues(){
    // The cast assumes this page is hosted by OldBindingOperationWizard.
    OldBindingOperationWizard wizard = (OldBindingOperationWizard)getWizard();
    BindingOperationInfo op = wizard.getBindingOperation();
    // Only an existing operation gets its current name prefilled; a new one starts with an empty
    // field.
    if( !wizard.isNew_ ){
      OperationName_.getTextField().setText(op.getOperation().getName());
    }
    
    //
    // Restore from Datastore
    //
    dgStore_ = new OperationNameStore();
    // Depends on dgStore_ having been assigned just above, since restoreFromStore casts it to
    // OperationNameStore.
    restoreFromStore();
  }
  
  
  

  public void modifyText(ModifyEvent e){
    firstOpens(false);
    
    setPageComplete( validatePage() );
  }

  
  public boolean validatePage(){
    boolean okay=false;
    // Reset so that validateOperationName can show at most one warning in each pass.
    hasMessage_=false;
    okay = validateOperationName();
    if( okay ){
      // Messages are cleared only on success; on failure the error set by validateOperationName
      // stays visible.
      cleanMessage();
    }
    return okay;
  }

  
  /**
   * Returns false with an error for an empty name or when JavaConventions reports ERROR, as for
   * "1abc". WARNING or INFO, as for "GetName", still returns true but shows a warning. Because the
   * name is trimmed first, "   " counts as empty.
   */
  public boolean validateOperationName(){
    String errMsg = null;
  
    //
    // Get the operation name
    //
    String name = getOperationName();
          
    //
    // Is it empty?
    //
    if( name.length()<1 ){
      // NLS.bind inserts the field label's display string into the placeholder of the empty-value
      // message.
      errMsg=NLS.bind( messageBundle_.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY"),
        J2CUIHelper.instance().getDisplayString( messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_ONAME") ) );
    }
    
    //
    // Is it a valid Java Method name?
    //   
    if( errMsg==null ){
      IStatus stat = JavaConventions.validateMethodName(name);
      int severity = stat.getSeverity();
      if( severity==IStatus.ERROR ){
        errMsg=stat.getMessage();
      }
      else if( severity==IStatus.WARNING || severity==IStatus.INFO ){
        // Shows only the first warning of a validation pass; hasMessage_ is reset in validatePage.
        if( !hasMessage_ ){
          setMessage(stat.getMessage(), DialogPage.WARNING );
          hasMessage_=true;
        }
      }
    }
    
    //
    // Update completion status of the wizard
    //
    if( errMsg==null ){
      OldBindingOperationWizard wizard = (OldBindingOperationWizard)getWizard();
      // A valid name also recomputes the message page's completion state, so the wizard's finish
      // state follows the current name.
      wizard.MessagePage_.setPageComplete( wizard.MessagePage_.validatePage() );
    }
  
    if( errMsg!=null ){
      setErrorMessage(errMsg);
      return false;
    }
    else return true;
  }

  
  public String getOperationName(){
    // Returns trimmed text, so "  doIt " is validated and stored as "doIt".
    if( OperationName_.getTextField().getText()!=null ){
      return OperationName_.getTextField().getText().trim();
    }
    else return "";
  }
  
  
  /**
   * Does nothing before loadDefaultValues has created the store; otherwise it saves the trimmed
   * name under the localized label as key.
   */
  public void saveToStore(){
    if( dgStore_!=null ){
      ((OperationNameStore)dgStore_).saveToStore( messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_ONAME"), 
          OperationName_.getTextField().getText().trim() );
    }
  }

  
  public void restoreFromStore(){
    // Uses the same localized label key that saveToStore writes under.
    ArrayList pOperationNames_ = ((OperationNameStore)dgStore_).restoreFromStore( messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_ONAME") );
    // A null or empty history leaves the content assist with no suggestions set here.
    if( pOperationNames_!=null && pOperationNames_.size()>0 ){
      OperationName_.setSuggestions(pOperationNames_);
    }
  }
  
  
  public void setVisible(boolean visible) {
	        
	        super.setVisible(visible); 
	        if (visible) { 
	            // On first display clear messages so the wizard description shows
	            if(FirstOpens_){
		            setErrorMessage(null);
		            setMessage(null);		               
		            // and give focus to operation name text box 
		            OperationName_.getTextField().setFocus(); 
	            }	          
	        } 
	    }

}
