package com.ibm.j2c.ui.internal.model;

import java.util.Hashtable;

public class J2CRAExtensionPointInfo {
	private String RADisplayName_;
	private String RAVendor_;
	private String RAVersion_;
	private String IconPath_;
	private String TopologyImagePath_;
	/**
	 * Maps a class name to its context help text. It starts empty, so the no-argument
	 * getContextHelp does not return null here.
	 */
	private Hashtable AllSpecsContextHelp_ = new Hashtable();
	
	public J2CRAExtensionPointInfo() {
	}

	/**
	 * @return Returns the RADisplayName_.
	 */
	public String getDisplayName() {
		return RADisplayName_;
	}
	/**
	 * @param newValue The RADisplayName_ to set.
	 */
	public void setDisplayName(String newValue) {
		RADisplayName_ = newValue;
	}

	/**
	 * @return Returns the RAVendor_.
	 */
	public String getVendor() {
		return RAVendor_;
	}
	/**
	 * @param newValue The RAVendor_ to set.
	 */
	public void setVendor(String newValue) {
		RAVendor_ = newValue;
	}
	/**
	 * @return Returns the RAVersion_.
	 */
	public String getVersion() {
		return RAVersion_;
	}
	/**
	 * @param newValue The RAVersion_ to set.
	 */
	public void setVersion(String newValue) {
		RAVersion_ = newValue;
	}

	/**
	 * @return Returns the IconPath_.
	 */
	public String getIconPath() {
		return IconPath_;
	}
	/**
	 * @param newValue The IconPath_ to set.
	 */
	public void setIconPath(String newValue) {
		IconPath_ = newValue;
	}
	
	/**
	 * @return Returns the TopologyImagePath_.
	 */
	public String getTopologyImagePath() {
		return TopologyImagePath_;
	}
	/**
	 * @param newValue The TopologyImagePath_ to set.
	 */
	public void setTopologyImagePath(String newValue) {
		TopologyImagePath_ = newValue;
	}

    /**
     * Gets the context help for the given RAR class name
     * @return String - contextHelp for className, or null
     */
    public String getContextHelp(String className) {
    	// A null or empty class name returns null without a lookup, since Hashtable.get throws
    	// NullPointerException on a null key.
    	if (className != null && className.length() > 0) {
    		return (String) AllSpecsContextHelp_.get(className);	
    	}
    	return null;
    }

    /**
     * Gets  Hashtable - contextHelp by className
     * @return Hashtable
     */
    public Hashtable getContextHelp() {
    	// Returns the live table, not a copy. Entries put through it skip the empty-value checks
    	// in setContextHelp.
    	return AllSpecsContextHelp_;
    }

    /**
     * Sets  contextHelp by className
     * @param className, contextHelp
     */
    public void setContextHelp(String className, String contextHelp) {
    	// A null or empty name or help is ignored without notice, since Hashtable rejects null
    	// keys and values. A repeated class name replaces the earlier help.
    	if (className == null || className.length() < 1
    		|| contextHelp == null || contextHelp.length() < 1) {
    		return;
    	}

    	if (AllSpecsContextHelp_ == null) {
    		AllSpecsContextHelp_ = new Hashtable();
    	}
    	AllSpecsContextHelp_.put(className, contextHelp);
    }
	
}
