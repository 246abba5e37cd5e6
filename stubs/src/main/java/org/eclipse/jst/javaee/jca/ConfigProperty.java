// Stand-in for the WTP Java EE connector (JCA 1.6+) descriptor model (host program): <config-property>.
package org.eclipse.jst.javaee.jca;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.javaee.core.Description;

public class ConfigProperty {

	private String configPropertyName;
	private String configPropertyType;
	private String configPropertyValue;
	private final List<Description> descriptions = new ArrayList<Description>();

	public String getConfigPropertyName() {
		return configPropertyName;
	}

	public void setConfigPropertyName(String value) {
		configPropertyName = value;
	}

	/** The Java type's class name (java.lang.String, java.lang.Integer ...). */
	public String getConfigPropertyType() {
		return configPropertyType;
	}

	public void setConfigPropertyType(String value) {
		configPropertyType = value;
	}

	public String getConfigPropertyValue() {
		return configPropertyValue;
	}

	public void setConfigPropertyValue(String value) {
		configPropertyValue = value;
	}

	public List<Description> getDescriptions() {
		return descriptions;
	}
}
