package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>String TD</b></em>'.
 * A character string type: codepage, length encoding, justification, padding, character size
 * and bidirectional attributes.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getStringTD()
 * @model
 */
public interface StringTD extends BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Codepage</b></em>' attribute.
	 * @return the value of the '<em>Codepage</em>' attribute.
	 * @see #setCodepage(String)
	 * @model unique="false" unsettable="true"
	 */
	String getCodepage();

	/**
	 * Sets the value of the '{@link #getCodepage <em>Codepage</em>}' attribute.
	 * @param value the new value of the '<em>Codepage</em>' attribute.
	 * @see #getCodepage()
	 */
	void setCodepage(String value);

	/**
	 * Unsets the value of the '{@link #getCodepage <em>Codepage</em>}' attribute.
	 * @see #isSetCodepage()
	 */
	void unsetCodepage();

	/**
	 * Returns whether the value of the '{@link #getCodepage <em>Codepage</em>}' attribute is set.
	 * @return whether the value of the '<em>Codepage</em>' attribute is set.
	 */
	boolean isSetCodepage();

	/**
	 * Returns the value of the '<em><b>Length Encoding</b></em>' attribute.
	 * @return the value of the '<em>Length Encoding</em>' attribute.
	 * @see #setLengthEncoding(LengthEncodingValue)
	 * @model unique="false" unsettable="true"
	 */
	LengthEncodingValue getLengthEncoding();

	/**
	 * Sets the value of the '{@link #getLengthEncoding <em>Length Encoding</em>}' attribute.
	 * @param value the new value of the '<em>Length Encoding</em>' attribute.
	 * @see #getLengthEncoding()
	 */
	void setLengthEncoding(LengthEncodingValue value);

	/**
	 * Unsets the value of the '{@link #getLengthEncoding <em>Length Encoding</em>}' attribute.
	 * @see #isSetLengthEncoding()
	 */
	void unsetLengthEncoding();

	/**
	 * Returns whether the value of the '{@link #getLengthEncoding <em>Length Encoding</em>}' attribute is set.
	 * @return whether the value of the '<em>Length Encoding</em>' attribute is set.
	 */
	boolean isSetLengthEncoding();

	/**
	 * Returns the value of the '<em><b>Prefix Length</b></em>' attribute.
	 * @return the value of the '<em>Prefix Length</em>' attribute.
	 * @see #setPrefixLength(int)
	 * @model unique="false" unsettable="true"
	 */
	int getPrefixLength();

	/**
	 * Sets the value of the '{@link #getPrefixLength <em>Prefix Length</em>}' attribute.
	 * @param value the new value of the '<em>Prefix Length</em>' attribute.
	 * @see #getPrefixLength()
	 */
	void setPrefixLength(int value);

	/**
	 * Unsets the value of the '{@link #getPrefixLength <em>Prefix Length</em>}' attribute.
	 * @see #isSetPrefixLength()
	 */
	void unsetPrefixLength();

	/**
	 * Returns whether the value of the '{@link #getPrefixLength <em>Prefix Length</em>}' attribute is set.
	 * @return whether the value of the '<em>Prefix Length</em>' attribute is set.
	 */
	boolean isSetPrefixLength();

	/**
	 * Returns the value of the '<em><b>String Justification</b></em>' attribute.
	 * @return the value of the '<em>String Justification</em>' attribute.
	 * @see #setStringJustification(StringJustificationKind)
	 * @model unique="false" unsettable="true"
	 */
	StringJustificationKind getStringJustification();

	/**
	 * Sets the value of the '{@link #getStringJustification <em>String Justification</em>}' attribute.
	 * @param value the new value of the '<em>String Justification</em>' attribute.
	 * @see #getStringJustification()
	 */
	void setStringJustification(StringJustificationKind value);

	/**
	 * Unsets the value of the '{@link #getStringJustification <em>String Justification</em>}' attribute.
	 * @see #isSetStringJustification()
	 */
	void unsetStringJustification();

	/**
	 * Returns whether the value of the '{@link #getStringJustification <em>String Justification</em>}' attribute is set.
	 * @return whether the value of the '<em>String Justification</em>' attribute is set.
	 */
	boolean isSetStringJustification();

	/**
	 * Returns the value of the '<em><b>Padding Character</b></em>' attribute.
	 * @return the value of the '<em>Padding Character</em>' attribute.
	 * @see #setPaddingCharacter(String)
	 * @model unique="false" unsettable="true"
	 */
	String getPaddingCharacter();

	/**
	 * Sets the value of the '{@link #getPaddingCharacter <em>Padding Character</em>}' attribute.
	 * @param value the new value of the '<em>Padding Character</em>' attribute.
	 * @see #getPaddingCharacter()
	 */
	void setPaddingCharacter(String value);

	/**
	 * Unsets the value of the '{@link #getPaddingCharacter <em>Padding Character</em>}' attribute.
	 * @see #isSetPaddingCharacter()
	 */
	void unsetPaddingCharacter();

	/**
	 * Returns whether the value of the '{@link #getPaddingCharacter <em>Padding Character</em>}' attribute is set.
	 * @return whether the value of the '<em>Padding Character</em>' attribute is set.
	 */
	boolean isSetPaddingCharacter();

	/**
	 * Returns the value of the '<em><b>Character Size</b></em>' attribute.
	 * @return the value of the '<em>Character Size</em>' attribute.
	 * @see #setCharacterSize(int)
	 * @model unique="false" unsettable="true"
	 */
	int getCharacterSize();

	/**
	 * Sets the value of the '{@link #getCharacterSize <em>Character Size</em>}' attribute.
	 * @param value the new value of the '<em>Character Size</em>' attribute.
	 * @see #getCharacterSize()
	 */
	void setCharacterSize(int value);

	/**
	 * Unsets the value of the '{@link #getCharacterSize <em>Character Size</em>}' attribute.
	 * @see #isSetCharacterSize()
	 */
	void unsetCharacterSize();

	/**
	 * Returns whether the value of the '{@link #getCharacterSize <em>Character Size</em>}' attribute is set.
	 * @return whether the value of the '<em>Character Size</em>' attribute is set.
	 */
	boolean isSetCharacterSize();

	/**
	 * Returns the value of the '<em><b>DBCSOnly</b></em>' attribute.
	 * @return the value of the '<em>DBCSOnly</em>' attribute.
	 * @see #setDBCSOnly(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getDBCSOnly();

	/**
	 * Sets the value of the '{@link #getDBCSOnly <em>DBCSOnly</em>}' attribute.
	 * @param value the new value of the '<em>DBCSOnly</em>' attribute.
	 * @see #getDBCSOnly()
	 */
	void setDBCSOnly(Boolean value);

	/**
	 * Unsets the value of the '{@link #getDBCSOnly <em>DBCSOnly</em>}' attribute.
	 * @see #isSetDBCSOnly()
	 */
	void unsetDBCSOnly();

	/**
	 * Returns whether the value of the '{@link #getDBCSOnly <em>DBCSOnly</em>}' attribute is set.
	 * @return whether the value of the '<em>DBCSOnly</em>' attribute is set.
	 */
	boolean isSetDBCSOnly();

	/**
	 * Returns the value of the '<em><b>Bidi Attributes</b></em>' containment reference.
	 * @return the value of the '<em>Bidi Attributes</em>' containment reference.
	 * @see #setBidiAttributes(Bi_DirectionStringTD)
	 * @model containment="true"
	 */
	Bi_DirectionStringTD getBidiAttributes();

	/**
	 * Sets the value of the '{@link #getBidiAttributes <em>Bidi Attributes</em>}' containment reference.
	 * @param value the new value of the '<em>Bidi Attributes</em>' containment reference.
	 * @see #getBidiAttributes()
	 */
	void setBidiAttributes(Bi_DirectionStringTD value);
} // StringTD
