/*
 * Round-trip tests for string fields. Each test builds a StringTD and a SimpleInstanceTD through
 * the factory, marshals into a byte array through MarshallString, and checks the raw bytes or
 * text. It then unmarshals the same bytes back. The field helper always places the field at offset
 * 2 of a larger buffer, so bytes outside the field show what the call left alone. Both failure
 * cases expect IllegalArgumentException.
 */
package com.ibm.etools.marshall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeOfText;
import com.ibm.etools.marshall.util.MarshallStringUtils;

/** Run-time string marshalling through MarshallString, driven by the TypeDescriptor model. */
public class MarshallStringTest {

  private static final TypeDescriptorFactory F = TypeDescriptorFactory.eINSTANCE;

  private static StringTD string(String codePage, LengthEncodingValue style) {
    StringTD td = F.createStringTD();
    td.setCodepage(codePage);
    td.setLengthEncoding(style);
    return td;
  }

  private static SimpleInstanceTD field(StringTD td, int size) {
    SimpleInstanceTD inst = F.createSimpleInstanceTD();
    // Offset 2 here matches the offset the tests pass to MarshallString. The descriptor and the
    // call must agree on it.
    inst.setOffset("2");
    inst.setSize(Integer.toString(size));
    inst.setSharedType(td);
    return inst;
  }

  @Test
  public void fixedLengthEbcdicRoundTrip() {
    StringTD td = string("IBM-037", LengthEncodingValue.FIXED_LENGTH_LITERAL);
    td.setStringJustification(StringJustificationKind.RIGHT_JUSTIFY_LITERAL);
    SimpleInstanceTD inst = field(td, 5);
    byte[] buf = new byte[8];

    MarshallString.marshallStringIntoBuffer("AB", buf, 2, td, inst);
    // The field covers bytes 2 to 6. It holds three padding bytes, then the two encoded
    // characters, right justified. Bytes 0, 1 and 7 stay zero.
    assertArrayEquals(new byte[] { 0, 0, 0x40, 0x40, 0x40, (byte) 0xC1, (byte) 0xC2, 0 }, buf);
    // The padding comes back as blanks, so the unmarshalled text keeps all five characters.
    assertEquals("   AB", MarshallString.unmarshallStringFromBuffer(buf, 2, td, inst));

    // Too long: a right-justified field keeps the end of the string.
    MarshallString.marshallStringIntoBuffer("ABCDEFG", buf, 2, td, inst);
    // Seven characters into a five-byte right-justified field lose the first two, so the last five
    // remain.
    assertEquals("CDEFG", MarshallString.unmarshallStringFromBuffer(buf, 2, td, inst));
  }

  /** DBCS-only null-terminated field: no shift codes, a two-byte terminator. */
  @Test
  public void nullTerminatedDbcsRoundTrip() {
    StringTD td = string("IBM-930", LengthEncodingValue.NULL_TERMINATED_LITERAL);
    td.setCharacterSize(2);
    td.setDBCSOnly(Boolean.TRUE);
    SimpleInstanceTD inst = field(td, 8);
    byte[] buf = new byte[10];
    // The field spans bytes 2 to 9, so the filled bytes 0 and 1 show the call wrote nothing before
    // the field.
    Arrays.fill(buf, (byte) 0x55);

    MarshallString.marshallStringIntoBuffer("\u65e5\u672c", buf, 2, td, inst);
    // Two double-byte characters take four bytes with no shift codes around them. The last four
    // bytes, terminator included, are zero.
    assertArrayEquals(new byte[] { 0x55, 0x55, 0x45, 0x62, 0x45, 0x66, 0, 0, 0, 0 }, buf);
    assertEquals("\u65e5\u672c", MarshallString.unmarshallStringFromBuffer(buf, 2, td, inst));
  }

  @Test
  public void lengthPrefixedRoundTripAndBadPrefix() {
    StringTD td = string("US-ASCII", LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
    td.setPrefixLength(2);
    td.setPaddingCharacter("*");
    SimpleInstanceTD inst = field(td, 7);
    byte[] buf = new byte[9];

    MarshallString.marshallStringIntoBuffer("Hi", buf, 2, td, inst);
    // Bytes 2 and 3 are the prefix holding 2, most significant byte first. The data follows, then
    // padding fills the field's seven bytes.
    assertArrayEquals(new byte[] { 0, 0, 0, 2, 'H', 'i', '*', '*', '*' }, buf);
    assertEquals("Hi", MarshallString.unmarshallStringFromBuffer(buf, 2, td, inst));

    buf[3] = 9; // longer than the 5 bytes the field holds after its prefix
    try {
      MarshallString.unmarshallStringFromBuffer(buf, 2, td, inst);
      fail("a prefix past the field end must be refused");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void formatAndVisualBidiAreUndoneOnUnmarshall() {
    StringTD td = string("UTF-8", LengthEncodingValue.NULL_TERMINATED_LITERAL);
    Bi_DirectionStringTD bidi = F.createBi_DirectionStringTD();
    bidi.setTextType(TypeOfText.VISUAL_LITERAL);
    bidi.setOrientation(Orientation.LTR_LITERAL);
    td.setBidiAttributes(bidi);
    SimpleInstanceTD inst = field(td, 30);
    // The format is expected to place a '-' at index 2 of the stored text, which the assertions
    // below check.
    inst.setFormat("XX-XXX");
    String logical = "\u05d0\u05d1\u05d2ab";
    byte[] buf = new byte[32];

    MarshallString.marshallStringIntoBuffer(logical, buf, 2, td, inst);
    // This call takes only the code page, so it shows the text as stored, without format or bidi
    // handling.
    String stored = MarshallStringUtils.unmarshallNullTerminatedStringFromBuffer(buf, 2, "UTF-8", 30);
    assertNotEquals(logical, stored);
    assertEquals('-', stored.charAt(2));
    // Going through MarshallString with the same descriptors is expected to undo both the format
    // and the visual ordering.
    assertEquals(logical, MarshallString.unmarshallStringFromBuffer(buf, 2, td, inst));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownCodePageIsRefused() {
    // No charset has this name, so marshalling is expected to throw IllegalArgumentException.
    StringTD td = string("NO-SUCH-CODEPAGE", LengthEncodingValue.FIXED_LENGTH_LITERAL);
    MarshallString.marshallStringIntoBuffer("x", new byte[4], 0, td, field(td, 2));
  }
}
