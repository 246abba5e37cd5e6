package com.ibm.j2c.ui.internal.model;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;

import org.eclipse.core.runtime.IPath;

/**
 * This class contains information about a JavaInterface.
 * Elements of type JavaInterface use this class to store extra 
 * metadata information that is required for topology view and 
 * other interface service functions. 
 */

public class J2CUIInfo
{
	
	/**
	 * Values for adapterStyle_; 0 means no style has been chosen yet.
	 */
	public static final int ADAPTER_STYLE_UNSET = 0;
	public static final int ADAPTER_STYLE_INBOUND = 1;
	public static final int ADAPTER_STYLE_OUTBOUND = 2;
	
	/**
	 * Values for scenarioType_; 0 means no scenario has been chosen yet.
	 */
	public static final int SCENARIO_TYPE_UNSET = 0;
	public static final int SCENARIO_TYPE_BUILD = 1;
    public static final int SCENARIO_TYPE_DISCOVER = 2;
	
	public boolean usedForSnippets = false;
	public boolean saveSession_ = false;
	
	public J2CServiceDescription JavaInterface_;
	public IEnvironment Environment_;
	public String ProjectName_;
	public String ComponentName_;
	public String InterfaceImplName_;
	public ResourceWriterInfo writerInfo_;
	public IPath[] classifications_;
	
	/**
	 * These are plain public fields with no checks, so any int can be stored; readers should
	 * expect the UNSET defaults.
	 */
	public int scenarioType_ = SCENARIO_TYPE_UNSET;
	public int adapterStyle_ = ADAPTER_STYLE_UNSET;	
}
