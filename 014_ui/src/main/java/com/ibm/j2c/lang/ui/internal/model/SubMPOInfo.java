package com.ibm.j2c.lang.ui.internal.model;

import com.ibm.adapter.framework.IImportResult;

public class SubMPOInfo {

	/**
	 * Starting with a sub info whose name is null lets getIOMessageSubInfoName return null instead
	 * of throwing.
	 */
	protected IOMessageSubInfo subInfo_ = new IOMessageSubInfo((String) null);
	protected IImportResult subResult_;
	
	/**
	 * @return Returns the subInfo_.
	 */
	public IOMessageSubInfo getIOMessageSubInfo() {
		return subInfo_;
	}
	/**
	 * @param info The subInfo_ to set.
	 */
	public void setIOMessageSubInfo(IOMessageSubInfo info) {
		subInfo_ = info;
	}
	
	public String getIOMessageSubInfoName()
	{
		// This throws if setIOMessageSubInfo was given null.
		return subInfo_.getName();
	}
	
	/**
	 * @return Returns the subResult_.
	 */
	public IImportResult getImportResult() {
		return subResult_;
	}
	/**
	 * @param result The subResult_ to set.
	 */
	public void setImportResult(IImportResult result) {
		subResult_ = result;
	}
	
}
