/*
 * A plain bean of IMS interaction spec settings whose setters store any value without checks; its
 * only logic is the starting values below.
 */
package com.ibm.connector2.ims.ico;

/** Test fixture: the interaction spec bean of an IMS adapter RAR. */
public class IMSInteractionSpec {
	/**
	 * Starting values: interactionVerb, commitMode and imsRequestType are 1, and syncLevel is 0 by
	 * Java default; the two booleans start false and the two strings null.
	 */
	private int interactionVerb = 1, commitMode = 1, syncLevel, imsRequestType = 1;
	private boolean purgeAsyncOutput, reRoute;
	private String altClientID, reRouteName;

	public int getInteractionVerb() { return interactionVerb; }
	public void setInteractionVerb(int v) { interactionVerb = v; }
	public int getCommitMode() { return commitMode; }
	public void setCommitMode(int v) { commitMode = v; }
	public int getSyncLevel() { return syncLevel; }
	public void setSyncLevel(int v) { syncLevel = v; }
	public int getImsRequestType() { return imsRequestType; }
	public void setImsRequestType(int v) { imsRequestType = v; }
	public boolean isPurgeAsyncOutput() { return purgeAsyncOutput; }
	public void setPurgeAsyncOutput(boolean v) { purgeAsyncOutput = v; }
	/**
	 * The is prefix is accepted by JavaBeans for a primitive boolean, so these pairs are the
	 * properties reRoute and purgeAsyncOutput.
	 */
	public boolean isReRoute() { return reRoute; }
	public void setReRoute(boolean v) { reRoute = v; }
	public String getAltClientID() { return altClientID; }
	public void setAltClientID(String v) { altClientID = v; }
	public String getReRouteName() { return reRouteName; }
	public void setReRouteName(String v) { reRouteName = v; }
}
