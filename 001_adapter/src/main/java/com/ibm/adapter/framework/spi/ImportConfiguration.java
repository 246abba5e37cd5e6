package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.plugin.LogFacility;

import javax.xml.namespace.QName;

/**
 * A basic implementation of the IImportConfiguration Configuration interface.
 * Provides capabilities such as getting the discovery agent,
 * getWorkspaceResourceWriter, display name and description.
 * 
 */
public class ImportConfiguration implements IImportConfiguration {
	protected QName configurationName;
	protected String displayName;
	protected String description;
	/**
	 * The agent and writer held here act as prototypes. The getters hand out newInstance copies,
	 * while import kind, import type and output kind are read from the prototypes directly.
	 */
	protected IDiscoveryAgent discoveryAgent;
	protected IWorkspaceResourceWriter workspaceResourceWriter;
	/**
	 * The default is a one-element array, so getClassification is non-null unless null is set
	 * explicitly.
	 */
	protected Classification[] classification = new Classification[] {Classification.UNCLASSIFIED};


	/**
	 * Return a descriptive string about the import configuration.
	 */
	public String getDescription() {
		return this.description;
	}


	/**
	 * Return a new instance of the discovery agent.
	 */
	public IDiscoveryAgent getDiscoveryAgent() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// A missing agent or a failing newInstance is logged and turned into null, so callers
			// must check the result.
			IDiscoveryAgent agent = this.discoveryAgent.newInstance();

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return agent;

		} catch (ImportException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/**
	 * Return a string representing the display name of this import
	 * configuration.
	 */
	public String getDisplayName() {
		return this.displayName;
	}


	/**
	 * Return the importKind QName provided by the discovery agent used in this
	 * import configuration.
	 */
	public QName getImportKind() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// The result is null when no agent is set, the agent has no metadata, or the metadata
			// has no import kind.
			QName importKind = this.discoveryAgent.getMetaData()
					.getImportKind();

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}

			return importKind;
		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}


	/**
	 * Return the importType used in this import configuration.
	 */
	public int getImportType() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// -1 is returned when the agent or its metadata is missing, so callers cannot tell
			// failure from a stored -1.
			int ret = this.discoveryAgent.getMetaData().getImportType();

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return ret;
		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return -1;
		}

	}

	/**
	 * Return a QName representing the name of this ImportConfiguration object.
	 */
	public QName getName() {
		return this.configurationName;
	}

	/**
	 * Return the QName representing the outputKind of the workspace resource
	 * writer of this import configuration.
	 */
	public QName getOutputKind() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// This reads the prototype writer directly, without creating a new instance.
			QName outputKind = this.workspaceResourceWriter.getOutputKind();

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}

			return outputKind;
		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}


	/**
	 * Get a new instance of the WorkspaceResourceWriter associated with this
	 * configuration.
	 * 
	 * @return A WorkspaceResourceWriter.
	 * @see IWorkspaceResourceWriter
	 */
	public IWorkspaceResourceWriter getWorkspaceResourceWriter() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// Each call yields a separate writer, and the result is null when no writer is set or
			// creation fails.
			IWorkspaceResourceWriter workspaceResourceWriter = this.workspaceResourceWriter
					.newInstance();

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return workspaceResourceWriter;
		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}


	/**
	 * Set the QName that uniquely identifies this configuration.
	 */
	public void setConfigurationName(QName configurationName) {
		this.configurationName = configurationName;

	}

	/**
	 * Set the description of this Import Configuration object.
	 * 
	 * @param description
	 *            String representing the description of an Import
	 *            Configuration object
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set the discovery agent of the configuration.
	 * 
	 * @param discoveryAgent
	 *            A discovery agent.
	 */
	public void setDiscoveryAgent(IDiscoveryAgent discoveryAgent) {
		this.discoveryAgent = discoveryAgent;
	}

	/**
	 * Set the display name of this Import Configuration object.
	 * 
	 * @param name
	 *            String representing the display name
	 */
	public void setDisplayName(String name) {
		this.displayName = name;
	}

	/**
	 * Set the WorkspaceResourceWriter for this configuration.
	 * 
	 * @param workspaceResourceWriter
	 *            WorkspaceResourceWriter
	 * @see IWorkspaceResourceWriter
	 */
	public void setWorkspaceResourceWriter(
			IWorkspaceResourceWriter workspaceResourceWriter) {
		this.workspaceResourceWriter = workspaceResourceWriter;
	}
	

	/**
	 * Returns a Classification array containing the classifications for this
	 * IImportConfiguration object in the order of priority. 
	 * @return classification array
	 */
	public Classification[] getClassification() {
		return classification;
	}

	/**
	 * Sets the Classification array this contains the classifications for this
	 * IImportConfiguration object in the order of priority.
	 * @param classification array
	 */
	public void setClassification(Classification[] classification) {
		this.classification = classification;
	}

}
