/*
 * Checks that XSD2EMFConverter turns a parsed XML Schema into an Ecore package with Java-style
 * names, and checks the NamingUtils mappings directly. The first test writes a small schema to a
 * temporary file, loads it through an EMF resource set and converts it. It then inspects the
 * single resulting EPackage. The second test calls the naming methods on literal inputs.
 */
package com.ibm.etools.marshall.codegen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.Test;

/** XSD to Ecore with Java-style names, and the naming rules it rests on. */
public class XSD2EMFConverterTest {

  /**
   * Each name here hits one mapping rule: a hyphenated type name, a hyphenated element, the Java
   * keyword class, and an attribute that starts with an acronym.
   */
  private static final String XSD =
      "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='http://www.example.com/schemas/Order.xsd'>\n"
    + "  <xsd:complexType name='purchase-order_type'>\n"
    + "    <xsd:sequence><xsd:element name='ship-to' type='xsd:string'/><xsd:element name='class' type='xsd:int'/></xsd:sequence>\n"
    + "    <xsd:attribute name='URLList' type='xsd:string'/>\n"
    + "  </xsd:complexType>\n"
    + "</xsd:schema>\n";

  @Test
  public void convertsSchemaToJavaStyleNames() throws Exception {
    File file = File.createTempFile("order", ".xsd");
    file.deleteOnExit();
    Files.write(file.toPath(), XSD.getBytes(StandardCharsets.UTF_8));
    ResourceSet rs = new ResourceSetImpl();
    // Without this mapping the resource set has no factory for the .xsd extension and cannot parse
    // the file into an XSDSchema.
    rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
    Resource res = rs.getResource(URI.createFileURI(file.getAbsolutePath()), true);
    XSDSchema schema = (XSDSchema) res.getContents().get(0);

    XSD2EMFConverter converter = new XSD2EMFConverter();
    XSDEcoreBuilder builder = converter.convertXSDToEMF(schema);
    Collection pkgs = builder.getTargetNamespaceToEPackageMap().values();
    assertEquals(1, pkgs.size());
    EPackage pkg = (EPackage) pkgs.iterator().next();
    assertEquals("com.example.schemas.order", pkg.getName());

    EClass type = (EClass) pkg.getEClassifier("PurchaseOrderType");
    assertNotNull(type);
    assertNotNull(type.getEStructuralFeature("shipTo"));
    // class is a Java keyword, so a trailing underscore is expected.
    assertNotNull(type.getEStructuralFeature("class_"));
    assertNotNull(type.getEStructuralFeature("urlList"));
  }

  @Test
  public void namingRules() {
    assertEquals("acme.orders.v1_0", NamingUtils.getPackageNameFromNamespaceURI("urn:acme:orders:v1.0"));
    // The port 8080 is expected to vanish, 2005 to gain a leading underscore because it starts
    // with a digit, and the keyword int to gain a trailing one.
    assertEquals("org.example._2005.int_", NamingUtils.getPackageNameFromNamespaceURI("http://example.org:8080/2005/int"));
    assertEquals("_2ndAddress", NamingUtils.getJavaClassNameFromXMLName("2nd.address"));
    assertEquals("id", NamingUtils.getJavaNameFromXMLName("ID"));
    assertEquals("orderId", NamingUtils.getJavaNameFromXMLName("order_id"));
  }
}
