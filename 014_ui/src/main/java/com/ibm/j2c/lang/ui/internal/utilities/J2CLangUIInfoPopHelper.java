/*
 * Builds Eclipse workbench help context ids and attaches them to SWT widgets. getHelpPrefix joins
 * the plugin id, a dot and a page name from which getPageMapName removes stripOff, and most
 * setInfoHelp overloads then append '_' and a property name before passing the id to the shared
 * help system. The ArrayList overload instead joins a ready-made prefix with each property
 * widget's descriptor name. The static workbenchhelp field is only set inside instance(), so
 * instance() must run before any setInfoHelp call or that field is still null. Tracing goes
 * through dump, which prints only while isDebug_ is true.
 */
package com.ibm.j2c.lang.ui.internal.utilities;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetCheckBox;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.util.ArrayList;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class J2CLangUIInfoPopHelper {
	
	private static J2CLangUIInfoPopHelper Helper_ = null ; 
	/**
	 * When passed as stripOff this string is read as a regular expression, so each '.' in it
	 * matches any character, not only a dot.
	 */
	public static String J2CLANGUI_WIZARD_PACKAGE = "com.ibm.j2c.languageimport.ui.wizards."; 
	public static String J2CLANGUI_PLUGIN = "com.ibm.j2c.lang.ui";
	public static boolean isDebug_=false ;
	 
	/**
	 * Set only by the first instance() call; every setInfoHelp overload dereferences it without a
	 * null check.
	 */
	public static IWorkbenchHelpSystem workbenchhelp =  null ; 

	/**
	 * The first call creates the singleton and captures the workbench help system together, which
	 * needs a running workbench; later calls return the same object without refreshing
	 * workbenchhelp.
	 */
	public static J2CLangUIInfoPopHelper instance(){
    	if ( Helper_ == null ) {
    		workbenchhelp = PlatformUI.getWorkbench().getHelpSystem();     		
    		Helper_ = new J2CLangUIInfoPopHelper() ;
    	}
    	return Helper_ ; 
    }
    /**
     * Query page    "com.ibm.j2c.lang.ui.Query_" ; 
     */
    public static final String Query_Key = "Query" ; 
   /**
    * Mapping chooser        "com.ibm.j2c.lang.ui.ChooseMapping_" ;
    */
	public static final String Mapping_Key = "ChooseMapping" ; 
	/**
	 * 
	 "com.ibm.j2c.lang.ui.MPOBrowse_"
	 */
	public static final String MPOBrowse_Key = "MPOBrowse" ; 
	/**
	 * Passed as pageName with a stripOff that does not match it, getHelpPrefix turns this into
	 * "com.ibm.j2c.lang.ui.MPOImport".
	 */
	public static final String MPOImport_Key = "MPOImport" ; 
	public static final String MPORemove_Key = "MPORemove" ;
	
	/**
	 * On input of the pagename return the com.ibm.j2c.lang.ui.pagename
	 * 
	 * switch  the wizard classname - to pageName
	 * 
	 * @param pageName
	 * @param stripOff  - name to be remove from the pageName. example : "com.ibm.j2c.languageimport.ui.wizards."
	 * @return
	 */
	public String getHelpPrefix(String pageName, String stripOff ){
		
		 dump(">>>>>>getHelpPrefix:pageName="+pageName ); 
		
		 StringBuffer helpPrefix = new StringBuffer(J2CLANGUI_PLUGIN);
		 
		 // Example: pageName "com.ibm.j2c.languageimport.ui.wizards.QueryPage" with the wizard
		 // package as stripOff gives "QueryPage", so the result is
		 // "com.ibm.j2c.lang.ui.QueryPage"; a null pageName yields null here, which StringBuffer
		 // appends as the text "null".
		 String pageMapName = getPageMapName( pageName , stripOff  ) ; 
		 
		helpPrefix.append(".");
	
		helpPrefix.append( pageMapName);
		
	
		dump(">>>>>>return getHelpPrefix:pageName="+helpPrefix.toString()  ); 
	
		 return helpPrefix.toString();
		 
	}
	public static void dump(String str)
	{
		if ( isDebug_ ){
			System.out.println(str);
		}
	}
	/**
	 * Removes every match of stripOff from pageName; stripOff must be non-null and a valid regular
	 * expression, or replaceAll throws.
	 */
	public String  getPageMapName(String pageName, String stripOff ){
		dump("getPageMapName:"+pageName ); 
		String mapName = null ; 
		 
		if ( pageName ==null ) {
			return null ; 
		} 

		// stripOff is used as a regular expression
		mapName = pageName.replaceAll(stripOff, "");
		
		dump("MapName:["+ mapName+"]");
		if ( mapName == null ) {
			dump("cannot locate the page");
			mapName = "other";
		}
		return mapName ; 
	}
 
	public void setInfoHelp(Combo widget, String pageMapname,String propertyname, String stripOff ) {
		
			if ( widget == null ) return ; 
			
			String helpContextId = getHelpPrefix(pageMapname, stripOff );
			
			// Example: pageMapname "QueryPage" and propertyname "name" give
			// "com.ibm.j2c.lang.ui.QueryPage_name".
			StringBuffer helpid = new StringBuffer(helpContextId);
			helpid.append('_');
			helpid.append(propertyname);
			
			workbenchhelp.setHelp(widget,helpid.toString());
			
			dump(">>>setInfoHelp propertyname="+propertyname+" >>help>>"+helpid.toString()) ; 
			
	}
	
	public void setInfoHelp(Control widget, String pageMapname,String propertyname, String stripOff ) {
		
		if ( widget == null ) return ; 
		String helpContextId = getHelpPrefix(pageMapname, stripOff );
		
		 
		StringBuffer helpid = new StringBuffer(helpContextId);
		helpid.append('_');
		helpid.append(propertyname);
		
		workbenchhelp.setHelp(widget,helpid.toString());
		
		dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>"+helpid.toString()) ; 
		
	}
    
	/**
	 * Page-level help: the id is the prefix alone, with no '_' property suffix.
	 */
	public void setInfoHelp(Control widget, String pageMapname, String stripOff ) {
		
		if ( widget == null ) return ; 
		String helpContextId = getHelpPrefix(pageMapname, stripOff );
		
		workbenchhelp.setHelp(widget,helpContextId);
		
		dump(">>>setInfoHelp   >> help>>"+helpContextId) ; 
  
	}
	  
	public void setInfoHelp(ScrolledComposite widget, String pageMapname, String stripOff ) {
		
		if ( widget == null ) return ; 
		String helpContextId = getHelpPrefix(pageMapname, stripOff );
	 
		// Help goes to the scrolled content control, not the ScrolledComposite itself; with no
		// content set yet nothing is registered, though the prefix is still computed and logged.
		if ( widget.getContent()!=null)
		   workbenchhelp.setHelp(widget.getContent() ,helpContextId);
		
		dump(">>>setInfoHelp   >> help>>"+helpContextId) ; 
	
  
	}
	/**
	 *  
	 * @param ttext Text field 
	 * @param pageMapname  the property group page in the wizard
	 * @param propertyname
	 * @param stripOff  is the path name from the wizard's java classname
	 */
	public void setInfoHelp(Text ttext, String pageMapname,String propertyname, String stripOff ) {
		
			if ( ttext == null ) return ; 
			
			String helpContextId = getHelpPrefix(pageMapname, stripOff );
			
			StringBuffer helpid = new StringBuffer(helpContextId);
			helpid.append('_');
			helpid.append(propertyname);
			
			workbenchhelp.setHelp(ttext,helpid.toString());
			
			dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>"+helpid.toString()) ; 
		  
	}
	

	public void setInfoHelp(Composite widget,  String pageMapname,String propertyname, String stripOff ) {
		
		if ( widget == null ) return ; 
		String helpContextId = getHelpPrefix(pageMapname, stripOff );
		
		StringBuffer helpid = new StringBuffer(helpContextId);
		helpid.append('_');
		helpid.append(propertyname);
		
		workbenchhelp.setHelp(widget,helpid.toString());
		
		dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>"+helpid.toString()) ; 
		
	}
	
	
	public void setInfoHelp(Composite widget, String pageMapname,String stripOff ) {
		
		if ( widget == null ) return ; 
		String helpContextId = getHelpPrefix(pageMapname, stripOff );
		
		// The buffer only copies the prefix, so the id matches the Control overload without a
		// property name.
		StringBuffer helpid = new StringBuffer(helpContextId);
		
		workbenchhelp.setHelp(widget,helpid.toString());
		
		dump(">>>setinfoHelp help>>"+helpid.toString()) ; 
		
	}


	 /**
	  * pagemap - is the propertygroup page with will strip out all packagename before pageMapname 
	  *     com.ibm.j2c.lang.ui.pageMapName
	  * 
	  * page or wizard with general help - with class name name 
	  * com.ibm.j2c.lang.ui.CustomFactoryPropertyGroupPage
	  *  
	  * 
	  * Help propertyname   com.ibm.j2c.lang.ui.pagename_propertyname
	  * @param widget the button
	  * @param pagename  property page or the name of the wizard class name  
	  * @param propertyname    -name of the property 
	  * @param stripOff the prefix package name stripped off the page name 
	  */
	public void setInfoHelp(Button widget, String pagename,String propertyname, String stripOff ) {
		
		if ( widget == null ) return ; 
		String helpContextId = getHelpPrefix(pagename, stripOff );
		
	 		
		StringBuffer helpid = new StringBuffer(helpContextId);
		helpid.append('_');
		helpid.append(propertyname);
		
		workbenchhelp.setHelp(widget,helpid.toString());
		
		dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>"+helpid.toString()) ; 
  
	}	
	
   /**
    * contextPrefix is used as given and is not passed through getHelpPrefix, so callers supply the
    * full prefix.
    */
   public void setInfoHelp(String contextPrefix , ArrayList Widgets  )
   {
	   
	   dump(">>>>>>setInfoHelp>>>>>>>>>widget"+contextPrefix);
	   
	  //SWT is view facing help and PGUI is property facing help. 
	  	
	   StringBuffer contextId = null;  
	   if ( Widgets !=null )
	   {
		    dump("widgets.size="+Widgets.size()); 
		    for ( int i=0; i < Widgets.size(); i++ ) {
		    	// Reset on each pass so an id from an earlier widget never carries over to one
		    	// without a descriptor.
		    	contextId=null;
		    	
		    	// Every element must be a PropertyUIWidget, or this cast throws
		    	// ClassCastException.
		    	dump("Help>>..Widgets:label:"+((PropertyUIWidget)Widgets.get(i)).getWidgetLabel());
		    	
		    	IPropertyDescriptor p = ((PropertyUIWidget)Widgets.get(i)).getProperty();
		    	
		    	// Widgets with no property descriptor get no help id.
		    	if ( p!=null) {
		    		String propertyName= p.getName(); 
		    		
			    	// A null or empty prefix leaves the bare property name as the id; prefix
			    	// "com.ibm.j2c.lang.ui.Query" with property "host" gives
			    	// "com.ibm.j2c.lang.ui.Query_host".
			    	if (contextPrefix!=null && contextPrefix.length() > 0 )
			    		{
			    		contextId = new StringBuffer(contextPrefix);
			    		contextId.append('_');
			    		contextId.append(propertyName); 
			    		} 
			    	else {
			    		contextId = new StringBuffer(propertyName); 
			    	}
		    
			    	// Only check box, combo box and text widgets receive help; any other widget
			    	// type is just logged.
			    	if ( Widgets.get(i) instanceof PropertyUIWidgetCheckBox  ){
		    		
			    	   Button button = ((PropertyUIWidgetCheckBox)(Widgets.get(i))).getCheckBox();
			    	   dump("help>>> checkbox..."+contextId);
			    	   workbenchhelp.setHelp(button , contextId.toString()  );
		    
			    	}
			    	else if  ( Widgets.get(i) instanceof PropertyUIWidgetComboBox ){
		    	  
			    		Composite  combo = ((PropertyUIWidgetComboBox)Widgets.get(i)).getComboBox();
			    		dump("help>>> combo..."+contextId);
			    		workbenchhelp.setHelp(combo , contextId.toString()  );
	    	   
			    	}
		    
			    	else if  ( Widgets.get(i) instanceof PropertyUIWidgetText ){
			    		Text t =((PropertyUIWidgetText) Widgets.get(i)).getText();
			    		// Only the text control is null-checked; the check box and combo controls
			    		// are passed to setHelp as returned.
			    		if ( t!=null ) 
			    		{
			    			dump("help>>> text button..."+contextId);
			    			workbenchhelp.setHelp(t , contextId.toString()  );
			    		}
			    	}
			    	else {
			    		dump("not one of the choice");
			    	}
		    	}
	  
		    // Runs once per widget, after the descriptor check, so it logs null for a widget that
		    // had no descriptor.
		    dump(">>>>end>>>setInfoHelp>>>>>>>>>widget"+contextId);
	   }   
	   }
   }
	 

}
