/*
 * Finds the Java project, package, class-name and single-file custom properties in a property
 * group, either as typed lists or as path strings built from their values. Most methods follow one
 * pattern: walk a group's descriptors, recurse into nested groups, and test each custom property
 * with CustomPropertyHelper. The path methods also descend into tree properties through node
 * configuration groups. getJavaClassPath joins the three-slot array from getJavaClassPathNames
 * into one path. The remaining helpers copy values between descriptors and rename a project
 * throughout nested groups.
 */
package com.ibm.j2c.ui.core.internal.utilities;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

public class J2CUIPropertyUtil extends PropertyUtil {
	
	/**
	 * Retrieves all direct child properties of input selectedType (Java Property like
	 * FileProperty, JavaProjectProperty etc) from an input property group. 
	 *  
	 * @param pJ 
	 * 				The property group containing the input property.
	 * @param selectedType 
	 * 				 	The Java Property type included in the returned
	 * 					ArrayList<ISingleValuedProperty>: 1 project, 2 package,
	 * 					3 class name, 4 single file
	 * @return A list of the ISingleValuedProperty objects of the selected type
	 */
	
	public static ArrayList<ISingleValuedProperty> getProperties(IPropertyGroup pJ, int selectedType) {
		ArrayList<ISingleValuedProperty> retProperties =  new ArrayList<ISingleValuedProperty>(3);
		// A null group yields an empty list rather than null, so callers can iterate the result
		// without a check.
		if (pJ == null)
			return retProperties;
		IPropertyDescriptor[] properties = pJ.getProperties();
		for (int i = 0; i < properties.length; i++) {
			// Only direct children are examined and nested groups are not entered, unlike
			// getAllProperties; a selectedType outside 1 to 4 matches nothing and gives an empty
			// list.
			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (selectedType == 1) {
					if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
						// The cast assumes every matching custom property also implements
						// ISingleValuedProperty, otherwise a ClassCastException is thrown.
						retProperties.add((ISingleValuedProperty)cprop);
					}
				} else if (selectedType == 2) {
					if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				} else if (selectedType == 3) {
					if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				// include file selection
				} else if (selectedType == 4) {
					if (CustomPropertyHelper.isSingleFileProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				}					
			}
		}		
		return retProperties;
	}
	
	/**
	 * Retrieves all child properties of input selectedType (Java Property like
	 * FileProperty, JavaProjectProperty etc) from an input property group and its nested property
	 * groups. 
	 *  
	 * @param pJ 
	 * 				The property group containing the input property.
	 * @param selectedType 
	 * 				 	The Java Property type included in the returned
	 * 					ArrayList<ISingleValuedProperty>: 1 project, 2 package,
	 * 					3 class name, 4 single file
	 * @return A list of the ISingleValuedProperty objects of the selected type
	 */
	
	public static ArrayList<ISingleValuedProperty> getAllProperties(IPropertyGroup pJ, int selectedType) {
		ArrayList<ISingleValuedProperty> retProperties =  new ArrayList<ISingleValuedProperty>(3);
		if (pJ == null)
			return retProperties;
		IPropertyDescriptor[] properties = pJ.getProperties();
		for (int i = 0; i < properties.length; i++) {
			// Nested groups are searched depth-first and their matches are appended in descriptor
			// order; continue keeps the group itself from reaching the custom-property test.
			if (PropertyHelper.isPropertyGroup(properties[i])) {
			    ArrayList<ISingleValuedProperty> list = getAllProperties((IPropertyGroup)properties[i], selectedType);
			    if (!list.isEmpty())
			    	retProperties.addAll(list);
				continue;
			}
			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (selectedType == 1) {
					if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				} else if (selectedType == 2) {
					if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				} else if (selectedType == 3) {
					if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				// include file selection
				} else if (selectedType == 4) {
					if (CustomPropertyHelper.isSingleFileProperty(cprop)) {
						retProperties.add((ISingleValuedProperty)cprop);
					}
				}					
			}
		}

		return retProperties;
	}
	
	/**
	 * Collects all four kinds in one pass, recursing into nested groups, and returns four lists in
	 * fixed order: 0 projects, 1 packages, 2 class names, 3 files; a null group returns null
	 * rather than empty lists, which is why the recursive result is null-checked.
	 */
	public static ArrayList<ArrayList> getProperties(IPropertyGroup pJ) {
		ArrayList<JavaProjectProperty> projList = new ArrayList<JavaProjectProperty>(3);
		ArrayList<JavaPackageProperty> pkgList = new ArrayList<JavaPackageProperty>(3);
		ArrayList<JavaClassNameProperty> classList = new ArrayList<JavaClassNameProperty>(3);
		ArrayList<FileProperty> fileList = new ArrayList<FileProperty>(3);
		
		if (pJ == null)
			return null;
		IPropertyDescriptor[] properties = pJ.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isPropertyGroup(properties[i])) {
			    ArrayList<ArrayList> list = getProperties((IPropertyGroup)properties[i]);
			    if (list != null) {
			    	// These positional casts rely on the order in which the result list is filled
			    	// at the end of the method; reordering those adds would put properties in the
			    	// wrong lists.
			    	projList.addAll((ArrayList<JavaProjectProperty>)list.get(0));
			    	pkgList.addAll((ArrayList<JavaPackageProperty>)list.get(1));
			    	classList.addAll((ArrayList<JavaClassNameProperty>)list.get(2));
				    fileList.addAll((ArrayList<FileProperty>)list.get(3));
			    }
				continue;
			}
			if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				// The else-if chain places a property in the first list whose test it passes, so
				// it never appears in two lists.
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					projList.add((JavaProjectProperty)cprop);
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					pkgList.add((JavaPackageProperty)cprop);
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					classList.add((JavaClassNameProperty)cprop);
				} else if (CustomPropertyHelper.isSingleFileProperty(cprop)) {
					fileList.add((FileProperty)cprop);
				}					
			} 
		}
		ArrayList<ArrayList> retProperties = new ArrayList<ArrayList>(4);
		retProperties.add(projList);
		retProperties.add(pkgList);
		retProperties.add(classList);
		retProperties.add(fileList);
		return retProperties;
	}
	
	/**
	 * Constructs the project relative pathname of a java source file defined in an input
	 * property group (pJ) 
	 *  
	 * @param pJ The property group containing JavaClassNameProperty and possibly JavaProjectProperty and 
	 * 			 JavaPackageProperty. 
	 * @return A relative pathname for the java source file pointed to by the java class name 
	 */
	
	public static String getJavaClassPath(IPropertyGroup pJ) {
		if (pJ == null)
			return null;
		String[] names = getJavaClassPathNames(pJ);
		String ext = ".java";
		
		// Without a class name there is no file to point to, so null is returned even when project
		// and package are known.
		if (names == null || names[2] == null || names[2].length() <= 0) {
			return null;
		}
		StringBuffer path = new StringBuffer(names[2]);
		
		if (!path.toString().endsWith(ext)) {
			path.append(ext);
		}

		// Example: project "proj", package "com/x", class "Foo" becomes "Foo.java", then
		// "com/x/Foo.java", then "/proj/com/x/Foo.java"; the project is prefixed only when a
		// package exists, so a missing package gives just "Foo.java".
		if (names[1] != null && names[1].length() > 0) {
			path.insert(0, '/').insert(0, names[1]);
			if (names[0] != null && names[0].length() > 0) {
				path.insert(0, '/').insert(0, names[0]).insert(0, '/');				
			}
		}
		return path.toString();
	}
	
	/**
	 * Returns {project, package with dots turned into slashes, class name}, any slot of which may
	 * be null; a null group returns null instead of the array.
	 */
	public static String[] getJavaClassPathNames(IPropertyGroup pJ) {
		String[] names = new String[3];		
		if (pJ == null)
			return null;
		IPropertyDescriptor[] properties = pJ.getProperties();
		for (int i = 0; i < properties.length; i++) {
			// A nested group is searched only while all three slots are still null, so once a
			// direct property has filled a slot later nested groups are skipped; only non-empty
			// values from the nested result are copied in.
			if (PropertyHelper.isPropertyGroup(properties[i]) && names[0] == null && names[1] == null && names[2] == null) {
				String[]retNames = getJavaClassPathNames((IPropertyGroup)properties[i]);

				if (retNames != null) {
					if (retNames[0] != null && retNames[0].length() > 0) {
						names[0] = retNames[0];
					}

					if (retNames[1] != null && retNames[1].length() > 0) {
						names[1] = retNames[1];
					}
					if (retNames[2] != null && retNames[2].length() > 0) {
						names[2] = retNames[2];
					}
				}
			} else if (PropertyHelper.isCustomProperty(properties[i])) {
				ICustomProperty cprop = (ICustomProperty) properties[i];
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					// Later direct properties of the same kind overwrite earlier ones.
					names[0] = ((JavaProjectProperty)cprop).getValueAsString();
				} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					// Example: package "com.acme" is stored as "com/acme", ready to be used as a
					// directory path.
					names[1] = ((JavaPackageProperty)cprop).getValueAsString().replace('.', '/');
				} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					names[2] = ((JavaClassNameProperty)cprop).getValueAsString();
				}					
			} else if (PropertyHelper.isTreeProperty(properties[i])) {
				// The tree root's configuration group is searched even if slots are already
				// filled, and its non-empty results overwrite those slots.
				INodeProperty root = ((ITreeProperty)properties[i]).getRoot();
				String[] retNames = null;
				if (root != null) {
					retNames = getJavaClassPathNames(root.createConfigurationProperties());
				}

				if (retNames != null) {
					if (retNames[0] != null && retNames[0].length() > 0) {
						names[0] = retNames[0];
					}

					if (retNames[1] != null && retNames[1].length() > 0) {
						names[1] = retNames[1];
					}
					if (retNames[2] != null && retNames[2].length() > 0) {
						names[2] = retNames[2];
					}
				}
			}	
			// Scanning stops once all three slots are non-null; an empty string counts as filled
			// here.
			if (names[0] != null && names[1] != null && names[2] != null) {
				break;
			}
		}

		return names;
	}	
	
	/**
	 * The branch is chosen by the target's kind, and the source is cast to the same kind; a target
	 * that is neither single- nor multi-valued is left untouched.
	 */
	public static void assignValue(IPropertyDescriptor spd, IPropertyDescriptor tpd) throws CoreException {
		if (PropertyHelper.isSingleValuedProperty(tpd)) {
			((ISingleValuedProperty)tpd).setValue(((ISingleValuedProperty)spd).getValue());
		} else if (PropertyHelper.isMultiValuedProperty(tpd)) {
			Object[] values = ((IMultiValuedProperty)spd).getValues();
			IMultiValuedProperty target = (IMultiValuedProperty)tpd;
			// Values are appended to whatever the target already holds, not substituted for them.
			for (int i = 0; i < values.length; i++) {
				target.addValue(values[i]);
			}
		}
	}
	
	/**
	 * Method populateJavaClassPathList 
	 *  
	 * @param pJ 
	 * 
	 * @param files
	 * 
	 * Populates a list of java class paths from the input property group
	 */
	
	public static void populateJavaClassPathList(IPropertyGroup pJ, ArrayList files) {
		// Each group contributes paths only from its own direct properties, while nested groups
		// and tree roots add theirs to the same files list through recursive calls made during the
		// loop.
		if (pJ == null)
			return;
		IPropertyDescriptor [] props = pJ.getProperties();
		if (props == null || props.length < 1)
			return;
		
		String pj = null;
		String pkg = null;
		ArrayList<String> javaClasses =  new ArrayList<String>();
		IPropertyDescriptor prop;
		for (int i = 0; i < props.length; i++) {
			prop = props[i];
			if (PropertyHelper.isPropertyGroup(prop)) {
				populateJavaClassPathList((IPropertyGroup)prop, files);
			} else if(PropertyHelper.isTreeProperty(prop)) {
				populateJavaClassPathList(((ITreeProperty)prop).getRoot(), files);
			} else {
				if (PropertyHelper.isCustomProperty(prop)) {
					ICustomProperty cprop = (ICustomProperty) prop;
					if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
						// The last project and package values seen win, whereas every class name
						// is collected.
						pj = ((JavaProjectProperty)prop).getValueAsString();
					} else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
						pkg = ((JavaPackageProperty)prop).getValueAsString();
					} else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
						javaClasses.add(((JavaClassNameProperty)prop).getValueAsString());
					}
				}
			}
		}
		// Both a non-empty project and package plus at least one class name are needed; otherwise
		// this group adds nothing, though its nested groups may already have.
		if (pj == null || pj.length() <= 0 || pkg == null || pkg.length() <= 0 || javaClasses.size() <= 0)
			return;
		// The package keeps its dots and no ".java" is added: project "p", package "com.x", class
		// "Foo" gives "p/com.x/Foo", with no leading slash, unlike getJavaClassPath.
		StringBuffer prefix = new StringBuffer(pj).append('/').append(pkg).append('/');
	
		String name;
		for (int i = 0; i < javaClasses.size(); i++) {
			name = javaClasses.get(i);
			if (name != null && name.length() > 0) {
				files.add(new StringBuffer(name).insert(0, prefix).toString());
			}
		}
	}
		
	/**
	 * Method populateJavaClassPathList 
	 *  
	 * @param node 
	 * 
	 * @param files
	 * 
	 * Populates a list of java class paths from the configuration properties of a node and its children
	 */
	
	public static void populateJavaClassPathList(INodeProperty node, ArrayList files) {
		// The node's own configuration group is processed before each child in turn, so paths are
		// added in depth-first pre-order.
		if( node == null) 
			return;
		IPropertyGroup pg = node.createConfigurationProperties();
		populateJavaClassPathList(pg, files);
		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				populateJavaClassPathList(children[i], files);
			}
		}		
	}	
	
	/**
	 * Renames in place every Java project property whose value equals projNameOld, recursing into
	 * nested groups through a fresh iterator over their descriptors.
	 */
	public static void modifyJavaProjectNameProperty(Iterator propIter, String projNameOld, String projNameNew) {
		IPropertyDescriptor pDesc;
		while (propIter.hasNext()) {
			pDesc = (IPropertyDescriptor)propIter.next();
			if (PropertyHelper.isPropertyGroup(pDesc)) { 
				IPropertyGroup gr = (IPropertyGroup)pDesc;
				J2CUIPropertyUtil.modifyJavaProjectNameProperty(Arrays.asList(gr.getProperties()).iterator(), projNameOld, projNameNew);		
			}
			if (!PropertyHelper.isCustomProperty(pDesc)) {
				continue;				
			}
			ICustomProperty cprop = (ICustomProperty) pDesc;
			if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
				JavaProjectProperty pj = (JavaProjectProperty)pDesc;
				// The match is an exact, case-sensitive string comparison.
				if (pj.getValueAsString().equals(projNameOld)) {
					try {
						pj.setValueAsString(projNameNew);
					}catch(CoreException e) {
						// A failed update is only printed, and the walk continues with the
						// remaining properties.
						e.printStackTrace();
					}
				}
			}
			
		}
	}	
}
