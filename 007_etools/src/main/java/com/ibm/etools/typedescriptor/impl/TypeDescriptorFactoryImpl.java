/*
 * Builds the objects and enumeration values of the type descriptor model through EMF's generic
 * factory protocol. The create method reads the classifier ID of the requested EClass and forwards
 * it to one of thirteen no-argument create methods, each of which only instantiates the matching
 * Impl class. Enumeration data types are handled in both directions: createFromString parses a
 * literal with the enumeration's static get lookup, and convertToString turns a value back into
 * text with toString. Any classifier ID without a case, for classes or for data types, ends in an
 * IllegalArgumentException that names the classifier.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.Encoding;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LanguageType;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.TypeOfText;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TypeDescriptorFactoryImpl extends EFactoryImpl implements TypeDescriptorFactory {
    /**
     * Public constant holding the license notice as a single string; no method in this class reads
     * it.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$

    /**
     * Creates an instance of the factory.
     */
    public TypeDescriptorFactoryImpl() {
        // Does nothing beyond EFactoryImpl's constructor; the package this factory serves is not
        // set here, and getTypeDescriptorPackage later reads it through the inherited getEPackage.
        super();
    }

    /**
     * Generic entry point that EMF calls when it needs a new instance of a model class, for
     * example while loading a resource, so the returned object must be the concrete type for that
     * EClass.
     */
    public EObject create(EClass eClass) {
        // Dispatches on the numeric classifier ID the EClass carries within its package, so each
        // case number must match the ID the package assigns to that class; if they disagree, the
        // wrong object type is built without any error. For example, an EClass whose ID is 5
        // yields a new FloatTDImpl.
        switch (eClass.getClassifierID()) {
        case 0:
            return createAggregateInstanceTD();
        case 1:
            return createArrayTD();
        case 3:
            return createPlatformCompilerInfo();
        case 5:
            return createFloatTD();
        case 6:
            return createStringTD();
        case 7:
            return createAddressTD();
        case 9:
            return createBi_DirectionStringTD();
        case 10:
            return createSimpleInstanceTD();
        case 11:
            return createBinaryTD();
        case 12:
            return createDateTD();
        case 13:
            return createIntegerTD();
        case 14:
            return createPackedDecimalTD();
        case 15:
            return createExternalDecimalTD();
        // IDs 2, 4 and 8 have no case, so they reach this branch just as unknown or out-of-range
        // IDs do, and the message is built from the EClass name, such as The class 'X' is not a
        // valid classifier.
        default:
            throw new IllegalArgumentException(
                    new StringBuffer("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
        }
    }

    /**
     * Turns a serialized literal into an enumeration value; IDs 16 through 31 each map to one
     * enumeration type, and the value comes from that type's static get lookup.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
        case 16: {
            AddressMode result = AddressMode.get(initialValue);
            // get returns null when the text matches no enumerator, and this check turns that into
            // an IllegalArgumentException naming both the bad text and the data type, so callers
            // never receive null from this method; the same check repeats in each of the sixteen
            // cases below.
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 17: {
            SignCodingValue result = SignCodingValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 18: {
            LengthEncodingValue result = LengthEncodingValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 19: {
            AccessorValue result = AccessorValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 20: {
            ExternalDecimalSignValue result = ExternalDecimalSignValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 21: {
            AddrUnitValue result = AddrUnitValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 22: {
            FloatValue result = FloatValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 23: {
            // Same lookup-then-reject pattern as the case above, applied to the Encoding
            // enumeration for ID 23; an unmatched literal throws rather than falling back to a
            // default value.
            Encoding result = Encoding.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 24: {
            StringJustificationKind result = StringJustificationKind.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 25: {
            SignFormatValue result = SignFormatValue.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 26: {
            TypeOfText result = TypeOfText.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 27: {
            Orientation result = Orientation.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 28: {
            NumeralShapes result = NumeralShapes.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 29: {
            TextShapes result = TextShapes.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 30: {
            AlignType result = AlignType.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        case 31: {
            LanguageType result = LanguageType.get(initialValue);
            if (result == null)
                throw new IllegalArgumentException(new StringBuffer("The value '").append(initialValue)
                        .append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
            return result;
        }
        // Only IDs 16 through 31 are handled, so passing a class ID such as 0, or any other data
        // type, fails here instead of returning null.
        default:
            throw new IllegalArgumentException(
                    new StringBuffer("The datatype '").append(eDataType.getName()).append("' is not a valid classifier")
                            .toString());
        }
    }

    /**
     * Reverse of createFromString for the same sixteen IDs: every case returns null for a null
     * value and otherwise the value's toString, and no case checks that the object actually
     * belongs to the enumeration named by the data type.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case 16:
            // A null value comes back as null without raising, so an unset attribute can be
            // converted without special handling by the caller.
            return instanceValue == null ? null : instanceValue.toString();
        case 17:
            return instanceValue == null ? null : instanceValue.toString();
        case 18:
            return instanceValue == null ? null : instanceValue.toString();
        case 19:
            return instanceValue == null ? null : instanceValue.toString();
        case 20:
            return instanceValue == null ? null : instanceValue.toString();
        case 21:
            return instanceValue == null ? null : instanceValue.toString();
        case 22:
            return instanceValue == null ? null : instanceValue.toString();
        case 23:
            return instanceValue == null ? null : instanceValue.toString();
        case 24:
            return instanceValue == null ? null : instanceValue.toString();
        case 25:
            return instanceValue == null ? null : instanceValue.toString();
        case 26:
            return instanceValue == null ? null : instanceValue.toString();
        case 27:
            return instanceValue == null ? null : instanceValue.toString();
        case 28:
            return instanceValue == null ? null : instanceValue.toString();
        case 29:
            return instanceValue == null ? null : instanceValue.toString();
        case 30:
            return instanceValue == null ? null : instanceValue.toString();
        case 31:
            return instanceValue == null ? null : instanceValue.toString();
        // Mirrors the default branch of createFromString, so a data type outside 16 to 31 is
        // rejected in both directions with the same message.
        default:
            throw new IllegalArgumentException(
                    new StringBuffer("The datatype '").append(eDataType.getName()).append("' is not a valid classifier")
                            .toString());
        }
    }

    /**
     * Reached from create for classifier ID 0 and also callable directly when the caller knows the
     * type; each call returns a new object with no setup beyond its constructor.
     */
    public AggregateInstanceTD createAggregateInstanceTD() {
        AggregateInstanceTDImpl aggregateInstanceTD = new AggregateInstanceTDImpl();
        return aggregateInstanceTD;
    }

    /**
     * Reached from create for ID 1; like every create method here, it returns a new object on each
     * call and never reuses one.
     */
    public ArrayTD createArrayTD() {
        ArrayTDImpl arrayTD = new ArrayTDImpl();
        return arrayTD;
    }

    /**
     * Reached from create for ID 3; the returned object is a plain new instance, and any platform
     * or compiler details must be set by the caller afterwards.
     */
    public PlatformCompilerInfo createPlatformCompilerInfo() {
        PlatformCompilerInfoImpl platformCompilerInfo = new PlatformCompilerInfoImpl();
        return platformCompilerInfo;
    }

    /**
     * Reached from create for ID 5.
     */
    public FloatTD createFloatTD() {
        FloatTDImpl floatTD = new FloatTDImpl();
        return floatTD;
    }

    /**
     * Reached from create for ID 6.
     */
    public StringTD createStringTD() {
        StringTDImpl stringTD = new StringTDImpl();
        return stringTD;
    }

    /**
     * Reached from create for ID 7.
     */
    public AddressTD createAddressTD() {
        AddressTDImpl addressTD = new AddressTDImpl();
        return addressTD;
    }

    /**
     * Reached from create for ID 9; the underscore in the name matches the interface and Impl
     * class names, so it must stay if those names stay.
     */
    public Bi_DirectionStringTD createBi_DirectionStringTD() {
        Bi_DirectionStringTDImpl bi_DirectionStringTD = new Bi_DirectionStringTDImpl();
        return bi_DirectionStringTD;
    }

    /**
     * Reached from create for ID 10.
     */
    public SimpleInstanceTD createSimpleInstanceTD() {
        SimpleInstanceTDImpl simpleInstanceTD = new SimpleInstanceTDImpl();
        return simpleInstanceTD;
    }

    /**
     * Reached from create for ID 11.
     */
    public BinaryTD createBinaryTD() {
        BinaryTDImpl binaryTD = new BinaryTDImpl();
        return binaryTD;
    }

    /**
     * Reached from create for ID 12.
     */
    public DateTD createDateTD() {
        DateTDImpl dateTD = new DateTDImpl();
        return dateTD;
    }

    /**
     * Reached from create for ID 13.
     */
    public IntegerTD createIntegerTD() {
        IntegerTDImpl integerTD = new IntegerTDImpl();
        return integerTD;
    }

    /**
     * Reached from create for ID 14.
     */
    public PackedDecimalTD createPackedDecimalTD() {
        PackedDecimalTDImpl packedDecimalTD = new PackedDecimalTDImpl();
        return packedDecimalTD;
    }

    /**
     * Reached from create for ID 15, the highest class ID that create handles; IDs from 16 upward
     * belong to the enumeration data types.
     */
    public ExternalDecimalTD createExternalDecimalTD() {
        ExternalDecimalTDImpl externalDecimalTD = new ExternalDecimalTDImpl();
        return externalDecimalTD;
    }

    public TypeDescriptorPackage getTypeDescriptorPackage() {
        // Casts the package linked to this factory instance through EFactoryImpl; if the factory
        // were attached to a package of another type, the cast would throw ClassCastException.
        return (TypeDescriptorPackage) getEPackage();
    }

    public static TypeDescriptorPackage getPackage() {
        // Static accessor that needs no factory instance and returns the eINSTANCE field of the
        // package interface, whereas getTypeDescriptorPackage goes through the package linked to
        // this particular factory.
        return TypeDescriptorPackage.eINSTANCE;
    }

} //TypeDescriptorFactoryImpl
