/*
 * Packs Java integers and decimals into packed decimal bytes and reads them back. Each marshall
 * overload brings its value to a BigInteger and hands it to put, which writes size bytes from
 * offset. Each unmarshall method calls get for the BigInteger, then narrows it or applies the
 * scale. The class keeps no state.
 */
package com.ibm.etools.marshall.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Run-time conversion of Java numbers to and from packed decimal fields (COBOL COMP-3): two digits a byte, the
 * last half byte the sign (C positive, D negative, F unsigned). The BigDecimal variants scale by the field's
 * virtual decimal point.
 */
public class MarshallPackedDecimalUtils {

  public static void marshallPackedDecimalIntoBuffer(long value, byte[] buffer, int offset, int size, boolean signed) {
    put(BigInteger.valueOf(value), buffer, offset, size, signed);
  }

  public static void marshallPackedDecimalIntoBuffer(BigInteger value, byte[] buffer, int offset, int size, boolean signed) {
    put(value, buffer, offset, size, signed);
  }

  public static void marshallPackedDecimalIntoBuffer(BigDecimal value, byte[] buffer, int offset, int size, boolean signed, int virtualDecimalPoint) {
    put(MarshallIntegerUtils.unscaled(value, virtualDecimalPoint), buffer, offset, size, signed);
  }

  public static short unmarshallShortFromBuffer(byte[] buffer, int offset, int size) {
    // shortValue keeps only the low 16 bits, so a field whose value is out of short range wraps
    // instead of failing.
    return get(buffer, offset, size).shortValue();
  }

  public static int unmarshallIntFromBuffer(byte[] buffer, int offset, int size) {
    return get(buffer, offset, size).intValue();
  }

  public static long unmarshallLongFromBuffer(byte[] buffer, int offset, int size) {
    return get(buffer, offset, size).longValue();
  }

  public static BigInteger unmarshallBigIntegerFromBuffer(byte[] buffer, int offset, int size) {
    return get(buffer, offset, size);
  }

  public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int offset, int size, int virtualDecimalPoint) {
    // The virtual decimal point becomes the scale: the digits 12345 with virtualDecimalPoint 2
    // give 123.45.
    return new BigDecimal(get(buffer, offset, size), virtualDecimalPoint);
  }

  /** Writes the digits that fit (the lowest ones), zero-filled on the left, and the sign. */
  private static void put(BigInteger value, byte[] buffer, int offset, int size, boolean signed) {
    BigInteger v = value == null ? BigInteger.ZERO : value;
    String digits = v.abs().toString();
    // Only size*2-1 digits fit, because the last half byte holds the sign: size 3 takes five
    // digits.
    int count = size * 2 - 1;
    // Dropping leading digits keeps the lowest ones: 12345 signed into size 2 is written as 0x34
    // 0x5C.
    if (digits.length() > count) {
      digits = digits.substring(digits.length() - count);
    }
    while (digits.length() < count) {
      digits = "0" + digits;
    }
    // An unsigned field gets sign F even for a negative value, whose absolute digits are written.
    int sign = !signed ? 0xF : v.signum() < 0 ? 0xD : 0xC;
    for (int i = 0; i < size; i++) {
      int high = digits.charAt(2 * i) - '0';
      // For example, -123 into 3 bytes pads to 00123 and packs as 0x00 0x12 0x3D.
      int low = i == size - 1 ? sign : digits.charAt(2 * i + 1) - '0';
      buffer[offset + i] = (byte) (high << 4 | low);
    }
  }

  private static BigInteger get(byte[] buffer, int offset, int size) {
    StringBuilder digits = new StringBuilder();
    for (int i = 0; i < size; i++) {
      int b = buffer[offset + i] & 0xFF;
      digits.append((char) ('0' + Math.min(9, b >> 4)));
      if (i < size - 1) {
        digits.append((char) ('0' + Math.min(9, b & 0xF)));
      }
    }
    // Only D and B read as negative; C, F and any other nibble read as positive.
    int sign = buffer[offset + size - 1] & 0xF;
    BigInteger v = new BigInteger(digits.toString());
    return sign == 0xD || sign == 0xB ? v.negate() : v;
  }
}
