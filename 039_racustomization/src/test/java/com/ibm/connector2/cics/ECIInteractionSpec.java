package com.ibm.connector2.cics;

/** Test fixture: the interaction spec bean of a CICS ECI adapter RAR. */
public class ECIInteractionSpec {
	private String functionName, tpnName, tranName;

	public String getFunctionName() { return functionName; }
	public void setFunctionName(String v) { functionName = v; }
	public String getTPNName() { return tpnName; }
	public void setTPNName(String v) { tpnName = v; }
	public String getTranName() { return tranName; }
	public void setTranName(String v) { tranName = v; }
}
