/*
 * Tests the statement strings the code generator builds for a field. A factory-made descriptor and
 * a SimpleInstanceTD go into CodeGenUtils.generateMarshallMethod or generateUnmarshallMethod. The
 * returned array is compared with the exact Java source expected. One test instead resolves every
 * emitted string call against MarshallStringUtils by reflection, keeping generated code and
 * run-time signatures in step. Others check the error for an unsupported integer size and the
 * maximum string size.
 */
package com.ibm.etools.marshall.codegen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;

import com.ibm.etools.marshall.util.MarshallStringUtils;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

/** Marshal/unmarshal statements generated for a field described by the TypeDescriptor model. */
public class CodeGenUtilsTest {

  private static final TypeDescriptorFactory F = TypeDescriptorFactory.eINSTANCE;

  /**
   * Offset and size are given as strings and appear unchanged as literals in the generated
   * statements: "4" and "10" become 4 and 10.
   */
  private static SimpleInstanceTD field(BaseTDType type, String offset, String size) {
    SimpleInstanceTD inst = F.createSimpleInstanceTD();
    inst.setOffset(offset);
    inst.setSize(size);
    inst.setSharedType(type);
    return inst;
  }

  @Test
  public void stringFieldStatements() {
    StringTD td = F.createStringTD();
    td.setCodepage("IBM-037");
    td.setPaddingCharacter(" ");
    SimpleInstanceTD inst = field(td, "4", "10");

    assertArrayEquals(new String[] {
        "MarshallStringUtils.marshallFixedLengthStringIntoBuffer (v, buf, 4, \"IBM-037\", 10, MarshallStringUtils.STRING_JUSTIFICATION_LEFT, \" \");" },
        CodeGenUtils.generateMarshallMethod("v", "buf", null, inst, "String"));
    assertArrayEquals(new String[] {
        "v = MarshallStringUtils.unmarshallFixedLengthStringFromBuffer (buf, 4, \"IBM-037\", 10);" },
        CodeGenUtils.generateUnmarshallMethod("v", "buf", null, inst, "String"));
  }

  /** Every string call the generator emits names a MarshallStringUtils method with that arity. */
  @Test
  public void generatedStringCallsMatchRuntime() {
    // style walks the three length encodings by value. Each is tried with one- and two-byte
    // characters, and the two-byte case is also DBCS-only, giving six fields in all.
    for (int style = 0; style < 3; style++) {
      for (int charSize = 1; charSize <= 2; charSize++) {
        StringTD td = F.createStringTD();
        td.setCodepage("IBM-930");
        td.setLengthEncoding(LengthEncodingValue.get(style));
        td.setCharacterSize(charSize);
        td.setDBCSOnly(Boolean.valueOf(charSize == 2));
        SimpleInstanceTD inst = field(td, "0", "20");
        // Only the first statement of each returned array is resolved.
        assertResolves(CodeGenUtils.generateMarshallMethod("v", "buf", null, inst, "String")[0]);
        assertResolves(CodeGenUtils.generateUnmarshallMethod("v", "buf", null, inst, "String")[0]);
      }
    }
  }

  private static void assertResolves(String statement) {
    // The text after the class prefix starts with the method name, which ends at the space before
    // the opening parenthesis.
    String call = statement.substring(statement.indexOf("MarshallStringUtils.") + "MarshallStringUtils.".length());
    String name = call.substring(0, call.indexOf(" ("));
    // Counting comma-separated pieces gives the argument count only while no argument text holds a
    // comma. The fixed-length statement above splits into seven pieces, matching its seven
    // parameters.
    int args = call.split(",").length;
    for (Method m : MarshallStringUtils.class.getMethods()) {
      // A match needs only the name, static and the parameter count. Parameter types are not
      // compared, so any static overload of the same arity satisfies it.
      if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == args) {
        return;
      }
    }
    fail("no runtime method for " + statement);
  }

  @Test
  public void packedDecimalFieldStatements() {
    PackedDecimalTD td = F.createPackedDecimalTD();
    td.setSigned(Boolean.TRUE);
    td.setVirtualDecimalPoint(2);
    SimpleInstanceTD inst = field(td, "8", "5");

    // The field size 5 comes before the sign flag and the virtual decimal point, which close the
    // argument list.
    assertArrayEquals(new String[] {
        "MarshallPackedDecimalUtils.marshallPackedDecimalIntoBuffer (amount, rec, 8, 5, true, 2);" },
        CodeGenUtils.generateMarshallMethod("amount", "rec", null, inst, "BigDecimal"));
    assertArrayEquals(new String[] {
        "amount = MarshallPackedDecimalUtils.unmarshallBigDecimalFromBuffer (rec, 8, 5, 2);" },
        CodeGenUtils.generateUnmarshallMethod("amount", "rec", null, inst, "BigDecimal"));
  }

  @Test
  public void integerFieldStatementsAndBadSize() {
    IntegerTD td = F.createIntegerTD();
    td.setSigned(Boolean.TRUE);
    assertArrayEquals(new String[] {
        "MarshallIntegerUtils.marshallFourByteIntegerIntoBuffer (n, rec, 12, true, MarshallIntegerUtils.SIGN_CODING_TWOS_COMPLEMENT);" },
        CodeGenUtils.generateMarshallMethod("n", "rec", null, field(td, "12", "4"), "int"));
    try {
      // Size 3 has no integer method, so the generator is expected to throw rather than emit a
      // statement. The message must start with the bad size.
      CodeGenUtils.generateMarshallMethod("n", "rec", null, field(td, "12", "3"), "int");
      fail("a 3-byte integer has no marshall method");
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("The integer size 3 is not valid"));
    }
  }

  @Test
  public void maximumStringSizeSubtractsPrefixAndUtf16Mark() {
    StringTD td = F.createStringTD();
    td.setCodepage("UTF-16");
    td.setLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
    td.setPrefixLength(2);
    // 20 bytes less the 2-byte prefix and a 2-byte UTF-16 byte-order mark leave the expected 16.
    assertEquals(16, CodeGenUtils.getMaximumStringSize(field(td, "0", "20")));
  }
}
