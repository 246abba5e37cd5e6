package com.ibm.j2c.lang.ui.internal.model;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * Java Bean that holds the information needed to group the discovered output.
 */
public class IOMessageSubInfo {

	/**
	 * Every field but name_ starts null. Only the two-argument constructor also sets data_.
	 */
	private String name_;
	private String recognition_pattern_;
	private Object data_;
	private IPropertyGroup queryProperties_;
	private Object source_;
	
	/**
	 * @param newInfo IOMessageInfo whose name is used for this sub info.
	 */
	public IOMessageSubInfo(IOMessageInfo newInfo) {
		
		// The name is read once. A later rename of newInfo is not seen here, and a null newInfo
		// throws.
		name_ = newInfo.getName();
		
	}
	
	/**
	 * newType is stored as the name and may be null, as SubMPOInfo passes.
	 */
	public IOMessageSubInfo(String newType) {
		
		name_ = newType;
		
	}
	

	
	public IOMessageSubInfo(String newType, Object data) {
		
		name_ = newType;
		data_ = data;
		
	}
	
	
	/**
	 * @return Returns the name_.
	 */
	public String getName() {
		return name_;
	}

	/**
	 * @param newValue The name_ to set.
	 */
	public void setName(String newValue) {
		name_ = newValue;
	}

	/**
	 * @return Returns the recognition_pattern_.
	 */
	public String getRecognitionPattern() {
		return recognition_pattern_;
	}
	
	/**
	 * @param newValue The recognition_pattern_ to set.
	 */
	public void setRecognitionPattern(String newValue) {
		recognition_pattern_ = newValue;
	}
	
	
	/**
	 * @return Object contained in the IOMessageSubInfo.
	 */
	public Object getData() {
		return data_;
	}
	
	/**
	 * @param data Object holding the sub message data.
	 */
	public void setData(Object data) {
		data_ = data;
	}
	
	/**
	 * @return A configured IPropertyGroup set prior to the query call being made.
	 */
	public IPropertyGroup getQueryProperties(){
		return queryProperties_;
	}
	
	/**
	 * Set the QueryProperties.
	 * @param ipg
	 */
	public void setQueryProperties(IPropertyGroup ipg){
		this.queryProperties_ = ipg;		
	}

	/**
	 * @return Object that was used to generate this IOMessageSubInfo.
	 */
	public Object getSource() {
		return source_;
	}  
	
	/**
	 * @param source Set the source for this IOMessageSubInfo.
	 */
	public void setSource(Object source) {
		source_ = source;
	}    
	
	
	
	
	
	
}
