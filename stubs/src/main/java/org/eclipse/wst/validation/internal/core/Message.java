// Stand-in for WTP's org.eclipse.wst.validation Message (validation framework, host program).
package org.eclipse.wst.validation.internal.core;

import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.wst.validation.internal.provisional.core.IMessage;

public class Message implements IMessage {
	private int severity = NORMAL_SEVERITY;
	private String bundleName;
	private String id;
	private Object targetObject;

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Object getTargetObject() {
		return targetObject;
	}

	public void setTargetObject(Object targetObject) {
		this.targetObject = targetObject;
	}

	/** The text of key id in resource bundle bundleName, or the id itself when it cannot be found. */
	public String getText(Locale locale, ClassLoader classLoader) {
		try {
			return ResourceBundle.getBundle(bundleName, locale, classLoader).getString(id);
		} catch (RuntimeException e) {
			return id;
		}
	}
}
