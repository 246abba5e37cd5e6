// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a change of a property's value or state.
package commonj.connector.metadata.discovery.properties;

import java.util.EventObject;

/**
 * Carries one property change: its name, old and new values, and a change-type code from the
 * constants below.
 */
public class PropertyEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public static final int PROPERTY_VALUE_CHANGE = 0;
	public static final int PROPERTY_VALID_VALUES_CHANGE = 1;
	public static final int PROPERTY_ENABLE_CHANGE = 2;
	public static final int PROPERTY_CONFIGURATION_CHANGE = 3;

	private final String propertyName;
	private final Object oldValue;
	private final Object newValue;
	private final int propertyChangeType;

	public PropertyEvent(Object source, String propertyName, Object oldValue, Object newValue, int propertyChangeType) {
		super(source);
		this.propertyName = propertyName;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.propertyChangeType = propertyChangeType;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public int getPropertyChangeType() {
		return propertyChangeType;
	}
}
