package com.ibm.etools.marshall.util;

import java.nio.charset.Charset;

/**
 * Run-time conversion of Java strings to and from the bytes of a host string field, in the code
 * page of the field. Three encoding styles are supported:
 * <ul>
 * <li>fixed length: the string fills the field, the rest is padded as the justification says;</li>
 * <li>length prefixed: a binary prefix of 1 to 4 bytes holds the byte length of the string data
 * that follows it, and the unused rest of the field is padded;</li>
 * <li>null terminated: the string is followed by a terminator of zero bytes, and the unused rest
 * of the field is zero-filled.</li>
 * </ul>
 * The DBCS variants handle double-byte code pages. A DBCS-only field (PIC G or N) holds double-byte
 * characters without the shift-out/shift-in bytes that mixed EBCDIC code pages put around them,
 * and its null terminator is one character wide. A string that does not fit is truncated by whole
 * characters: at its end, or at its start when right justified.
 */
public class MarshallStringUtils {

  public static final int STRING_JUSTIFICATION_LEFT = 0;
  public static final int STRING_JUSTIFICATION_RIGHT = 1;
  public static final int STRING_JUSTIFICATION_CENTER = 2;

  private static final byte SHIFT_OUT = 0x0E;
  private static final byte SHIFT_IN = 0x0F;

  // ---------------------------------------------------------------- fixed length

  public static void marshallFixedLengthStringIntoBuffer(String value, byte[] buffer, int offset,
      String codePage, int size, int justification, String paddingChar) {
    marshallFixedLength(value, buffer, offset, charset(codePage), 1, size, justification, paddingChar, false);
  }

  public static void marshallFixedLengthDBCSStringIntoBuffer(String value, byte[] buffer, int offset,
      String codePage, int charSize, int size, int justification, String paddingChar, boolean dbcsOnly) {
    marshallFixedLength(value, buffer, offset, charset(codePage), charSize, size, justification, paddingChar, dbcsOnly);
  }

  public static String unmarshallFixedLengthStringFromBuffer(byte[] buffer, int offset, String codePage, int size) {
    return decode(buffer, offset, size, charset(codePage), false);
  }

  public static String unmarshallFixedLengthDBCSStringFromBuffer(byte[] buffer, int offset, String codePage,
      int size, boolean dbcsOnly) {
    return decode(buffer, offset, size, charset(codePage), dbcsOnly);
  }

  // ---------------------------------------------------------------- length prefixed

  public static void marshallLengthPrefixedStringIntoBuffer(String value, byte[] buffer, int offset,
      String codePage, int size, int justification, String paddingChar, boolean bigEndian, int prefixLength) {
    marshallLengthPrefixed(value, buffer, offset, charset(codePage), 1, size, paddingChar, bigEndian, prefixLength, false);
  }

  public static void marshallLengthPrefixedDBCSStringIntoBuffer(String value, byte[] buffer, int offset,
      String codePage, int charSize, int size, int justification, String paddingChar, boolean bigEndian,
      int prefixLength, boolean dbcsOnly) {
    marshallLengthPrefixed(value, buffer, offset, charset(codePage), charSize, size, paddingChar, bigEndian, prefixLength, dbcsOnly);
  }

  public static String unmarshallLengthPrefixedStringFromBuffer(byte[] buffer, int offset, String codePage,
      int size, boolean bigEndian, int prefixLength) {
    return unmarshallLengthPrefixed(buffer, offset, charset(codePage), size, bigEndian, prefixLength, false);
  }

  public static String unmarshallLengthPrefixedDBCSStringFromBuffer(byte[] buffer, int offset, String codePage,
      int size, boolean bigEndian, int prefixLength, boolean dbcsOnly) {
    return unmarshallLengthPrefixed(buffer, offset, charset(codePage), size, bigEndian, prefixLength, dbcsOnly);
  }

  // ---------------------------------------------------------------- null terminated

  public static void marshallNullTerminatedStringIntoBuffer(String value, byte[] buffer, int offset,
      String codePage, int size) {
    marshallNullTerminated(value, buffer, offset, charset(codePage), 1, size, false);
  }

  public static void marshallNullTerminatedDBCSStringIntoBuffer(String value, byte[] buffer, int offset,
      String codePage, int charSize, int size, boolean dbcsOnly) {
    marshallNullTerminated(value, buffer, offset, charset(codePage), charSize, size, dbcsOnly);
  }

  public static String unmarshallNullTerminatedStringFromBuffer(byte[] buffer, int offset, String codePage, int size) {
    return unmarshallNullTerminated(buffer, offset, charset(codePage), size, 1, false);
  }

  public static String unmarshallNullTerminatedDBCSStringFromBuffer(byte[] buffer, int offset, String codePage,
      int size, boolean dbcsOnly, int charSize) {
    return unmarshallNullTerminated(buffer, offset, charset(codePage), size, dbcsOnly ? charSize : 1, dbcsOnly);
  }

  // ---------------------------------------------------------------- implementation

  private static void marshallFixedLength(String value, byte[] buffer, int offset, Charset cs, int charSize,
      int size, int justification, String paddingChar, boolean dbcsOnly) {
    int room = dbcsOnly ? size - size % charSize : size;
    byte[] data = fit(value, cs, dbcsOnly, room, justification == STRING_JUSTIFICATION_RIGHT, size);
    byte[] pad = padBytes(paddingChar, cs, dbcsOnly);
    int free = size - data.length;
    int lead = 0;
    if (justification == STRING_JUSTIFICATION_RIGHT) {
      lead = free;
    } else if (justification == STRING_JUSTIFICATION_CENTER) {
      lead = free / 2 / pad.length * pad.length;
    }
    fill(buffer, offset, lead, pad);
    System.arraycopy(data, 0, buffer, offset + lead, data.length);
    fill(buffer, offset + lead + data.length, free - lead, pad);
  }

  private static void marshallLengthPrefixed(String value, byte[] buffer, int offset, Charset cs, int charSize,
      int size, String paddingChar, boolean bigEndian, int prefixLength, boolean dbcsOnly) {
    checkPrefixLength(prefixLength);
    int room = size - prefixLength;
    if (dbcsOnly) {
      room -= room % charSize;
    }
    if (prefixLength < 4) {
      room = Math.min(room, (1 << (8 * prefixLength)) - 1);
    }
    // The prefix marks where the data ends, so the data always follows it directly and the
    // justification has nothing to place: the unused rest of the field takes the padding.
    byte[] data = fit(value, cs, dbcsOnly, room, false, size);
    long length = data.length;
    for (int i = 0; i < prefixLength; i++) {
      int shift = 8 * (bigEndian ? prefixLength - 1 - i : i);
      buffer[offset + i] = (byte) (length >>> shift);
    }
    System.arraycopy(data, 0, buffer, offset + prefixLength, data.length);
    fill(buffer, offset + prefixLength + data.length, size - prefixLength - data.length, padBytes(paddingChar, cs, dbcsOnly));
  }

  private static String unmarshallLengthPrefixed(byte[] buffer, int offset, Charset cs, int size,
      boolean bigEndian, int prefixLength, boolean dbcsOnly) {
    checkPrefixLength(prefixLength);
    long length = 0;
    for (int i = 0; i < prefixLength; i++) {
      int b = buffer[offset + (bigEndian ? i : prefixLength - 1 - i)] & 0xFF;
      length = (length << 8) | b;
    }
    if (length > size - prefixLength) {
      throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_STRING_LENGTH_NOT_VALID", Long.toString(length)));
    }
    return decode(buffer, offset + prefixLength, (int) length, cs, dbcsOnly);
  }

  private static void marshallNullTerminated(String value, byte[] buffer, int offset, Charset cs, int charSize,
      int size, boolean dbcsOnly) {
    int terminator = dbcsOnly ? charSize : 1;
    byte[] data = fit(value, cs, dbcsOnly, size - terminator, false, size);
    System.arraycopy(data, 0, buffer, offset, data.length);
    // The terminator and the unused rest of the field are zero.
    for (int i = offset + data.length; i < offset + size; i++) {
      buffer[i] = 0;
    }
  }

  private static String unmarshallNullTerminated(byte[] buffer, int offset, Charset cs, int size, int unit, boolean dbcsOnly) {
    int length = size - size % unit;
    for (int i = 0; i + unit <= size; i += unit) {
      boolean zero = true;
      for (int j = 0; j < unit; j++) {
        if (buffer[offset + i + j] != 0) {
          zero = false;
          break;
        }
      }
      if (zero) {
        length = i;
        break;
      }
    }
    return decode(buffer, offset, length, cs, dbcsOnly);
  }

  private static void checkPrefixLength(int prefixLength) {
    if (prefixLength < 1 || prefixLength > 4) {
      throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_PREFIX_LENGTH_NOT_VALID", Integer.toString(prefixLength)));
    }
  }

  private static Charset charset(String codePage) {
    try {
      return Charset.forName(codePage);
    } catch (RuntimeException e) {
      throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_CODEPAGE_NOT_VALID", codePage));
    }
  }

  /**
   * Encodes the value, or the part of it that fits into room bytes, dropping whole characters at
   * the end (or at the start, when keepEnd is set). A null value is an empty string.
   */
  private static byte[] fit(String value, Charset cs, boolean dbcsOnly, int room, boolean keepEnd, int size) {
    String s = value == null ? "" : value;
    byte[] data = encode(s, cs, dbcsOnly);
    while (data.length > room && s.length() > 0) {
      s = keepEnd ? s.substring(s.offsetByCodePoints(0, 1)) : s.substring(0, s.offsetByCodePoints(s.length(), -1));
      data = encode(s, cs, dbcsOnly);
    }
    if (data.length > room) {
      throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_SIZE_NOT_VALID", Integer.toString(size)));
    }
    return data;
  }

  private static byte[] encode(String s, Charset cs, boolean dbcsOnly) {
    byte[] data = s.getBytes(cs);
    if (dbcsOnly && data.length >= 2 && data[0] == SHIFT_OUT && data[data.length - 1] == SHIFT_IN) {
      byte[] inner = new byte[data.length - 2];
      System.arraycopy(data, 1, inner, 0, inner.length);
      data = inner;
    }
    return data;
  }

  private static String decode(byte[] buffer, int offset, int length, Charset cs, boolean dbcsOnly) {
    if (dbcsOnly && length > 0 && usesShiftCodes(cs)) {
      byte[] shifted = new byte[length + 2];
      shifted[0] = SHIFT_OUT;
      System.arraycopy(buffer, offset, shifted, 1, length);
      shifted[length + 1] = SHIFT_IN;
      return new String(shifted, cs);
    }
    return new String(buffer, offset, length, cs);
  }

  /** True for the mixed EBCDIC code pages, which put double-byte text between SO and SI. */
  private static boolean usesShiftCodes(Charset cs) {
    byte[] b = "\u3000".getBytes(cs);
    return b.length > 2 && b[0] == SHIFT_OUT;
  }

  /**
   * The bytes of one padding unit: the padding character (a blank by default, an ideographic
   * blank for a DBCS-only field) without a byte-order mark.
   */
  private static byte[] padBytes(String paddingChar, Charset cs, boolean dbcsOnly) {
    String p = paddingChar == null || paddingChar.length() == 0 ? (dbcsOnly ? "\u3000" : " ") : paddingChar;
    byte[] b = encode(p, cs, dbcsOnly);
    if (b.length > 2 && ((b[0] == (byte) 0xFE && b[1] == (byte) 0xFF) || (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE))) {
      byte[] noMark = new byte[b.length - 2];
      System.arraycopy(b, 2, noMark, 0, noMark.length);
      b = noMark;
    }
    return b;
  }

  /** Fills count bytes with repeats of the pad unit; a last partial unit takes its first bytes. */
  private static void fill(byte[] buffer, int from, int count, byte[] pad) {
    for (int i = 0; i < count; i++) {
      buffer[from + i] = pad[i % pad.length];
    }
  }
}
