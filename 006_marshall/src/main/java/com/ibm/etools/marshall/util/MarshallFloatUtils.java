/*
 * Both directions pass through a raw bit pattern held in a long. Marshalling builds it, by toHex
 * for the two IBM hex types or by the IEEE bit conversions otherwise, and then writes its bytes.
 * Unmarshalling assembles the bytes first and then decodes them, with size choosing float or
 * double.
 */
package com.ibm.etools.marshall.util;

/**
 * Run-time conversion of Java floating-point numbers to and from 4- and 8-byte float fields, IEEE 754 or IBM
 * hexadecimal (System/390, AS/400), in either byte order.
 */
public class MarshallFloatUtils {

  /**
   * Only 6 and 7 change the conversion; every other value, 0 included, is read and written as
   * IEEE.
   */
  public static final int FLOAT_FORMAT_UNSPECIFIED = 0;
  public static final int FLOAT_FORMAT_IEEE_EXTENTED_INTEL = 1;
  public static final int FLOAT_FORMAT_IEEE_EXTENTED_AIX = 2;
  public static final int FLOAT_FORMAT_IEEE_EXTENTED_OS390 = 3;
  public static final int FLOAT_FORMAT_IEEE_EXTENTED_AS400 = 4;
  public static final int FLOAT_FORMAT_IEEE_NON_EXTENTED = 5;
  public static final int FLOAT_FORMAT_IBM_390_HEX = 6;
  public static final int FLOAT_FORMAT_IBM_400_HEX = 7;

  public static void marshallFloatIntoBuffer(double value, byte[] buffer, int offset, boolean bigEndian, int floatType, int size) {
    long bits;
    if (isHex(floatType)) {
      bits = toHex(value, size);
    } else {
      bits = size == 4 ? Float.floatToIntBits((float) value) & 0xFFFFFFFFL : Double.doubleToLongBits(value);
    }
    // Byte i counts from the least significant end; big endian puts it at size-1-i, so 0x41100000
    // writes 41 10 00 00.
    for (int i = 0; i < size; i++) {
      buffer[offset + (bigEndian ? size - 1 - i : i)] = (byte) (bits >>> (8 * i));
    }
  }

  public static float unmarshallFloatFromBuffer(byte[] buffer, int offset, boolean bigEndian, int floatType, int size) {
    return (float) unmarshallDoubleFromBuffer(buffer, offset, bigEndian, floatType, size);
  }

  public static double unmarshallDoubleFromBuffer(byte[] buffer, int offset, boolean bigEndian, int floatType, int size) {
    long bits = 0;
    for (int i = 0; i < size; i++) {
      bits = bits << 8 | (buffer[offset + (bigEndian ? i : size - 1 - i)] & 0xFF);
    }
    if (isHex(floatType)) {
      return fromHex(bits, size);
    }
    return size == 4 ? Float.intBitsToFloat((int) bits) : Double.longBitsToDouble(bits);
  }

  private static boolean isHex(int floatType) {
    return floatType == FLOAT_FORMAT_IBM_390_HEX || floatType == FLOAT_FORMAT_IBM_400_HEX;
  }

  /** Sign bit, 7-bit exponent of 16 in excess 64, then the fraction (24 or 56 bits). */
  private static long toHex(double value, int size) {
    int fractionBits = size * 8 - 8;
    // Zero and NaN both become all-zero bits, and infinities become the largest magnitude with the
    // matching sign.
    if (value == 0 || Double.isNaN(value)) {
      return 0;
    }
    if (Double.isInfinite(value)) {
      long max = (1L << (size * 8 - 1)) - 1;
      return value < 0 ? max | 1L << (size * 8 - 1) : max;
    }
    double m = Math.abs(value);
    int exponent = 0;
    // The loops scale the magnitude into [1/16, 1) by powers of 16: 1.0 becomes 1/16 with exponent
    // 1, fraction 0x100000 and exponent byte 0x41, giving 0x41100000. Fraction bits beyond the
    // field's width are truncated.
    while (m >= 1) {
      m /= 16;
      exponent++;
    }
    while (m < 1.0 / 16) {
      m *= 16;
      exponent--;
    }
    long fraction = (long) Math.scalb(m, fractionBits);
    long bits = (long) (exponent + 64 & 0x7F) << fractionBits | fraction;
    return value < 0 ? bits | 1L << (size * 8 - 1) : bits;
  }

  private static double fromHex(long bits, int size) {
    int fractionBits = size * 8 - 8;
    long fraction = bits & ((1L << fractionBits) - 1);
    int exponent = (int) (bits >>> fractionBits & 0x7F) - 64;
    // The fraction is read as a value in [0, 1) times 16 to the exponent, so 0x41100000 gives 1/16
    // × 16 = 1.0.
    double value = Math.scalb((double) fraction, -fractionBits) * Math.pow(16, exponent);
    return (bits >>> (size * 8 - 1) & 1) == 1 ? -value : value;
  }
}
