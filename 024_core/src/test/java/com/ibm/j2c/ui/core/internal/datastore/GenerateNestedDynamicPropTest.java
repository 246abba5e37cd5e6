/*
 * Tests that the Ant-script writer turns a property group into adapter:propertyGroup and
 * adapter:property elements. Only set properties are written, multi-valued ones get one indexed
 * child per value, and nested groups nest. Names in an exposed list are left out of that write
 * only.
 */
package com.ibm.j2c.ui.core.internal.datastore;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/** The Ant-script writer of a session's property groups. */
public class GenerateNestedDynamicPropTest {

	@After
	public void clearExposed() {
		// exposedProperty is static, so it is reset after each test to keep one test's exposed
		// list out of the next.
		GenerateNestedDynamicProp.exposedProperty = null;
	}

	/**
	 * Builds Connection with a set host, an unset port, a two-valued tags property and a nested
	 * Security group holding a set user, so a full write yields three children: host, tags and
	 * Security.
	 */
	private static BasePropertyGroup session() throws Exception {
		BasePropertyGroup group = new BasePropertyGroup("Connection", "Connection", "");
		new BaseSingleValuedProperty("host", "Host", "", String.class, group).setValue("eis.acme.com");
		new BaseSingleValuedProperty("port", "Port", "", Integer.class, group); // never set: not written
		BaseMultiValuedProperty tags = new BaseMultiValuedProperty("tags", "Tags", "", String.class, group);
		tags.addValue("a");
		tags.addValue("b");
		BasePropertyGroup security = new BasePropertyGroup("Security", "Security", "", group);
		new BaseSingleValuedProperty("user", "User", "", String.class, security).setValue("admin");
		return group;
	}

	/**
	 * Writes into a fresh DOM under a target element and returns the target's first child, which
	 * is the written group.
	 */
	private static Element write(BasePropertyGroup group, ArrayList exposed) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element target = doc.createElement("target");
		doc.appendChild(target);
		if (exposed == null)
			GenerateNestedDynamicProp.generatePropertyGroups(true, doc, target, group);
		else
			GenerateNestedDynamicProp.generatePropertyGroupsExcludeExposed(true, doc, target, group, exposed);
		return (Element) target.getFirstChild();
	}

	@Test
	public void writesSetPropertiesValuesAndNestedGroups() throws Exception {
		Element group = write(session(), null);
		assertEquals("adapter:propertyGroup", group.getTagName());
		assertEquals("Connection", group.getAttribute("name"));
		// Port was never set, so it is skipped and three children remain.
		assertEquals(3, group.getChildNodes().getLength());
		Element host = (Element) group.getChildNodes().item(0);
		assertEquals("adapter:property", host.getTagName());
		assertEquals("host", host.getAttribute("name"));
		assertEquals("eis.acme.com", host.getAttribute("value"));
		Element tags = (Element) group.getChildNodes().item(1);
		assertEquals(2, tags.getChildNodes().getLength());
		assertEquals("b", ((Element) tags.getChildNodes().item(1)).getAttribute("value"));
		// Indexes count from zero, so the second value, b, carries index 1.
		assertEquals("1", ((Element) tags.getChildNodes().item(1)).getAttribute("index"));
		Element security = (Element) group.getChildNodes().item(2);
		assertEquals("Security", security.getAttribute("name"));
		assertEquals("admin", ((Element) security.getFirstChild()).getAttribute("value"));
	}

	@Test
	public void exposedPropertiesAreLeftOut() throws Exception {
		// the name arrives as a separate String object, as it does from the exposed-property list
		Element group = write(session(), new ArrayList(Arrays.asList(new String("host"))));
		// With host left out, tags becomes the first child.
		assertEquals("tags", ((Element) group.getFirstChild()).getAttribute("name"));
	}

	@Test
	public void exposedPropertiesAreWrittenByALaterPlainGroup() throws Exception {
		// The excluding write comes first; the plain write after it must still include host, so
		// the exclusion does not carry over to later calls.
		write(session(), new ArrayList(Arrays.asList("host")));
		Element group = write(session(), null);
		assertEquals("host", ((Element) group.getFirstChild()).getAttribute("name"));
	}
}
