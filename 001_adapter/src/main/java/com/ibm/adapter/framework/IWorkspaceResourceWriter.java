package com.ibm.adapter.framework;

/**
 * A resource writer that writes into the workspace.
 */
public interface IWorkspaceResourceWriter extends IResourceWriter {
}
