// Stand-in for the application server's admin client (host program,
// com.ibm.websphere.management.configservice.ConfigServiceProxy): the configuration of one server stand-in,
// kept in memory. Configuration objects have a type, an id and attributes; an attribute holds a plain value
// (String, Boolean, ObjectName), a nested object, or a list of values or nested objects. Read, a nested
// object comes back as an AttributeList (its own attributes, then its id and type), a list as an ArrayList,
// as the server's service returns them. Changes apply at once; save only counts the saves.
package com.ibm.websphere.management.configservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;

public class ConfigServiceProxy implements ConfigService {

	/** Attributes that hold one nested object; every other attribute a created object goes to is a list. */
	private static final List<String> SINGLE = Arrays.asList("propertySet", "deploymentDescriptor", "resourceAdapter", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"outboundResourceAdapter", "inboundResourceAdapter", "messageAdapter", "activationSpec", "connectionPool"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private static final class ConfigObject {
		final String id;
		final String type;
		final ConfigObject parent;
		final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

		ConfigObject(String id, String type, ConfigObject parent) {
			this.id = id;
			this.type = type;
			this.parent = parent;
		}

		boolean within(ConfigObject scope) {
			for (ConfigObject o = parent; o != null; o = o.parent)
				if (o == scope)
					return true;
			return false;
		}
	}

	private final String scopeName;
	private final List<ConfigObject> objects = new ArrayList<ConfigObject>();
	private int lastId;
	private int saves;

	/** The configuration of the server (cell) named so; config ids are "cells/NAME|resources.xml#TYPE_N". */
	public ConfigServiceProxy(String scopeName) {
		this.scopeName = scopeName;
	}

	public synchronized ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
			throws ConfigServiceException {
		ConfigObject in = scope == null ? null : find(scope);
		String type = pattern == null ? null : pattern.getKeyProperty(ConfigServiceHelper.CONFIG_DATA_TYPE);
		List<ObjectName> result = new ArrayList<ObjectName>();
		for (ConfigObject o : objects)
			if ((type == null || type.equals(o.type)) && (in == null || o.within(in)))
				result.add(nameOf(o));
		return result.toArray(new ObjectName[result.size()]);
	}

	public synchronized Object getAttribute(Session session, ObjectName object, String name) throws ConfigServiceException {
		return out(find(object).attributes.get(name));
	}

	public synchronized AttributeList getAttributes(Session session, ObjectName object, String[] names, boolean all)
			throws ConfigServiceException {
		ConfigObject o = find(object);
		AttributeList list = new AttributeList();
		for (Map.Entry<String, Object> e : o.attributes.entrySet())
			if (names == null || Arrays.asList(names).contains(e.getKey()))
				list.add(new Attribute(e.getKey(), out(e.getValue())));
		return list;
	}

	public synchronized void setAttributes(Session session, ObjectName object, AttributeList attributes) throws ConfigServiceException {
		ConfigObject o = find(object);
		for (Object a : attributes)
			o.attributes.put(((Attribute) a).getName(), in(((Attribute) a).getName(), ((Attribute) a).getValue(), o));
	}

	public synchronized ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type,
			AttributeList attributes) throws ConfigServiceException {
		ConfigObject p = parent == null ? null : find(parent);
		ConfigObject o = create(type == null || type.length() == 0 ? attributeName : type, p, attributes);
		if (p != null)
			attach(p, attributeName, o);
		return nameOf(o);
	}

	public synchronized void save(Session session, boolean overwriteOnConflict) {
		saves++;
	}

	/** How many times the configuration was saved. */
	public synchronized int getSaveCount() {
		return saves;
	}

	private ConfigObject create(String type, ConfigObject parent, AttributeList attributes) {
		ConfigObject o = new ConfigObject("cells/" + scopeName + "|resources.xml#" + type + "_" + (++lastId), type, parent); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		objects.add(o);
		if (attributes != null)
			for (Object a : attributes) {
				Attribute attr = (Attribute) a;
				if (!attr.getName().startsWith("_Websphere_Config_Data_")) //$NON-NLS-1$
					o.attributes.put(attr.getName(), in(attr.getName(), attr.getValue(), o));
			}
		return o;
	}

	@SuppressWarnings("unchecked")
	private static void attach(ConfigObject parent, String attributeName, ConfigObject child) {
		if (SINGLE.contains(attributeName)) {
			parent.attributes.put(attributeName, child);
			return;
		}
		Object list = parent.attributes.get(attributeName);
		if (!(list instanceof List)) {
			list = new ArrayList<Object>();
			parent.attributes.put(attributeName, list);
		}
		((List<Object>) list).add(child);
	}

	/** A value as stored: an AttributeList becomes a nested object, a list a list of stored values. */
	private Object in(String name, Object value, ConfigObject owner) {
		if (value instanceof AttributeList) {
			String type = name;
			for (Object a : (AttributeList) value)
				if (ConfigServiceHelper.CONFIG_DATA_TYPE.equals(((Attribute) a).getName()))
					type = (String) ((Attribute) a).getValue();
			return create(type, owner, (AttributeList) value);
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object v : (List<?>) value)
				list.add(in(name, v, owner));
			return list;
		}
		return value;
	}

	/** A stored value as the service returns it. */
	private Object out(Object value) {
		if (value instanceof ConfigObject) {
			ConfigObject o = (ConfigObject) value;
			AttributeList list = new AttributeList();
			for (Map.Entry<String, Object> e : o.attributes.entrySet())
				list.add(new Attribute(e.getKey(), out(e.getValue())));
			list.add(new Attribute(ConfigServiceHelper.CONFIG_DATA_ID, o.id));
			list.add(new Attribute(ConfigServiceHelper.CONFIG_DATA_TYPE, o.type));
			return list;
		}
		if (value instanceof List) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object v : (List<?>) value)
				list.add(out(v));
			return list;
		}
		return value;
	}

	private ConfigObject find(ObjectName name) throws ConfigServiceException {
		String id = name.getKeyProperty(ConfigServiceHelper.CONFIG_DATA_ID);
		for (ConfigObject o : objects)
			if (o.id.equals(id))
				return o;
		throw new ConfigServiceException("No configuration object " + name); //$NON-NLS-1$
	}

	private static ObjectName nameOf(ConfigObject o) {
		return ConfigServiceHelper.createObjectName(o.id, o.type, null);
	}
}
