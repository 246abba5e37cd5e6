/*
 * A plain bean holding five string settings of a CICS ECI managed connection factory; every field
 * starts null and each setter stores its argument without checks.
 */
package com.ibm.connector2.cics;

/** Test fixture: the managed connection factory bean of a CICS ECI adapter RAR. */
public class ECIManagedConnectionFactory {
	private String serverName, tpnName, tranName, applidQualifier, xaSupport;

	public String getServerName() { return serverName; }
	public void setServerName(String v) { serverName = v; }
	/**
	 * Under JavaBeans naming this pair is the property TPNName, not tPNName, since a name starting
	 * with two capitals keeps its case.
	 */
	public String getTPNName() { return tpnName; }
	public void setTPNName(String v) { tpnName = v; }
	public String getTranName() { return tranName; }
	public void setTranName(String v) { tranName = v; }
	public String getApplidQualifier() { return applidQualifier; }
	public void setApplidQualifier(String v) { applidQualifier = v; }
	public String getXaSupport() { return xaSupport; }
	public void setXaSupport(String v) { xaSupport = v; }
}
