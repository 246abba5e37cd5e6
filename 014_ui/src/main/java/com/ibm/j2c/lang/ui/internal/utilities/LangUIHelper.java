package com.ibm.j2c.lang.ui.internal.utilities;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.j2c.lang.ui.plugin.LangUIPlugin;
import com.ibm.j2c.ui.core.internal.dialogs.MessageSelectionDialog;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;

/**
 * Helper Methods for the J2C Java UI Plugin
 */
public class LangUIHelper {
	
	private static LangUIHelper helper_ = null;
	
	public static LangUIHelper instance() {
		if(helper_ == null) {
			helper_ = new LangUIHelper();	
		}
		return helper_;
	}
	
	
	/**
	 * Clear an IResultNodeSelection
	 * @param resultNodeSelection the selection
	 */
	public void clearResultNodeSelection(IResultNodeSelection resultNodeSelection) {
		// Loops over the array fetched once before any removal, so the removals do not change the
		// bounds of the loop.
		IResultNode[] nodes = resultNodeSelection.getSelection();
		if ( nodes == null ) return;
		
		for ( int i = 0; i < nodes.length; i++ ) {
			resultNodeSelection.remove(nodes[i]);
		} 
	}
	
	/**
	 * Add a result node to a result node selection
	 * @param resultNodeSelection the selection
	 * @param node the node to select or deselect
	 * @param add add (true) or remove (false)
	 * @param messageBundle the message bundle
	 * @param shell the shell
	 */
	public void addToResultNodeSelection(IResultNodeSelection resultNodeSelection, IResultNode node, boolean add, LangUIMessageBundle messageBundle, Shell shell) {
		// A null node is ignored. A failed add is shown to the user as an error dialog and is not
		// rethrown, so the caller cannot tell that it failed.
		if ( node == null ) return;
		if ( add ) {
			try {
				resultNodeSelection.add(node);
			}
			catch ( BaseException be ) {
				PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(),be,shell,
						messageBundle.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),
						PropertyGroupUIHelper.getDefault().getMessageFromCoreException(be));
			}
		}
		else {
			resultNodeSelection.remove(node);
		}
	}
	

	/**
	 * Returns the first direct property that is a SessionAntPropertyGroup. Nested groups are not
	 * searched. Returns null when pg is null or no match exists.
	 */
	public SessionAntPropertyGroup getSessionAntPropertyGroup(IPropertyGroup pg) {
		if(pg != null) {
			IPropertyDescriptor[] props = pg.getProperties();
			if(props != null) {
				for(int i = 0; i < props.length; i++) {
					if(PropertyHelper.isPropertyGroup(props[i])) {
						if(props[i] instanceof SessionAntPropertyGroup) {
							return (SessionAntPropertyGroup) props[i];
						}
					}
				}
			}
		}
		return null;
	}


	/**
	 * throw a dialog if the file has data and that data is file are being overwritten
	 * @param s - shell
	 * @param title - dialog title
	 * @param message - dialog message
	 * @param selection - choices offered in the dialog
	 * @param sapg - SessionAntPropertyGroup
	 * @return boolean - true -> ok to continue else false 
	 */
	public boolean validateSessionOutput(Shell s, 
										 String title, 
										 String message, 
										 String[] selection,  
										 SessionAntPropertyGroup sapg) {
		
		if ( sapg != null ) {
			IFile f = sapg.getAntIFile();
			// The dialog appears only when the Ant file exists on disk with a non-zero length. An
			// empty or absent file is allowed through without asking.
			if ( f != null && f.getLocation().toFile().length() > 0 ) {
				MessageSelectionDialog dialog = 
					new MessageSelectionDialog(s, title, message, selection);
				// Any return code other than 0 counts as declining to continue.
				if ( dialog.open() != 0) {
					return false;
				}
				else {
					// Output styles start at 1, so the first choice (index 0) is stored as 1.
					sapg.setOutputStyle(dialog.getSelectedIndex() + 1);
				}
			}
		}
		return true;
	}

	
}
