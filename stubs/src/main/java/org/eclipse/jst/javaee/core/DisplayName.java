// Stand-in for the WTP Java EE deployment descriptor model (host program, org.eclipse.jst.javaee.core):
// a DisplayName element with its language.
package org.eclipse.jst.javaee.core;

public class DisplayName {

	private String value;
	private String lang;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
