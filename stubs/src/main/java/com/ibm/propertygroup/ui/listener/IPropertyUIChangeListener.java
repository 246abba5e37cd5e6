// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.listener;

import java.util.EventListener;

/** Told when the user changes a value in a generated property widget. */
public interface IPropertyUIChangeListener extends EventListener {
	void propertyUIChange(PropertyUIChangeEvent event);
}
