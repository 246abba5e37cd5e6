/*
 * Holds the state that resource writers share: name, display name, description, configurations,
 * calling context, environment and initialize properties. getInitializeProperties hands out a copy
 * for the caller to fill in, and initialize stores the filled group together with the environment.
 * Two writers are equal when their names match.
 */
package com.ibm.adapter.framework.spi;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * Base class of resource writers: name, display name, description, configurations, the
 * calling context and the initialize properties. Subclasses create the publishing set and write it.
 */
public abstract class BaseResourceWriter implements IResourceWriter {

	protected QName name;
	protected String displayName;
	protected String description;
	protected String[] configuration;
	protected Object[] context;
	protected IEnvironment environment;
	protected IPropertyGroup initializeProperties;

	public BaseResourceWriter(QName name, String displayName, String description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public QName getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String[] getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String[] configuration) {
		this.configuration = configuration;
	}

	public void initializeContext(Object[] context) throws BaseException {
		this.context = context;
	}

	/** A copy of the initialize properties, or null when the writer needs none. */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		try {
			// Cloning leaves the stored group unchanged while the caller edits the returned one; a
			// CloneNotSupportedException is wrapped in an error BaseException.
			return initializeProperties == null ? null : (IPropertyGroup) initializeProperties.clone();
		} catch (CloneNotSupportedException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	public void setInitializeProperties(IPropertyGroup initializeProperties) {
		this.initializeProperties = initializeProperties;
	}

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
		this.environment = environment;
		// A null argument keeps the group that setInitializeProperties set, so later calls to
		// getInitializeProperties still copy it.
		if (initializeProperties != null)
			this.initializeProperties = initializeProperties;
	}

	public boolean equals(Object obj) {
		// Any IResourceWriter whose getName equals this name counts as equal; a writer with a null
		// name equals nothing, not even itself.
		return obj instanceof IResourceWriter && name != null && name.equals(((IResourceWriter) obj).getName());
	}

	public int hashCode() {
		// -1 covers a null name, so hashCode never dereferences null.
		return name == null ? -1 : name.hashCode();
	}
}
