package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.query.IResultNode;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.j2c.lang.ui.api.IOutputHelper;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.JavaMethodInfo;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_ImporterPage;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_InitPage;
import com.ibm.j2c.lang.ui.internal.wizards.J2CLanguageImportWizard_InitPage.SubMPOInfo;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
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
 * The output helper plugin point is used for 2 things: to validate output path
 * that a user defined in the first wizard page of Import Wizard and to
 * determine which data type the generated Java bean's properties point to. A
 * data type can be the name of a schema file or the name of an Java class file.
 */
public class J2CUILanguageImportOutputHelper implements IOutputHelper {

	/**
	 * Appended to the interface namespace URI to form the default package, e.g. "abc" gives
	 * "abc.data".
	 */
	protected String PACKAGE_SUFFIX = ".data"; //$NON-NLS-1$       
	/**
	 * Appended to the current method name to form the default wrapper class name.
	 */
	protected String WRAPPERCLASS_SUFFIX = "Response"; //$NON-NLS-1$    

	protected J2CLanguageImportWizard wizard_ = null;

	/**
	 * Maps each JavaClassNameProperty to the project/package pair of its own group. Entries are
	 * added or replaced, never removed.
	 */
	protected Hashtable javaClassPath_ = null;
	/**
	 * Holds "project/package/class" strings from the existing operations and the current method.
	 * Null means not built yet.
	 */
	protected ArrayList javaClassCheckingList_ = null;
	protected ArrayList mpoData_ = null;

	// The interface name of this import.
	protected QName interfaceName_ = null;
	protected String interfaceImplName_ = null;

	protected Vector existingOperations_;
	protected JavaMethodInfo currentMethod_;

	protected J2CUIMessageBundle messageBundle_;

	/**
	 * Constructs a new J2CUILanguageImportOutputHelper.
	 */
	public J2CUILanguageImportOutputHelper(J2CUILanguageImportWizard wizard,
			QName interfaceName, String interfaceImplName, Vector operations,
			JavaMethodInfo currentMethod, J2CUIMessageBundle messageBundle) {
		wizard_ = wizard;
		interfaceName_ = interfaceName;
		interfaceImplName_ = interfaceImplName;
		existingOperations_ = operations;
		currentMethod_ = currentMethod;
		messageBundle_ = messageBundle;
		javaClassPath_ = new Hashtable();
	}

	/**
	 * @see com.ibm.j2c.lang.ui.api.IOutputHelper#populateDefaultValue(com.ibm.propertygroup.IPropertyGroup)
	 */
	public void populateDefaultValue(IPropertyGroup properties) {
		populateJavaClassPathList(properties);
		presetData();
	}

	/**
	 * @see com.ibm.j2c.lang.ui.api.IOutputHelper#validateProperty(com.ibm.propertygroup.IPropertyDescriptor)
	 */
	public String validateProperty(IPropertyDescriptor ipd) {
		String errMsg = null;

		// Nothing is validated until populateDefaultValue has filled javaClassPath_; before that
		// every name passes.
		if (PropertyHelper.isCustomProperty(ipd)
				&& CustomPropertyHelper
						.isJavaClassNameProperty((ICustomProperty) ipd)
				&& ((javaClassPath_ != null) && (javaClassPath_.size() > 0)))
			errMsg = validateJavaClassNameProperty((JavaClassNameProperty) ipd);

		return errMsg;
	}

	/**
	 * Gets all the java class paths from the property group.
	 * 
	 * @param propertyGroup
	 *            input, the property group.
	 */
	protected void populateJavaClassPathList(IPropertyGroup propertyGroup) {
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
			if (PropertyHelper.isPropertyGroup(prop))
				populateJavaClassPathList((IPropertyGroup) prop);
			else if (PropertyHelper.isTreeProperty(prop))
				populateJavaClassPathList(((ITreeProperty) prop).getRoot());
			else if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop))
					pj = (JavaProjectProperty) prop;
				else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop))
					pkg = (JavaPackageProperty) prop;
				else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					file = (JavaClassNameProperty) prop;
					javaClasses.add(file);
				}
			}
		}

		// Only groups holding both a project and a package property register their class names.
		// Nested groups recurse with their own locals, so a parent's project or package never
		// applies to a child group.
		if ((pj != null) && (pkg != null) && (javaClasses.size() > 0)) {
			// One JavaClassPath is shared by all class names of the group. It holds the
			// properties, not their values, so checks read the current user input.
			JavaClassPath path = new JavaClassPath(pj, pkg);
			for (int i = 0; i < javaClasses.size(); i++)
				javaClassPath_.put(javaClasses.get(i), path);
		}
	}

	/**
	 * Deal with a property group that is owned by a TreeProperty node, i.e. a
	 * INodeProperty instance.
	 * 
	 * @param node
	 *            input, a INodeProperty instance.
	 */
	protected void populateJavaClassPathList(INodeProperty node) {
		// Walks the node's configuration group first, then every child, so class names anywhere in
		// the tree are registered.
		if (node == null)
			return;

		IPropertyGroup pg = node.createConfigurationProperties();
		populateJavaClassPathList(pg);

		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++)
				populateJavaClassPathList(children[i]);
		}
	}

	/**
	 * Presets default values for certain properties of java class names in the
	 * output saving page.
	 */
	protected void presetData() {
		String project = wizard_.getProjectName();
		mpoData_ = wizard_.getInitPage().getMPOData();
		ArrayList widgets = wizard_.getSavingPage().getUIWidgets();
		int javaClassIndex = 0;

		String pkgName = null;

		for (int i = 0; i < widgets.size(); i++) {
			IPropertyDescriptor prop = (IPropertyDescriptor) ((PropertyUIWidget) widgets
					.get(i)).getProperty();
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop))
					setDefaultValueToProperty(cprop, project, javaClassIndex);
				else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					if (interfaceName_ != null)
						setDefaultValueToProperty(cprop, new StringBuffer(
								String.valueOf(interfaceName_.getNamespaceURI())).append(
								PACKAGE_SUFFIX).toString(), javaClassIndex);
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					// The value is only a non-empty trigger. For class names,
					// setDefaultValueToProperty ignores it and derives the name from the MPO data,
					// the current method or the importer selection.
					setDefaultValueToProperty(cprop, "foo", javaClassIndex); //$NON-NLS-1$
					// Index 0 is the operation wrapper class, and index k > 0 maps to mpoData_[k -
					// 1]. Without MPO data the index stays 0, so every class name takes the
					// importer selection.
					if (!(mpoData_.isEmpty()))
						javaClassIndex++;
				}
			} else if (PropertyHelper.isTreeProperty(prop)) {
				// Tree nodes always start at index 0, so a class name inside a tree gets the
				// wrapper name (or the selected node name), never an MPO piece name.
				pkgName = null;
				if (interfaceName_ != null)
					pkgName = new StringBuffer(String.valueOf(interfaceName_.getNamespaceURI()))
							.append(PACKAGE_SUFFIX).toString();
				INodeProperty root = ((ITreeProperty) prop).getRoot();
				if (root != null)
					setDefaultValueToTreeNode(root, project, pkgName, 0);
			}
		}
	}

	/**
	 * Sets default value to the specified properties in the output saving page.
	 * 
	 * @param icp
	 *            The specified property.
	 * @param defaultValue
	 *            The default value.
	 * @param javaClassIndex
	 *            The index in the MPO list.
	 */
	protected void setDefaultValueToProperty(ICustomProperty icp,
			String defaultValue, int javaClassIndex) {
		// An empty default is ignored, which is why class names pass a non-empty placeholder.
		if ((icp == null) || (defaultValue == null)
				|| (defaultValue.length() < 1))
			return;

		Object currentValue = PropertyUtil
				.getValue((IPropertyDescriptor) icp);

		try {
			// The project is always overwritten, while package and class name are only filled when
			// still empty. The tree path guards the project separately before calling here.
			if (CustomPropertyHelper.isJavaProjectProperty(icp))
				((JavaProjectProperty) icp).setValueAsString(defaultValue);
			else if (CustomPropertyHelper.isJavaPackageNameProperty(icp)) {
				if (currentValue == null)
					((JavaPackageProperty) icp).setValueAsString(defaultValue);
			} else if (CustomPropertyHelper.isJavaClassNameProperty(icp)) {
				if (currentValue == null) {
					String fileName = null;

					// With no MPO data, the name comes from the first selected result node. An
					// empty selection leaves the property unset.
					if (mpoData_.size() < 1) {
						IResultNodeSelection resultNodeSelection = wizard_
								.getImporterPage().getResultNodeSelection();
						if (resultNodeSelection.getSelection().length > 0) {
							fileName = resultNodeSelection.getSelection()[0].getName();
						}
					} else {
						// The operation MPO
						if (javaClassIndex == 0) {
							if (currentMethod_ != null)
								fileName = new StringBuffer(String.valueOf(currentMethod_
										.getMethodName())).append(
										WRAPPERCLASS_SUFFIX).toString();
						}
						// Pieces MPO
						else if ((javaClassIndex - 1) < mpoData_.size())
							fileName = ((SubMPOInfo) mpoData_
									.get(javaClassIndex - 1)).subInfo_
									.getName();
					}
					if (fileName != null && fileName.length() > 0) {
						// Only the first character is upper-cased. For example, method
						// "getCustomer" gives "getCustomerResponse", which becomes
						// "GetCustomerResponse".
						char ch = fileName.charAt(0);
						if (Character.isLowerCase(ch)) {
							StringBuffer newName = new StringBuffer(fileName);
							newName.setCharAt(0, Character.toUpperCase(ch));
							fileName = newName.toString();
						}
						// A derived name that clashes with an existing class is not applied, and
						// the property keeps no value.
						String errMsg = checkJavaClassName(
								(JavaClassNameProperty) icp, fileName);
						if (errMsg == null)
							((JavaClassNameProperty) icp)
									.setValueAsString(fileName);
					}
				}
			}
		} catch (CoreException ie) {
			// The failure is only logged, so the property keeps whatever value it had before.
			J2CLogUtil.log(ie.getMessage(), (short) 50);
		}
	}

	/**
	 * Deal with the property group belonging to a node property.
	 * 
	 * @param node
	 *            The node property is from a tree property.
	 * @param project
	 *            The default project name.
	 * @param pkgName
	 *            The default package name.
	 * @param index
	 *            Index in the MPO list. For MPO, it's a java class name in a
	 *            file type node. So we use this index to get the corresponding
	 *            data to set the value of this java class name property.
	 */

	protected void setDefaultValueToTreeNode(INodeProperty node, String project,
			String pkgName, int index) {
		if (node == null)
			return;

		IPropertyGroup pg = node.createConfigurationProperties();
		if (pg != null)
			setDefaultValueToPropertyGroup(pg, project, pkgName, index);
	}

	/**
	 * Sets default value to the properties in a property group.
	 * 
	 * @param pg
	 *            The input property group.
	 * @param project
	 *            The default project name.
	 * @param pkg
	 *            The default package name.
	 * @param index
	 *            Index in the mpoData_. For MPO, it's a java class name in a
	 *            file type node. So we use this index to get the corresponding
	 *            data to set the value of this java class name property.
	 */
	protected void setDefaultValueToPropertyGroup(IPropertyGroup pg,
			String project, String pkg, int index) {
		if (pg == null)
			return;

		IPropertyDescriptor[] properties = pg.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					// Only an empty project is filled here, unlike the top-level page, where the
					// project is always set.
					if (((JavaProjectProperty) cprop).getValue() == null)
						setDefaultValueToProperty(cprop, project, index);
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop))
					setDefaultValueToProperty(cprop, pkg, index);
				else if (CustomPropertyHelper.isJavaClassNameProperty(cprop))
					setDefaultValueToProperty(cprop, "foo", index); //$NON-NLS-1$
			} else if (PropertyHelper.isTreeProperty(properties[i])) {
				INodeProperty root = ((ITreeProperty) properties[i]).getRoot();
				if (root != null)
					setDefaultValueToTreeNode(root, project, pkg, index);
			}
		}
	}

	/**
	 * Validates a file name property.
	 * 
	 * @param property
	 *            input, a JavaClassNameProperty instance.
	 * @return ret, error message. If it's null, the validation is pass, else
	 *         the validation is fail.
	 */
	public String validateJavaClassNameProperty(JavaClassNameProperty property) {
		String fileName = PropertyUtil.getValueAsString(property);

		String errMsg = checkJavaClassName(property, fileName);

		return errMsg;
	}

	/**
	 * Checks whether the specified java class name is valid.
	 * 
	 * @param javaClass
	 *            The specified java class property.
	 * @param fileName
	 *            The specified java class name.
	 * @return The error message.
	 */
	protected String checkJavaClassName(JavaClassNameProperty javaClass,
			String fileName) {
		String errMsg = null;

		JavaClassPath javaPath = (JavaClassPath) javaClassPath_.get(javaClass);

		String pj = null;
		String pkg = null;

		if (javaPath != null) {
			pj = PropertyUtil
					.getValueAsString(javaPath.Project_);
			pkg = PropertyUtil
					.getValueAsString(javaPath.Package_);
		}

		// Without both a project and a package value there is nothing to compare against, so the
		// name counts as valid.
		if ((pj == null) || (pkg == null) || (pj.length() <= 0)
				|| (pkg.length() <= 0))
			return errMsg;

		String projName = wizard_.getProjectName();

		String pkgName = null;
		String iName = null;
		if (interfaceName_ != null) {
			pkgName = interfaceName_.getNamespaceURI();
			iName = interfaceName_.getLocalPart();
		}

		String implName = interfaceImplName_;

		// The package is compared with the bare namespace URI, without PACKAGE_SUFFIX. All
		// comparisons ignore case.
		if ((iName != null) && (iName.equalsIgnoreCase(fileName))
				&& (pj.equalsIgnoreCase(projName))
				&& (pkg.equalsIgnoreCase(pkgName))) {
			errMsg = messageBundle_
					.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED", J2CUICoreHelper.getDefault().getDisplayString(fileName)); //$NON-NLS-1$
			return errMsg;
		}

		if ((implName != null) && (implName.equalsIgnoreCase(fileName))
				&& (pj.equalsIgnoreCase(projName))
				&& (pkg.equalsIgnoreCase(pkgName))) {
			errMsg = messageBundle_
					.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED", J2CUICoreHelper.getDefault().getDisplayString(fileName)); //$NON-NLS-1$
			return errMsg;
		}

		// The list is built once, on the first check, and never rebuilt. Later changes to the
		// existing operations are not seen.
		if (javaClassCheckingList_ == null)
			populateJavaClassCheckingList(existingOperations_, javaClass);

		if (javaClassCheckingList_.size() > 0) {
			// The path has the same "project/package/class" form that getJavaClassPathInfo
			// produces, e.g. "Proj/com.x/Foo". It is matched ignoring case.
			StringBuffer tmp = new StringBuffer(pj);
			tmp.append('/');
			tmp.append(pkg);
			tmp.append('/');
			tmp.append(fileName);
			String classPath = tmp.toString();
			for (int i = 0; i < javaClassCheckingList_.size(); i++) {
				if (classPath.equalsIgnoreCase((String) javaClassCheckingList_
						.get(i))) {
					errMsg = messageBundle_
							.getMessage(
									"ERROR_WIZARDS_NAME_IS_USED", J2CUICoreHelper.getDefault().getDisplayString(fileName)); //$NON-NLS-1$
					return errMsg;
				}
			}
		}

		// Compares the name against the other class properties collected from the page. It skips
		// the property under test, and a clash needs the same project, package and name.
		Object[] keys = javaClassPath_.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(javaClass))
				continue;

			JavaClassNameProperty key = (JavaClassNameProperty) keys[i];
			javaPath = (JavaClassPath) javaClassPath_.get(key);
			String workingPJ = PropertyUtil.getValueAsString(
					javaPath.Project_);
			if ((workingPJ == null) || (workingPJ.length() < 1)
					|| (!workingPJ.equalsIgnoreCase(pj)))
				continue;
			String workingPKG = PropertyUtil.getValueAsString(
					javaPath.Package_);
			if ((workingPKG == null) || (workingPKG.length() < 1)
					|| (!workingPKG.equalsIgnoreCase(pkg)))
				continue;
			String workingFN = PropertyUtil.getValueAsString(key);
			if ((workingFN == null) || (workingFN.length() < 1)
					|| (!workingFN.equalsIgnoreCase(fileName)))
				continue;

			errMsg = messageBundle_
					.getMessage(
							"ERROR_WIZARDS_NAME_IS_USED", J2CUICoreHelper.getDefault().getDisplayString(fileName)); //$NON-NLS-1$
			return errMsg;
		}

		return errMsg;
	}

	/**
	 * Collects "project/package/class" paths of the java class properties in
	 * the property group into the given list.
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
		// Within one group, the last project and package seen win, and every non-empty class name
		// is paired with them. Tree properties are not entered here.
		for (int i = 0; i < properties.length; i++) {
			IPropertyDescriptor prop = properties[i];
			if (PropertyHelper.isPropertyGroup(prop))
				getJavaClassPathInfo((IPropertyGroup) prop, workingJavaClass,
						javaClasses);
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaProjectProperty(cprop))
					pjName = PropertyUtil.getValueAsString(prop);
				else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop))
					pkgName = PropertyUtil.getValueAsString(prop);
				else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					fileName = PropertyUtil.getValueAsString(prop);
					if ((fileName != null) && (fileName.length() > 0))
						classes.add(fileName);
				}
			}
		}

		// A group lacking a project or package value adds nothing to the list.
		if ((pjName == null) || (pkgName == null) || (pjName.length() <= 0)
				|| (pkgName.length() <= 0))
			return;
		else {
			for (int i = 0; i < classes.size(); i++) {
				StringBuffer classPath = new StringBuffer(pjName);
				classPath.append('/');
				classPath.append(pkgName);
				classPath.append('/');
				classPath.append((String) classes.get(i));
				javaClasses.add(classPath.toString());
			}
		}
	}

	/**
	 * Populates a list of java class path info from the property group of all
	 * existing methods.
	 * 
	 * @param operations
	 *            Existing operations.
	 * @param javaClass
	 *            . The specified java class property.
	 */
	protected void populateJavaClassCheckingList(Vector operations,
			JavaClassNameProperty javaClass) {
		// Covers the input and output messages of every existing operation and of the current
		// method, so a name used anywhere there is reported as taken.
		javaClassCheckingList_ = new ArrayList();
		IOMessageInfo io;
		BindingOperationInfo method;
		if (operations != null) {
			for (int i = 0; i < operations.size(); i++) {
				method = (BindingOperationInfo) operations.get(i);
				io = method.getInputMessage();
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
			io = currentMethod_.getInputMessage();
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
	 * Populates the data types.
	 */
	public void getDataTypeName() {
		ArrayList dataTypes = wizard_.getDataTypes();
		ArrayList importedFiles = getImportedFiles();

		// Entry 0 of importedFiles names the main type. Later entries are handed to the MPO pieces
		// in order.
		if (importedFiles.size() > 0) {
			IOMessageSubInfo subInfo = new IOMessageSubInfo(
					(String) importedFiles.get(0));
			dataTypes.add(subInfo);

			J2CLanguageImportWizard_InitPage initPage = wizard_
					.getInitPage();
			subInfo.setSource(initPage.getPropertyGroup());

			ArrayList mpoData = initPage.getMPOData();
			int k = 1;
			if ((mpoData != null) && (mpoData.size() > 0)) {
				IOMessageSubInfo info;
				for (int i = 0; i < mpoData.size(); i++) {
					info = ((SubMPOInfo) mpoData.get(i)).subInfo_;
					// Pieces whose source is a URI keep their own name and do not use up an
					// imported name. A shortage of names leaves the rest unchanged.
					if (!(info.getSource() instanceof URI)
							&& (k < importedFiles.size()))
						info.setName((String) importedFiles.get(k++));
					dataTypes.add(info);
				}
			} else {
				// Without MPO data, the main type carries the importer query properties and the
				// first selected result node instead.
				J2CLanguageImportWizard_ImporterPage importerPage = wizard_
						.getImporterPage();
				subInfo.setQueryProperties(importerPage.getPropertyGroup());
				ArrayList selection = importerPage.getSelectedResultNodes();
				if ((selection != null) && (!selection.isEmpty())) {
					IResultNode node = (IResultNode) selection.get(0);
					subInfo.setData(node);
				}
			}
		}
	}

	/**
	 * Gets the java class file names which the output file properties point to.
	 * 
	 * @return ret, the java class names.
	 */
	protected ArrayList getImportedFiles() {
		// Order follows the widget order, then each tree depth first, with a node's own group
		// before its children. getDataTypeName relies on this order.
		ArrayList importedFiles = new ArrayList(3);

		ArrayList widgtes = wizard_.getSavingPage()
				.getUIWidgets();
		for (int i = 0; i < widgtes.size(); i++) {
			IPropertyDescriptor prop = (IPropertyDescriptor) ((PropertyUIWidget) widgtes
					.get(i)).getProperty();
			if (PropertyHelper.isCustomProperty(prop)) {
				ICustomProperty cprop = (ICustomProperty) prop;
				if (CustomPropertyHelper.isJavaClassNameProperty(cprop))
					importedFiles.add(PropertyUtil.getValueAsString(prop));
			} else if (PropertyHelper.isTreeProperty(prop)) {
				INodeProperty root = ((ITreeProperty) prop).getRoot();
				if (root != null)
					getImportedFiles(root, importedFiles);
			}
		}
		return importedFiles;
	}

	/**
	 * Deal with the property group owned by a node.
	 * 
	 * @param node
	 *            , The specified node.
	 * @param importedFiles
	 */
	protected void getImportedFiles(INodeProperty node,
			ArrayList importedFiles) {
		IPropertyGroup pg = node.createConfigurationProperties();
		if (pg != null)
			getImportedFiles(pg, importedFiles);

		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++)
				getImportedFiles(children[i], importedFiles);
		}
	}

	/**
	 * Populates the java class names.
	 * 
	 * @param pg
	 *            , the property group.
	 * @param importedFiles
	 *            , java class name list.
	 */
	protected void getImportedFiles(IPropertyGroup pg,
			ArrayList importedFiles) {

		IPropertyDescriptor[] properties = pg.getProperties();

		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isPropertyGroup(properties[i]))
				getImportedFiles((IPropertyGroup) properties[i], importedFiles);

			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					JavaClassNameProperty jcnp = (JavaClassNameProperty) cprop;
					String name = jcnp.getValueAsString();
					// Falls back to the property type's default when the user entered nothing.
					if (name == null)
						name = jcnp.getPropertyType().getDefaultValue()
								.toString();
					if (name != null)
						importedFiles.add(name);
				}
			} else if (PropertyHelper.isTreeProperty(properties[i])) {
				INodeProperty root = ((ITreeProperty) properties[i]).getRoot();
				if (root != null)
					getImportedFiles(root, importedFiles);
			}
		}

	}

	/**
	 * This data structure holds a pair of java related properties that point to
	 * an java class file.
	 */
	protected class JavaClassPath {
		JavaProjectProperty Project_;
		JavaPackageProperty Package_;

		/**
		 * Constructs a new JavaClassPath.
		 * 
		 * @param project
		 *            A java project property.
		 * @param pkg
		 *            The related java package property.
		 */
		public JavaClassPath(JavaProjectProperty project,
				JavaPackageProperty pkg) {
			Project_ = project;
			Package_ = pkg;
		}
	}

}
