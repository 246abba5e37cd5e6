package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.lang.common.writer.NamingUtils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class encapsulates the data types used by the outflows and inflows
 */
public class MigrationDataTypeObject extends MigrationBaseObject {

	private XSDTypeDefinition xsdType_;
	private URI uri_;
	private MigrationDataTypeObject []children_;
	private String fullTypeName_;
	private String displayName_;
	private String partName;

	/**
	 * MigrationDataTypeObject constructor.
	 */
	public MigrationDataTypeObject(){
		super();
	}

	/**
	 * Sets the xsdType.
	 * 
	 * @param newValue
	 * 		the xsdType_
	 * 
	 */
	public void setXSDType(XSDTypeDefinition newValue){
		xsdType_ =  newValue;
	}

	/**
	 * Gets the xsdType.
	 * 
	 * @return XSDTypeDefinition
	 * 		the xsdType_
	 * 
	 */
	public XSDTypeDefinition getXSDType(){
		return xsdType_;
	}

	/**
	 * Sets the uri_.
	 * 
	 * @param newValue
	 * 		the uri_
	 * 
	 */
	public void setURI(URI newValue){
		uri_ =  newValue;
	}

	/**
	 * Gets the uri_.
	 * 
	 * @return URI
	 * 		the uri_
	 * 
	 */
	public URI getURI(){
		return uri_;
	}
	
	/**
	 * Sets the children for the xsd type object.
	 * 
	 * @param newValues
	 * 		the children
	 * 
	 */
	public void setChildren(MigrationDataTypeObject []newValues){
		children_ =  newValues;
	}
	
	/**
	 * Tells if the full name of this xsd definition matches that of a
	 * provided string. 
	 * 
	 * @param fullName
	 * 		the full name in the form of <NAMESPACE>:<NAME>
	 * 
	 * @return true if both types of information match the target types name
	 */
	public boolean equalTo(String fullName) {
		// Compares against target namespace, a colon, then the type name. Returns false when
		// the argument, the XSD type or its target namespace is null.
		if(fullName != null && xsdType_ != null && xsdType_.getTargetNamespace() != null) {
			StringBuffer name = new StringBuffer(xsdType_.getTargetNamespace());
			name.append(":");//$NON-NLS-1$
			name.append(xsdType_.getName());
			if(fullName.equals(name.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the display string for this object.
	 * 
	 * @param post
	 * 		true if the display is during post migration, false if it is during planning
	 * 
	 * @return the display string
	 */
	public String getDisplayString(boolean post){
		// Precedence is an explicit non-empty display name, then a Java class name derived from
		// the XSD name, then the full type name, then an empty string.
		if(displayName_ != null && displayName_.length() > 0) {
			return displayName_;
		}else if(xsdType_ != null) {
			StringBuffer javaName = new StringBuffer(NamingUtils.getJavaClassNameFromXMLName(xsdType_.getName()));
		
			return javaName.toString();// For now, return a class name equivalent to the type's name
		}else if(fullTypeName_ != null) {
			return fullTypeName_;
		}
		return "";//$NON-NLS-1$
	}	

	/**
	 * Gets the child objects for this xsd definition.
	 * 
	 * @return the children
	 */
	public Object[] getChildren(){
		// Returns the array passed to setChildren, which is null until it is set.
		return children_;
	}

	/**
	 * Gets the string of the full name for this xsd definition.
	 * 
	 * @return the full name as a string value
	 */
	public String getFullTypeName() {
		return fullTypeName_;
	}

	/**
	 * Sets the full name of the xsd definition.
	 * 
	 * @param fullTypeName
	 * 		the full type name
	 * 
	 */
	public void setFullTypeName(String fullTypeName) {
		this.fullTypeName_ = fullTypeName;
	}
	
	/**
	 * Sets the display name of this object.
	 * 
	 * @param newValue
	 * 		the display name
	 * 
	 */
	public void setDisplayName(String newValue) {
		displayName_ = newValue;
	}
	
	/**
	 * Gets the display name of this object.
	 * 
	 * @return the display name, or null if none is set
	 */
	public String getDisplayName() {
		return displayName_;
	}
	/**
	 * Gets the file path of the URI of this object.
	 * 
	 * @return the file path
	 */
	public String getFullPath() {
		// uri_ must be set first. A URI that is not a file URI yields null.
		return uri_.toFileString();
	}
	
	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}
	
}
