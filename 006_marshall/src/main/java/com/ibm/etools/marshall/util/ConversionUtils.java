package com.ibm.etools.marshall.util;

import com.ibm.etools.marshall.util.bidi.BidiFlag;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

/**
 * Converts bidirectional (Arabic, Hebrew) text between the Java form, which is logical order with
 * nominal letters and European digits, and the form the host field holds, as described by its
 * bidi flags.
 */
public class ConversionUtils {

  /**
   * Java to host: shapes the letters and digits the host form asks for, then, for visual text,
   * reorders the logical text into visual order.
   */
  public static String transformBidiTextMarshall(String value, BidiFlag type, BidiFlag orientation,
      BidiFlag swap, BidiFlag numerals, BidiFlag text) {
    if (value == null || value.length() == 0) {
      return value;
    }
    int options = 0;
    if (!BidiFlag.TEXT_NOMINAL.equals(text)) {
      // ICU chooses the initial, middle, final or isolated form of each letter from its
      // neighbours, so every shaped form is produced by one contextual shaping.
      options |= ArabicShaping.LETTERS_SHAPE;
    }
    if (BidiFlag.NUMERALS_NATIONAL.equals(numerals)) {
      options |= ArabicShaping.DIGITS_EN2AN;
    } else if (BidiFlag.NUMERALS_CONTEXTUAL.equals(numerals)) {
      options |= ArabicShaping.DIGITS_EN2AN_INIT_AL;
    }
    String result = shape(value, options);
    if (BidiFlag.TYPE_VISUAL.equals(type)) {
      result = reorder(result, orientation, swap, false);
    }
    return result;
  }

  /**
   * Host to Java: for visual text, reorders the visual text back into logical order, then returns
   * shaped letters to their nominal forms and national digits to European digits.
   */
  public static String transformBidiTextUnmarshall(String value, BidiFlag type, BidiFlag orientation,
      BidiFlag swap, BidiFlag numerals, BidiFlag text) {
    if (value == null || value.length() == 0) {
      return value;
    }
    String result = value;
    if (BidiFlag.TYPE_VISUAL.equals(type)) {
      result = reorder(result, orientation, swap, true);
    }
    int options = 0;
    if (!BidiFlag.TEXT_NOMINAL.equals(text)) {
      options |= ArabicShaping.LETTERS_UNSHAPE;
    }
    if (!BidiFlag.NUMERALS_NOMINAL.equals(numerals)) {
      options |= ArabicShaping.DIGITS_AN2EN;
    }
    return shape(result, options);
  }

  private static String shape(String value, int options) {
    if (options == 0) {
      return value;
    }
    try {
      return new ArabicShaping(options | ArabicShaping.TEXT_DIRECTION_LOGICAL).shape(value);
    } catch (ArabicShapingException e) {
      throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_BIDI_SHAPING_FAILED", e.getMessage()));
    }
  }

  /**
   * Reorders logical text to visual order or, when inverse, visual text to logical order, with the
   * paragraph direction given by the orientation flag.
   */
  private static String reorder(String value, BidiFlag orientation, BidiFlag swap, boolean inverse) {
    byte level;
    if (BidiFlag.ORIENTATION_RTL.equals(orientation)) {
      level = Bidi.RTL;
    } else if (BidiFlag.ORIENTATION_CONTEXT_LTR.equals(orientation)) {
      level = Bidi.LEVEL_DEFAULT_LTR;
    } else if (BidiFlag.ORIENTATION_CONTEXT_RTL.equals(orientation)) {
      level = Bidi.LEVEL_DEFAULT_RTL;
    } else {
      level = Bidi.LTR;
    }
    Bidi bidi = new Bidi();
    if (inverse) {
      bidi.setReorderingMode(Bidi.REORDER_INVERSE_LIKE_DIRECT);
    }
    bidi.setPara(value, level, null);
    return bidi.writeReordered(BidiFlag.SWAP_YES.equals(swap) ? Bidi.DO_MIRRORING : 0);
  }
}
