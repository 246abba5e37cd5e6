// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// hands out one named EventFactory per factory name.
package org.eclipse.hyades.logging.events.cbe;

import java.util.HashMap;
import java.util.Map;

public class EventFactoryHome {

    private final Map<String, EventFactory> factories = new HashMap<String, EventFactory>();

    public synchronized EventFactory getEventFactory(String factoryName) {
        EventFactory factory = factories.get(factoryName);
        if (factory == null) {
            factory = new EventFactory();
            factories.put(factoryName, factory);
        }
        return factory;
    }
}
