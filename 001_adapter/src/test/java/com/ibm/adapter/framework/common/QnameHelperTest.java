package com.ibm.adapter.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.xml.namespace.QName;

import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.adapter.framework.api.ImportException;

/** The QName string form of the plugin.xml contributions and the QName to Java name rules. */
public class QnameHelperTest {

	@BeforeClass
	public static void boot() {
		// QnameHelper logs through the plug-in's LogFacility.
		Host.bootHeadless();
	}

	@Test
	public void qnameStringsAreSplitAtTheColonAndLoseTheirBraces() {
		assertEquals(new QName("com/ibm/adapter/c", "C_DA_QNAME"), QnameHelper.createQName("{com/ibm/adapter/c}:C_DA_QNAME")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(new QName("urn.orders", "Order"), QnameHelper.createQName("urn.orders:Order")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(QnameHelper.createQName("NoColon")); //$NON-NLS-1$
		assertNull(QnameHelper.createQName("{ns}:")); //$NON-NLS-1$
	}

	@Test
	public void javaNamesComeFromNamespaceAndLocalPart() throws Exception {
		assertEquals("com.example.orders.Order", QnameHelper.getQualifiedClassName(new QName("com/example/orders", "Order"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void namesThatAreNotJavaNamesAreRefused() {
		try {
			QnameHelper.getClassName(new QName("a/b", "1Order")); //$NON-NLS-1$ //$NON-NLS-2$
			fail("1Order was taken as a class name"); //$NON-NLS-1$
		} catch (ImportException expected) {
		}
		try {
			QnameHelper.getPackageName(new QName("http://x/y", "Order")); //$NON-NLS-1$ //$NON-NLS-2$
			fail("http://x/y was taken as a package name"); //$NON-NLS-1$
		} catch (ImportException expected) {
		}
	}
}
