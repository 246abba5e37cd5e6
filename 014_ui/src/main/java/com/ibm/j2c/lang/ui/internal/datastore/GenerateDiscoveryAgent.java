package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;

public class GenerateDiscoveryAgent {

	public static String agentName_ ;

	
	public static String getAgent(){
		return agentName_;	
	}
	
	/*
	 * @param String agentName Name of the discover agent
	 */
	public static void generate(String agentName) {
		 
		CoreConstants.dump("generate:" + agentName);
		// Each call replaces the name; getAgent returns null before the first call.
		agentName_ = agentName;
	}

}
