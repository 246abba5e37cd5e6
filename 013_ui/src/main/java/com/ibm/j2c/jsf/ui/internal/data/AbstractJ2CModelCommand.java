/*
 * Caches whether the command may run: initCanExecute checks the given page once and releases its
 * model, and later canExecute calls return that cached answer, which stays false until
 * initCanExecute is called.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.AbstractModelCommand;
import com.ibm.etools.webtools.model.util.JsfPageUtil;

import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public abstract class AbstractJ2CModelCommand extends AbstractModelCommand {

	private boolean fCanExecute = false;
	
	
	protected AbstractJ2CModelCommand(String label) {
		super(label);
	}
	
	protected AbstractJ2CModelCommand(String label, List affectedFiles) {
		super(label, affectedFiles);
	}
	
	public void initCanExecute(JSP jspToCheck) {
		boolean isJSF = false;
		IDOMModel dom = null;
	    
    // Any failure while loading or testing the page is swallowed, which leaves isJSF false so the
    // command is disabled.
    try {
        dom = jspToCheck.getModel();
        isJSF = JsfPageUtil.isJsfPage(dom.getDocument());
     }catch(Throwable e) {
     }
     // Release the model once the page type has been checked
      if(dom != null) {
      dom.releaseFromEdit();
      }
    
      fCanExecute = (isJSF) ? super.canExecute() : false;
	}
	
	public boolean canExecute() {
		return fCanExecute;
	}
}
