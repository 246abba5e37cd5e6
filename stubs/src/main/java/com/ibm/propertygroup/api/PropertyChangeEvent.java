// Stand-in for the OLD property-group API (com.ibm.propertygroup.api): the event sent to property
// change and veto listeners; the source is the property that changes. A sub-type of the newer
// com.ibm.propertygroup.PropertyChangeEvent, so spi.PropertyVetoException accepts it.
package com.ibm.propertygroup.api;

public class PropertyChangeEvent extends com.ibm.propertygroup.PropertyChangeEvent {

    private static final long serialVersionUID = 1L;

    public PropertyChangeEvent(Object source, Object oldValue, Object newValue, int propertyChangeType) {
        super(source, oldValue, newValue, propertyChangeType);
    }
}
