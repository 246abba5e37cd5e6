/*
 * Converts a property group tree into ant-style DOM elements inside a given document. The
 * four-argument generatePropertyGroups and generatePropertyGroupsExcludeExposed make a group
 * element and route each descriptor by kind: single-typed properties go to generateBaseProperty,
 * nested groups to the five-argument overload, and trees to the populateTreeList pair, which
 * recurse into each other (a node holds a group, and a group holds nodes). Each group element is
 * appended to its parent only after its children are built, and the same document is returned with
 * elements added in place. Two static fields are shared by every caller: exposedProperty, which
 * filters names in generateBaseProperty, and newTargetCountStr, which feeds getProjectVar.
 */
package com.ibm.j2c.ui.core.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the properties of a property group, including nested groups and
 * trees, as ant property elements into a DOM document.
 */
public class GenerateNestedDynamicProp {

	/**
	 * Counter text that setVariable overwrites and getProjectVar embeds; it starts at "1", so
	 * getProjectVar yields "${project1}" until setVariable is called.
	 */
	public static String newTargetCountStr = "1";

	/**
	 * Prefix and suffix that wrap the counter: after setVariable(3), getProjectVar returns
	 * "${project" + "3" + "}" = "${project3}".
	 */
	public static String projectVar = "${project";
	public static String endString = "}";

	/**
	 * Names to leave out in generateBaseProperty, held as String or ExposedElement entries; null
	 * or empty means nothing is filtered. Only generatePropertyGroupsExcludeExposed sets it, and
	 * it resets it to null before returning normally.
	 */
	public static ArrayList exposedProperty = null;

	public static void dump(String msg) {

		// Every log line from this class carries the same marker prefix before CoreConstants.dump
		// receives it.
		CoreConstants.dump(">>>>>>>GenerateNestedDynamicProp>>" + msg);

	}

	public static String getVariable() {
		return newTargetCountStr;
	}

	/**
	 * Stores the decimal text of varCount as the new counter and returns it, so setVariable(12)
	 * then getProjectVar gives "${project12}".
	 */
	public static String setVariable(int varCount) {
		newTargetCountStr = new String(Integer.toString(varCount));
		return newTargetCountStr;
	}

	/**
	 * Writes a group as a group element under parent, with one name/value element per leaf
	 * property; nested groups and tree roots recurse into this new element. Unlike
	 * generateBaseProperty, this path applies no isSet, enabled, default-value or exposed-name
	 * filtering, so every leaf is written. A null group or a null property array adds nothing to
	 * parent.
	 */
	protected static Document populateTreeList(Document doc, Element parent, IPropertyGroup propertyGroup) {
		if (propertyGroup == null) {
			return doc;
		}
		JavaProjectProperty pj = null;
		JavaPackageProperty pkg = null;
		JavaClassNameProperty file = null;

		IPropertyDescriptor[] properties = propertyGroup.getProperties();

		if (properties == null)
			return doc;

		String myGroupName = propertyGroup.getName();
		// Built detached and appended to parent only after the loop, so recursive calls attach
		// their elements under it first.
		Element thisgroup = doc.createElement(AdapterCommandTags.ANT_PROPERTY_GROUP);
		thisgroup.setAttribute("name", myGroupName);
		for (int i = 0; i < properties.length; i++) {

			IPropertyDescriptor prop = properties[i];
			if (PropertyHelper.isPropertyGroup(prop)) {
				IPropertyGroup pg = (IPropertyGroup) prop;
				doc = populateTreeList(doc, thisgroup, pg); // recursively call
			} else if (PropertyHelper.isTreeProperty(prop)) {
				ITreeProperty tp = (ITreeProperty) prop;
				doc = populateTreeList(doc, thisgroup, tp.getRoot());
			} else if (PropertyHelper.isCustomProperty(prop)) { // process the custom prop....
				ICustomProperty cprop = (ICustomProperty) prop;
				String myName = prop.getName();
				// Java project values are read through PropertyUtil, while package and class names
				// come from the property's own getValueAsString; all three branches write the same
				// element shape.
				if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
					pj = (JavaProjectProperty) prop;
					if (pj != null) {
						String myValue = PropertyUtil.getValueAsString(prop);
						Element thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myName);
						thisprop.setAttribute("value", myValue);
						thisgroup.appendChild(thisprop);

					}
				}
				else if (CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
					pkg = (JavaPackageProperty) prop;
					if (pkg != null) {
						String myValue = pkg.getValueAsString();
						Element thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myName);
						thisprop.setAttribute("value", myValue);
						thisgroup.appendChild(thisprop);
					}
				}
				else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
					file = (JavaClassNameProperty) prop;
					if (file != null) {
						String myValue = file.getValueAsString();
						Element thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myName);
						thisprop.setAttribute("value", myValue);
						thisgroup.appendChild(thisprop);
					}
				}
				else
				{
					// Any other custom kind is written like a plain property, through
					// PropertyUtil.
					String value = PropertyUtil.getValueAsString(prop);
					Element thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
					thisprop.setAttribute("name", myName);
					thisprop.setAttribute("value", value);
					thisgroup.appendChild(thisprop);
				}
			} else {
				// Leaf property that is neither a group, a tree nor a custom property.
				String myName = prop.getName();
				String myValue = PropertyUtil.getValueAsString(prop);
				Element thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
				thisprop.setAttribute("name", myName);
				thisprop.setAttribute("value", myValue);
				thisgroup.appendChild(thisprop);
			}

		}
		parent.appendChild(thisgroup);

		return doc;
	}

	/**
	 * Top-level entry that writes a group and its contents under root. Nested groups with at least
	 * one property go to the five-argument overload, which writes only single-typed properties and
	 * groups, so trees inside nested groups are not written. Table and multi-valued descriptors
	 * that are not single-typed are only logged.
	 */
	public static Document generatePropertyGroups(boolean outputdefault, Document doc, Node root, IPropertyGroup properties) {

		if (properties == null)
			return doc;

		String myGroupName = properties.getName();
		Element thisgroup = doc.createElement(AdapterCommandTags.ANT_PROPERTY_GROUP);

		thisgroup.setAttribute("name", myGroupName);
		IPropertyDescriptor[] propList = properties.getProperties();
		// A null property array returns before thisgroup is attached, so the document gets no
		// element for this group.
		if (propList == null)
			return doc;
		for (int i = 0; i < propList.length; i++) {
			IPropertyDescriptor ipd = propList[i];
			if (PropertyHelper.isSingleTypedProperty(ipd)) {
				ISingleTypedProperty bprop = (ISingleTypedProperty) ipd;
				doc = generateBaseProperty(outputdefault, doc, thisgroup, bprop);

			} else if (PropertyHelper.isPropertyGroup(ipd)) {
				IPropertyGroup bpg = (IPropertyGroup) ipd;
				// generate properties only if the group has at least one property
				if (bpg.getProperties() != null && bpg.getProperties().length >= 1) {
					doc = generatePropertyGroups(outputdefault, doc, thisgroup, bpg, true);
				}
			} else if (PropertyHelper.isTreeProperty(ipd)) {
				ITreeProperty tp = (ITreeProperty) ipd;
				String treeName = ipd.getName();
				// The tree element is attached first; populateTreeList then adds the root node,
				// with its properties and children, beneath it.
				Element thistree = doc.createElement(AdapterCommandTags.ANT_PROPERTY_TREE);
				thistree.setAttribute("name", treeName);
				thisgroup.appendChild(thistree);
				doc = populateTreeList(doc, thistree, tp.getRoot());
			} else if (PropertyHelper.isTableProperty(ipd)) {
				dump("cannot handle table");
			} else if (PropertyHelper.isMultiValuedProperty(ipd)) {
				dump("...multivalue");
			}
		}

		root.appendChild(thisgroup);

		return doc;
	}

	/**
	 * Same traversal as the four-argument generatePropertyGroups, but properties whose names
	 * appear in alist are not written by generateBaseProperty, here or in nested groups. Tree
	 * contents are not filtered, because populateTreeList never reads exposedProperty. A null
	 * group returns before the list is recorded.
	 */
	public static Document generatePropertyGroupsExcludeExposed(boolean outputdefault, Document doc, Node root, IPropertyGroup properties, ArrayList alist) {

		dump("<<<<<BEGIN...generatePropertyGroupsExcludedExposed...");

		// Returns before the list is recorded; a null group writes nothing.
		if (properties == null)
			return doc;
		// The list stays in this static field while this method runs, so generateBaseProperty
		// calls for this group and its nested groups leave out these names; it is cleared before
		// this method returns.
		exposedProperty = alist;

		String myGroupName = properties.getName();
		Element thisgroup = doc.createElement(AdapterCommandTags.ANT_PROPERTY_GROUP);
		thisgroup.setAttribute("name", myGroupName);
		IPropertyDescriptor[] propList = properties.getProperties();
		if (propList == null) {
			// Clearing on this early return too keeps the filter from reaching later calls that
			// are not meant to exclude anything.
			exposedProperty = null;
			return doc;
		}
		for (int i = 0; i < propList.length; i++) {
			IPropertyDescriptor ipd = propList[i];
			dump("i=" + i);
			if (PropertyHelper.isSingleTypedProperty(ipd)) {
				dump("generateBaseProperty");
				ISingleTypedProperty bprop = (ISingleTypedProperty) ipd;
				doc = generateBaseProperty(outputdefault, doc, thisgroup, bprop);
			} else if (PropertyHelper.isPropertyGroup(ipd)) {
				IPropertyGroup bpg = (IPropertyGroup) ipd;
				// generate properties only if the group has at least one property
				if (bpg.getProperties() != null && bpg.getProperties().length >= 1) {
					dump("generate propertygroups=" + i);
					doc = generatePropertyGroups(outputdefault, doc, thisgroup, bpg, true);
				}
			} else if (PropertyHelper.isTreeProperty(ipd)) {
				ITreeProperty tp = (ITreeProperty) ipd;
				String treeName = ipd.getName();
				Element thistree = doc.createElement(AdapterCommandTags.ANT_PROPERTY_TREE);
				thistree.setAttribute("name", treeName);
				thisgroup.appendChild(thistree);
				doc = populateTreeList(doc, thistree, tp.getRoot());
			} else if (PropertyHelper.isTableProperty(ipd)) {
				dump("cannot handle table");
			} else if (PropertyHelper.isMultiValuedProperty(ipd)) {
				dump("...multivalue");
			}
		}
		root.appendChild(thisgroup);
		// Reset after the group is attached, so later generatePropertyGroups calls write every
		// property again.
		exposedProperty = null;

		return doc;
	}

	/**
	 * Writes one tree node as a node element: first its configuration properties as a nested group
	 * element, then each child node recursively, in array order. For example, a root with two leaf
	 * children yields a node element holding one group element followed by two node elements. A
	 * null node adds nothing.
	 */
	protected static Document populateTreeList(Document doc, Element parent, INodeProperty node) {
		if (node == null) {
			return doc;
		}
		String myNodeName = node.getName();
		Element thisnode = doc.createElement(AdapterCommandTags.ANT_PROPERTY_NODE);
		thisnode.setAttribute("name", myNodeName);
		// Process node's properties.
		IPropertyGroup pg = node.createConfigurationProperties();
		doc = populateTreeList(doc, thisnode, pg);
		// Process the children
		INodeProperty[] children = node.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				doc = populateTreeList(doc, thisnode, children[i]);
			}
		}

		parent.appendChild(thisnode);

		return doc;
	}

	/**
	 * Logs only the first matching custom kind, checked in this order; generateBaseProperty calls
	 * it only when CoreConstants.isDebug_ is set.
	 */
	public static void testCustomProperty(ICustomProperty cProperty) {
		if (CustomPropertyHelper.isJavaProjectProperty(cProperty)) {
			dump("isJavaProjectProperty ");
		} else if (CustomPropertyHelper.isJavaPackageNameProperty(cProperty)) {
			dump("isJavaPackageNameProperty ");
		} else if (CustomPropertyHelper.isJavaClassNameProperty(cProperty)) {
			dump("isJavaClassNameProperty ");
		} else if (CustomPropertyHelper.isSingleFileProperty(cProperty)) {
			dump("isSingleFileProperty ");
		} else if (CustomPropertyHelper.isMultiFolderProperty(cProperty)) {
			dump("isMultiFolderProperty ");
		} else if (CustomPropertyHelper.isMultiFileProperty(cProperty)) {
			dump("isMultiFileProperty ");
		} else if (CustomPropertyHelper.isSingleFolderProperty(cProperty)) {
			dump("isSingleFolderProperty ");
		}

	}

	/**
	 * Builds the placeholder from the current counter each time, so its result follows the latest
	 * setVariable call.
	 */
	public static String getProjectVar() {
		// ${project1}
		String myprojectVar = projectVar.concat(GenerateNestedDynamicProp.getVariable());
		myprojectVar = myprojectVar.concat(endString);
		return myprojectVar;
	}

	/**
	 * Writes a nested group under parent and recurses into its subgroups. Only single-typed
	 * properties and groups are handled; trees, tables and other descriptors are skipped without a
	 * log line. Unlike the four-argument overload, a subgroup with an empty property array is
	 * still written as an empty group element. isChildren is only passed down.
	 */
	public static Document generatePropertyGroups(boolean outputdefault, Document doc, Element parent, IPropertyGroup properties, boolean isChildren) {

		if (properties == null)
			return doc;
		String myGpName = properties.getName();
		Element thisgroup = doc.createElement(AdapterCommandTags.ANT_PROPERTY_GROUP);
		thisgroup.setAttribute("name", myGpName);
		IPropertyDescriptor[] propList = properties.getProperties();
		if (propList == null)
			return doc;
		int psize = propList.length;
		for (int i = 0; i < propList.length; i++) {
			IPropertyDescriptor ipd = propList[i];
			if (PropertyHelper.isSingleTypedProperty(ipd)) {
				ISingleTypedProperty bprop = (ISingleTypedProperty) ipd;
				doc = generateBaseProperty(outputdefault, doc, thisgroup, bprop);
			} else if (PropertyHelper.isPropertyGroup(ipd)) {
				IPropertyGroup bpg = (IPropertyGroup) ipd;
				doc = generatePropertyGroups(outputdefault, doc, thisgroup, bpg, isChildren);
			}
		}

		dump("end >>>> another generatePropertygroups=" + psize);

		parent.appendChild(thisgroup);

		return doc;
	}

	/**
	 * Writes one property after filters applied in this order: not set, not enabled, value equal
	 * to its default (unless outputdefault is true or the name is "Class Name"), and a name listed
	 * in exposedProperty. Each filter returns the document unchanged. Sensitive properties are
	 * logged but still written.
	 */
	public static Document generateBaseProperty(boolean outputdefault, Document doc, Element parent, ISingleTypedProperty property) {
		Element thisprop = null;
		String myPropName = property.getName();

		if (PropertyUtil.isSensitive(property)) {
			dump(property.getName() + " isHidden():");
		}
		if (!property.isSet())
			return doc;
		if (!PropertyUtil.isEnabled(property))
			return doc;
		// A value equal to the default is dropped when outputdefault is false, except a
		// property named "Class Name" in any letter case, which is still written.
		if (java.util.Objects.equals(PropertyUtil.getDefaultValue(property), PropertyUtil.getValue(property))) {
			if (!outputdefault) {
				if (myPropName.equalsIgnoreCase("Class Name")) { // output
					// class
					// name...JCDService...connect...
				} else {
					return doc;
				}
			}
		}

		if (exposedProperty != null && !exposedProperty.isEmpty()) {
			String exposedpropertyName = null;
			for (int k = 0; k < exposedProperty.size(); k++) {
				// An ExposedElement entry is compared by getEPropname and a String entry by
				// itself; the first match drops the property.
				if (exposedProperty.get(k) instanceof ExposedElement) {
					ExposedElement expelm = (ExposedElement) exposedProperty.get(k);
					if (expelm != null) {
						exposedpropertyName = expelm.getEPropname();
					}
				} else
					exposedpropertyName = (String) exposedProperty.get(k);
				if (exposedpropertyName != null && (exposedpropertyName.equals(property.getName()))) {
					return doc;
				}
			}
		}

		// A single-valued property with a null value writes nothing. A Java project custom
		// property uses the property's own getValueAsString; any other property goes through
		// PropertyUtil and is skipped if that returns null.
		if (PropertyHelper.isSingleValuedProperty(property)) {
			if (((ISingleValuedProperty) property).getValue() != null) {
				String value = ((ISingleValuedProperty) property).getValueAsString();
				if (PropertyHelper.isCustomProperty(property)) {
					ICustomProperty cProperty = (ICustomProperty) property;
					if (CoreConstants.isDebug_) {
						testCustomProperty(cProperty);
					}
					if (CustomPropertyHelper.isJavaProjectProperty(cProperty)) {
						thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myPropName);
						thisprop.setAttribute("value", value);
						parent.appendChild(thisprop);
					} else {
						String value2 = PropertyUtil.getValueAsString(property);
						if (value2 != null) {
							thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
							thisprop.setAttribute("name", myPropName);
							thisprop.setAttribute("value", value2);
							parent.appendChild(thisprop);
						}
					}
				} // end if custom property
				else {
					String value2 = PropertyUtil.getValueAsString(property);
					if (value2 != null) {
						thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myPropName);
						thisprop.setAttribute("value", value2);
						parent.appendChild(thisprop);
					}
				}
			} else {
				// The result is discarded, so a null value produces no element.
				PropertyUtil.getValueAsString(property);
			}
		} // end if isSingleValuedProperty
		else if (PropertyHelper.isMultiValuedProperty(property)) {

			// Produces one of two shapes. If any value is a URI, the file paths are joined into a
			// single value attribute with a ";" delimiter attribute, e.g. URIs a and b give "a;b".
			// Otherwise each non-null value becomes a child value element whose index is its array
			// position. An empty or null array writes nothing.
			Object[] values = PropertyUtil.getValues(property);
			if (values != null && values.length > 0) {
				thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
				thisprop.setAttribute("name", myPropName);
				boolean fileurlpath = false; // fileurl flag
				StringBuffer tbuf = new StringBuffer();
				for (int i = 0; i < values.length; i++) {
					if (values[i] != null) {
						if (values[i] instanceof URI) {
							fileurlpath = true;
							URI filepath = (URI) values[i];
							if (filepath != null) {
								tbuf.append(filepath.toFileString());
								// The separator follows each URI not in the last position, so
								// values [URI a, "s"] give "a;" and [URI a, URI b] give "a;b".
								if (i != (values.length - 1)) {
									tbuf.append(";");
								}
							}
						}
					}
					if (tbuf.length() > 0) {
						// The attributes are set once, when the loop reaches the last position
						// with a non-empty buffer.
						if (i == (values.length - 1)) { // end of items...
							thisprop.setAttribute("value", tbuf.toString());
							thisprop.setAttribute("delimiter", ";");
						}
					}
				}
				// not a URI...not a file or folder...treated as list of "value"s
				if (!fileurlpath) {
					// loop through values
					for (int j = 0; j < values.length; j++) {
						if (values[j] != null) {
							Element thisval = doc.createElement(AdapterCommandTags.ANT_PROPERTY_VALUE);
							if (!(values[j] instanceof URI)) { // not a
								// URI
								// type
								// but
								// has
								// value
								thisval.setAttribute("value", values[j].toString());
								// The index is the position in the full array, so values [x, null,
								// y] produce indices 0 and 2.
								thisval.setAttribute("index", new Integer(j).toString());
							}
							thisprop.appendChild(thisval);
						}
					}
				}
				parent.appendChild(thisprop);

			}

		} // end if isMultiValuedProperty
		return doc;
	}

	/**
	 * Writes a property with none of generateBaseProperty's filters (set, enabled, default or
	 * exposed). A Java project custom property gets a name-only element with no value. Other
	 * custom multi-valued properties list every value, with URIs as file paths. A non-custom
	 * single-valued property whose value is null is written with the literal text "null" when
	 * PropertyUtil also returns null.
	 */
	public static Document generateBaseProperty1(Document doc, Element parent, ISingleTypedProperty property) {

		Element thisprop = null;
		String myPropName = property.getName();
		if (PropertyHelper.isCustomProperty(property)) {
			ICustomProperty cProperty = (ICustomProperty) property;
			if (CoreConstants.isDebug_) {
				testCustomProperty(cProperty);
			}
			if (CustomPropertyHelper.isJavaProjectProperty(cProperty)) {

				thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
				thisprop.setAttribute("name", myPropName);
				parent.appendChild(thisprop);
			} else {
				// The returned flag is not used.
				cProperty.getCustomPropertyFlag();
				// Multi-units property
				if (PropertyHelper.isMultiValuedProperty(property)) {
					Object[] values = PropertyUtil.getValues(property);
					if (values != null && values.length > 0) {
						thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myPropName);
						for (int i = 0; i < values.length; i++) {

							Element thisval = doc.createElement(AdapterCommandTags.ANT_PROPERTY_VALUE);
							if (values[i] instanceof URI) {
								URI filepath = (URI) values[i];
								thisval.setAttribute("value", filepath.toFileString());
							} else {
								thisval.setAttribute("value", values[i].toString());
							}
							thisprop.appendChild(thisval);
						}
						parent.appendChild(thisprop);

					}
				}// Not Multi-units
				else {
					String value = PropertyUtil.getValueAsString(property);
					if (value != null) {
						thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myPropName);
						thisprop.setAttribute("value", value);
						parent.appendChild(thisprop);
					}

				}
			}
		} // end if custom property
		else {
			if (PropertyHelper.isSingleValuedProperty(property)) {
				if (((ISingleValuedProperty) property).getValue() != null) {
					String value = PropertyUtil.getValueAsString(property);
					if (value != null) {
						thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myPropName);
						thisprop.setAttribute("value", value);
						parent.appendChild(thisprop);
					}
				} else {
					String value = PropertyUtil.getValueAsString(property);
					if (value == null) {

						thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
						thisprop.setAttribute("name", myPropName);
						thisprop.setAttribute("value", "null");

						parent.appendChild(thisprop);

					}

				}
			} // end if isSingleValuedProperty
			else if (PropertyHelper.isMultiValuedProperty(property)) {
				Object[] Listvalues = ((IMultiValuedProperty) property).getValues();

				if (Listvalues != null) {
					thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
					thisprop.setAttribute("name", myPropName);
					for (int i = 0; i < Listvalues.length; i++) {
						Object o = Listvalues[i];
					}

				}

				// The value elements hold the strings from getValidValuesAsStrings, indexed by
				// array position. This element replaces the one made just above, and only it is
				// appended.
				String[] Lvalues = PropertyUtil.getValidValuesAsStrings(property);
				if (Lvalues != null) {
					thisprop = doc.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
					thisprop.setAttribute("name", myPropName);

					for (int i = 0; i < Lvalues.length; i++) {
						if (Lvalues[i] != null) {
							Element thisval = doc.createElement(AdapterCommandTags.ANT_PROPERTY_VALUE);
							thisval.setAttribute("value", Lvalues[i].toString());
							thisval.setAttribute("index", new Integer(i).toString());

							thisprop.appendChild(thisval);
						}
					}
					parent.appendChild(thisprop);
				}

			} // end if isMultiValuedProperty

		}

		return doc;
	}
}
