package com.ibm.j2c.javabean.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Property Group for CommandBeanInfo type property.
 * @see BasePropertyGroup
 */
public class J2CCommandBeanInfoPropertyGroup extends BasePropertyGroup
{
	/**
	 * Property names for the class, input, output and package properties
	 */
	public static String CLASS_PROPERTY_NAME = "J2CCBI_CLASSNAME"; //$NON-NLS-1$
	/**
	 * These names are the keys clone() uses to find the properties again; changing one breaks the
	 * field reassignment there.
	 */
	public static String INPUT_PROPERTY_NAME = "J2CCBI_INPUTNAME"; //$NON-NLS-1$
	public static String OUTPUT_PROPERTY_NAME = "J2CCBI_OUTPUTNAME"; //$NON-NLS-1$
	public static String PACKAGE_PROPERTY_NAME = "J2CCBI_PACKAGENAME"; //$NON-NLS-1$

	/**
	 * classname property for the bean.
	 */
	protected JavaClassNameProperty classProperty_;

	/**
	 * input type property for the bean.
	 */
	protected J2CCommandBeanIOTypeProperty inputProperty_;

	/**
	 * output type property for the bean.
	 */
	protected J2CCommandBeanIOTypeProperty outputProperty_;

	/**
	 * javabean annotation package property
	 */
	protected ISingleValuedProperty packageProperty_ ;

	private IJavaProject javaProject_ ;

	/**
	 * When true only the package property exists; the class, input and output fields stay null and
	 * their setters and getters then throw NullPointerException.
	 */
	private boolean onlyPackageProperty_ ;

	private J2CUIMessageBundle bundle_;

	/**
	 * Construct a new command bean info property group.
	 *
	 * @throws CoreException
	 */
	public J2CCommandBeanInfoPropertyGroup(boolean onlyPackageProperty , IJavaProject javaProject, J2CUIMessageBundle bundle) throws CoreException
	{
		this("J2CCBINFO_PG", "J2CCBINFO_PG", "", onlyPackageProperty, javaProject, bundle);  //$NON-NLS-2$
	}

	/**
	 * Constructor for a named command bean info property group.
	 *
	 * @param groupName the name of this property group
	 * @param displayName the display name of this property group
	 * @param groupDescription the description for this property group
	 * @throws CoreException
	 */
	public J2CCommandBeanInfoPropertyGroup(String groupName, String displayName, String groupDescription, boolean onlyPackageProperty, IJavaProject javaProject, J2CUIMessageBundle bundle)
			throws CoreException
	{
		super(groupName, displayName, groupDescription);
		onlyPackageProperty_ = onlyPackageProperty ;
		javaProject_ = javaProject ;
		bundle_ = bundle;
		// Must run last because it reads javaProject_, onlyPackageProperty_ and bundle_.
		initialize();
	}

	/**
	 * Clone this property group.
	 *
	 * @return the newly cloned property group.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Each property is re-read from the clone by name so the clone's fields point at its own
		// properties, not at this group's. In package-only mode the other lookups give null.
		J2CCommandBeanInfoPropertyGroup newPG = (J2CCommandBeanInfoPropertyGroup) super.clone();

		// cache properties
		ISingleValuedProperty packageProperty = (ISingleValuedProperty) newPG.getProperty(PACKAGE_PROPERTY_NAME);
		J2CCommandBeanIOTypeProperty inputProperty = (J2CCommandBeanIOTypeProperty) newPG
				.getProperty(INPUT_PROPERTY_NAME);
		J2CCommandBeanIOTypeProperty outputProperty = (J2CCommandBeanIOTypeProperty) newPG
				.getProperty(OUTPUT_PROPERTY_NAME);
		JavaClassNameProperty classProperty = (JavaClassNameProperty) newPG
				.getProperty(CLASS_PROPERTY_NAME);

		// assign the newly cretaed properties to the cloned group
		newPG.packageProperty_ = packageProperty;
		newPG.classProperty_ = classProperty;
		newPG.inputProperty_ = inputProperty;
		newPG.outputProperty_ = outputProperty;

		return newPG;
	}

	/**
	 * Initialize the properties of this group. A project-aware package property
	 * is used when a Java project is set.
	 */
	private void initialize() throws CoreException
	{
		// With a project the package property is project-aware; without one the name is only
		// checked for syntax by J2CCommandBeanPackageProperty.
		if (javaProject_ != null)
		{
			packageProperty_ = new JavaPackageProperty(PACKAGE_PROPERTY_NAME,
					 bundle_.getMessage("J2C_UI_COMMANDBEAN_PACKAGE_NAME"),
					 bundle_.getMessage("J2C_UI_COMMANDBEAN_PACKAGE_NAME_DESC"), null);
			((JavaPackageProperty) packageProperty_).setJavaProject(javaProject_) ;

		}
		else
		{
			// Created with no parent group, so both branches below add it with addProperty.
			packageProperty_ = new J2CCommandBeanPackageProperty(PACKAGE_PROPERTY_NAME,
					 			bundle_.getMessage("J2C_UI_COMMANDBEAN_PACKAGE_NAME"),
					 			bundle_.getMessage("J2C_UI_COMMANDBEAN_PACKAGE_NAME_DESC"), null);

		}
		if (!onlyPackageProperty_)
		{
			// classname
			classProperty_ = new JavaClassNameProperty(CLASS_PROPERTY_NAME,
					bundle_.getMessage("J2C_UI_COMMANDBEAN_COLUMNNAME_CLASS_NAME"),
					bundle_.getMessage("J2C_UI_COMMANDBEAN_CLASS_NAME_DESC"), this); //$NON-NLS-1$

			// add package property to the group
			addProperty(packageProperty_);

			// inputname
			inputProperty_ = new J2CCommandBeanIOTypeProperty(INPUT_PROPERTY_NAME,
					bundle_.getMessage("J2C_UI_COMMANDBEAN_COLUMNNAME_INPUT_NAME"),
					bundle_.getMessage("J2C_UI_COMMANDBEAN_INPUT_NAME_DESC"), this);

			// outputname
			outputProperty_ = new J2CCommandBeanIOTypeProperty(OUTPUT_PROPERTY_NAME,
					bundle_.getMessage("J2C_UI_COMMANDBEAN_COLUMNNAME_OUTPUT_NAME"),
					bundle_.getMessage("J2C_UI_COMMANDBEAN_OUTPUT_NAME_DESC"), this);

			// Only the class name is required; input and output names may stay empty.
			classProperty_.setRequired(true);
		}
		else addProperty(packageProperty_);
	}

	/**
	 * Set the default class name property
	 */
	public void setDefaultClassName(String defaultClassName)
	{
		// The default is recorded even if setValue rejects it, because the CoreException is
		// ignored.
		classProperty_.setDefaultValue(defaultClassName);
		classProperty_.setDefaultValueDerived(true);
		try
		{
			classProperty_.setValue(defaultClassName);
		}
		catch (CoreException e)
		{
		}
	}

	/*
	 * Set the class name property
	 */
	public void setClassName(String name)
	{
		try
		{
			// A rejected name leaves the previous value; callers get no signal of the failure.
			classProperty_.setValue(name);
		}
		catch (CoreException e)
		{
			return;
		}
	}

	/*
	 * Set the input Name property
	 */
	public void setInputName(String name)
	{
		try
		{
			inputProperty_.setValue(name);
		}
		catch (CoreException e)
		{
			return;
		}
	}

	/**
	 * Set the output Name property
	 */
	public void setOutputName(String name)
	{
		try
		{
			outputProperty_.setValue(name);
		}
		catch (CoreException e)
		{
			return;
		}
	}

	/**
	 * Set the package Name property
	 */
	public void setPackageName(String name)
	{
		// Null or empty input is ignored, so the package name cannot be cleared through this
		// method.
		if ( name == null || name.length() < 1)
			return;

		try
		{
			packageProperty_.setValueAsString(name);
		}
		catch (CoreException e)
		{
			return;
		}
	}
	/**
	 * Gets the package property.
	 *
	 * @return Returns a ISingleValuedProperty
	 */
	public ISingleValuedProperty getPackageProperty()
	{
		return packageProperty_;
	}

	/**
	 * Gets the inputname property.
	 *
	 * @return Returns a J2CCommandBeanIOTypeProperty
	 */
	public J2CCommandBeanIOTypeProperty getInputProperty()
	{
		return inputProperty_;
	}

	/**
	 * Gets the outputname property.
	 *
	 * @return Returns a J2CCommandBeanIOTypeProperty
	 */
	public J2CCommandBeanIOTypeProperty getOutputProperty()
	{
		return outputProperty_;
	}

	/**
	 * Gets the classname property.
	 *
	 * @return Returns a JavaClassNameProperty
	 */
	public JavaClassNameProperty getClassProperty()
	{
		return classProperty_;
	}


	/**
	 * Gets the class name, qualified with the package name when fullPath is set.
	 *
	 * @return Returns a String
	 */
	public String getClassName(boolean fullPath)
	{
		// An empty class name gives null even when a package is set. Example: class Foo, package
		// com.x gives com.x.Foo with fullPath, Foo without or with no package.
		String className = classProperty_.getValueAsString() ;
		if  ( className  == null || className.length() < 1 )
			return null;
		else if (fullPath == false) return className;
		else
		{
			StringBuffer path = new StringBuffer(className);
			String packageName = getPackageName();
			if (packageName != null && packageName.length() > 0)
			{
				path.insert(0,  ".");
				path.insert(0, packageName);
			}
			return path.toString();
		}
	}

	/**
	 * Gets the package name property.
	 *
	 * @return Returns a String
	 */
	public String getPackageName()
	{
		return packageProperty_.getValueAsString() ;
	}

	/**
	 * Gets the input property.
	 *
	 * @return Returns a String
	 */
	public String getInputName()
	{
		return inputProperty_.getValueAsString() ;
	}
	/**
	 * Gets the outout property.
	 *
	 * @return Returns a String
	 */
	public String getOutputName()
	{
		return outputProperty_.getValueAsString() ;
	}


	/**
	 * Only stores the project; the package property chosen at construction is not replaced.
	 */
	public void setJavaProject(IJavaProject newProject) {
		javaProject_ = newProject ;
	}
	public IJavaProject getJavaProject() {
		return javaProject_ ;
	}
}
