// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.EventListener;

/** Told of a change before it is made; throws PropertyVetoException to refuse it. */
public interface IVetoableChangeListener extends EventListener {
	void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException;
}
