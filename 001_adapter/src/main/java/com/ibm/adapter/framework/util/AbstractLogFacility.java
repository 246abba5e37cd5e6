package com.ibm.adapter.framework.util;

/**
 * The import framework's log facility under the framework's util package. The logging itself (Eclipse log,
 * trace log and the INFO/WARNING/ERROR severities) is that of com.ibm.adapter.plugin.AbstractLogFacility,
 * whose static members subclasses inherit through this class.
 */
public abstract class AbstractLogFacility extends com.ibm.adapter.plugin.AbstractLogFacility {
}
