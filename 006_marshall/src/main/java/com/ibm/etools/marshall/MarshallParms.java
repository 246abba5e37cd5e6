package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.marshall.util.bidi.BidiFlag;
import com.ibm.etools.marshall.util.bidi.BidiFlagSet;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeOfText;

import java.util.List;

/**
 * Reads the MARSHALL_PARMs of a field from its TypeDescriptor model: the layout from the instance
 * descriptor (SimpleInstanceTD), the encoding from its shared type, and the defaults the field
 * leaves open from the platform/compiler information of the instance. Sizes and offsets are in
 * bytes; an instance whose attributes are in bits is converted.
 */
public class MarshallParms {

  /** The code page used when neither the field nor its platform names one. */
  private static final String DEFAULT_HOST_CODEPAGE = "IBM-037";

  public static int getSize(SimpleInstanceTD instanceTD) {
    return toBytes(instanceTD.getSize(), instanceTD.getAttributeInBit());
  }

  public static int getOffset(SimpleInstanceTD instanceTD) {
    return toBytes(instanceTD.getOffset(), instanceTD.getAttributeInBit());
  }

  public static boolean isArray(SimpleInstanceTD instanceTD) {
    return !instanceTD.getArrayDescr().isEmpty();
  }

  /**
   * The distance between two elements of an array field: the stride of its innermost (last)
   * dimension.
   */
  public static int getStride(SimpleInstanceTD instanceTD) {
    List dims = instanceTD.getArrayDescr();
    ArrayTD dim = (ArrayTD) dims.get(dims.size() - 1);
    return toBytes(dim.getStride(), dim.getStrideInBit());
  }

  /** The format string of the field, or null when it has none. */
  public static String getFormatString(SimpleInstanceTD instanceTD) {
    String format = instanceTD.getFormat();
    return format == null || format.length() == 0 ? null : format;
  }

  public static PlatformCompilerInfo getPlatformInfo(SimpleInstanceTD instanceTD) {
    return instanceTD.getPlatformInfo();
  }

  // ------------------------------------------------------------------ strings

  /**
   * The code page of the string: its own, else the platform's default code page, else the
   * platform's default host code page.
   */
  public static String getCodePage(StringTD typeDescriptor, SimpleInstanceTD instanceTD) {
    String codePage = typeDescriptor.getCodepage();
    PlatformCompilerInfo info = instanceTD.getPlatformInfo();
    if (isEmpty(codePage) && info != null) {
      codePage = info.getDefaultCodepage();
      if (isEmpty(codePage)) {
        codePage = info.getDefaultHostCodepage();
      }
    }
    return isEmpty(codePage) ? DEFAULT_HOST_CODEPAGE : codePage;
  }

  /** 0 = fixed length, 1 = length prefixed, 2 = null terminated. */
  public static int getEncodingStyle(StringTD typeDescriptor) {
    return typeDescriptor.getLengthEncoding().getValue();
  }

  /** The bytes per character; 1 when the descriptor gives none. */
  public static int getCharacterSize(StringTD typeDescriptor) {
    int size = typeDescriptor.getCharacterSize();
    return size > 0 ? size : 1;
  }

  public static String getPaddingCharacter(StringTD typeDescriptor) {
    return typeDescriptor.getPaddingCharacter();
  }

  /** 0 = left, 1 = right, 2 = center. */
  public static int getStringJustification(StringTD typeDescriptor) {
    return typeDescriptor.getStringJustification().getValue();
  }

  public static boolean getDBCSOnly(StringTD typeDescriptor) {
    return Boolean.TRUE.equals(typeDescriptor.getDBCSOnly());
  }

  /** The width in bytes of the length prefix; 2 (a halfword, as COBOL uses) when unset. */
  public static int getPrefixLength(StringTD typeDescriptor) {
    int length = typeDescriptor.getPrefixLength();
    return length > 0 ? length : 2;
  }

  /**
   * The bidi attributes of the string: its own, else the platform's, else null for a string
   * that is not bidirectional.
   */
  public static Bi_DirectionStringTD getBidiStringTD(StringTD typeDescriptor, SimpleInstanceTD instanceTD) {
    Bi_DirectionStringTD bidi = typeDescriptor.getBidiAttributes();
    PlatformCompilerInfo info = instanceTD.getPlatformInfo();
    if (bidi == null && info != null) {
      bidi = info.getBidiAttributes();
    }
    return bidi;
  }

  public static BidiFlagSet createBidiFlagSet(Bi_DirectionStringTD bidiTD) {
    BidiFlag type = bidiTD.getTextType() == TypeOfText.VISUAL_LITERAL ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT;

    BidiFlag orientation;
    Orientation o = bidiTD.getOrientation();
    if (o == Orientation.RTL_LITERAL) {
      orientation = BidiFlag.ORIENTATION_RTL;
    } else if (o == Orientation.CONTEXT_LTR_LITERAL) {
      orientation = BidiFlag.ORIENTATION_CONTEXT_LTR;
    } else if (o == Orientation.CONTEXT_RTL_LITERAL) {
      orientation = BidiFlag.ORIENTATION_CONTEXT_RTL;
    } else {
      orientation = BidiFlag.ORIENTATION_LTR;
    }

    BidiFlag swap = Boolean.TRUE.equals(bidiTD.getSymmetric()) ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO;

    BidiFlag numerals;
    NumeralShapes n = bidiTD.getNumeralShapes();
    if (n == NumeralShapes.NATIONAL_LITERAL) {
      numerals = BidiFlag.NUMERALS_NATIONAL;
    } else if (n == NumeralShapes.CONTEXTUAL_LITERAL) {
      numerals = BidiFlag.NUMERALS_CONTEXTUAL;
    } else {
      numerals = BidiFlag.NUMERALS_NOMINAL;
    }

    BidiFlag text;
    TextShapes t = bidiTD.getTextShape();
    if (t == TextShapes.SHAPED_LITERAL) {
      text = BidiFlag.TEXT_SHAPED;
    } else if (t == TextShapes.INITIAL_LITERAL) {
      text = BidiFlag.TEXT_INITIAL;
    } else if (t == TextShapes.MIDDLE_LITERAL) {
      text = BidiFlag.TEXT_MIDDLE;
    } else if (t == TextShapes.FINAL_LITERAL) {
      text = BidiFlag.TEXT_FINAL;
    } else if (t == TextShapes.ISOLATED_LITERAL) {
      text = BidiFlag.TEXT_ISOLATED;
    } else {
      text = BidiFlag.TEXT_NOMINAL;
    }
    return new BidiFlagSet(type, orientation, swap, numerals, text);
  }

  // ------------------------------------------------------------------ numbers

  /**
   * The byte order of the type: its own, else the platform default, else big endian (the host
   * byte order).
   */
  public static boolean isBigEndian(BaseTDType typeDescriptor, SimpleInstanceTD instanceTD) {
    Boolean bigEndian = typeDescriptor.getBigEndian();
    PlatformCompilerInfo info = instanceTD.getPlatformInfo();
    if (bigEndian == null && info != null) {
      bigEndian = info.getDefaultBigEndian();
    }
    return bigEndian == null || bigEndian.booleanValue();
  }

  /** 0 to 7, as FloatValue; an unspecified type takes the platform default. */
  public static int getFloatType(FloatTD typeDescriptor, SimpleInstanceTD instanceTD) {
    FloatValue floatType = typeDescriptor.getFloatType();
    PlatformCompilerInfo info = instanceTD.getPlatformInfo();
    if (floatType == FloatValue.UNSPECIFIED_LITERAL && info != null) {
      floatType = info.getDefaultFloatType();
    }
    return floatType.getValue();
  }

  public static int getVirtualDecimalPoint(NumberTD typeDescriptor) {
    return typeDescriptor.getVirtualDecimalPoint();
  }

  public static boolean isSigned(NumberTD typeDescriptor) {
    return Boolean.TRUE.equals(typeDescriptor.getSigned());
  }

  /** 0 = leading, 1 = trailing, 2 = leading separate, 3 = trailing separate. */
  public static int getSignFormat(ExternalDecimalTD typeDescriptor) {
    return typeDescriptor.getSignFormat().getValue();
  }

  /**
   * 0 = EBCDIC, 1 = EBCDIC custom, 2 = ASCII: the type's own when set, else the platform
   * default, else the type's default.
   */
  public static int getExternalDecimalSign(ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) {
    PlatformCompilerInfo info = instanceTD.getPlatformInfo();
    if (!typeDescriptor.isSetExternalDecimalSign() && info != null && info.isSetDefaultExternalDecimalSign()) {
      return info.getDefaultExternalDecimalSign().getValue();
    }
    return typeDescriptor.getExternalDecimalSign().getValue();
  }

  /** 0 to 4, as SignCodingValue. */
  public static int getSignCoding(IntegerTD typeDescriptor) {
    return typeDescriptor.getSignCoding().getValue();
  }

  // ------------------------------------------------------------------ helpers

  private static boolean isEmpty(String s) {
    return s == null || s.trim().length() == 0;
  }

  private static int toBytes(String value, Boolean inBits) {
    int n;
    try {
      n = Integer.parseInt(value.trim());
    } catch (RuntimeException e) {
      throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_VALUE_NOT_NUMBER", value));
    }
    return Boolean.TRUE.equals(inBits) ? n / 8 : n;
  }
}
