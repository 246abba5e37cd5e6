/*
 * Holds five BidiFlag values, one for each bidirectional attribute. The constructor sets them once
 * and the getters return them. Any flag, null included, is stored as given.
 */
package com.ibm.etools.marshall.util.bidi;

/**
 * The five bidirectional attributes of a host string field, as read from its
 * Bi_DirectionStringTD.
 */
public class BidiFlagSet {

  private final BidiFlag type;
  private final BidiFlag orientation;
  private final BidiFlag swap;
  private final BidiFlag numerals;
  private final BidiFlag text;

  public BidiFlagSet(BidiFlag type, BidiFlag orientation, BidiFlag swap, BidiFlag numerals, BidiFlag text) {
    this.type = type;
    this.orientation = orientation;
    this.swap = swap;
    this.numerals = numerals;
    this.text = text;
  }

  public BidiFlag getType() {
    return type;
  }

  public BidiFlag getOrientation() {
    return orientation;
  }

  public BidiFlag getSwap() {
    return swap;
  }

  public BidiFlag getNumerals() {
    return numerals;
  }

  public BidiFlag getText() {
    return text;
  }
}
