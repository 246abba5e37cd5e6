// Stand-in for the IBM COBOL importer's model (com.ibm.etools.cobol, outside code): one data description entry
// of a COBOL copybook or DATA DIVISION.
package com.ibm.etools.cobol;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A data description entry: level 01-49 or 77 data items, 66 RENAMES entries and 88 condition names. Level 01
 * and 77 items are the top-level contents of the resource; 02-49 items are contained by their group, 88
 * entries by the item they belong to, 66 entries by their 01 record.
 */
public class COBOLElement extends DynamicEObjectImpl {

	public COBOLElement() {
		super(COBOLModelPackage.cobolElement);
	}

	private Object get(org.eclipse.emf.ecore.EStructuralFeature f) {
		return eGet(f);
	}

	private int getInt(org.eclipse.emf.ecore.EStructuralFeature f) {
		Object v = eGet(f);
		return v == null ? 0 : ((Integer) v).intValue();
	}

	/** The data name; "FILLER" for FILLER or unnamed items. */
	public String getName() {
		return (String) get(COBOLModelPackage.name);
	}

	public void setName(String v) {
		eSet(COBOLModelPackage.name, v);
	}

	public int getLevel() {
		return getInt(COBOLModelPackage.level);
	}

	public void setLevel(int v) {
		eSet(COBOLModelPackage.level, Integer.valueOf(v));
	}

	/** The PICTURE character string as written (upper case), or null. */
	public String getPicture() {
		return (String) get(COBOLModelPackage.picture);
	}

	public void setPicture(String v) {
		eSet(COBOLModelPackage.picture, v);
	}

	/**
	 * The USAGE as declared on this entry (DISPLAY, COMP, COMP-1 ... COMP-5, PACKED-DECIMAL, BINARY, NATIONAL,
	 * INDEX, POINTER, ...; COMPUTATIONAL spelled out is stored as COMP), or null when not declared here.
	 */
	public String getUsage() {
		return (String) get(COBOLModelPackage.usage);
	}

	public void setUsage(String v) {
		eSet(COBOLModelPackage.usage, v);
	}

	/** The USAGE in effect: this entry's, else the nearest group's, else DISPLAY. */
	public String getEffectiveUsage() {
		for (Object e = this; e instanceof COBOLElement; e = ((COBOLElement) e).eContainer()) {
			if (((COBOLElement) e).getUsage() != null) return ((COBOLElement) e).getUsage();
		}
		return "DISPLAY";
	}

	public boolean isSignLeading() {
		return Boolean.TRUE.equals(get(COBOLModelPackage.signLeading));
	}

	public void setSignLeading(boolean v) {
		eSet(COBOLModelPackage.signLeading, Boolean.valueOf(v));
	}

	public boolean isSignSeparate() {
		return Boolean.TRUE.equals(get(COBOLModelPackage.signSeparate));
	}

	public void setSignSeparate(boolean v) {
		eSet(COBOLModelPackage.signSeparate, Boolean.valueOf(v));
	}

	/** The OCCURS count (the maximum for OCCURS n TO m), or 0 when the entry does not repeat. */
	public int getOccurs() {
		return getInt(COBOLModelPackage.occurs);
	}

	public void setOccurs(int v) {
		eSet(COBOLModelPackage.occurs, Integer.valueOf(v));
	}

	/** The minimum of OCCURS n TO m; equal to {@link #getOccurs()} for a fixed OCCURS. */
	public int getMinOccurs() {
		return getInt(COBOLModelPackage.minOccurs);
	}

	public void setMinOccurs(int v) {
		eSet(COBOLModelPackage.minOccurs, Integer.valueOf(v));
	}

	/** The data name of OCCURS ... DEPENDING ON, or null. */
	public String getDependingOn() {
		return (String) get(COBOLModelPackage.dependingOn);
	}

	public void setDependingOn(String v) {
		eSet(COBOLModelPackage.dependingOn, v);
	}

	/** The VALUE literal of a data item, as written, or null. */
	public String getValue() {
		return (String) get(COBOLModelPackage.value);
	}

	public void setValue(String v) {
		eSet(COBOLModelPackage.value, v);
	}

	/** For a level-88 entry: its values as written, a range as "low THRU high". */
	public EList getConditionValues() {
		return (EList) get(COBOLModelPackage.conditionValues);
	}

	/** The entry this one REDEFINES, or null. */
	public COBOLElement getRedefines() {
		return (COBOLElement) get(COBOLModelPackage.redefines);
	}

	public void setRedefines(COBOLElement v) {
		eSet(COBOLModelPackage.redefines, v);
	}

	/** For a level-66 entry: the first item renamed. */
	public COBOLElement getRenames() {
		return (COBOLElement) get(COBOLModelPackage.renames);
	}

	public void setRenames(COBOLElement v) {
		eSet(COBOLModelPackage.renames, v);
	}

	/** For a level-66 entry with THRU: the last item renamed, else null. */
	public COBOLElement getRenamesThru() {
		return (COBOLElement) get(COBOLModelPackage.renamesThru);
	}

	public void setRenamesThru(COBOLElement v) {
		eSet(COBOLModelPackage.renamesThru, v);
	}

	/** The subordinate entries (02-49, 66 and 88), contained, in source order. */
	public EList getContains() {
		return (EList) get(COBOLModelPackage.contains);
	}

	/** The storage size in bytes of one occurrence (0 for 66 and 88 entries). */
	public int getSize() {
		return getInt(COBOLModelPackage.size);
	}

	public void setSize(int v) {
		eSet(COBOLModelPackage.size, Integer.valueOf(v));
	}

	/** True for a data item with subordinate data items (not counting 66 and 88 entries). */
	public boolean isGroup() {
		for (Object o : getContains()) {
			int l = ((COBOLElement) o).getLevel();
			if (l != 88 && l != 66) return true;
		}
		return false;
	}
}
