// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

import java.util.EventListener;

public interface IPropertyChangeListener extends EventListener {
	void propertyChange(PropertyChangeEvent event);
}
