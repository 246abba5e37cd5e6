/*
 * Every public method funnels into put or get, which share one layout: for a signed field with a
 * separate sign, one of the size bytes holds the sign and the digits take the rest. BigDecimal
 * values are first made unscaled integers by MarshallIntegerUtils.unscaled, and the BigDecimal
 * readers restore the virtual decimal point as the scale. Only put uses the sign style and code
 * page; get accepts the negative signs of both EBCDIC and ASCII.
 */
package com.ibm.etools.marshall.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Run-time conversion of Java numbers to and from external (zoned) decimal fields (COBOL DISPLAY numbers): one
 * digit a byte in EBCDIC (F0-F9) or ASCII (30-39). The sign is in the zone of the leading or trailing digit (EBCDIC
 * C/D, ASCII 3/7), or a separate leading or trailing '+' or '-'. An unsigned field takes sign format -1. The
 * custom EBCDIC sign writes the digits and separate sign in the given host code page.
 */
public class MarshallExternalDecimalUtils {

  public static final int SIGN_FORMAT_LEADING = 0;
  public static final int SIGN_FORMAT_TRAILING = 1;
  public static final int SIGN_FORMAT_LEADING_SEPARATE = 2;
  public static final int SIGN_FORMAT_TRAILING_SEPARATE = 3;

  public static final int EXTERNAL_DECIMAL_SIGN_EBCDIC = 0;
  public static final int EXTERNAL_DECIMAL_SIGN_EBCDIC_CUSTOM = 1;
  public static final int EXTERNAL_DECIMAL_SIGN_ASCII = 2;

  /**
   * Overloads without a code page pass IBM-037, which matters only for the custom EBCDIC sign.
   */
  public static void marshallExternalDecimalIntoBuffer(long value, byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    put(BigInteger.valueOf(value), buffer, offset, size, signed, signFormat, sign, "IBM-037");
  }

  public static void marshallExternalDecimalIntoBuffer(long value, byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign, String hostCodePage) {
    put(BigInteger.valueOf(value), buffer, offset, size, signed, signFormat, sign, hostCodePage);
  }

  public static void marshallExternalDecimalIntoBuffer(BigInteger value, byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    put(value, buffer, offset, size, signed, signFormat, sign, "IBM-037");
  }

  public static void marshallExternalDecimalIntoBuffer(BigDecimal value, byte[] buffer, int offset, int size, boolean signed, int virtualDecimalPoint, int signFormat, int sign) {
    put(MarshallIntegerUtils.unscaled(value, virtualDecimalPoint), buffer, offset, size, signed, signFormat, sign, "IBM-037");
  }

  public static void marshallExternalDecimalIntoBuffer(BigDecimal value, byte[] buffer, int offset, int size, boolean signed, int virtualDecimalPoint, int signFormat, int sign, String hostCodePage) {
    put(MarshallIntegerUtils.unscaled(value, virtualDecimalPoint), buffer, offset, size, signed, signFormat, sign, hostCodePage);
  }

  /**
   * The narrowing readers keep only the low-order bits of the parsed number, so a field with more
   * digits than the Java type holds wraps instead of failing.
   */
  public static short unmarshallShortFromBuffer(byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    return get(buffer, offset, size, signed, signFormat, sign).shortValue();
  }

  public static int unmarshallIntFromBuffer(byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    return get(buffer, offset, size, signed, signFormat, sign).intValue();
  }

  public static long unmarshallLongFromBuffer(byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    return get(buffer, offset, size, signed, signFormat, sign).longValue();
  }

  public static BigInteger unmarshallBigIntegerFromBuffer(byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    return get(buffer, offset, size, signed, signFormat, sign);
  }

  public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int offset, int size, boolean signed, int virtualDecimalPoint, int signFormat, int sign) {
    return new BigDecimal(get(buffer, offset, size, signed, signFormat, sign), virtualDecimalPoint);
  }

  public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int offset, int size, boolean signed, int virtualDecimalPoint, int signFormat, int sign, String hostCodePage) {
    return unmarshallBigDecimalFromBuffer(buffer, offset, size, signed, virtualDecimalPoint, signFormat, sign);
  }

  /**
   * A separate format counts only for a signed field; an unsigned field with a separate format
   * uses all size bytes for digits.
   */
  private static boolean separate(boolean signed, int signFormat) {
    return signed && (signFormat == SIGN_FORMAT_LEADING_SEPARATE || signFormat == SIGN_FORMAT_TRAILING_SEPARATE);
  }

  private static void put(BigInteger value, byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign, String hostCodePage) {
    BigInteger v = value == null ? BigInteger.ZERO : value;
    boolean ascii = sign == EXTERNAL_DECIMAL_SIGN_ASCII;
    boolean separate = separate(signed, signFormat);
    // With a separate sign the digits lose one byte, and a leading sign pushes them one byte
    // right: size 4, leading separate, gives 3 digits at offset+1 and the sign at offset.
    int count = separate ? size - 1 : size;
    int first = separate && signFormat == SIGN_FORMAT_LEADING_SEPARATE ? offset + 1 : offset;
    String digits = v.abs().toString();
    // Too many digits keep only the low-order ones, so 12345 in 3 bytes writes 345; too few are
    // padded with leading zeros.
    if (digits.length() > count) {
      digits = digits.substring(digits.length() - count);
    }
    while (digits.length() < count) {
      digits = "0" + digits;
    }
    for (int i = 0; i < count; i++) {
      // Each digit goes in the low nibble under zone F (EBCDIC) or 3 (ASCII), so 7 becomes F7 or
      // 37.
      buffer[first + i] = (byte) ((ascii ? 0x30 : 0xF0) | (digits.charAt(i) - '0'));
    }
    boolean negative = v.signum() < 0;
    if (separate) {
      String s = negative ? "-" : "+";
      // ASCII writes the sign character itself, the custom EBCDIC sign encodes it in hostCodePage
      // and keeps the first byte, and plain EBCDIC uses fixed bytes.
      byte b = ascii ? (byte) s.charAt(0) : sign == EXTERNAL_DECIMAL_SIGN_EBCDIC_CUSTOM
          ? s.getBytes(java.nio.charset.Charset.forName(hostCodePage))[0] : (byte) (negative ? 0x60 : 0x4E);
      buffer[signFormat == SIGN_FORMAT_LEADING_SEPARATE ? offset : offset + size - 1] = b;
    } else if (signed && count > 0) {
      int at = signFormat == SIGN_FORMAT_LEADING ? first : first + count - 1;
      int zone = ascii ? (negative ? 0x70 : 0x30) : (negative ? 0xD0 : 0xC0);
      buffer[at] = (byte) (zone | (buffer[at] & 0x0F));
    }
  }

  private static BigInteger get(byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
    boolean separate = separate(signed, signFormat);
    int count = separate ? size - 1 : size;
    int first = separate && signFormat == SIGN_FORMAT_LEADING_SEPARATE ? offset + 1 : offset;
    StringBuilder digits = new StringBuilder();
    for (int i = 0; i < count; i++) {
      // Only the low nibble of each byte is used, so EBCDIC and ASCII digits read alike; a nibble
      // above 9 is taken as 9.
      digits.append((char) ('0' + Math.min(9, buffer[first + i] & 0x0F)));
    }
    BigInteger v = new BigInteger(count == 0 ? "0" : digits.toString());
    boolean negative = false;
    if (separate) {
      int b = buffer[signFormat == SIGN_FORMAT_LEADING_SEPARATE ? offset : offset + size - 1] & 0xFF;
      negative = b == '-' || b == 0x60;
    } else if (signed && count > 0) {
      int zone = (buffer[signFormat == SIGN_FORMAT_LEADING ? first : first + count - 1] & 0xF0) >> 4;
      // Zones D and B (EBCDIC) and 7 (ASCII) mean negative; any other zone, including F, reads as
      // positive.
      negative = zone == 0xD || zone == 0xB || zone == 0x7;
    }
    return negative ? v.negate() : v;
  }
}
