// Stand-in for the WTP J2EE connector (JCA 1.0/1.5) descriptor model (host program): <config-property>.
package org.eclipse.jst.j2ee.jca;

public class ConfigProperty {

	private String name;
	private String type;
	private String value;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	/** The Java type's class name (java.lang.String, java.lang.Integer ...). */
	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}
}
