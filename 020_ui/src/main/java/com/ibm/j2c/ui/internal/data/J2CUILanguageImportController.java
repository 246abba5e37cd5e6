/*
 * Fills in default Java project, package and class name values for the saving page of a language
 * import wizard, checks class names for clashes, and hands the chosen names to the wizard as data
 * types. populateDefaultValue first rebuilds javaClassPath_, which maps each class name property
 * to the project and package properties beside it, and then calls presetData to write defaults.
 * Class name defaults and validateProperty both go through checkJavaClassName, which depends on
 * that map and on a list of class paths that it builds once on first use. getDataTypeName later
 * reads the final class names back from the saving page and adds IOMessageSubInfo entries to the
 * wizard's data type list.
 */
package com.ibm.j2c.ui.internal.data;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.j2c.lang.ui.internal.data.J2CLanguageImportUIController;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.JavaMethodInfo;
import com.ibm.j2c.lang.ui.internal.model.SubMPOInfo;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_ImporterPage;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_InitPage;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.wizards.J2CUILanguageImportWizard;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

/**
 * Controller class for Language Import UI Requirements.
 * 
 */
public class J2CUILanguageImportController extends
		J2CLanguageImportUIController {

	/**
	 * Appended to the interface namespace URI to form the default package name, so a namespace
	 * "abc" gives the package "abc.data".
	 */
	protected String PACKAGE_SUFFIX = ".data"; //$NON-NLS-1$

	/**
	 * Appended to the current method name for the first class name default, so "getItem" becomes
	 * "getItemResponse" and then "GetItemResponse" after capitalisation.
	 */
	protected String WRAPPERCLASS_SUFFIX = "Response"; //$NON-NLS-1$

	/**
	 * Holds the project and package properties found in the same property group as one or more
	 * class name properties; all class names of that group share one instance.
	 */
	protected class JavaClassPath {

		JavaProjectProperty Project_;

		JavaPackageProperty Package_;

		public JavaClassPath(JavaProjectProperty project,
				JavaPackageProperty pkg) {
			this.Project_ = project;
			this.Package_ = pkg;
		}
	}

	protected J2CLanguageImportWizard wizard_;

	/**
	 * Keys are JavaClassNameProperty objects and values are JavaClassPath objects. While the map
	 * is empty, validateProperty skips class name checks, and checkJavaClassName finds no path and
	 * reports no error.
	 */
	protected Hashtable javaClassPath_;

	/**
	 * Holds "project/package/ClassName" strings taken from existing operations and the current
	 * method. It stays null until checkJavaClassName first needs it, and this class does not
	 * rebuild it after that.
	 */
	protected ArrayList javaClassCheckingList_;

	/**
	 * Set by presetData from the init page before any defaults are written. An empty list makes
	 * class name defaults come from the importer selection instead of the method and sub info
	 * names.
	 */
	protected ArrayList mpoData_;

	/**
	 * Elements are cast to BindingOperationInfo when the checking list is built.
	 */
	protected Vector existingOperations_;

	protected JavaMethodInfo currentMethod_;

	protected QName interfaceName_;

	protected String interfaceImplName_;

	protected LangUIMessageBundle messageBundle_;

	/**
	 * Constructor
	 */
	public J2CUILanguageImportController(J2CUILanguageImportWizard wizard,
			QName interfaceName, String interfaceImplName, Vector operations,
			JavaMethodInfo currentMethod, LangUIMessageBundle messageBundle) {
		wizard_ = wizard;
		interfaceName_ = interfaceName;
		interfaceImplName_ = interfaceImplName;
		existingOperations_ = operations;
		currentMethod_ = currentMethod;
		messageBundle_ = messageBundle;
		javaClassPath_ = new Hashtable();
	}

	/**
	 * Provides the defaulting logic associated with properties in the
	 * <i>propertyGroup</i>
	 * 
	 * @param properties
	 *            The property group that this controller is responsible for
	 *            defaulting
	 */
	public void populateDefaultValue(IPropertyGroup properties) {
		// The map must be refilled before presetData runs, because presetData only sets a class
		// name when checkJavaClassName passes, and that check depends on the map. Clearing it
		// first drops entries keyed on properties from an earlier group.
		javaClassPath_.clear();
		populateJavaClassPathList(properties);
		presetData();
	}

	/**
	 * Provides additional property validation/verification
	 * 
	 * @param ipd
	 *            The changed property (the current property we are verifying)
	 * @return Error String <code>null</code>If everything is ok<br>
	 *         Otherwise a non-<code>null</code> error string will be returned.
	 */

	public String validateProperty(IPropertyDescriptor ipd) {
		String errMsg = null;
		// Class name properties are checked only once the path map has entries, tree properties
		// are checked by walking their nodes, and any other property returns null.
		if (PropertyHelper.isCustomProperty(ipd)
				&& CustomPropertyHelper
						.isJavaClassNameProperty((ICustomProperty) ipd)) {
			if (javaClassPath_ != null && javaClassPath_.size() > 0)
				errMsg = validateJavaClassNameProperty((JavaClassNameProperty) ipd);
		}
		// Handle case where there is a tree property that was changed
		else if (PropertyHelper.isTreeProperty(ipd)) {
			INodeProperty root = ((ITreeProperty) ipd).getRoot();
			if (root != null) {
				errMsg = validateNodeProperty(root);
			}
		}
		return errMsg;
	}

	/**
	 * Walks depth first: the node's own configuration group is checked before its children, in
	 * order, and the first non-null message ends the walk.
	 */
	protected String validateNodeProperty(INodeProperty node) {
		String errMsg = null;
		IPropertyGroup pg = node.createConfigurationProperties();
		if (pg != null) {
			errMsg = validatePropertyGroup(pg);
		}
		if (errMsg != null) {
			return errMsg;
		}
		// So we need to process the children (if any)
		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				errMsg = validateNodeProperty(children[i]);
				if (errMsg != null) {
					break;
				}
			}
		}
		return errMsg;
	}

	/**
	 * Nested groups recurse, and every other descriptor goes back through validateProperty, so
	 * class names at any depth are checked. The loop stops at the first error.
	 */
	protected String validatePropertyGroup(IPropertyGroup pg) {
		String errMsg = null;
		IPropertyDescriptor[] properties = pg.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isPropertyGroup(properties[i])) {
				errMsg = validatePropertyGroup((IPropertyGroup) properties[i]);
			}
			// Handle other property types
			else {
				errMsg = validateProperty(properties[i]);
			}
			// If we have an error get out
			if (errMsg != null) {
				break;
			}
		}
		return errMsg;
	}

	/*
	 * Maps each java class name property of the group to the project and
	 * package properties found beside it.
	 */
	protected void populateJavaClassPathList(IPropertyGroup propertyGroup) {
		// If a group holds several project or package properties, the last one of each wins.
		// Nested groups and trees register their own pairs through recursion, and a group without
		// both a project and a package registers none of its own class names.
		if (propertyGroup == null)
			return;
		JavaProjectProperty pj = null;
		JavaPackageProperty pkg = null;
		JavaClassNameProperty file = null;
		IPropertyDescriptor[] properties = propertyGroup.getProperties();
		if (properties == null)
			return;
		ArrayList javaClasses = new ArrayList();
		for (int i = 0; i < properties.length; i++) {
			IPropertyDescriptor prop = properties[i];
			if (PropertyHelper.isPropertyGroup(prop)) {
				populateJavaClassPathList((IPropertyGroup) prop);
			} else if (PropertyHelper.isTreeProperty(prop)) {
				populateJavaClassPathList(((ITreeProperty) prop).getRoot());
			} else if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					pj = (JavaProjectProperty) prop;
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					pkg = (JavaPackageProperty) prop;
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					file = (JavaClassNameProperty) prop;
					javaClasses.add(file);
				}
			}
		}
		if (pj == null || pkg == null || javaClasses.size() <= 0)
			return;

		JavaClassPath path = new JavaClassPath(pj, pkg);
		for (int i = 0; i < javaClasses.size(); i++) {
			javaClassPath_.put(javaClasses.get(i), path);
		}
	}

	/**
	 * Registers the node's configuration group and then each child subtree.
	 */
	protected void populateJavaClassPathList(INodeProperty node) {
		if (node == null)
			return;
		IPropertyGroup pg = node.createConfigurationProperties();
		populateJavaClassPathList(pg);

		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				populateJavaClassPathList(children[i]);
			}
		}
	}

	/**
	 * javaClassIndex counts class name widgets, but it advances only when MPO data exists. With
	 * two MPO entries, the first class widget gets index 0 (method name), the second gets index 1
	 * (the first MPO sub info name), and the third gets index 2. Tree properties always start at
	 * index 0.
	 */
	protected void presetData() {
		String project = wizard_.getProjectName();
		mpoData_ = wizard_.getInitPage().getMPOData();
		int javaClassIndex = 0;
		ArrayList widgets = wizard_.getSavingPage().getUIWidgets();
		for (int i = 0; i < widgets.size(); i++) {

			IPropertyDescriptor prop = ((PropertyUIWidget) widgets.get(i))
					.getProperty();
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					setDefaultValueToProperty(cprop, project, javaClassIndex);
				} else if (CustomPropertyHelper
						.isJavaPackageNameProperty(cprop)) {
					// The package default is written only when an interface name is known, so that
					// the suffix has a namespace to attach to.
					if (interfaceName_ != null)
						setDefaultValueToProperty(cprop, interfaceName_
								.getNamespaceURI()
								+ PACKAGE_SUFFIX, javaClassIndex);
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					// The class name branch of setDefaultValueToProperty builds its own name and
					// ignores this value. It only needs to be non-empty to get past the early
					// return.
					setDefaultValueToProperty(cprop, "foo", javaClassIndex); //$NON-NLS-1$
					if (!mpoData_.isEmpty())
						javaClassIndex++;
				}
			}
			// Handle case where there is a tree property
			else if (PropertyHelper.isTreeProperty(prop)) {
				String pkgName = null;
				if (interfaceName_ != null)
					pkgName = interfaceName_.getNamespaceURI() + PACKAGE_SUFFIX;
				INodeProperty root = ((ITreeProperty) prop).getRoot();
				if (root != null) {
					setDefaultValueToTreeNode(root, project, pkgName, 0);
				}
			}
		}
	}

	protected void setDefaultValueToProperty(ICustomProperty icp,
			String defaultValue, int javaClassIndex) {
		// A null or empty default skips the property entirely, so a null project name leaves the
		// project property untouched.
		if (icp == null || defaultValue == null || defaultValue.length() < 1)
			return;
		Object currentValue = PropertyUtil.getValue(icp);
		try {
			// The project value is overwritten every time. Package and class values are set only
			// when they are still null, so values the user has entered survive a repeated
			// populateDefaultValue.
			if (CustomPropertyHelper.isJavaProjectProperty(icp)) {
				((JavaProjectProperty) icp).setValueAsString(defaultValue);
			} else if (CustomPropertyHelper.isJavaPackageNameProperty(icp)) {
				if (currentValue == null)
					((JavaPackageProperty) icp).setValueAsString(defaultValue);
			}
			else if (CustomPropertyHelper.isJavaClassNameProperty(icp)) {
				if (currentValue == null) {
					String fileName = null;
					// With no MPO data, the class is named after the first selected result node on
					// the importer page, if there is one.
					if (mpoData_.size() < 1) {
						IResultNodeSelection resultNodeSelection = wizard_
								.getImporterPage().getResultNodeSelection();
						if (resultNodeSelection.getSelection().length > 0) {
							fileName = resultNodeSelection.getSelection()[0]
									.getName();
						}
					} else {
						if (javaClassIndex == 0) {
							if (currentMethod_ != null)
								fileName = currentMethod_.getMethodName()
										+ WRAPPERCLASS_SUFFIX;
						} else if (javaClassIndex - 1 < mpoData_.size()) {
							fileName = ((SubMPOInfo) mpoData_
									.get(javaClassIndex - 1))
									.getIOMessageSubInfoName();
						}
					}
					// Only the first character is raised, so "customer" becomes "Customer" and
					// "myType" becomes "MyType".
					if (fileName != null && fileName.length() > 0) {
						char ch = fileName.charAt(0);
						if (Character.isLowerCase(ch)) {
							StringBuffer newName = new StringBuffer(fileName);
							newName.setCharAt(0, Character.toUpperCase(ch));
							fileName = newName.toString();
						}
						// The default is applied only if it clashes with nothing. On a clash the
						// property stays unset and the user must choose a name.
						String errMsg = checkJavaClassName(
								(JavaClassNameProperty) icp, fileName);
						if (errMsg == null)
							((JavaClassNameProperty) icp)
									.setValueAsString(fileName);
					}
				}
			}
		} catch (CoreException ie) {
			// A CoreException from a setter is logged, and the remaining defaults are still
			// processed by the caller's loop.
			J2CLogUtil.log(ie.getMessage(), (short) 60);
		}
	}

	/**
	 * Only the node's own configuration group is defaulted here. Children are reached only through
	 * tree properties inside that group.
	 */
	protected void setDefaultValueToTreeNode(INodeProperty node,
			String project, String pkgName, int index) {
		if (node == null)
			return;
		IPropertyGroup pg = node.createConfigurationProperties();
		if (pg != null) {
			setDefaultValueToPropertyGroup(pg, project, pkgName, index);
		}
	}

	protected void setDefaultValueToPropertyGroup(IPropertyGroup pg,
			String project, String pkg, int index) {
		if (pg == null)
			return;
		IPropertyDescriptor[] properties = pg.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					// On this path the project is set only when it has no value, unlike the widget
					// path in presetData, which always overwrites it.
					if (((JavaProjectProperty) cprop).getValue() == null)
						setDefaultValueToProperty(cprop, project, index);
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					setDefaultValueToProperty(cprop, pkg, index);
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					setDefaultValueToProperty(cprop, "foo", index);
				}
			} else if (PropertyHelper.isTreeProperty(properties[i])) {
				INodeProperty root = ((ITreeProperty) properties[i]).getRoot();
				if (root != null)
					setDefaultValueToTreeNode(root, project, pkg, index);
			}
		}
	}

	/**
	 * verify java file name
	 * 
	 * @param property
	 * @return error message
	 */
	public String validateJavaClassNameProperty(JavaClassNameProperty property) {
		String fileName = PropertyUtil.getValueAsString(property);
		return checkJavaClassName(property, fileName);
	}

	/**
	 * Returns null when the property has no registered path or its project or package is empty.
	 * Otherwise it checks, in order, the interface local name, the implementation name, the
	 * existing class paths, and the other class name properties. It returns the first clash
	 * message, and every comparison ignores case.
	 */
	protected String checkJavaClassName(JavaClassNameProperty javaClass,
			String fileName) {
		String errMsg = null;
		JavaClassPath javaPath = (JavaClassPath) javaClassPath_.get(javaClass);
		String pj = null;
		String pkg = null;
		if (javaPath != null) {
			pj = PropertyUtil.getValueAsString(javaPath.Project_);
			pkg = PropertyUtil.getValueAsString(javaPath.Package_);
		}
		if (pj == null || pkg == null || pj.length() <= 0 || pkg.length() <= 0)
			return errMsg;

		String projName = wizard_.getProjectName();
		String pkgName = null;
		String iName = null;
		if (interfaceName_ != null) {
			pkgName = interfaceName_.getNamespaceURI();
			iName = interfaceName_.getLocalPart();
		}
		String implName = interfaceImplName_;
		// The package is compared with the raw namespace URI, without PACKAGE_SUFFIX, and the
		// project is compared with the wizard's project name.
		if (iName != null && iName.equalsIgnoreCase(fileName)
				&& pj.equalsIgnoreCase(projName)
				&& pkg.equalsIgnoreCase(pkgName)) {
			errMsg = messageBundle_.getMessage("ERROR_WIZARDS_NAME_IS_USED", //$NON-NLS-1$
					J2CUICoreHelper.getDefault().getDisplayString(fileName));
			return errMsg;
		}
		if (implName != null && implName.equalsIgnoreCase(fileName)
				&& pj.equalsIgnoreCase(projName)
				&& pkg.equalsIgnoreCase(pkgName)) {
			errMsg = messageBundle_.getMessage("ERROR_WIZARDS_NAME_IS_USED", //$NON-NLS-1$
					J2CUICoreHelper.getDefault().getDisplayString(fileName));
			return errMsg;
		}
		// The list is built from existingOperations_ and currentMethod_ only, so its contents do
		// not depend on which property triggered the build.
		if (javaClassCheckingList_ == null)// lazy initialization
			populateJavaClassCheckingList(existingOperations_, javaClass);

		if (javaClassCheckingList_.size() > 0) {
			// Project "P", package "a.b" and name "Foo" give "P/a.b/Foo", the same form that
			// getJavaClassPathInfo stores.
			StringBuffer tmp = new StringBuffer(pj);
			tmp.append('/').append(pkg).append('/').append(fileName);
			String classPath = tmp.toString();
			for (int i = 0; i < javaClassCheckingList_.size(); i++) {
				if (classPath
						.equalsIgnoreCase((String) javaClassCheckingList_
								.get(i))) {
					errMsg = messageBundle_.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED", //$NON-NLS-1$
							J2CUICoreHelper.getDefault().getDisplayString(
									fileName));
					return errMsg;
				}
			}
		}
		// Each other class name property is compared on its own project, package and value.
		// Entries with an empty value, or a different project or package, are skipped, and the
		// property being checked is skipped by equals.
		Object[] keys = javaClassPath_.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(javaClass))
				continue;
			JavaClassNameProperty key = (JavaClassNameProperty) keys[i];
			JavaClassPath path = (JavaClassPath) javaClassPath_.get(key);

			String workingPJ = PropertyUtil.getValueAsString(path.Project_);
			if (workingPJ == null || workingPJ.length() < 1
					|| !workingPJ.equalsIgnoreCase(pj))
				continue;
			String workingPKG = PropertyUtil.getValueAsString(path.Package_);
			if (workingPKG == null || workingPKG.length() < 1
					|| !workingPKG.equalsIgnoreCase(pkg))
				continue;

			String workingFN = PropertyUtil.getValueAsString(key);
			if (workingFN == null || workingFN.length() < 1
					|| !workingFN.equalsIgnoreCase(fileName))
				continue;
			errMsg = messageBundle_.getMessage("ERROR_WIZARDS_NAME_IS_USED", //$NON-NLS-1$
					J2CUICoreHelper.getDefault().getDisplayString(fileName));
			return errMsg;
		}
		return errMsg;
	}

	/**
	 * Nested groups are handled first through recursion and add their own entries. The class names
	 * of this group are added only if the group's own project and package are non-empty. Class
	 * names with empty values are never added.
	 */
	protected void getJavaClassPathInfo(IPropertyGroup propertyGroup,
			JavaClassNameProperty workingJavaClass, ArrayList javaClasses) {
		if (propertyGroup == null)
			return;
		IPropertyDescriptor[] properties = propertyGroup.getProperties();
		if (properties == null)
			return;
		ArrayList classes = new ArrayList();
		String pjName = null;
		String pkgName = null;
		String fileName = null;
		for (int i = 0; i < properties.length; i++) {
			IPropertyDescriptor prop = properties[i];
			if (PropertyHelper.isPropertyGroup(prop)) {
				getJavaClassPathInfo((IPropertyGroup) prop, workingJavaClass,
						javaClasses);
			}
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					pjName = PropertyUtil.getValueAsString(prop);
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					pkgName = PropertyUtil.getValueAsString(prop);
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					fileName = PropertyUtil.getValueAsString(prop);
					if (fileName != null && fileName.length() > 0)
						classes.add(fileName);
				}
			}
		}

		if (pjName == null || pkgName == null || pjName.length() <= 0
				|| pkgName.length() <= 0)
			return;

		for (int i = 0; i < classes.size(); i++) {
			StringBuffer classPath = new StringBuffer(pjName);
			classPath.append('/').append(pkgName).append('/').append(
					(String) classes.get(i));
			javaClasses.add(classPath.toString());
		}
	}

	/**
	 * Starts a new empty list, then adds the class paths from the input and output write
	 * properties of each existing operation, and finally those of the current method.
	 */
	protected void populateJavaClassCheckingList(Vector operations,
			JavaClassNameProperty javaClass) {
		javaClassCheckingList_ = new ArrayList();
		if (operations != null) {
			for (int i = 0; i < operations.size(); i++) {
				BindingOperationInfo method = (BindingOperationInfo) operations
						.get(i);
				IOMessageInfo io = method.getInputMessage();
				if (io != null)
					getJavaClassPathInfo(io.getWriteProperties(), null,
							javaClassCheckingList_);
				io = method.getOutputMessage();
				if (io != null)
					getJavaClassPathInfo(io.getWriteProperties(), null,
							javaClassCheckingList_);
			}
		}

		if (currentMethod_ != null) {
			IOMessageInfo io = currentMethod_.getInputMessage();
			if (io != null)
				getJavaClassPathInfo(io.getWriteProperties(), null,
						javaClassCheckingList_);
			io = currentMethod_.getOutputMessage();
			if (io != null)
				getJavaClassPathInfo(io.getWriteProperties(), null,
						javaClassCheckingList_);
		}
	}

	/**
	 * Does nothing if the saving page holds no class names. Otherwise the first name becomes a new
	 * IOMessageSubInfo sourced from the init page group. With MPO data, each sub info not sourced
	 * from a URI takes the next name in order. For names [A, B, C] and sub infos [plain, URI,
	 * plain], the plain ones become B and C and the URI one keeps its name. Without MPO data, the
	 * new sub info gets the importer's query properties and its first selected result node.
	 */
	public void getDataTypeName() {
		ArrayList dataTypes = wizard_.getDataTypes();

		ArrayList importedFiles = getImportedFiles();
		if (importedFiles.size() > 0) {

			IOMessageSubInfo subInfo = new IOMessageSubInfo((String) importedFiles.get(0));
			dataTypes.add(subInfo);
			J2CLanguageImportWizard_InitPage initPage = wizard_.getInitPage();
			subInfo.setSource(initPage.getPropertyGroup());
			ArrayList mpoData = initPage.getMPOData();
			int k = 1;
			if (mpoData != null && mpoData.size() > 0) {
				for (int i = 0; i < mpoData.size(); i++) {
					IOMessageSubInfo info = ((SubMPOInfo) mpoData.get(i))
							.getIOMessageSubInfo();
					// Sub infos not sourced from a URI take the next imported
					// file name
					if (!(info.getSource() instanceof URI)
							&& k < importedFiles.size())
						info.setName((String) importedFiles.get(k++));
					dataTypes.add(info);
				}
			} else {
				J2CLanguageImportWizard_ImporterPage importerPage = wizard_
						.getImporterPage();
				// get the query properties
				subInfo.setQueryProperties(importerPage.getPropertyGroup());
				ArrayList selection = importerPage.getSelectedResultNodes();
				// get the IResultNode if any
				if (selection != null && !selection.isEmpty()) {
					IResultNode node = (IResultNode) selection.get(0);
					subInfo.setData(node);
				}
			}
		}
	}

	/**
	 * @return the java class names set on the saving page
	 */
	protected ArrayList getImportedFiles() {
		// Class names are collected in widget order, with tree contents added where each tree
		// widget appears, so index 0 is the first class name on the page. That order is what
		// getDataTypeName relies on.
		ArrayList importedFiles = new ArrayList(3);
		ArrayList widgtes = wizard_.getSavingPage().getUIWidgets();
		for (int i = 0; i < widgtes.size(); i++) {
			IPropertyDescriptor prop = ((PropertyUIWidget) widgtes.get(i))
					.getProperty();
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					importedFiles.add(PropertyUtil.getValueAsString(prop));
				}
			} else if (PropertyHelper.isTreeProperty(prop)) {
				INodeProperty root = ((ITreeProperty) prop).getRoot();
				if (root != null) {
					getImportedFiles(root, importedFiles);
				}
			}
		}
		return importedFiles;
	}

	protected void getImportedFiles(INodeProperty node, ArrayList importedFiles) {
		// Collects from the node's own group first, then from each child in order, keeping the
		// depth-first order that getDataTypeName uses to assign names.
		IPropertyGroup pg = node.createConfigurationProperties();
		if (pg != null) {
			getImportedFiles(pg, importedFiles);
		}
		// get all node children
		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				getImportedFiles(children[i], importedFiles);
			}
		}
	}

	/**
	 * Nested groups recurse, and tree properties are walked node by node. A class name with no
	 * value falls back to the string form of its property type's default value.
	 */
	protected void getImportedFiles(IPropertyGroup pg, ArrayList importedFiles) {
		IPropertyDescriptor[] properties = pg.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isPropertyGroup(properties[i])) {
				getImportedFiles((IPropertyGroup) properties[i], importedFiles);
			}
			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					JavaClassNameProperty jcnp = (JavaClassNameProperty) cprop;
					String name = jcnp.getValueAsString();
					if (name == null)
						name = jcnp.getPropertyType().getDefaultValue()
								.toString();
					if (name != null)
						importedFiles.add(name);
				}
			} else if (PropertyHelper.isTreeProperty(properties[i])) {
				INodeProperty root = ((ITreeProperty) properties[i]).getRoot();
				if (root != null) {
					getImportedFiles(root, importedFiles);
				}
			}
		}
	}
}
