/*
 * Builds a property UI for a single SessionAntPropertyGroup held in an otherwise empty
 * BasePropertyGroup and links it to another group's Java project and class name properties. The
 * constructor creates the pair; create() generates the composite through the given factory, keeps
 * it from grabbing extra vertical space and, when a default group is given, calls
 * setDefaultPropertyGroup. That method searches the group with findDefaultProperties and hands
 * both properties to the session group only when both were found.
 */
package com.ibm.j2c.lang.ui.internal.utilities;

import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class SessionOutputPropertyGroupUICreator {

	protected BasePropertyGroup pg_;
	protected SessionAntPropertyGroup sapg_;

	/**
	 * Any exception here is swallowed; if pg_ was not built, create() returns null.
	 */
	public SessionOutputPropertyGroupUICreator() {
		try {
			pg_ = new BasePropertyGroup("", null, null);
			sapg_ = new SessionAntPropertyGroup();
			pg_.addProperty(sapg_);
		} catch (Exception e) { /* unexpected */
		}
	}

	public PropertyUIComposite create(Composite parent, PropertyUIFactory f, IPropertyGroup defaultPG) {

		PropertyUIComposite puic = null;
		if (pg_ != null) {
			puic = f.generatePropertyUI(parent, pg_);
			Composite comp = puic.getComposite();
			// Assumes the factory gave the composite GridData layout data; other layout data makes
			// this cast throw.
			GridData gd = (GridData) comp.getLayoutData();
			gd.grabExcessVerticalSpace = false;
			if (defaultPG != null) {
				setDefaultPropertyGroup(defaultPG);
			}
		}
		return puic;
	}

	public void setDefaultPropertyGroup(IPropertyGroup defaultPG) {

		// Slot 0 receives the project property, slot 1 the class name property.
		Object[] found = new Object[2];
		findDefaultProperties(defaultPG, found);

		// only need to assign if both have a value
		if (sapg_ != null && found[0] != null && found[1] != null) {
			sapg_.setProjectProperty((JavaProjectProperty) found[0]);
			sapg_.setClassProperty((JavaClassNameProperty) found[1]);
		}
	}

	/**
	 * Fills found[0] with the project and found[1] with the class property. Nested groups and tree
	 * roots fill the same pair, so a property found at one level is kept while the other is
	 * searched at another.
	 */
	private void findDefaultProperties(IPropertyGroup defaultPG, Object[] found) {
		if (sapg_ != null && defaultPG != null) {
			IPropertyDescriptor[] pds = defaultPG.getProperties();
			for (int x = 0; x < pds.length; x++) {
				// Recursion happens only while one of the two is still missing.
				if (PropertyHelper.isPropertyGroup(pds[x]) && (found[0] == null || found[1] == null)) {
					findDefaultProperties((IPropertyGroup) pds[x], found);
				}
				else if (PropertyHelper.isCustomProperty(pds[x])) {
					ICustomProperty cprop = (ICustomProperty) pds[x];
					if (CustomPropertyHelper.isJavaProjectProperty(cprop)) {
						// Later matches overwrite earlier ones until both slots are filled; with
						// two project properties before any class property, the second one is
						// kept.
						found[0] = cprop;
					}
					else if (CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
						found[1] = cprop;
					}
				}
				else if (PropertyHelper.isTreeProperty(pds[x])) {
					ITreeProperty tprop = (ITreeProperty) pds[x];
					INodeProperty root = tprop.getRoot();
					if (root != null) {
						// A tree property is searched through the configuration group its root
						// creates.
						findDefaultProperties(root.createConfigurationProperties(), found);
					}
				}
				// Checked again after each recursive return, so once both are found every
				// enclosing level stops scanning as well.
				if (found[0] != null && found[1] != null) {
					break;
				}
			}
		}
	}
}
