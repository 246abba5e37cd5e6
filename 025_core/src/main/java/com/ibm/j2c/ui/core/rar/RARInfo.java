/*
 * Describes one resource adapter archive, either already open from a workspace project or known
 * only by its file location, and loads the latter on demand through the shared import manager.
 */
package com.ibm.j2c.ui.core.rar;

import com.ibm.etools.j2ee.commonarchivecore.RARFile;
import com.ibm.etools.jca.Connector;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class RARInfo {
	private boolean isInWorkspace = false;
	private String rarURI; 
	private RARFile rarFile = null;
	
	public RARInfo(RARFile rarFile) {
		this.rarFile = rarFile;
		isInWorkspace = true;
	}

	public RARInfo(String rarURI) {
		this.rarURI = rarURI;
		isInWorkspace = false;
	}
	
	/**
	 * Expects the archive to be loaded already; it is closed only while no other open archive
	 * depends on it.
	 */
	public void dispose() {	
		Set set = rarFile.getDependentOpenArchives();
		if (set.isEmpty()) rarFile.close();
	}
	
	public boolean isInWorkspace() {
		return isInWorkspace;
	}
	
	public RARFile getRARFile() {
		if (rarFile == null) {
			if (rarURI != null) {
				rarFile = RARImportManager.getInstance().getRARFile(rarURI);
			}
		}
		return rarFile;
	}
	
	public Connector getConnector() {
		RARFile tempRar = getRARFile();
		if (tempRar != null) {
			return (Connector) tempRar.getDeploymentDescriptor();
		}
		return null;
	}
	
	
	/**
	 * The entry is marked as in the workspace once the import runs, even when that import returns
	 * null.
	 */
	public void importIfNeeded(IProgressMonitor monitor) {
		if (!isInWorkspace()) {
			if (rarURI != null) {
				RARImportManager.getInstance().importIfNeeded(rarURI, monitor);
				isInWorkspace = true;
			}
		}
	}

	public String getRARURI() {
		if (rarURI == null) {
			if (getRARFile() != null) {
				rarURI = getRARFile().getURI();
			}
		}
		return rarURI;
	}

}
