package com.ibm.etools.marshall.util;

/**
 * Applies the format string of a field (SimpleInstanceTD format) to a string value. The format is
 * an edit mask: each 'X' stands for one character of the value, and every other character of the
 * mask is a literal inserted at that position (as in "XXX-XX-XXXX" or "XX/XX/XXXX").
 */
public class FormatTransform {

  private static final char PLACEHOLDER = 'X';

  /**
   * Inserts the literals of the mask into the value. Placeholders beyond the end of the value
   * are filled with blanks; characters of the value beyond the last placeholder are appended.
   */
  public static String transformFormatMarshall(String value, String format) {
    if (value == null || format == null) {
      return value;
    }
    StringBuffer sb = new StringBuffer();
    int next = 0;
    for (int i = 0; i < format.length(); i++) {
      char m = format.charAt(i);
      if (m == PLACEHOLDER) {
        sb.append(next < value.length() ? value.charAt(next++) : ' ');
      } else {
        sb.append(m);
      }
    }
    if (next < value.length()) {
      sb.append(value.substring(next));
    }
    return sb.toString();
  }

  /**
   * Removes the literals of the mask from a formatted value: a character that stands at a literal
   * position of the mask and equals that literal is dropped, every other character is kept.
   */
  public static String transformFormatUnmarshall(String value, String format) {
    if (value == null || format == null) {
      return value;
    }
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (i < format.length() && format.charAt(i) != PLACEHOLDER && format.charAt(i) == c) {
        continue;
      }
      sb.append(c);
    }
    return sb.toString();
  }
}
