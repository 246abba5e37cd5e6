/*
 * Holds the settings of a string type descriptor as an EMF model object: a codepage, a length
 * encoding, a prefix length, a justification, a padding character, a character size, a DBCS flag
 * and a contained bidirectional-attributes object. Each of the seven plain attributes keeps a
 * cached value plus a separate flag recording whether it was set explicitly. Setters raise that
 * flag, unset methods restore the default and clear it, and both report the change through EMF
 * notifications when they are required. The reflective eGet, eSet, eUnset and eIsSet methods route
 * feature IDs 0 to 12 to these accessors, send IDs 0 to 4 to methods inherited from
 * BaseTDTypeImpl, and pass any other ID to EMF's dynamic handling. The bidi reference is a
 * containment, so its setter keeps the child's container link in step through inverse add and
 * remove calls.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class StringTDImpl extends BaseTDTypeImpl implements StringTD {
    public static final String copyright = "Licensed Material - Property of Sample Systems <<PART NUMBER - 5724-D15>> (C) Copyright Sample Systems 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

    /**
     * Protected, so only this package and subclasses can construct it; a new instance starts with
     * every attribute at its default, every set flag false and no bidi child.
     */
    protected StringTDImpl() {
        super();
    }

    /**
     * Returns this type's metaclass from the package singleton; the feature IDs 0 to 12 used in
     * the switch statements below are numbered against it.
     */
    protected EClass eStaticClass() {
        return TypeDescriptorPackage.eINSTANCE.getStringTD();
    }

    /**
     * The default value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
     * @see #getCodepage()
     */
    protected static final String CODEPAGE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
     * @see #getCodepage()
     */
    protected String codepage = CODEPAGE_EDEFAULT;

    /**
     * true if the Codepage attribute has been set.
     */
    protected boolean codepageESet = false;

    /**
     * The default value of the '{@link #getLengthEncoding() <em>Length Encoding</em>}' attribute.
     * @see #getLengthEncoding()
     */
    protected static final LengthEncodingValue LENGTH_ENCODING_EDEFAULT = LengthEncodingValue.FIXED_LENGTH_LITERAL;

    /**
     * The cached value of the '{@link #getLengthEncoding() <em>Length Encoding</em>}' attribute.
     * @see #getLengthEncoding()
     */
    protected LengthEncodingValue lengthEncoding = LENGTH_ENCODING_EDEFAULT;

    /**
     * true if the LengthEncoding attribute has been set.
     */
    protected boolean lengthEncodingESet = false;

    /**
     * The default value of the '{@link #getPrefixLength() <em>Prefix Length</em>}' attribute.
     * @see #getPrefixLength()
     */
    protected static final int PREFIX_LENGTH_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getPrefixLength() <em>Prefix Length</em>}' attribute.
     * @see #getPrefixLength()
     */
    protected int prefixLength = PREFIX_LENGTH_EDEFAULT;

    /**
     * true if the PrefixLength attribute has been set.
     */
    protected boolean prefixLengthESet = false;

    /**
     * The default value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute.
     * @see #getStringJustification()
     */
    protected static final StringJustificationKind STRING_JUSTIFICATION_EDEFAULT = StringJustificationKind.LEFT_JUSTIFY_LITERAL;

    /**
     * The cached value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute.
     * @see #getStringJustification()
     */
    protected StringJustificationKind stringJustification = STRING_JUSTIFICATION_EDEFAULT;

    /**
     * true if the StringJustification attribute has been set.
     */
    protected boolean stringJustificationESet = false;

    /**
     * The default value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
     * @see #getPaddingCharacter()
     */
    protected static final String PADDING_CHARACTER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
     * @see #getPaddingCharacter()
     */
    protected String paddingCharacter = PADDING_CHARACTER_EDEFAULT;

    /**
     * true if the PaddingCharacter attribute has been set.
     */
    protected boolean paddingCharacterESet = false;

    /**
     * The default value of the '{@link #getCharacterSize() <em>Character Size</em>}' attribute.
     * @see #getCharacterSize()
     */
    protected static final int CHARACTER_SIZE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getCharacterSize() <em>Character Size</em>}' attribute.
     * @see #getCharacterSize()
     */
    protected int characterSize = CHARACTER_SIZE_EDEFAULT;

    /**
     * true if the CharacterSize attribute has been set.
     */
    protected boolean characterSizeESet = false;

    /**
     * The default value of the '{@link #getDBCSOnly() <em>DBCS Only</em>}' attribute.
     * @see #getDBCSOnly()
     */
    protected static final Boolean DBCS_ONLY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDBCSOnly() <em>DBCS Only</em>}' attribute.
     * @see #getDBCSOnly()
     */
    protected Boolean dbcsOnly = DBCS_ONLY_EDEFAULT;

    /**
     * true if the DBCSOnly attribute has been set.
     */
    protected boolean dbcsOnlyESet = false;

    /**
     * The cached value of the '{@link #getBidiAttributes() <em>Bidi Attributes</em>}' containment reference.
     * @see #getBidiAttributes()
     */
    protected Bi_DirectionStringTD bidiAttributes = null;

    /**
     * Returns null both when the codepage was never set and when it was explicitly set to null;
     * isSetCodepage tells the two apart.
     */
    public String getCodepage() {
        return codepage;
    }

    /**
     * Accepts null as an ordinary value and still marks the attribute as set, so a later
     * isSetCodepage returns true.
     */
    public void setCodepage(String newCodepage) {
        String oldCodepage = codepage;
        codepage = newCodepage;
        // The old flag is captured before it is raised so the notification can report whether this
        // call moved the attribute from unset to set. Example: the first call gives isSetChange
        // true, and a second call gives false.
        boolean oldCodepageESet = codepageESet;
        codepageESet = true;
        // Feature ID 5 in the notification matches the codepage case in the reflective switches;
        // no notification object is built when eNotificationRequired returns false.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCodepage, codepage, !oldCodepageESet));
    }

    /**
     * Restores the null default and clears the flag. The UNSET notification carries the previous
     * flag, so it reports a set-state change only if the attribute was set before. Example:
     * setCodepage("x") then unset gives old "x", new null, flag true, and a second unset gives
     * null, null, false.
     */
    public void unsetCodepage() {
        String oldCodepage = codepage;
        boolean oldCodepageESet = codepageESet;
        codepage = CODEPAGE_EDEFAULT;
        codepageESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldCodepage, CODEPAGE_EDEFAULT, oldCodepageESet));
    }

    /**
     * Reads only the flag, never the value, because null is both the default and a legal explicit
     * value.
     */
    public boolean isSetCodepage() {
        return codepageESet;
    }

    /**
     * Never returns null, because the setter maps null to FIXED_LENGTH_LITERAL and unset restores
     * that same default.
     */
    public LengthEncodingValue getLengthEncoding() {
        return lengthEncoding;
    }

    public void setLengthEncoding(LengthEncodingValue newLengthEncoding) {
        LengthEncodingValue oldLengthEncoding = lengthEncoding;
        // A null argument is stored as the default, yet the flag below still becomes true. So
        // setLengthEncoding(null) leaves the same value as a fresh object, but isSetLengthEncoding
        // now returns true.
        lengthEncoding = newLengthEncoding == null ? LENGTH_ENCODING_EDEFAULT : newLengthEncoding;
        boolean oldLengthEncodingESet = lengthEncodingESet;
        lengthEncodingESet = true;
        // Uses feature ID 6, the ID that eGet, eSet, eUnset and eIsSet map to the length encoding.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLengthEncoding, lengthEncoding, !oldLengthEncodingESet));
    }

    /**
     * Resets to FIXED_LENGTH_LITERAL and clears the flag; the notification reports the previous
     * flag as its set-state change.
     */
    public void unsetLengthEncoding() {
        LengthEncodingValue oldLengthEncoding = lengthEncoding;
        boolean oldLengthEncodingESet = lengthEncodingESet;
        lengthEncoding = LENGTH_ENCODING_EDEFAULT;
        lengthEncodingESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldLengthEncoding, LENGTH_ENCODING_EDEFAULT, oldLengthEncodingESet));
    }

    public boolean isSetLengthEncoding() {
        return lengthEncodingESet;
    }

    /**
     * Returns 0 both for the default and for an explicit 0; only isSetPrefixLength distinguishes
     * them.
     */
    public int getPrefixLength() {
        return prefixLength;
    }

    /**
     * No range check is applied, so zero and negative values are stored as given and marked set.
     */
    public void setPrefixLength(int newPrefixLength) {
        int oldPrefixLength = prefixLength;
        prefixLength = newPrefixLength;
        boolean oldPrefixLengthESet = prefixLengthESet;
        prefixLengthESet = true;
        // Feature ID 7. The int old and new values are passed to the int overload of the
        // notification, so listeners read them as ints rather than objects.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPrefixLength, prefixLength, !oldPrefixLengthESet));
    }

    /**
     * Resets to 0 and clears the flag; eUnset reaches this for feature 7.
     */
    public void unsetPrefixLength() {
        int oldPrefixLength = prefixLength;
        boolean oldPrefixLengthESet = prefixLengthESet;
        prefixLength = PREFIX_LENGTH_EDEFAULT;
        prefixLengthESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldPrefixLength, PREFIX_LENGTH_EDEFAULT, oldPrefixLengthESet));
    }

    public boolean isSetPrefixLength() {
        return prefixLengthESet;
    }

    /**
     * Never null, for the same reason as the length encoding: null input and unset both yield
     * LEFT_JUSTIFY_LITERAL.
     */
    public StringJustificationKind getStringJustification() {
        return stringJustification;
    }

    public void setStringJustification(StringJustificationKind newStringJustification) {
        StringJustificationKind oldStringJustification = stringJustification;
        // A null argument is replaced by LEFT_JUSTIFY_LITERAL, but the attribute still counts as
        // explicitly set afterwards.
        stringJustification = newStringJustification == null ? STRING_JUSTIFICATION_EDEFAULT : newStringJustification;
        boolean oldStringJustificationESet = stringJustificationESet;
        stringJustificationESet = true;
        // Feature ID 8, matching the justification case in the reflective methods.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldStringJustification, stringJustification, !oldStringJustificationESet));
    }

    /**
     * Resets to LEFT_JUSTIFY_LITERAL and clears the flag.
     */
    public void unsetStringJustification() {
        StringJustificationKind oldStringJustification = stringJustification;
        boolean oldStringJustificationESet = stringJustificationESet;
        stringJustification = STRING_JUSTIFICATION_EDEFAULT;
        stringJustificationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldStringJustification, STRING_JUSTIFICATION_EDEFAULT, oldStringJustificationESet));
    }

    public boolean isSetStringJustification() {
        return stringJustificationESet;
    }

    /**
     * Null by default and after unset; the value is returned as stored.
     */
    public String getPaddingCharacter() {
        return paddingCharacter;
    }

    /**
     * Stores the string with no length or content check, so an empty string, a multi-character
     * string or null is each kept as given and marked set.
     */
    public void setPaddingCharacter(String newPaddingCharacter) {
        String oldPaddingCharacter = paddingCharacter;
        paddingCharacter = newPaddingCharacter;
        boolean oldPaddingCharacterESet = paddingCharacterESet;
        paddingCharacterESet = true;
        // Feature ID 9.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPaddingCharacter, paddingCharacter, !oldPaddingCharacterESet));
    }

    /**
     * Resets to null and clears the flag; the UNSET notification reports whether it was set
     * before.
     */
    public void unsetPaddingCharacter() {
        String oldPaddingCharacter = paddingCharacter;
        boolean oldPaddingCharacterESet = paddingCharacterESet;
        paddingCharacter = PADDING_CHARACTER_EDEFAULT;
        paddingCharacterESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldPaddingCharacter, PADDING_CHARACTER_EDEFAULT, oldPaddingCharacterESet));
    }

    public boolean isSetPaddingCharacter() {
        return paddingCharacterESet;
    }

    /**
     * Returns 0 both for the default and for an explicit 0; isSetCharacterSize tells them apart.
     */
    public int getCharacterSize() {
        return characterSize;
    }

    /**
     * No range check, so any int is stored and marked set.
     */
    public void setCharacterSize(int newCharacterSize) {
        int oldCharacterSize = characterSize;
        characterSize = newCharacterSize;
        boolean oldCharacterSizeESet = characterSizeESet;
        characterSizeESet = true;
        // Feature ID 10; the int overload of the notification is used, as for the prefix length.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCharacterSize, characterSize, !oldCharacterSizeESet));
    }

    /**
     * Resets to 0 and clears the flag.
     */
    public void unsetCharacterSize() {
        int oldCharacterSize = characterSize;
        boolean oldCharacterSizeESet = characterSizeESet;
        characterSize = CHARACTER_SIZE_EDEFAULT;
        characterSizeESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldCharacterSize, CHARACTER_SIZE_EDEFAULT, oldCharacterSizeESet));
    }

    public boolean isSetCharacterSize() {
        return characterSizeESet;
    }

    /**
     * Three-state value: null by default and after unset, or an explicit TRUE or FALSE. Null may
     * also be set explicitly, and then only the flag shows the difference.
     */
    public Boolean getDBCSOnly() {
        return dbcsOnly;
    }

    /**
     * Stores the Boolean as given, including null, and raises the flag.
     */
    public void setDBCSOnly(Boolean newDBCSOnly) {
        Boolean oldDBCSOnly = dbcsOnly;
        dbcsOnly = newDBCSOnly;
        boolean oldDBCSOnlyESet = dbcsOnlyESet;
        dbcsOnlyESet = true;
        // Feature ID 11.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDBCSOnly, dbcsOnly, !oldDBCSOnlyESet));
    }

    /**
     * Resets to null and clears the flag.
     */
    public void unsetDBCSOnly() {
        Boolean oldDBCSOnly = dbcsOnly;
        boolean oldDBCSOnlyESet = dbcsOnlyESet;
        dbcsOnly = DBCS_ONLY_EDEFAULT;
        dbcsOnlyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldDBCSOnly, DBCS_ONLY_EDEFAULT, oldDBCSOnlyESet));
    }

    public boolean isSetDBCSOnly() {
        return dbcsOnlyESet;
    }

    /**
     * Returns the contained child, or null when there is none; this reference has no separate set
     * flag.
     */
    public Bi_DirectionStringTD getBidiAttributes() {
        return bidiAttributes;
    }

    /**
     * Low-level half of the containment update: swaps the field and queues a SET notification for
     * feature 12 without touching the child's container link. setBidiAttributes and eInverseRemove
     * handle that link themselves, and whoever calls this must dispatch the returned chain.
     */
    public NotificationChain basicSetBidiAttributes(Bi_DirectionStringTD newBidiAttributes, NotificationChain msgs) {
        Bi_DirectionStringTD oldBidiAttributes = bidiAttributes;
        bidiAttributes = newBidiAttributes;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldBidiAttributes, newBidiAttributes);
            // With no chain yet, this notification starts one; otherwise it is appended so that
            // every change from one update is dispatched together.
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Full containment update. The old child is detached from this container, the new one is
     * attached, then the field is swapped, and all queued notifications fire in one dispatch.
     */
    public void setBidiAttributes(Bi_DirectionStringTD newBidiAttributes) {
        // When the same object, or null again, is passed, the container bookkeeping is skipped,
        // but a SET notification with equal old and new values is still sent to listeners.
        if (newBidiAttributes != bidiAttributes) {
            NotificationChain msgs = null;
            // EOPPOSITE_FEATURE_BASE - 12 is the negative ID EMF uses for a containment with no
            // opposite reference; on the child it reaches container handling, just as negative IDs
            // do in eInverseRemove below.
            if (bidiAttributes != null)
                msgs = ((InternalEObject)bidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
            if (newBidiAttributes != null)
                msgs = ((InternalEObject)newBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
            // Runs after both inverse calls so that its notification follows theirs on the same
            // chain.
            msgs = basicSetBidiAttributes(newBidiAttributes, msgs);
            // The chain is null only when nothing was queued, for example when there are no
            // listeners and no container change produced one.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, newBidiAttributes, newBidiAttributes));
    }

    /**
     * Called when a related object drops its link to this one. A non-negative ID mapping to
     * feature 12 means the bidi child is leaving, so only the field is cleared, with no call back
     * into the child. Other non-negative IDs go to EMF's dynamic handling.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 12:
                    return basicSetBidiAttributes(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative feature ID means this object is being removed from its own container, so the
        // container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Returns each feature as an object, boxing the int attributes (IDs 1, 7 and 10) into Integer.
     * The resolve flag only reaches the dynamic fallback, since the contained bidi child is
     * returned directly.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            // IDs 0 to 4 are attributes of BaseTDTypeImpl and are served by its inherited getters.
            case 0:
                return getAddrUnit();
            case 1:
                return new Integer(getWidth());
            case 2:
                return getAlignment();
            case 3:
                return getNickname();
            case 4:
                return getBigEndian();
            case 5:
                return getCodepage();
            case 6:
                return getLengthEncoding();
            case 7:
                return new Integer(getPrefixLength());
            case 8:
                return getStringJustification();
            case 9:
                return getPaddingCharacter();
            case 10:
                return new Integer(getCharacterSize());
            case 11:
                return getDBCSOnly();
            case 12:
                return getBidiAttributes();
        }
        // Features not known to this switch, such as ones added dynamically, fall back to EMF's
        // dynamic storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Casts newValue to the feature's type. A value of the wrong type throws ClassCastException,
     * and a null value for ID 1, 7 or 10 throws NullPointerException when it is unboxed. A null
     * for ID 6 or 8 becomes the default through the setter.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setAddrUnit((AddrUnitValue)newValue);
                return;
            case 1:
                setWidth(((Integer)newValue).intValue());
                return;
            case 2:
                setAlignment((AlignType)newValue);
                return;
            case 3:
                setNickname((String)newValue);
                return;
            case 4:
                setBigEndian((Boolean)newValue);
                return;
            case 5:
                setCodepage((String)newValue);
                return;
            case 6:
                setLengthEncoding((LengthEncodingValue)newValue);
                return;
            case 7:
                setPrefixLength(((Integer)newValue).intValue());
                return;
            case 8:
                setStringJustification((StringJustificationKind)newValue);
                return;
            case 9:
                setPaddingCharacter((String)newValue);
                return;
            case 10:
                setCharacterSize(((Integer)newValue).intValue());
                return;
            case 11:
                setDBCSOnly((Boolean)newValue);
                return;
            case 12:
                // Goes through the full setter, so the child's container link is updated as well.
                setBidiAttributes((Bi_DirectionStringTD)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores defaults and clears the set flags through the unset methods.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                unsetAddrUnit();
                return;
            case 1:
                unsetWidth();
                return;
            case 2:
                unsetAlignment();
                return;
            case 3:
                unsetNickname();
                return;
            case 4:
                unsetBigEndian();
                return;
            case 5:
                unsetCodepage();
                return;
            case 6:
                unsetLengthEncoding();
                return;
            case 7:
                unsetPrefixLength();
                return;
            case 8:
                unsetStringJustification();
                return;
            case 9:
                unsetPaddingCharacter();
                return;
            case 10:
                unsetCharacterSize();
                return;
            case 11:
                unsetDBCSOnly();
                return;
            case 12:
                // The containment has no unset method, so clearing it uses
                // setBidiAttributes(null), which also detaches the old child from this container.
                setBidiAttributes((Bi_DirectionStringTD)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * For the seven attributes declared here, the set flags decide the answer rather than any
     * comparison with defaults, so an attribute explicitly set to its default value still counts
     * as set.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isSetAddrUnit();
            case 1:
                return isSetWidth();
            case 2:
                return isSetAlignment();
            case 3:
                return isSetNickname();
            case 4:
                return isSetBigEndian();
            case 5:
                return isSetCodepage();
            case 6:
                return isSetLengthEncoding();
            case 7:
                return isSetPrefixLength();
            case 8:
                return isSetStringJustification();
            case 9:
                return isSetPaddingCharacter();
            case 10:
                return isSetCharacterSize();
            case 11:
                return isSetDBCSOnly();
            case 12:
                // The containment has no flag, so it counts as set exactly when a child is
                // present.
                return bidiAttributes != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Appends the seven attribute values declared here to the inherited text; the bidi child is
     * not printed. A proxy returns only the inherited text.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (codepage: ");
        // Each attribute prints <unset> when its flag is false, even though the field then holds
        // its default. A set attribute prints its value, including null. Example: a fresh object
        // ends with " (codepage: <unset>, lengthEncoding: <unset>, ... DBCSOnly: <unset>)".
        if (codepageESet) result.append(codepage); else result.append("<unset>");
        result.append(", lengthEncoding: ");
        if (lengthEncodingESet) result.append(lengthEncoding); else result.append("<unset>");
        result.append(", prefixLength: ");
        if (prefixLengthESet) result.append(prefixLength); else result.append("<unset>");
        result.append(", stringJustification: ");
        if (stringJustificationESet) result.append(stringJustification); else result.append("<unset>");
        result.append(", paddingCharacter: ");
        if (paddingCharacterESet) result.append(paddingCharacter); else result.append("<unset>");
        result.append(", characterSize: ");
        if (characterSizeESet) result.append(characterSize); else result.append("<unset>");
        result.append(", DBCSOnly: ");
        if (dbcsOnlyESet) result.append(dbcsOnly); else result.append("<unset>");
        // Closes the parenthesis opened by the first append.
        result.append(')');
        return result.toString();
    }
} //StringTDImpl
