// Stand-in for the Eclipse TPTP/Hyades logging library (org.eclipse.hyades.logging.events.cbe):
// identifies the component that reports a Common Base Event.
package org.eclipse.hyades.logging.events.cbe;

/**
 * Unlike the library's ComponentIdentification, this stub has no getters; its setters only store
 * their values for toXML to write as attributes.
 */
public class ComponentIdentification {

    private String application;
    private String component;
    private String componentIdType;
    private String componentType;
    private String executionEnvironment;
    private String location;
    private String locationType;
    private String subComponent;
    private String threadId;

    public void setApplication(String application) {
        this.application = application;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setComponentIdType(String componentIdType) {
        this.componentIdType = componentIdType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setExecutionEnvironment(String executionEnvironment) {
        this.executionEnvironment = executionEnvironment;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setSubComponent(String subComponent) {
        this.subComponent = subComponent;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String toXML() {
        return "<sourceComponentId" //$NON-NLS-1$
                + CommonBaseEvent.attribute("application", application) //$NON-NLS-1$
                + CommonBaseEvent.attribute("component", component) //$NON-NLS-1$
                + CommonBaseEvent.attribute("componentIdType", componentIdType) //$NON-NLS-1$
                + CommonBaseEvent.attribute("componentType", componentType) //$NON-NLS-1$
                + CommonBaseEvent.attribute("executionEnvironment", executionEnvironment) //$NON-NLS-1$
                + CommonBaseEvent.attribute("location", location) //$NON-NLS-1$
                + CommonBaseEvent.attribute("locationType", locationType) //$NON-NLS-1$
                + CommonBaseEvent.attribute("subComponent", subComponent) //$NON-NLS-1$
                + CommonBaseEvent.attribute("threadId", threadId) //$NON-NLS-1$
                + "/>"; //$NON-NLS-1$
    }
}
