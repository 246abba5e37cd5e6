package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * A base implementation for a discovery agent that can be used in
 * batch and standalone mode. The base implementation provides
 * implementations for some of the IDiscoveryAgent methods that can be
 * used for both batch and standalone modes. Discovery agent writers
 * should extend this abstract base class and then implement the
 * methods defined by the IDiscoveryAgent interface.
 * 
 * 
 */
public abstract class BaseDiscoveryAgent implements IDiscoveryAgent {
	/**
	 * Equality and the hash code of an agent depend only on the agent name held in this metadata.
	 */
	protected IDiscoveryAgentMetaData metaData;

	protected IPropertyGroup initializeProperties;
	/**
	 * The default is a one-element array, so getClassification is non-null unless null is set
	 * explicitly.
	 */
	protected Classification[] classification = new Classification[] {Classification.UNCLASSIFIED};


	/**
	 * Compares the IDiscoveryAgentMetaData for a specified object and this
	 * object. Returns true if the DiscoveryAgentMetaData qualified agent name
	 * matches; otherwise false. Since the IDiscoveryAgent name must be unique
	 * within an Import Registry, this method compares name only.
	 * 
	 * @return true if specified object is equal to this object; otherwise false
	 */
	public boolean equals(Object obj) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			if (obj == null) { // Don't do NPE check here because rest of code
				// assumes obj is not NULL
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return false;
			}

			if (this == obj) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return true;
			}

			if (obj instanceof IDiscoveryAgent == false) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return false;
			}

			IDiscoveryAgent impAgent = ((IDiscoveryAgent) obj);
			IDiscoveryAgentMetaData impAgentMetaData = impAgent.getMetaData();

			// The same metadata reference, including both being null, counts as equal without
			// looking at names.
			if (metaData == impAgentMetaData) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return true;
			} else if (metaData != null) {
				// Only the namespace URI and the local part are compared. The prefix is ignored,
				// in line with QName equality.
				if (((metaData.getAgentName().getNamespaceURI()).equals(impAgentMetaData
						.getAgentName().getNamespaceURI()))
						&& ((metaData.getAgentName().getLocalPart())
								.equals(impAgentMetaData.getAgentName().getLocalPart()))) {
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return true;
				} else {
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return false;
				}
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return false;
			}

		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return false;
		}
	}

	
	/**
	 * Returns a copy of the properties used to initialize this discovery
	 * agent, or null if none have been set.
	 * 
	 * @return IPropertyGroup The PropertyGroup of user selection data
	 * 
	 * @throws ImportException
	 *             When an error occur
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			if (initializeProperties != null) {
				// A clone is returned so callers can change the group without altering the one
				// stored here.
				IPropertyGroup pg = (IPropertyGroup) initializeProperties
						.clone();
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return pg;
			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (CloneNotSupportedException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw new ImportException(e.getLocalizedMessage(), e);
		} catch (RuntimeException e) {
			LogFacility
					.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Get the IDiscoveryAgentMetaData for this DiscoveryAgent object.
	 * 
	 * @return IDiscoveryAgentMetaData Returns reference to the
	 *         IDiscoveryAgentMetaData for this DiscoveryAgent
	 */
	public IDiscoveryAgentMetaData getMetaData() {
		return this.metaData;
	}
	

	/**
	 * Returns a hash code for this object. Uses the hash code of the qualified
	 * agent name.
	 * 
	 * @return Hash code for this object.
	 */
	public int hashCode() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			if (metaData != null) {
				// The two string hashes are summed, so agents equal by name get the same hash.
				// Example: namespace "a" (97) and local part "b" (98) give 195.
				int ret = ((this.metaData.getAgentName().getNamespaceURI()
						.hashCode()) + (this.metaData.getAgentName()
						.getLocalPart().hashCode()));
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return ret;
			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			// -1 stands for an agent without metadata, and the same value is returned after a
			// failure.
			return -1;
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
	 * Set the properties used to initialize the IDiscoveryAgent.
	 */
	public void setInitializeProperties(
			IPropertyGroup _initializeProperties) {
		// The group is stored by reference. Copying happens only in getInitializeProperties.
		this.initializeProperties = _initializeProperties;
	}
	
	/**
	 * Set the IDiscoveryAgentMetaData for this IDiscoveryAgent.
	 * 
	 * @param metaData
	 *            IDiscoveryAgentMetaData
	 */
	public void setMetaData(IDiscoveryAgentMetaData metaData) {
		this.metaData = metaData;
	}
	
	
	/**
	 * Returns a Classification array containing the classifications for this
	 * IDiscoveryAgent object in the order of priority. 
	 * @return classification array
	 */
	public Classification[] getClassification() {
		// This returns the stored array itself, so changes to its elements are seen by this agent.
		return classification;
	}

	/**
	 * Sets the Classification array this contains the classifications for this
	 * IDiscoveryAgent object in the order of priority.
	 * @param classification array
	 */
	public void setClassification(Classification[] classification) {
		this.classification = classification;
	}

	/**
	 * Whether the agent supports the named configuration. The one configuration of this
	 * generation's agents is "SUPPORTS_ITERATION", declared in the metadata.
	 */
	public boolean isSupportedConfiguration(String configuration) {
		return "SUPPORTS_ITERATION".equals(configuration) && metaData != null && metaData.supportsIteration(); //$NON-NLS-1$
	}

}
