/*
 * Builds a checkable tree of command bean candidates, one node per CommandBeanInfo in methNames,
 * shows it through a generated property UI, and writes the checked entries back into methNames.
 * displayPage picks one of two builders by wizard type. The regular path reads the target Java
 * file's @j2c.command Javadoc tags to pre-select methods that already have a bean and to seed the
 * package. The migration path only takes the package from the first qualified class name.
 * createContents only stores the widget factory, so it must run before displayPage, and the page
 * is complete only while at least one node is selected.
 */
package com.ibm.j2c.javabean.ui.internal.wizards;

import com.ibm.j2c.javabean.ui.internal.properties.J2CCommandBeanInfoPropertyGroup;
import com.ibm.j2c.javabean.ui.internal.properties.J2CCommandBeanPropertyGroup;
import com.ibm.j2c.javabean.ui.internal.properties.J2CCommandBeanTreeNodeProperty;
import com.ibm.j2c.javabean.ui.internal.properties.J2CCommandBeanTreeProperty;
import com.ibm.j2c.javabean.ui.wizards.J2CCommandBeanWizard;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.j2c.ui.internal.wizards.J2CWizardDynamicPage_PropertyGroup;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTree;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

public class J2CCommandBean_SelectionPage extends J2CWizardDynamicPage_PropertyGroup
{
	/**
	 * Holds CommandBeanInfo objects, not strings: it is the input to both tree builders and, after
	 * infoToModel, holds only the selected beans.
	 */
	protected Vector methNames = new Vector();
	/**
	 * Set by createContents and dereferenced in displayPage, so a null here means displayPage ran
	 * first.
	 */
	protected IPropertyUIWidgetFactory factory;
	protected J2CCommandBeanPropertyGroup CBProperties_;
	/**
	 * Both images are created in the constructor and owned by this page; dispose releases them.
	 */
	protected Image treeNodeImage_;
	protected Image treeRootImage_;
	
	public J2CCommandBean_SelectionPage(String name, J2CUIMessageBundle newBundle)
	{
		super(name, newBundle);
		
		setTitle(messageBundle_.getMessage("J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(messageBundle_.getMessage("J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_DESCRIPTION")); //$NON-NLS-1$
        setImageDescriptor(messageBundle_.getImageDescriptor("com.ibm.j2c.javabean.ui/icons/cmndbean_wiz.gif")); //$NON-NLS-1$
		// createImage allocates an SWT resource that must be disposed explicitly, which dispose
		// does.
		treeNodeImage_ = messageBundle_.getImageDescriptor("com.ibm.j2c.ui/icons/method.gif").createImage(); //$NON-NLS-1$
		treeRootImage_ = messageBundle_.getImageDescriptor("com.ibm.j2c.javabean.ui/icons/cmndbean.gif").createImage(); //$NON-NLS-1$
	}

	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent)
	{
		this.factory = factory;
		
		// Returns null because the real controls are built later, in displayPage.
		return null;
	}

	public Composite displayPage()
	{
		SharedScrolledComposite parent = (SharedScrolledComposite) getControl();
		
		final Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final J2CCommandBean_SelectionPage page = this;
		// showWhile runs the build synchronously under a busy cursor, so CBProperties_ is set
		// before setContent below.
		BusyIndicator.showWhile(null, new Runnable() {
			public void run()
			{
				if (getWizard() instanceof J2CCommandBeanWizard)
				{
					// The wizard type decides the builder: the command bean wizard reads existing
					// tags from its file, and any other wizard takes the migration path.
					CBProperties_ = buildCommandBeanTreeProperty(methNames);
				}
				else
				{
					CBProperties_ = buildCommandBeanTreePropertyForMigration(methNames);
				}
				// Generate PropertyUI and add listener
				if (CBProperties_ != null)
				{
					PropertyUIFactory uiFactory = PropertyUIFactory.instance();
					uiComposite_ = uiFactory.generatePropertyUI(composite, CBProperties_);
					uiComposite_.addPropertyUIChangeListener(page);
					// The cast assumes the generated UI exposes a PropertyUIWidgetTree under this
					// id.
					PropertyUIWidgetTree tree = (PropertyUIWidgetTree) uiComposite_.getUIWidget("J2CCB_TP"); //$NON-NLS-1$
					tree.setTreeNodeImage(treeNodeImage_);
					tree.setTreeRootImage(treeRootImage_);
					tree.setPropertiesShowingPosition(PropertyUIWidgetTree.PROPERTIES_AREA_SHOWING_POSITION_BOTTOM);
					// Splits the sash between the tree and the properties area shown below it.
					tree.setSashFormWeights(new int[]{45,55});
					// Level 2 shows the root and its method nodes.
					tree.getTreeViewer().expandToLevel(2);

				}
				
				// If no tree was built, getSelectedCommandBeans returns an empty list, so the page
				// becomes incomplete and shows the no-selection error.
				setPageComplete(determinePageCompletion());
			}
		});
		
		// The new composite becomes the scrolled content, and reflow recomputes the scroll extent
		// for it.
		parent.setContent(composite);
		parent.reflow(true);
		
		return composite;
	}

	public void dispose()
	{
		super.dispose();
		
		// Null and isDisposed checks keep dispose from touching images that were never created or
		// are already released.
		if ((treeNodeImage_ != null) && !treeNodeImage_.isDisposed())
		{
			treeNodeImage_.dispose();
		}
		if ((treeRootImage_ != null) && !treeRootImage_.isDisposed())
		{
			treeRootImage_.dispose();
		}
	}

    /**
     * Also mirrors completion into the command bean wizard's finish enablement; other wizards only
     * get the base behaviour.
     */
    public void setPageComplete(boolean complete) {
    	if (getWizard() instanceof J2CCommandBeanWizard)
    	{
		     J2CCommandBeanWizard wizard = (J2CCommandBeanWizard) getWizard();
			 wizard.setCanFinish(complete);
    	}
         super.setPageComplete(complete);             
    }
	
	/**
	 * Walks the tree depth first from the root; returns an empty list when no tree was built or
	 * the root has an unexpected type.
	 */
	public ArrayList getSelectedCommandBeans()
	{
		ArrayList selection = new ArrayList(6);
		
		if (CBProperties_ == null)
			return selection;
		J2CCommandBeanTreeProperty treeProperty = CBProperties_.getTreeProperty();
		INodeProperty root = treeProperty.getRoot();		
		if(root instanceof J2CCommandBeanTreeNodeProperty)
		{
			getSelectedTreeNode((J2CCommandBeanTreeNodeProperty)root, selection);
		}
		return selection;
	}
	/**
	 * Visits a node before its children. The root is created with null info, so it is never added
	 * even when selected, and children of other node types are skipped along with their subtrees.
	 */
	private void getSelectedTreeNode(J2CCommandBeanTreeNodeProperty node, ArrayList selection)
	{
		CommandBeanInfo info = node.getCommandBeanInfo();
		if(node.isSelected() && info != null)
			selection.add(info);
		INodeProperty[] children = node.getChildren();
		for (int i = 0; children != null && i < children.length; i++)			
			if(children[i] instanceof J2CCommandBeanTreeNodeProperty )
				getSelectedTreeNode((J2CCommandBeanTreeNodeProperty)children[i], selection);
	}
	/**
	 * Builds a group holding one tree property whose root is labelled from the message bundle, and
	 * registers the tree property as listener on the root configuration's package property. Any
	 * exception yields null, which every caller checks.
	 */
	private J2CCommandBeanPropertyGroup createCommandBeanPropertyGroup(IJavaProject javaProject)
	{
		//create CB property group
		J2CCommandBeanPropertyGroup mainPropertyGroup = null;
		try {
			mainPropertyGroup = new J2CCommandBeanPropertyGroup();
			J2CCommandBeanInfoPropertyGroup rootPropertyGroup = new J2CCommandBeanInfoPropertyGroup(true, javaProject, (J2CUIMessageBundle)messageBundle_);
			J2CCommandBeanTreeNodeProperty rootProperty = new J2CCommandBeanTreeNodeProperty(messageBundle_.getMessage("J2C_UI_COMMANDBEAN_COMMAND_BEANS"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
			J2CCommandBeanTreeProperty treeProperty = new J2CCommandBeanTreeProperty(rootProperty);
			rootPropertyGroup.getPackageProperty().addPropertyChangeListener(treeProperty);			
			rootProperty.setConfigurationParameters(rootPropertyGroup);
			// The group returned here, not the one constructed above, is the one applied to the
			// root.
			rootPropertyGroup = (J2CCommandBeanInfoPropertyGroup) rootProperty.createConfigurationProperties();
			rootProperty.applyConfigurationProperties(rootPropertyGroup);
			mainPropertyGroup.setTreeProperty(treeProperty);
			mainPropertyGroup.addProperty(treeProperty);
			ISingleValuedProperty containerPackage = ((J2CCommandBeanInfoPropertyGroup) rootProperty.getActiveConfigurationProperties()).getPackageProperty();
			containerPackage.addPropertyChangeListener(treeProperty);
		} catch(Exception e) {
			mainPropertyGroup = null;		
		}
		
		return mainPropertyGroup;
	}
	/**
	 * Labels the node with the method name. Any exception, such as a null class name, yields null,
	 * and callers then skip the node.
	 */
	private J2CCommandBeanTreeNodeProperty createNodeProperty(IJavaProject javaProject, CommandBeanInfo info, boolean selected)
	{
		J2CCommandBeanTreeNodeProperty node = null;
		
		try {
			// create tree node for each method.
			node = new J2CCommandBeanTreeNodeProperty(info.getMethodName(), "", info); //$NON-NLS-1$
			J2CCommandBeanInfoPropertyGroup pg = new J2CCommandBeanInfoPropertyGroup(false, javaProject, (J2CUIMessageBundle)messageBundle_);
			node.setConfigurationParameters(pg);
			pg = (J2CCommandBeanInfoPropertyGroup) node.createConfigurationProperties();
			node.applyConfigurationProperties(pg);
			// the selected method will be created with the default class name
			String className = info.getClassName();
			// Keeps only the simple name: "a.b.Foo" has its last dot at 3, giving "Foo"; with no
			// dot the index is -1 and the whole string is kept.
			int index = className.lastIndexOf(".");			
			className = className.substring(index+1, className.length());
			node.setSelected(selected);
			pg.setDefaultClassName(className);
			//add input and output class names to the property group of the command bean
			pg.setInputName(info.getInputTypeName());
			pg.setOutputName(info.getOutputTypeName());
		} catch (Exception e) {
			node = null;
		}
		return node;
	}
	
	
	/**
	 * Regular path. Each candidate method becomes a node, pre-selected and carrying the stored
	 * info when the file already tags that method; the root package starts from the file's package
	 * and can be replaced by the package of an existing bean. Any exception is printed and yields
	 * null.
	 */
	private J2CCommandBeanPropertyGroup buildCommandBeanTreeProperty(Vector methodNames)
	{
		Object[] cmdBeans = methodNames.toArray();
	    IFile file =((J2CCommandBeanWizard)getWizard()).file;
	 
		ICompilationUnit compilationUnit = JavaCore.createCompilationUnitFrom(file);
        
	    // Keyed by method name, so candidates are matched to existing beans by name only.
	    Hashtable existingBeans = getExistingCommandBeanTags(compilationUnit);
	    
	    J2CCommandBeanPropertyGroup mainPropertyGroup = null;
	    try{
			
	    	IJavaProject javaProject = JavaCore.create(file.getProject());
			// The default package is the unit's first package declaration. If the unit has none,
			// the default package is empty.
			String pkg = compilationUnit.getPackageDeclarations().length > 0 ? compilationUnit.getPackageDeclarations()[0].getElementName() : ""; //$NON-NLS-1$
			// While true, pkg can still be replaced by the package of the first existing bean
			// whose class name is qualified; it becomes false once that happens, so later beans do
			// not change pkg.
			boolean defaultPkgIsSet = true;
			//add root node to treeProperty property
			mainPropertyGroup = createCommandBeanPropertyGroup(javaProject);
	        if (mainPropertyGroup != null)
	        { 
				J2CCommandBeanTreeNodeProperty rootProperty = (J2CCommandBeanTreeNodeProperty) mainPropertyGroup.getTreeProperty().getRoot();
				/// add TreeNode for each method
				for (int i = 0; i < cmdBeans.length; i++) 
				{
					J2CCommandBeanTreeNodeProperty node = null;
					CommandBeanInfo info = (CommandBeanInfo)cmdBeans[i];
				    String methodName = info.getMethodName();
				    boolean selected = false;
				    // Example: candidate "getCustomer" tagged with class=a.b.GetCustomer sets pkg
				    // to "a.b", and its node uses the stored info and starts selected.
				    if(existingBeans.get(methodName) != null)
				    {
				    	CommandBeanInfo existingInfo = (CommandBeanInfo)existingBeans.get(methodName);
				    	if (defaultPkgIsSet)
						{
							String existingClassName = existingInfo.getClassName();
							int lastDot = existingClassName.lastIndexOf('.');
							if (lastDot != -1)
							{
								pkg = existingClassName.substring(0, lastDot);
								defaultPkgIsSet = false;
							}
						} 
				    	info = existingInfo;
				    	selected = true;
				    }
				    else //This is a new Command Bean
				    {
				    	// New bean: the first letter is upper-cased, so "getCustomer" becomes
				    	// class "GetCustomer". An empty method name makes charAt throw, and the
				    	// catch below returns null.
				    	if(Character.isLowerCase(methodName.charAt(0)))
				    	{
							StringBuffer newName = new StringBuffer(methodName);
							newName.setCharAt(0, Character.toUpperCase(methodName.charAt(0)));
							methodName = newName.toString();
				    }
		    		// The name is unqualified; the package comes from the root configuration set
		    		// after the loop.
		    		info.setClassName(methodName);
				    }
					node = createNodeProperty(javaProject, info, selected);
					if(node != null)
						rootProperty.addChild(node);
				}
			
				// Applied after all children are added, so the package chosen from an existing
				// bean wins over the unit's own package.
				J2CCommandBeanInfoPropertyGroup pg = (J2CCommandBeanInfoPropertyGroup) rootProperty.createConfigurationProperties();
				if (pg != null)
					pg.setPackageName(pkg);
	        }
		} catch (Exception e) {
			e.printStackTrace();
			mainPropertyGroup = null;
		}
	    return mainPropertyGroup;
	}
	
	/**
	 * Migration path: no Java project is used, nothing is pre-selected, and null is returned for a
	 * null or empty vector. The package comes from the first info whose class name contains a dot;
	 * if none does, the root package is left unset.
	 */
	private J2CCommandBeanPropertyGroup buildCommandBeanTreePropertyForMigration(Vector methodNames)
	{
	    J2CCommandBeanPropertyGroup mainPG = null;
		if( methodNames != null && methodNames.size() > 0)
		{
			mainPG = createCommandBeanPropertyGroup(null);
	        if (mainPG != null)
	        { 
				J2CCommandBeanTreeNodeProperty rootProperty = (J2CCommandBeanTreeNodeProperty) mainPG.getTreeProperty().getRoot();
				Object[] cmdBeans = methodNames.toArray();
				/// add TreeNode for each method
				String pkg = null;
				for (int i = 0; i < cmdBeans.length; i++) 
				{
					J2CCommandBeanTreeNodeProperty node = null;
					CommandBeanInfo info = (CommandBeanInfo)cmdBeans[i];
					if(pkg == null)
					{
						String className = info.getClassName();
						int lastDot = className.lastIndexOf('.');
						if (lastDot != -1)
							pkg = className.substring(0, lastDot);
					}
					node = createNodeProperty(null, info, false);
					if(node != null)
						rootProperty.addChild(node);
				}
				if (pkg != null)
				{
					J2CCommandBeanInfoPropertyGroup pg = (J2CCommandBeanInfoPropertyGroup) rootProperty.createConfigurationProperties();
					if (pg != null)
					{
						pg.setPackageName(pkg);
					}
				}
			}
		}
		return mainPG;	
	}
	
	
	private Hashtable getExistingCommandBeanTags(ICompilationUnit sourceUnit) 
	{
	
		Hashtable result = new Hashtable();
		ICompilationUnit workingCopy = null;
		try {
			workingCopy = sourceUnit.getWorkingCopy(null);

			String source = workingCopy.getSource();

			Document doc = new Document(source);

			ASTParser parser = ASTParser.newParser(AST.JLS3);
			parser.setSource(doc.get().toCharArray());

			CompilationUnit astCU = (CompilationUnit) parser.createAST(null);

			List types = astCU.types();
			// A unit with no types makes get(0) throw; the catch then returns whatever was
			// collected.
			TypeDeclaration typeDecl = (TypeDeclaration) types.get(0);
			MethodDeclaration[] methods = typeDecl.getMethods();
			for (int i = 0; i < methods.length; i++) {
				
				Javadoc javadoc = methods[i].getJavadoc();
				// methods without a Javadoc carry no command tags
				if (javadoc == null)
					continue;
				// The rewrite is only used to read the original tag list; no edit is ever applied.
				ASTRewrite rewrite = ASTRewrite.create(javadoc.getAST());
				ListRewrite listRewrite = rewrite.getListRewrite(javadoc, Javadoc.TAGS_PROPERTY);

				List originalList = listRewrite.getOriginalList();
				// Find any existing command tags.
				Iterator tagIter = originalList.iterator();
				// Iterate throug each tag in the list; find the one(s) that are command tags.
				while (tagIter.hasNext()) 
				{
					TagElement tag = (TagElement) tagIter.next();
					if (tag.getTagName().equals("@j2c.command")) 
					{

						List fragmentList = tag.fragments();
						Iterator fragIter = fragmentList.iterator();
						while (fragIter.hasNext()) 
						{
							Object obj = fragIter.next();
							if (obj instanceof TextElement) 
							{
								TextElement textElement = (TextElement) obj;
								String oldText = textElement.getText();
								// Each value may be null when its token is absent; input and
								// output names are only set when present.
								String className = getTokenValueFromString(oldText, "class");
								String inputName = getTokenValueFromString(oldText, "inputName");
								String outputName = getTokenValueFromString(oldText, "outputName");
								CommandBeanInfo beanInfo = new CommandBeanInfo();
								beanInfo.setMethodName(methods[i].getName().toString());
								beanInfo.setClassName(className);
								if(inputName != null)
									beanInfo.setInputTypeName(inputName);
								if(outputName != null)
									beanInfo.setOutputTypeName(outputName);
								// Hashtable put replaces earlier entries, so with overloaded
								// methods or several fragments the last one read wins.
								result.put(methods[i].getName().toString(), beanInfo);
							}
						}
					}
				}
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (workingCopy != null)
			{
				try {
					workingCopy.discardWorkingCopy();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * @return Returns the methNames.
	 */
	public Vector getMethNames() {
		return methNames;
	}
	/**
	 * @param methNames The methNames to set.
	 */
	public void setMethNames(Vector methNames) {
		this.methNames = methNames;
	}
	
	/**
	 * This method sets the model from a valid page
	 */
	public void infoToModel()
	{
		ArrayList selection = getSelectedCommandBeans();
		// Clears and refills the same Vector instead of replacing it, so any holder of this Vector
		// sees the new selection.
		methNames.removeAllElements();
		methNames.addAll(selection);

	}
	/**
	 * In migration the Next button follows isPageComplete only, ignoring the base class's extra
	 * conditions.
	 */
	public boolean canFlipToNextPage() {
		if (getWizard() instanceof J2CCommandBeanWizard) {
			return super.canFlipToNextPage();
		}
		else
			//For migration, disable the Next button until all errors removed from this page. 
			return isPageComplete();
	}
	
	
    public boolean determinePageCompletion()
    {
    	// The base check runs first; an empty selection overrides it with an error message and
    	// false.
    	boolean valid = super.determinePageCompletion();
    	
    	if (getSelectedCommandBeans().size() == 0)
    	{
    		setErrorMessage(messageBundle_.getMessage("J2C_UI_COMMANDBEAN_ERROR_NO_COMMAND_BEANS_SELECTED")); //$NON-NLS-1$
    		return false;
    	}
    	
    	return valid;
    }
    /**
     * Reads the value after the last occurrence of token, followed by optional spaces and "=". For
     * "class=Foo inputName=\"a b\"", token "inputName" gives "a b", and token "class" gives "Foo".
     * Returns null when the token is missing or no "=" follows the token.
     */
    private String getTokenValueFromString(String parentString, String token){
		
		String result = null;
		// lastIndexOf means the last occurrence of the token wins, and trimming allows spaces
		// around "=", as in "class = Foo".
		int tokenIndex = parentString.lastIndexOf(token);
		if (tokenIndex == -1)
			return null;
		String remaining = parentString.substring(tokenIndex+token.length());
		remaining = remaining.trim();
		if(!remaining.startsWith("="))
			return null;
		remaining = remaining.substring(1);
		remaining = remaining.trim();
		//We may have a value will a space in it (ex. inputTypeName="java.lang.Object"). Find if we have a leading quote
		if(remaining.startsWith("\"")){ 
			remaining = remaining.substring(1);
			int quoteEnd = remaining.indexOf("\""); //look for the closing quote
			// An unclosed quote yields the whole rest of the string, e.g. "\"a b" gives "a b".
			result = (quoteEnd != -1) ? remaining.substring(0, quoteEnd) : remaining;
		}
		else{  // no leading quote, we will be expecting a single word
			// After trimming, the value ends at the first space, so "Foo inputName=x" gives "Foo";
			// without a space the whole remainder is the value.
			int spaceIndex = remaining.indexOf(" ");
			if(spaceIndex>0)
				result = remaining.substring(0, spaceIndex);
			else
				result = remaining;
		}
		return result;
	}
}
