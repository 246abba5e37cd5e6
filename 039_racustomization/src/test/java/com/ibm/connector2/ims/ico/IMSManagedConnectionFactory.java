/*
 * A plain bean of IMS managed connection factory settings, strings plus boxed numbers and a boxed
 * flag, stored by setters without checks.
 */
package com.ibm.connector2.ims.ico;

/** Test fixture: the managed connection factory bean of an IMS adapter RAR (only the properties the tests use). */
public class IMSManagedConnectionFactory {
	private String hostName, dataStoreName, sslKeyStoreName, sslEncryptionType, extra;
	/**
	 * Boxed types let an unset port, trace level or SSL flag stay null instead of reading as 0 or
	 * false.
	 */
	private Integer portNumber, traceLevel;
	private Boolean sslEnabled;

	public String getHostName() { return hostName; }
	public void setHostName(String v) { hostName = v; }
	public Integer getPortNumber() { return portNumber; }
	public void setPortNumber(Integer v) { portNumber = v; }
	/**
	 * The getter needs the get prefix because the field is a Boolean object, and JavaBeans takes
	 * is only for a primitive boolean; the property name is SSLEnabled.
	 */
	public Boolean getSSLEnabled() { return sslEnabled; }
	public void setSSLEnabled(Boolean v) { sslEnabled = v; }
	public String getSSLKeyStoreName() { return sslKeyStoreName; }
	public void setSSLKeyStoreName(String v) { sslKeyStoreName = v; }
	public String getSSLEncryptionType() { return sslEncryptionType; }
	public void setSSLEncryptionType(String v) { sslEncryptionType = v; }
	public String getDataStoreName() { return dataStoreName; }
	public void setDataStoreName(String v) { dataStoreName = v; }
	public Integer getTraceLevel() { return traceLevel; }
	public void setTraceLevel(Integer v) { traceLevel = v; }
	public String getExtra() { return extra; }
	public void setExtra(String v) { extra = v; }
}
