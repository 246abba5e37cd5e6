/*
 * Every public method reduces to put or get on a BigInteger, with size as the byte count and the
 * sign coding deciding how negatives are stored. The Java-type overloads pass their signCoding
 * straight through, while the BigDecimal overloads and the 16-byte writer take a signed flag and
 * use unsigned binary when it is false. Both helpers treat the two unsigned codings alike, reading
 * and writing the plain value modulo 2 to the power of the bit width.
 */
package com.ibm.etools.marshall.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Run-time conversion of Java numbers to and from binary integer fields of 1, 2, 4, 8 or 16 bytes, in either byte
 * order and one of the sign codings below. The Unsigned variants take and give the next wider Java type; the
 * BigDecimal variants scale by the field's virtual decimal point.
 */
public class MarshallIntegerUtils {

  public static final int SIGN_CODING_TWOS_COMPLEMENT = 0;
  public static final int SIGN_CODING_ONES_COMPLEMENT = 1;
  public static final int SIGN_CODING_SIGN_MAGNITUDE = 2;
  public static final int SIGN_CODING_UNSIGNED_BINARY = 3;
  public static final int SIGN_CODING_UNSIGNED_DECIMAL = 4;

  // ---------------------------------------------------------------- marshall

  public static void marshallOneByteIntegerIntoBuffer(byte value, byte[] buffer, int offset, int signCoding) {
    // The one-byte variants pass bigEndian true, which makes no difference for a single byte.
    put(BigInteger.valueOf(value), buffer, offset, 1, true, signCoding);
  }

  /**
   * The value arrives in a wider type so an unsigned byte up to 255 fits; it is stored with
   * whatever signCoding the caller passes.
   */
  public static void marshallOneByteUnsignedIntegerIntoBuffer(short value, byte[] buffer, int offset, int signCoding) {
    put(BigInteger.valueOf(value), buffer, offset, 1, true, signCoding);
  }

  public static void marshallTwoByteIntegerIntoBuffer(short value, byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    put(BigInteger.valueOf(value), buffer, offset, 2, bigEndian, signCoding);
  }

  public static void marshallTwoByteUnsignedIntegerIntoBuffer(int value, byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    put(BigInteger.valueOf(value), buffer, offset, 2, bigEndian, signCoding);
  }

  public static void marshallFourByteIntegerIntoBuffer(int value, byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    put(BigInteger.valueOf(value), buffer, offset, 4, bigEndian, signCoding);
  }

  public static void marshallFourByteUnsignedIntegerIntoBuffer(long value, byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    put(BigInteger.valueOf(value), buffer, offset, 4, bigEndian, signCoding);
  }

  public static void marshallEightByteIntegerIntoBuffer(long value, byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    put(BigInteger.valueOf(value), buffer, offset, 8, bigEndian, signCoding);
  }

  public static void marshallEightByteUnsignedIntegerIntoBuffer(BigInteger value, byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    put(value, buffer, offset, 8, bigEndian, signCoding);
  }

  public static void marshallSixteenByteIntegerIntoBuffer(BigInteger value, byte[] buffer, int offset, boolean signed, boolean bigEndian, int signCoding) {
    // Unsigned, a 16-byte field holds BigInteger values up to 2^128 - 1.
    put(value, buffer, offset, 16, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY);
  }

  public static void marshallOneByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int offset, boolean signed, boolean bigEndian, int signCoding, int virtualDecimalPoint) {
    put(unscaled(value, virtualDecimalPoint), buffer, offset, 1, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY);
  }

  public static void marshallTwoByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int offset, boolean signed, boolean bigEndian, int signCoding, int virtualDecimalPoint) {
    put(unscaled(value, virtualDecimalPoint), buffer, offset, 2, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY);
  }

  public static void marshallFourByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int offset, boolean signed, boolean bigEndian, int signCoding, int virtualDecimalPoint) {
    put(unscaled(value, virtualDecimalPoint), buffer, offset, 4, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY);
  }

  public static void marshallEightByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int offset, boolean signed, boolean bigEndian, int signCoding, int virtualDecimalPoint) {
    put(unscaled(value, virtualDecimalPoint), buffer, offset, 8, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY);
  }

  public static void marshallSixteenByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int offset, boolean signed, boolean bigEndian, int signCoding, int virtualDecimalPoint) {
    put(unscaled(value, virtualDecimalPoint), buffer, offset, 16, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY);
  }

  // ---------------------------------------------------------------- unmarshall

  public static byte unmarshallOneByteIntegerFromBuffer(byte[] buffer, int offset, int signCoding) {
    // Narrowing keeps the low-order bits, so a byte holding 200 read with an unsigned coding comes
    // back as -56.
    return get(buffer, offset, 1, true, signCoding).byteValue();
  }

  public static short unmarshallOneByteUnsignedIntegerFromBuffer(byte[] buffer, int offset, int signCoding) {
    return get(buffer, offset, 1, true, signCoding).shortValue();
  }

  public static short unmarshallTwoByteIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 2, bigEndian, signCoding).shortValue();
  }

  public static int unmarshallTwoByteUnsignedIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 2, bigEndian, signCoding).intValue();
  }

  public static int unmarshallFourByteIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 4, bigEndian, signCoding).intValue();
  }

  public static long unmarshallFourByteUnsignedIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 4, bigEndian, signCoding).longValue();
  }

  public static long unmarshallEightByteIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 8, bigEndian, signCoding).longValue();
  }

  public static BigInteger unmarshallEightByteUnsignedIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 8, bigEndian, signCoding);
  }

  public static BigInteger unmarshallSixteenByteIntegerFromBuffer(byte[] buffer, int offset, boolean bigEndian, int signCoding) {
    return get(buffer, offset, 16, bigEndian, signCoding);
  }

  /**
   * The field is read as an integer of size bytes and the virtual decimal point becomes its scale,
   * so 1234 with 2 reads as 12.34.
   */
  public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int offset, int size, boolean signed, boolean bigEndian, int signCoding, int virtualDecimalPoint) {
    return new BigDecimal(get(buffer, offset, size, bigEndian, signed ? signCoding : SIGN_CODING_UNSIGNED_BINARY), virtualDecimalPoint);
  }

  // ---------------------------------------------------------------- helpers

  static BigInteger unscaled(BigDecimal value, int virtualDecimalPoint) {
    // Shifts the decimal point right and truncates toward zero: 12.345 with virtualDecimalPoint 2
    // gives 1234, and -12.345 gives -1234; null gives 0. MarshallExternalDecimalUtils uses it too.
    return value == null ? BigInteger.ZERO : value.movePointRight(virtualDecimalPoint).setScale(0, java.math.RoundingMode.DOWN).toBigInteger();
  }

  /** Writes the value into size bytes: the magnitude, then the sign as the coding says. */
  private static void put(BigInteger value, byte[] buffer, int offset, int size, boolean bigEndian, int signCoding) {
    BigInteger v = value == null ? BigInteger.ZERO : value;
    int bits = size * 8;
    BigInteger modulus = BigInteger.ONE.shiftLeft(bits);
    BigInteger raw;
    // Non-negative values, two's complement and both unsigned codings just take the value modulo
    // 2^bits, which also drops high-order bits that do not fit; -5 in two bytes gives 0xFFFB.
    if (v.signum() >= 0 || signCoding == SIGN_CODING_TWOS_COMPLEMENT || signCoding >= SIGN_CODING_UNSIGNED_BINARY) {
      raw = v.mod(modulus);
    } else if (signCoding == SIGN_CODING_ONES_COMPLEMENT) {
      // Ones' complement inverts the magnitude: -5 in two bytes gives 65535 - 5 = 0xFFFA.
      raw = modulus.subtract(BigInteger.ONE).subtract(v.negate().mod(modulus));
    } else {
      // Sign-magnitude sets the top bit over the magnitude: -5 in two bytes gives 0x8005.
      raw = v.negate().setBit(bits - 1).mod(modulus);
    }
    for (int i = 0; i < size; i++) {
      // Byte i is the i-th byte from the least significant end; big endian writes it at size-1-i.
      byte b = raw.shiftRight(8 * i).byteValue();
      buffer[offset + (bigEndian ? size - 1 - i : i)] = b;
    }
  }

  private static BigInteger get(byte[] buffer, int offset, int size, boolean bigEndian, int signCoding) {
    BigInteger raw = BigInteger.ZERO;
    // Bytes are gathered most significant first, so raw is the unsigned value of the field
    // whatever the byte order.
    for (int i = 0; i < size; i++) {
      int b = buffer[offset + (bigEndian ? i : size - 1 - i)] & 0xFF;
      raw = raw.shiftLeft(8).or(BigInteger.valueOf(b));
    }
    int bits = size * 8;
    // An unsigned coding, or a clear top bit, means the raw value stands as it is.
    if (signCoding >= SIGN_CODING_UNSIGNED_BINARY || !raw.testBit(bits - 1)) {
      return raw;
    }
    BigInteger modulus = BigInteger.ONE.shiftLeft(bits);
    if (signCoding == SIGN_CODING_ONES_COMPLEMENT) {
      // 0xFFFA in two bytes gives 65530 - 65536 + 1 = -5.
      return raw.subtract(modulus).add(BigInteger.ONE);
    }
    if (signCoding == SIGN_CODING_SIGN_MAGNITUDE) {
      // 0x8005 clears to 5 and reads as -5; 0x8000 gives zero.
      return raw.clearBit(bits - 1).negate();
    }
    // Two's complement: 0xFFFB - 65536 = -5.
    return raw.subtract(modulus);
  }
}
