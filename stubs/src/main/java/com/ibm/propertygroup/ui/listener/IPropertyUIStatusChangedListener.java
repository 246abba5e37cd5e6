// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.listener;

import java.util.EventListener;

/** Told when the status (OK, warning, error) of a generated property widget changes. */
public interface IPropertyUIStatusChangedListener extends EventListener {
	void propertyUIStatusChanged(PropertyUIStatusChangedEvent event);
}
