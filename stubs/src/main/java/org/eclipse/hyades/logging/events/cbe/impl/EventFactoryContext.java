// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe.impl):
// the registry of event factory homes, one per home class name.
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

public final class EventFactoryContext {

    private static final EventFactoryContext INSTANCE = new EventFactoryContext();

    private final Map<String, EventFactoryHome> homes = new HashMap<String, EventFactoryHome>();

    private EventFactoryContext() {
    }

    public static EventFactoryContext getInstance() {
        return INSTANCE;
    }

    public synchronized EventFactoryHome getEventFactoryHome(String factoryHomeType) {
        EventFactoryHome home = homes.get(factoryHomeType);
        if (home == null) {
            home = new EventFactoryHome();
            homes.put(factoryHomeType, home);
        }
        return home;
    }
}
