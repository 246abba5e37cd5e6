/*
 * Turns wizard page class names and widget property names into Eclipse help context IDs, then
 * registers those IDs on SWT controls through the workbench help system. getPageMapName removes a
 * package prefix from a page name, getHelpPrefix prepends "com.ibm.j2c.ui." to the result, and
 * each setInfoHelp overload either uses that prefix as it is or appends "_" and a property name. A
 * shared static IWorkbenchHelpSystem is filled in only by instance(), so callers should get the
 * helper through instance() before registering help. Debug tracing goes through dump and is off
 * unless isDebug_ is set.
 */
package com.ibm.j2c.ui.internal.utilities;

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

/**
 * Lazily created shared helper; its only state is the static help system and the debug flag, so
 * one instance serves every wizard page.
 */
public class J2CInfoPopHelper {
	
	
	/**
	 * Holds the single instance; it stays null until the first instance() call.
	 */
	private static J2CInfoPopHelper Helper_ = null;
	/**
	 * Package prefixes that callers pass as pkg so the page's package is stripped from its class
	 * name; these ending in "." leave just the simple class name.
	 */
	public static String J2CUI_WIZARD_PACKAGE = "com.ibm.j2c.ui.wizards.";
	public static String J2CUI_INTERNAL_WIZARD_PACKAGE = "com.ibm.j2c.ui.internal.wizards.";
	public static String J2CMIG_WIZARD_PACKAGE = "com.ibm.j2c.migration.";
	public static String J2CBEANUI_WIZARD_PACKAGE = "com.ibm.j2c.javabean.ui.";
	public static String J2CDYNAMICUI_WIZARD_PACKAGE = "com.ibm.j2c.ui.dynamic.";
	public static String J2CPROPEXT_WIZARD_PACKAGE = "com.ibm.j2c.ui.propertyextension";
	/**
	 * Gates all output from dump; when false, tracing costs only the string concatenation at each
	 * call site.
	 */
	public static boolean isDebug_ = false;
	public static String J2CUI_DEPLOYMENT_WIZARD_PACKAGE = "com.ibm.j2c.ui.deployment.wizards";
	public static String J2CUI_JNDI_WIZARD_PACKAGE = "com.ibm.j2c.ui.JNDIResource.wizards";

	// help context key suffixes for the wizard widgets
	final public static String ViewBy_Key = "ViewBy";
	/**
	 * Property-name suffixes appended after "_" to a page's help prefix, so a constant such as
	 * JNDIName_Key on page RAPage yields "com.ibm.j2c.ui.RAPage_JNDIName".
	 */
	final public static String ChooseRA_Key = "Choose_the_resource_adapter";
	final public static String ImportRA_Key = "Add_Unlisted_Resource_Adapter";
	final public static String JNDINameAlias_Key = "JNDINameAlias";
	final public static String JNDIName_Key = "JNDIName";
	final public static String NonManaged_Key = "NonManaged";
	final public static String Managed_Key = "Managed";
	final public static String ConnectionClass_Key = "ConnectionClass";
	final public static String InteractionClass_Key = "InteractionClass";
	final public static String CustomizeCon_Key = "CustomizeCon";
	final public static String InputType_Key = "InputType";
	final public static String InputBrowse_Key = "InputBrowse";
	final public static String OutputType_Key = "OutputType";
	final public static String OutputBrowse_Key = "OutputBrowse";
	final public static String InputImport_Key = "InputImport";
	final public static String OutputImport_Key = "OutputImport";
	final public static String UseInAsOut_Key = "UseInAsOut";
	final public static String OperationName_Key = "OperationName";
	final public static String JavaMethods_key = "Java_Methods";
	final public static String JavaMethodsAdd_key = "Java_MethodsAdd";
	final public static String JavaMethodsEdit_key = "Java_MethodsEdit";
	final public static String JavaMethodsRemove_key = "Java_MethodsRemove";
	final public static String Query_Key = "Query";
	final public static String Mapping_Key = "ChooseMapping";
	final public static String MPOBrowse_Key = "MPOBrowse";
	final public static String MPOImport_Key = "MPOImport";
	final public static String MPORemove_Key = "MPORemove";

	final public static String j2eeVersionText_Key = "j2eeVersionText";
	final public static String radio1_Key = "radio1";
	final public static String radio2_Key = "radio2";

	final public static String NewJAVAProject_Key = "JAVAProject";
	final public static String NewEJBProject_Key = "EJBProject";
	final public static String NewWEBProject_Key = "WEBProject";
	final public static String JavaFilePath_Key = "JavaFilePath";

	final public static String NewEAR_Key = "NewEar";

	final public static String WebProject_key = "WebProject";
	final public static String EarsC_Key = "EarC";
	final public static String NewWebProj_Key = "NewProject";
	final public static String JSPFolder_Key = "JspFolder";

	final public static String DeployAsJSP_Key = "DeployAsJSP";
	final public static String DeployAsWs_Key = "DeployAsWs";
	final public static String DeployAsEJB_Key = "DeployAsEJB";
	final public static String enableDeployment_Key = "enableDeployment";
	final public static String configureRAR_Key = "configureRAR";


	final public static String TypicalSettings_Key = "TypicalSettings";
	final public static String wsRuntime_Key = "wsRuntime";
	final public static String webProjsC_Key = "webProjsC";
	final public static String earsC_Key = "earsC";
	final public static String serversC_Key = "serversC";
	final public static String webC_Key = "webC";
	final public static String newWebProjButt_Key = "newWebProjButt";
	final public static String newEarButt_Key = "newEarButt";
	final public static String newServerButt_Key = "newServerButt";
	final public static String advancedSettings_Key = "advancedSettings";

	
	final public static String BeanName_Key = "BeanName";
	final public static String RemoteHomeInterface_Key = "RemoteHomeInterface";
	final public static String RemoteInterface_Key = "RemoteInterface";
	final public static String LocalHomeInterface_Key = "LocalHomeInterface";
	final public static String LocalInterface_Key = "LocalInterface";
	final public static String JNDI_Name_Key = "JNDI_Name";
	final public static String SessionType_Key = "SessionType";
	final public static String TransactionType_Key = "TransactionType";
	final public static String EJBearsC_Key = "EJBearsC";
	final public static String EJBnewEarButt_Key = "EJBnewEarButt";
	final public static String remoteCheckBox_Key = "remoteCheckBox";
	final public static String localCheckBox_Key = "localCheckBox";
	final public static String newEjbProjButton_Key = "newEjbProjButton";
	final public static String ejbProjCombo_Key = "ejbProjCombo";
	final public static String jspFolder_Key = "jspFolder";
	final public static String jsfFileName_Key = "jsfFileName";

	final public static String deployAsJSP_Key = "deployAsJSP";
	final public static String deployAsJSF_Key = "deployAsJSF";

	final public static String DeployJNDIName_Key = "DeployJNDIName";
	final public static String DeployJNDIResRefName_Key = "DeployJNDIResRefName";
	final public static String DeployadvancedButton_Key = "DeployadvancedButton";
	final public static String DeploytargetJNDIcomposite_Key = "DeploytargetJNDIcomposite";
	final public static String DeploybBrowse_Key = "DeploybBrowse";
	final public static String DeploybNew_Key = "DeploybNew";


	/**
	 * Several keys share a value with another key ("newServerButt", "serversC", "Composite",
	 * "JNDIName"), so they produce identical help IDs when used on the same page.
	 */
	final public static String JNDI_newServerButt_Key = "newServerButt";
	final public static String JNDI_serversC_Key = "serversC";

	
	final public static String JNDI_Composite_Key = "Composite";
	
	final public static String JNDIName_Composite_Key = "Composite";
	final public static String JNDIName_JNDIName_Key = "JNDIName";
	final public static String JNDIName_ClassName_Key = "ClassName";
	final public static String JNDIName_newServerButt_Key = "newServerButt";
	final public static String JNDIName_JNDINameCombo_Key = "JNDINameCombo";

	final public static String MigrationWizardPage_combean_Key = "CommandBean";
	final public static String MigrationWizardPage_databindingonly_Key = "DataBindingOnly";
	final public static String MigrationWizardPage_singleproject_Key = "SingleProject";


	final public static String FolderServicesSelectionPage_Composite_Key = "Composite";

	final public static String MultipleProjectsConfigurationPage_Composite_Key = "Composite";

	final public static String SummaryPage_Composite_Key = "Composite";

	final public static String TypeAndPackageNameSelectionPage_Composite_Key = "Composite";


	public static final String BindingOperationWizard_ExposePropertiesPage_Key = "ExposedProperties";
	public static final String BindingOperationWizard_ExposePropertiesPage_Button_Key = "ExposedProperties_Buttons";

	
	
	public static String enableEventMonitor_Key;
	
	/**
	 * Stays null until instance() runs; every setInfoHelp overload dereferences it, so a helper
	 * built with new before any instance() call cannot register help.
	 */
	public static IWorkbenchHelpSystem workbenchhelp = null;
	
	/**
	 * Creates the helper on first call and captures the workbench help system at the same time,
	 * which requires the Eclipse workbench to be running by then.
	 */
	public static J2CInfoPopHelper instance(){
		if (Helper_ == null){
			workbenchhelp = PlatformUI.getWorkbench().getHelpSystem();
			Helper_ = new J2CInfoPopHelper();;
		}
		return Helper_;
	}
	
	/**
	 * Prints a trace line to standard output only while isDebug_ is true.
	 */
	public static void dump(String line)
	{
		if (isDebug_)
		{
			System.out.println(line);
		}
	}
	
	/**
	 * Returns the page name with the package text removed, or null when pageName is null.
	 */
	public String getPageMapName(String pageName,String pkg)
	{
		
		dump("getPageMapName:"+pageName);
		
		String mapName = null;
		if (pageName == null) return null;
		
		// replaceAll treats pkg as a regular expression and removes every match; its dots match
		// any character, and a null pkg throws. For example "com.ibm.j2c.ui.wizards.RAPage" with
		// J2CUI_WIZARD_PACKAGE gives "RAPage".
		mapName = pageName.replaceAll(pkg, ""); //$NON-NLS-1$
		
		dump("MapName:["+mapName+"]");
	
			if (mapName == null)
			{
				dump("cannot locate the page");
				return "other";
			}
	
		return mapName;
		
	}
	
	
	/**
	 * Builds the page-level help prefix; for "com.ibm.j2c.ui.wizards.RAPage" it returns
	 * "com.ibm.j2c.ui.RAPage". A null pageName makes getPageMapName return null, which
	 * StringBuffer appends as the text "null".
	 */
	public String getHelpPrefix(String pageName,String pkg)
	{
		dump(">>>>>>getHelpPrefix:pageName="+pageName);
		StringBuffer helpPrefix = new StringBuffer("com.ibm.j2c.ui");
		String pageMapName = getPageMapName(pageName,pkg);
		helpPrefix.append(".");
		helpPrefix.append(pageMapName);
		
		dump(">>>>>>return getHelpPrefix:pageName="+helpPrefix.toString());
		return helpPrefix.toString();
	}
	
	/**
	 * Overload picked when the static argument type is Combo; it registers
	 * "<prefix>_<propertyname>" on the combo and does nothing for a null combo.
	 */
	public void setInfoHelp(Combo combo,String pageMapname,String propertyname,String pkg)
	{
		if (combo == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);
		StringBuffer helpid = new StringBuffer(helpContextId);
	     helpid.append("_"); //$NON-NLS-1$
	     helpid.append(propertyname);
	     workbenchhelp.setHelp(combo, helpid.toString());
	     dump(">>>setInfoHelp propertyname="+propertyname+" >>help>>" +  helpid.toString()); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * General form for any Control: the page prefix plus "_" and the property name, for example
	 * "com.ibm.j2c.ui.RAPage_Managed".
	 */
	public void setInfoHelp(Control control,String pageMapname,String propertyname,String pkg)
	{
		if (control == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);
		StringBuffer helpid = new StringBuffer(helpContextId);
	     helpid.append("_"); //$NON-NLS-1$
	     helpid.append(propertyname);
	     workbenchhelp.setHelp(control, helpid.toString());
	     dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>" +  helpid.toString()); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Registers the bare page prefix with no property suffix, so the control shows the page-level
	 * help.
	 */
	public void setInfoHelp(Control control,String pageMapname,String pkg)
	{
		if (control == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);

	     workbenchhelp.setHelp(control, helpContextId);
	     dump(">>>setInfoHelp   >> help>>" +  helpContextId); //$NON-NLS-1$
	}

	/**
	 * Registers help on the scrolled composite's content rather than on the scroller itself.
	 */
	public void setInfoHelp(ScrolledComposite control,String pageMapname,String pkg)
	{
		if (control == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);
	     // If no content has been set yet, no help is assigned, although the trace line is still
	     // printed.
	     if (control.getContent() != null)
	     {
	    	 workbenchhelp.setHelp(control.getContent(), helpContextId);
	     }
	     
	     dump(">>>setInfoHelp   >> help>>" +  helpContextId); //$NON-NLS-1$
	}

	/**
	 * Text-field form of the prefix plus "_" plus property name; it is chosen over the Control
	 * overload when the argument is typed as Text.
	 */
	public void setInfoHelp(Text ttext,String pageMapname,String propertyname,String pkg)
	{
		if (ttext == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);
		StringBuffer helpid = new StringBuffer(helpContextId);
	     helpid.append("_"); //$NON-NLS-1$
	     helpid.append(propertyname);
	     workbenchhelp.setHelp(ttext, helpid.toString());
	     dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>" +  helpid.toString()); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Composite form with a property suffix; Java picks it over the Control overload for any
	 * argument whose static type is Composite or a subclass not covered by a more specific
	 * overload.
	 */
	public void setInfoHelp(Composite combo,String pageMapname,String propertyname,String pkg)
	{
		if (combo == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);
		StringBuffer helpid = new StringBuffer(helpContextId);
	     helpid.append("_");
	     helpid.append(propertyname);
	     workbenchhelp.setHelp(combo, helpid.toString());
	     dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>" +  helpid.toString()); //$NON-NLS-1$//$NON-NLS-2$
	}

	
	/**
	 * Composite form without a suffix; the ID is the page prefix alone, the same result the
	 * Control overload gives.
	 */
	public void setInfoHelp(Composite combo,String pageMapname,String pkg)
	{
		if (combo == null) return;
		String helpContextId = getHelpPrefix(pageMapname,pkg);
		StringBuffer helpid = new StringBuffer(helpContextId);
	     workbenchhelp.setHelp(combo, helpid.toString());
	     dump(">>>setinfoHelp help>>" +  helpid.toString()); //$NON-NLS-1$
	}

	
	/**
	 * Button form with a property suffix, used for check boxes, radio buttons and push buttons
	 * alike.
	 */
	public void setInfoHelp(Button button,String pagename,String propertyname,String pkg)
	{
		
		if (button == null) return;
		String helpContextId = getHelpPrefix(pagename,pkg);
		StringBuffer helpid = new StringBuffer(helpContextId);
	     helpid.append("_"); //$NON-NLS-1$
	     helpid.append(propertyname);
	     workbenchhelp.setHelp(button, helpid.toString());
	     dump(">>>setInfoHelp  propertyname="+propertyname+" >>help>>" +  helpid.toString()); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Registers help for a list of PropertyUIWidget objects; unlike the other overloads,
	 * contextPrefix is used as given and not passed through getHelpPrefix. Each element must be a
	 * PropertyUIWidget or the cast throws ClassCastException, and a null list does nothing.
	 */
	public void setInfoHelp(String contextPrefix, ArrayList Widgets)
	{
		dump(">>>>>>setInfoHelp>>>>>>>>>widget" +contextPrefix); //$NON-NLS-1$
		StringBuffer contextId=null;
		if ( Widgets != null)
		{
			dump("widgets.size=" + Widgets.size()); //$NON-NLS-1$
			
			for (int i=0; i < Widgets.size(); i ++)
			{
				// Reset on each pass so the closing trace shows null for widgets that had no
				// property.
				contextId = null;
				dump("Help>>..Widgets:label:"+((PropertyUIWidget)Widgets.get(i)).getWidgetLabel()); //$NON-NLS-1$

				IPropertyDescriptor prop =  ((PropertyUIWidget)Widgets.get(i)).getProperty();
				
				// Widgets without a property descriptor get no help ID and are skipped.
				if (prop != null ){
					String propertyName = prop.getName();
				
					// With prefix "com.ibm.j2c.ui.RAPage" and property "ServerName" the ID is
					// "com.ibm.j2c.ui.RAPage_ServerName"; with a null or empty prefix it is just
					// "ServerName".
					if (contextPrefix != null && contextPrefix.length()>0){
						contextId = new StringBuffer(contextPrefix);
						contextId.append("_"); //$NON-NLS-1$
						contextId.append(propertyName);	
					}else
					{
						contextId = new StringBuffer(propertyName);
					}
				
					// The widget's concrete type decides which inner SWT control receives the ID:
					// the check box's Button, the combo box's Composite, or the text field's Text.
					if (Widgets.get(i) instanceof PropertyUIWidgetCheckBox )
					{
						Button button = ((PropertyUIWidgetCheckBox)Widgets.get(i)).getCheckBox();
						dump("help>>> checkbox..."+contextId); //$NON-NLS-1$
						workbenchhelp.setHelp(button, contextId.toString());
					}
					else if (Widgets.get(i) instanceof PropertyUIWidgetComboBox )
					{
						Composite combo = ((PropertyUIWidgetComboBox)Widgets.get(i)).getComboBox();
						dump("help>>> combo..."+contextId); //$NON-NLS-1$
						workbenchhelp.setHelp(combo, contextId.toString());
					}
					else if (Widgets.get(i) instanceof PropertyUIWidgetText )
					{
						Text text = ((PropertyUIWidgetText)Widgets.get(i)).getText();
						// A text widget may have no Text control, so help is set only when one
						// exists.
						if (text != null) // we don't always support a text box
						{
							dump("help>>> text button..."+contextId); //$NON-NLS-1$
							workbenchhelp.setHelp(text, contextId.toString());
						}
					}
					else
					{
						// Any other widget type gets no help registration.
						dump("not one of the choice");
					}
				}

				dump(">>>>end>>>setInfoHelp>>>>>>>>>widget" +contextId); //$NON-NLS-1$
			}
		}
	}

}
