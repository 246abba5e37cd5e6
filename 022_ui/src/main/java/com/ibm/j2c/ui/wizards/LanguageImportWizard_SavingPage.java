/*
 * Shows the Java project, package and class name properties that decide where imported data types
 * are generated, fills in default values, restores stored values and blocks the page while any
 * class name collides. When a new property group is displayed, the page builds its widgets and
 * maps each class-name property to the project and package properties beside it. It then presets
 * names, restores from the DynamicGenStore and validates. Validation compares each
 * project/package/class triple against the interface and implementation names, the classes of
 * existing operations and the current method, and the other class names on the page. Afterwards
 * the chosen names are turned into the wizard's data type entries, and the group can be saved back
 * to the store.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.j2c.ui.datastore.connection.eis.DynamicGenStore;
import com.ibm.j2c.ui.model.BindingOperationInfo;
import com.ibm.j2c.ui.model.IOMessageInfo;
import com.ibm.j2c.ui.model.IOMessageSubInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CLogUtil;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.api.ICustomProperty;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.common.properties.CustomPropertyHelper;
import com.ibm.propertygroup.common.properties.JavaClassNameProperty;
import com.ibm.propertygroup.common.properties.JavaPackageProperty;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page that displays the properties for saving the imported data
 */
public class LanguageImportWizard_SavingPage extends J2CWizardDynamicPage {
	IPropertyUIWidgetFactory Factory_;

	String FileExists_ = null;

	/**
	 * Assigned in loadDefaultValues and read by getDataTypeName, so getDataTypeName needs
	 * loadDefaultValues to have run first.
	 */
	LanguageImportWizard Wizard_;
	
	// the hashTable stores list of JavaClassNameProperty objects and their corresponding 
	// JavaProject and JavaPackage
	Hashtable JavaClassPath_;
	/**
	 * Built on the first checkJavaClassName call while it is null, holding "project/package/Class"
	 * strings; displayPage does not clear it, unlike JavaClassPath_.
	 */
	ArrayList JavaClassCheckingList_;
	
	// This property stores the working property group for the current page
	IPropertyGroup CurrentPropertyGroup_ = null;

	/**
	 * Appended to the interface namespace to form the default package, e.g. namespace "com.x"
	 * gives "com.x.data".
	 */
	public String PACKAGE_SUFFIX = ".data";
	/**
	 * Appended to the current method name to name the first class when MPO data exists, e.g.
	 * "getCust" gives "getCustResponse", later capitalised to "GetCustResponse".
	 */
	String WRAPPERCLASS_SUFFIX = "Response";
	
	/**
	 * Keyed by the page name in both restore and save calls.
	 */
	DynamicGenStore dstore = null;
	/**
	 * Null until presetData copies the init page's list; loadDefaultValues checks for null before
	 * choosing the MPO restore path.
	 */
	ArrayList mpoData = null;
	
	public LanguageImportWizard_SavingPage(String name) {
		super(name);
		setTitle(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_TITLE_SAVING_PROP"));
		setDescription(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_TITLE_SAVING_PROP_DESC"));
		setImageDescriptor(J2CUIPlugin
				.getImageDescriptor("icons/save_properties_wiz.gif"));
		
		// The page name given here is also the key used by loadDefaultValues and saveToStore.
		dstore = new DynamicGenStore(name);
		JavaClassPath_ = new Hashtable();
	}

	/**
	 * @see com.ibm.j2c.ui.wizards.J2CWizardDynamicPage#createContents(com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory,
	 *      org.eclipse.swt.widgets.Composite)
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {
		Factory_ = factory;
		// Stays incomplete until displayPage validates real content; nothing is built here, so
		// null is returned and the UI is later placed in the page control, which displayPage casts
		// to ScrolledComposite.
		setPageComplete(false);
		return null;
	}
	
	/**
	 * Display the specified property group
	 * 
	 * @param properties
	 */
	public void displayPage(IPropertyGroup properties) {
		//Property groups differ so redraw the page 
		if (!properties.equals(CurrentPropertyGroup_)) {
			// Redisplaying the same group skips all of this, so values the user has typed are not
			// preset or restored again; properties must be non-null because equals is called on
			// it.
			PropertyUIFactory uiFactory = PropertyUIFactory.instance();

			CurrentPropertyGroup_ = properties;

			// Set the help prefix for all the properties
			uiFactory.setHelpContextIdPrefix(J2CInfoPopHelper
					.instance().getHelpPrefix(getName(),
							J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE));

			// Create the property UIs for this property group and cache the UIWidgets
			ScrolledComposite parent = (ScrolledComposite) getControl();
			PropertyUIComposite uiComposite = uiFactory.generatePropertyUI(parent, properties);
			Composite main = uiComposite.getComposite();
			// This widget list, in UI order, drives presetData, validatePage and getDataTypeName.
			Widgets_ = uiComposite.getUIWidgets();
			uiComposite.addPropertyUIChangeListener(this);
			
			// Set the main UI to be the content of the scrolled composite
			parent.setContent(main);

			// Resize the scrolled composite
			Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			// Sizing the content to its preferred size and using that as the minimum makes the
			// scrolled composite show scroll bars instead of clipping.
			main.setSize(p.x, p.y);
			parent.setMinSize(p);
			parent.update();
			
			// Order matters: presetData's conflict check looks up paths in the rebuilt map, and
			// loadDefaultValues reads the mpoData that presetData assigns.
			JavaClassPath_.clear();
			populateJavaClassPathList(properties);
			presetData();
			loadDefaultValues(Widgets_, CurrentPropertyGroup_);
			setPageComplete(validatePage());			
		}
	}

	/**
	 * @param propertyGroup
	 */
	public void populateJavaClassPathList(IPropertyGroup propertyGroup) {
		// Maps class-name properties level by level: at each group level, the last project and
		// last package property seen become the path of every class-name property at that level,
		// and nested groups are handled by their own recursive call.
		if(propertyGroup == null) {
			return;
		}
		JavaProjectProperty pj = null;
		JavaPackageProperty pkg = null;
		JavaClassNameProperty file = null;
		
		List properties = propertyGroup.getProperties();
		if(properties == null) {
			return;
		}
		
		ArrayList javaClasses = new ArrayList();
		
		for(int i = 0; i < properties.size(); i++) {
			IPropertyDescriptor prop = (IPropertyDescriptor)properties.get(i);
			if (PropertyHelper.isPropertyGroup(prop)) {
				populateJavaClassPathList((IPropertyGroup) prop);
			}
			
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty)prop;
				if(CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					pj = (JavaProjectProperty)prop;				
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					pkg = (JavaPackageProperty)prop;
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					file = (JavaClassNameProperty)prop;
					javaClasses.add(file);
				}
			}
		}
		// A level without both a project and a package property adds no entries, so its class
		// names are never checked for conflicts.
		if(pj == null || pkg == null || javaClasses.size() <= 0) {
			return;
		}
		
		// One JavaClassPath holds the property objects rather than their values and is shared by
		// all class names at this level, so checks see the current project and package values.
		JavaClassPath path = new JavaClassPath(pj, pkg);
		for(int i = 0; i < javaClasses.size(); i++) {		
			JavaClassPath_.put(javaClasses.get(i), path);
		}
	}

	/**
	 * Gives defaults only to properties whose value is still null: the wizard's project name, the
	 * interface namespace plus PACKAGE_SUFFIX, and a capitalised class name that must pass
	 * checkJavaClassName.
	 */
	public void presetData() {
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
		if(wizard.UIInfo_ == null) {
			return;
		}
		String project = wizard.UIInfo_.ProjectName_;
		QName interfaceName = null;

		if (wizard.UIInfo_.JavaInterface_ != null) {
			interfaceName = wizard.UIInfo_.JavaInterface_.getInterfaceName();
		}

		// Must be non-null, because its size is read below for the first empty class name.
		mpoData = wizard.InitPage_.MPOData_;
		
		// Counts empty class-name properties only, since ones that already have a value continue
		// before it advances. Index 0 takes the method name plus "Response", and index n takes
		// dataName_ of entry n-1. With two MPO entries, a fourth empty class gets no default.
		int javaClassIndex = 0;
		JavaProjectProperty pj = null;
		JavaPackageProperty pkg = null;
		JavaClassNameProperty file = null;
		
		
		for (int i = 0; i < Widgets_.size(); i++) {
			PropertyUIWidget uiWidget = (PropertyUIWidget) Widgets_.get(i);
			IPropertyDescriptor prop = uiWidget.getProperty();

			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					pj = (JavaProjectProperty) prop;
					try {
						if (pj != null && project != null
								&& project.length() > 0
								&& pj.getValue() == null) {
							// Only an unset project is filled, so a restored or user-chosen
							// project is kept.
							pj.setValueAsString(project);			
						}
					} catch (CoreException ie) {
						J2CLogUtil.log(ie.getMessage(), (short) 50);
					}
				} else if (CustomPropertyHelper
						.isJavaPackageNameProperty(cprop)) {

					pkg = (JavaPackageProperty) prop;
					try {
						// The package default needs the project already bound and an interface
						// name; with the project preset above, an earlier project widget can
						// satisfy this.
						if (pkg != null && pkg.getJavaProject() != null
								&& pkg.getValue() == null
								&& interfaceName != null) {
							pkg.setValueAsString(interfaceName.getNamespaceURI()
									+ PACKAGE_SUFFIX);
						}
					} catch (CoreException ie) {
						J2CLogUtil.log(ie.getMessage(), (short) 50);
					}
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					file = (JavaClassNameProperty) prop;
					try {
						if (file == null || file.getValue() != null) {
							continue;
						}

						String fileName = null;
						// Without MPO data the name comes from the first selected result node, if
						// any is selected.
						if (mpoData.size() < 1) {
							if (wizard.ImporterPage_.resultNodeSelection_
									.getSelection().length > 0) {
								fileName = wizard.ImporterPage_.resultNodeSelection_
								.getSelection()[0].getName();
							}
						} else {
							if (javaClassIndex == 0) {
								if (wizard.CurrentMethod_ != null) {
									fileName = wizard.CurrentMethod_
									.getMethodName()
									+ WRAPPERCLASS_SUFFIX;
								}
							} else if (javaClassIndex - 1 < mpoData.size()) {
								fileName = ((LanguageImportWizard_InitPage.SubMPOInfo) mpoData
										.get(javaClassIndex - 1)).dataName_;
							}
							
							javaClassIndex++;
						}
						
						if (fileName != null && fileName.length() > 0) {
							// Capitalises the first letter, e.g. "customer" becomes "Customer";
							// other characters are kept.
							char ch = fileName.charAt(0);
							if (Character.isLowerCase(ch)) {
								StringBuffer newName = new StringBuffer(
										fileName);
								newName.setCharAt(0, Character.toUpperCase(ch));
								fileName = newName.toString();
							}

							//check if the given name is conflicting with other 
							// existing java file names
							String errMsg = checkJavaClassName(file, fileName);
							// A conflicting name is not applied, so the property stays empty for
							// the user to fill.
							if (errMsg == null) {
								file.setValueAsString(fileName);
							}
						}
					} catch (CoreException ie) {
						J2CLogUtil.log(ie.getMessage(), (short) 50);
					}
				}
			}
		}
	}
	
	public void loadDefaultValues(ArrayList array, IPropertyGroup properties){
		// Sets the wizard reference that getDataTypeName later relies on.
		Wizard_ = (LanguageImportWizard)getWizard();
		dstore.dump("begin:restore:>>>>"+getName());

		// For MPO imports, the three named values are gathered from the MPO import results before
		// the MPO-specific restore; otherwise a plain restore by page name runs.
		if (mpoData != null && mpoData.size() > 0) {
			dstore.getAllFromMPOCOBOLImportResult(getName(), "Java Project Name");
			dstore.getAllFromMPOCOBOLImportResult(getName(), "Java Package Name");
			dstore.getAllFromMPOCOBOLImportResult(getName(), "Java Class Name");
			dstore.restoreFromStoreMPO(getName(),array, properties);	
		} else {
			dstore.restoreFromStore(getName(),array, properties);
		}
		
		dstore.dump("end:restore:>>>>"+getName());
	}
	
	/**
	 * @see com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener#propertyUIChange(com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent)
	 */
	public void propertyUIChange(PropertyUIChangeEvent evt) {
		if (evt.getSource() instanceof PropertyUIWidget) {
			PropertyUIWidget widget = (PropertyUIWidget) evt.getSource();
			// Status 4 is the error status also used in validatePage.
			int status = widget.getStatus();
			// status 4 marks an error
			if (status != 4) {
				// Non-error changes revalidate every widget, since a rename can clear or cause a
				// conflict on another class-name property.
				setPageComplete(validatePage());
			} else {
				setErrorMessage(widget.getErrorMessage());
				setPageComplete(false);
			}
			// The page is marked modified whether or not the new value is valid.
			isModified(true);
		} 
	}

	public boolean validatePage() {
		boolean valid = true;
		// The flag is set by information messages too, and only the first information or warning
		// message found is shown.
		hasWarning_ = false;		// reset warning flag

		if (Widgets_ != null) {
			for (int i = 0; i < Widgets_.size(); i++) {
				PropertyUIWidget widget = (PropertyUIWidget) Widgets_.get(i);
				int status = widget.getStatus();
				
				// widget status: 1 information, 2 warning, 4 error
				switch (status) {
					case 1 :
						if (!hasWarning_) {
							setMessage(
									widget.getErrorMessage(),
									IMessageProvider.INFORMATION);
							hasWarning_ = true;
						}
						break;
					case 2 :
						if (!hasWarning_) {
							setMessage(
									widget.getErrorMessage(),
									IMessageProvider.WARNING);
							hasWarning_ = true;
						}
						break;
				case 4 :
					setErrorMessage(widget.getErrorMessage());
					break;
				}

				// Stops at the first widget in error, so its message stays shown and later widgets
				// are not checked.
				if (status == 4) {
					valid = false;
					break;
				}

				IPropertyDescriptor property = widget.getProperty();

				// Class-name conflicts are checked only when the path map has entries; with none,
				// class names pass.
				if (PropertyHelper.isCustomProperty(property)
						&& CustomPropertyHelper
								.isJavaClassNameProperty((ICustomProperty) property)
						&& !(JavaClassPath_ == null || JavaClassPath_.size() <= 0)) {
					valid = validateJavaClassNameProperty((JavaClassNameProperty) property);
					if (!valid) {
						break;
					}
				}
			}
		}

		// Messages are cleared only on success, and the information/warning text only when no
		// widget raised one in this pass.
		if (valid) {
			if (getErrorMessage() != null) {
				setErrorMessage(null);
			}

			if (!hasWarning_) {
				if (getMessage() != null) {
					setMessage(null);
				}
			}
		}

		return valid;
	}
	
	public boolean validateJavaClassNameProperty(JavaClassNameProperty property) {
		// Validates the property's current value; a conflict message becomes the page error
		// message.
		String fileName = PropertyUtil.getValueAsString(property);
		
		String errMsg = checkJavaClassName(property, fileName);
		if(errMsg != null) {
			setErrorMessage(errMsg);
			return false;
		}		
		
		return true;
	}

	/**
	 * @param javaClass
	 * @param fileName
	 * 
	 * @return error message String
	 */
	public String checkJavaClassName(JavaClassNameProperty javaClass, String fileName) {
		// Returns null when there is no conflict, including when the class has no mapped path or
		// its project or package value is empty. All comparisons ignore case, and the first
		// conflict found is returned.
		String errMsg = null;

		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();

		QName interfaceName = null;
		// UIInfo_ must be non-null here, unlike presetData, which returns early when it is null.
		if (wizard.UIInfo_.JavaInterface_ != null) {
			interfaceName = wizard.UIInfo_.JavaInterface_.getInterfaceName();
		}

		JavaClassPath javaPath = (JavaClassPath) JavaClassPath_.get(javaClass);
		String pj = null;
		String pkg = null;
		if (javaPath != null) {
			pj = PropertyUtil.getValueAsString(javaPath.Project_);
			pkg = PropertyUtil.getValueAsString(javaPath.Package_);
		}

		if (pj == null || pkg == null || pj.length() <= 0
				|| pkg.length() <= 0) {
			return errMsg;
		}

		//check if the given file name is conflicting with the Interface 
		// and Interface impl class that we are going to create
		String projName = wizard.UIInfo_.ProjectName_;

		String pkgName = null;
		String iName = null;

		if (interfaceName != null) {
			pkgName = interfaceName.getNamespaceURI();
			iName = interfaceName.getLocalPart();
		}

		String implName = wizard.UIInfo_.InterfaceImplName_;

		// Conflicts with the interface being generated, e.g. interface "CustomerService" in
		// project "P" with namespace "com.x" matches class "customerservice" in project "p",
		// package "COM.X".
		if (iName != null && iName.equalsIgnoreCase(fileName)
				&& pj.equalsIgnoreCase(projName)
				&& pkg.equalsIgnoreCase(pkgName)) {
			errMsg = J2CUIPlugin
					.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED",
							J2CUIHelper
									.instance().getDisplayString(fileName));
			return errMsg;
		}

		// The implementation class is compared against the same interface namespace as its
		// package.
		if (implName != null && implName.equalsIgnoreCase(fileName)
				&& pj.equalsIgnoreCase(projName)
				&& pkg.equalsIgnoreCase(pkgName)) {
			errMsg = J2CUIPlugin
					.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED",
							J2CUIHelper
									.instance().getDisplayString(fileName));
			return errMsg;
		}

		//check if the given name is conflicting with the java files of the 
		// existing operations and of the current method
		Vector operations = wizard.ExistingOperations_;

		// Built lazily once from the wizard's existing operations and current method.
		if (JavaClassCheckingList_ == null) {
			populateJavaClassCheckingList(operations, javaClass);
		}

		if (JavaClassCheckingList_.size() > 0) {
			// Same "project/package/Class" form as getJavaClassPathInfo builds, e.g.
			// "P/com.x/Customer".
			StringBuffer tmp = new StringBuffer(pj);
			tmp.append('/');
			tmp.append(pkg);
			tmp.append('/');
			tmp.append(fileName);
			String classPath = tmp.toString();

			for (int i = 0; i < JavaClassCheckingList_.size(); i++) {
				if (classPath
						.equalsIgnoreCase((String) JavaClassCheckingList_
								.get(i))) {
					errMsg = J2CUIPlugin
							.getMessage(
									"ERROR_WIZARDS_NAME_IS_USED",
									J2CUIHelper
											.instance().getDisplayString(fileName));
					return errMsg;
				}
			}
		}

		//check if the given name is conflicting with the name of existing 
		// java file properties
		Object[] keys = JavaClassPath_.keySet().toArray();

		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(javaClass)) {
				continue;
			}

			JavaClassNameProperty key = (JavaClassNameProperty) keys[i];
			JavaClassPath path = (JavaClassPath) JavaClassPath_
					.get(key);

			String workingPJ = PropertyUtil.getValueAsString(path.Project_);

			// Only a property in the same project and package with the same name (ignoring case)
			// is a conflict; empty values never conflict.
			if (workingPJ == null || workingPJ.length() < 1
					|| !workingPJ.equalsIgnoreCase(pj)) {
				continue;
			}

			String workingPKG = PropertyUtil.getValueAsString(path.Package_);
			if (workingPKG == null || workingPKG.length() < 1
					|| !workingPKG.equalsIgnoreCase(pkg)) {
				continue;
			}

			String workingFN = PropertyUtil.getValueAsString(key);
			if (workingFN == null || workingFN.length() < 1
					|| !workingFN.equalsIgnoreCase(fileName)) {
				continue;
			}

			errMsg = J2CUIPlugin
					.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED",
							J2CUIHelper
									.instance().getDisplayString(fileName));
			break;
		}

		return errMsg;
	}

	/**
	 * @param operations
	 * @param javaClass
	 */
	public void populateJavaClassCheckingList(Vector operations, JavaClassNameProperty javaClass) {
		// Replaces any earlier list with paths from the input and output write properties of every
		// existing operation, then of the current method.
		JavaClassCheckingList_ = new ArrayList();

		if (operations != null) {
			for (int i = 0; i < operations.size(); i++) {
				BindingOperationInfo method = (BindingOperationInfo) operations
						.get(i);

				IOMessageInfo io = method.getInputMessage();

				if (io != null) {
					getJavaClassPathInfo(io.getWriteProperties(), null,
							JavaClassCheckingList_);
				}

				io = method.getOutputMessage();

				if (io != null) {
					getJavaClassPathInfo(io.getWriteProperties(), null,
							JavaClassCheckingList_);
				}
			}
		}

		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();

		if (wizard.CurrentMethod_ != null) {
			IOMessageInfo io = wizard.CurrentMethod_.getInputMessage();

			if (io != null) {
				getJavaClassPathInfo(io.getWriteProperties(), null,
						JavaClassCheckingList_);
			}

			io = wizard.CurrentMethod_.getOutputMessage();

			if (io != null) {
				getJavaClassPathInfo(io.getWriteProperties(), null,
						JavaClassCheckingList_);
			}
		}
	}

	public void getJavaClassPathInfo(IPropertyGroup propertyGroup,
			JavaClassNameProperty workingJavaClass, ArrayList javaClasses) {
		// Appends "project/package/Class" strings to javaClasses, using the same per-level rule as
		// populateJavaClassPathList; empty class names are skipped, and a level missing a project
		// or package value adds nothing.
		if (propertyGroup == null) {
			return;
		}

		List properties = propertyGroup.getProperties();
		if (properties == null) {
			return;
		}

		ArrayList classes = new ArrayList();

		String pjName = null;
		String pkgName = null;
		String fileName = null;

		for (int i = 0; i < properties.size(); i++) {
			IPropertyDescriptor prop = (IPropertyDescriptor) properties.get(i);

			if (PropertyHelper.isPropertyGroup(prop)) {
				getJavaClassPathInfo((IPropertyGroup) prop,
						workingJavaClass, javaClasses);
			}

			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					pjName = PropertyUtil.getValueAsString(prop);
				} else if (CustomPropertyHelper
						.isJavaPackageNameProperty(cprop)) {
					pkgName = PropertyUtil.getValueAsString(prop);
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					fileName = PropertyUtil.getValueAsString(prop);
					if (fileName != null && fileName.length() > 0) {
						classes.add(fileName);
					}
				}
			}
		}

		if (pjName == null || pkgName == null || pjName.length() <= 0
				|| pkgName.length() <= 0) {
			return;
		}

		for (int i = 0; i < classes.size(); i++) {
			StringBuffer classPath = new StringBuffer(pjName);
			classPath.append('/');
			classPath.append(pkgName);
			classPath.append('/');
			classPath.append((String) classes.get(i));

			javaClasses.add(classPath.toString());
		}
	}

	public void getDataTypeName() {
		// Appends to Wizard_.DataTypes_ without clearing it. The first class name on the page is
		// always the first entry; then each MPO entry adds its own dataName_ if its import data is
		// a URI, else the next unused class name from the page.
		ArrayList importedFiles = new ArrayList(3);
		for(int i = 0; i < Widgets_.size(); i++) {
			IPropertyDescriptor prop = ((PropertyUIWidget)Widgets_.get(i)).getProperty();
			if(PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty)prop;
				if(CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					importedFiles.add(PropertyUtil.getValueAsString(prop));
				}
			}
		}
		
		// Starts at 1 because the first class name is already used for the leading entry. For
		// example, names [A, B] with MPO entries [URI named x, non-URI] produce A, x, B.
		int k = 1;
		if (importedFiles.size() > 0) {
			Wizard_.DataTypes_.add(new IOMessageSubInfo(
					(String) importedFiles.get(0)));

			ArrayList mpoData = Wizard_.InitPage_.MPOData_;
			if (mpoData == null || mpoData.size() <= 0) {
				return;
			}

			for (int i = 0; i < mpoData.size(); i++) {
				IOMessageSubInfo subInfo = null;

				LanguageImportWizard_InitPage.SubMPOInfo info = (LanguageImportWizard_InitPage.SubMPOInfo) mpoData.get(i);
				Object data = info.subResult_.getImportData();
				if (data instanceof URI) {
					subInfo = new IOMessageSubInfo(info.dataName_);
				} else {
					// When the page's class names run out, that MPO entry adds nothing.
					if (k < importedFiles.size()) {
						subInfo = new IOMessageSubInfo(
								(String) importedFiles.get(k++));
					}
				}

				if (subInfo != null) {
					subInfo
							.setRecognitionPattern(info.recognition_pattern_);
					Wizard_.DataTypes_.add(subInfo);
				}
			}
		}
	}
	
	public void saveToStore(){		
		// Saves under the page name; CurrentPropertyGroup_ is null until displayPage has run.
		if(dstore != null){
			dstore.saveToStore(getName(),CurrentPropertyGroup_);
		}
	}
	
	/**
	 * Holds the project and package properties shared by a group level's class-name properties, so
	 * conflict checks read their current values.
	 */
	private class JavaClassPath {
		JavaProjectProperty Project_;
		JavaPackageProperty Package_;

		public JavaClassPath(JavaProjectProperty project, JavaPackageProperty pkg) {
			Project_ = project;
			Package_ = pkg;
		}
	}
}
