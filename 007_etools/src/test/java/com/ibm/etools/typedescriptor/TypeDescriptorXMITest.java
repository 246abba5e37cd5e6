/*
 * Builds a record of three fields in the type descriptor model and saves it, with its shared types
 * and platform info, to a temporary XMI file. It then loads the file into a fresh resource set and
 * checks that attributes, set-states and cross references come back. Two further tests check enum
 * literal conversion through the package's factory, and check that opposite references and
 * containment update both ends when either end changes. The field helper is the only shared code.
 * The round trip depends on the order in which objects are added as roots, since loading reads
 * them back by index.
 */
package com.ibm.etools.typedescriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangFactory;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * Create, save and load type descriptors (XMI round trip), plus the model rules it rests on.
 */
public class TypeDescriptorXMITest {

	/**
	 * Shared factory for every descriptor object; each create call returns a new, unattached
	 * instance.
	 */
	private static final TypeDescriptorFactory TD = TypeDescriptorFactory.eINSTANCE;

	/**
	 * A new set on each call, so the load in the round trip cannot reuse objects cached by the set
	 * that saved them.
	 */
	private static ResourceSet newResourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		// Maps the xmi extension to the XMI factory, so the temp file's URI, which ends in .xmi,
		// is written and read as XMI.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		return rs;
	}

	/**
	 * Wraps a new simple instance in a language element and appends it to the record's group, so
	 * group indices follow call order: 0 NAME, 1 ID, 2 BALANCE in the round trip. The size is the
	 * shared type's width as text, e.g. width 4 gives "4".
	 */
	private static SimpleInstanceTD field(TDLangComposedType record, String name, String offset, BaseTDType type,
			PlatformCompilerInfo platform) {
		SimpleInstanceTD instance = TD.createSimpleInstanceTD();
		instance.setOffset(offset);
		instance.setSize(String.valueOf(type.getWidth()));
		instance.setSharedType(type);
		instance.setPlatformInfo(platform);
		TDLangElement element = TDLangFactory.eINSTANCE.createTDLangElement();
		element.setName(name);
		element.setInstanceTDBase(instance);
		record.getGroup().add(element);
		return instance;
	}

	@Test
	public void aggregateWithSimpleInstancesSurvivesXMIRoundTrip() throws Exception {
		PlatformCompilerInfo platform = TD.createPlatformCompilerInfo();
		platform.setLanguage("COBOL");
		platform.setDefaultBigEndian(Boolean.TRUE);

		StringTD string = TD.createStringTD();
		string.setWidth(10);
		string.setCodepage("IBM-037");
		string.setLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
		string.setPaddingCharacter(" ");
		IntegerTD integer = TD.createIntegerTD();
		integer.setWidth(4);
		integer.setSigned(Boolean.TRUE);
		integer.setSignCoding(SignCodingValue.TWOS_COMPLEMENT_LITERAL);
		integer.setBigEndian(Boolean.TRUE);
		PackedDecimalTD packed = TD.createPackedDecimalTD();
		packed.setWidth(5);
		packed.setVirtualDecimalPoint(2);
		packed.setSigned(Boolean.TRUE);

		TDLangComposedType record = TDLangFactory.eINSTANCE.createTDLangComposedType();
		record.setName("CUSTOMER");
		AggregateInstanceTD aggregate = TD.createAggregateInstanceTD();
		aggregate.setOffset("0");
		// 19 is where the field layout ends: NAME at 0 with width 10, ID at 10 with width 4,
		// BALANCE at 14 with width 5, and 14 + 5 = 19.
		aggregate.setSize("19");
		aggregate.setPlatformInfo(platform);
		TDLangElement customer = TDLangFactory.eINSTANCE.createTDLangElement();
		customer.setName("customer");
		// The record is the element's shared type, and the aggregate is attached through
		// instanceTDBase, whose opposite end is checked after loading.
		customer.setSharedType(record);
		customer.setInstanceTDBase(aggregate);
		SimpleInstanceTD name = field(record, "NAME", "0", string, platform);
		field(record, "ID", "10", integer, platform);
		field(record, "BALANCE", "14", packed, platform);
		ArrayTD dimension = TD.createArrayTD();
		dimension.setLowerBound("1");
		dimension.setUpperBound("3");
		// The dimension belongs to NAME's instance only; after loading it is read back through its
		// upper bound "3".
		name.getArrayDescr().add(dimension);

		// The .xmi suffix matters: it is what the extension map in newResourceSet matches.
		File file = File.createTempFile("typedescriptors", ".xmi");
		file.deleteOnExit();
		URI uri = URI.createFileURI(file.getAbsolutePath());
		Resource out = newResourceSet().createResource(uri);
		// Raw list; the add order below fixes the positions read back after loading, with the
		// record at 0 and customer at 1.
		List roots = out.getContents();
		roots.add(record);
		roots.add(customer);
		roots.add(aggregate);
		// Each field's instance descriptor becomes a root as well, so it is stored in this
		// resource.
		for (int i = 0; i < record.getGroup().size(); i++)
			roots.add(((TDLangElement) record.getGroup().get(i)).getInstanceTDBase());
		roots.add(string);
		roots.add(integer);
		roots.add(packed);
		// The platform object is stored once and referenced by every instance, which is why the
		// loaded aggregate and BALANCE share one object.
		roots.add(platform);
		out.save(Collections.EMPTY_MAP);

		// Loads from a second resource set, so every object checked below is a newly read copy.
		Resource in = newResourceSet().getResource(uri, true);
		TDLangComposedType loadedRecord = (TDLangComposedType) in.getContents().get(0);
		assertEquals("CUSTOMER", loadedRecord.getName());
		TDLangElement loadedCustomer = (TDLangElement) in.getContents().get(1);
		assertSame(loadedRecord, loadedCustomer.getSharedType());
		AggregateInstanceTD loadedAggregate = (AggregateInstanceTD) loadedCustomer.getInstanceTDBase();
		// Only the element's side was set before saving; the back link from the instance is
		// restored on load.
		assertSame(loadedCustomer, loadedAggregate.getLanguageInstance());
		assertEquals("19", loadedAggregate.getSize());
		assertEquals("COBOL", loadedAggregate.getPlatformInfo().getLanguage());
		// The codepage was never set on the platform object; the test expects the getter to return
		// this value as the feature's default while isSet stays false.
		assertEquals("IBM-037", loadedAggregate.getPlatformInfo().getDefaultHostCodepage());
		assertFalse(loadedAggregate.getPlatformInfo().isSetDefaultHostCodepage());

		List group = loadedRecord.getGroup();
		assertEquals(3, group.size());
		SimpleInstanceTD loadedName = (SimpleInstanceTD) ((TDLangElement) group.get(0)).getInstanceTDBase();
		StringTD loadedString = (StringTD) loadedName.getSharedType();
		assertEquals("NAME", loadedName.getLanguageInstance().getName());
		assertEquals(10, loadedString.getWidth());
		assertEquals("IBM-037", loadedString.getCodepage());
		assertSame(LengthEncodingValue.FIXED_LENGTH_LITERAL, loadedString.getLengthEncoding());
		// The length encoding was set explicitly, so it counts as set; the prefix length was never
		// set.
		assertTrue(loadedString.isSetLengthEncoding());
		assertFalse(loadedString.isSetPrefixLength());
		assertEquals("3", ((ArrayTD) loadedName.getArrayDescr().get(0)).getUpperBound());

		SimpleInstanceTD loadedId = (SimpleInstanceTD) ((TDLangElement) group.get(1)).getInstanceTDBase();
		IntegerTD loadedInteger = (IntegerTD) loadedId.getSharedType();
		assertEquals("10", loadedId.getOffset());
		assertEquals(Boolean.TRUE, loadedInteger.getBigEndian());
		assertSame(SignCodingValue.TWOS_COMPLEMENT_LITERAL, loadedInteger.getSignCoding());

		SimpleInstanceTD loadedBalance = (SimpleInstanceTD) ((TDLangElement) group.get(2)).getInstanceTDBase();
		PackedDecimalTD loadedPacked = (PackedDecimalTD) loadedBalance.getSharedType();
		assertEquals(5, loadedPacked.getWidth());
		assertEquals(2, loadedPacked.getVirtualDecimalPoint());
		assertEquals(Boolean.TRUE, loadedPacked.getSigned());
		// assertSame, not equals: the shared platform reference must resolve to one loaded object.
		assertSame(loadedAggregate.getPlatformInfo(), loadedBalance.getPlatformInfo());
	}

	@Test
	public void factoryConvertsEnumLiteralsByNameAndRejectsUnknownOnes() {
		TypeDescriptorPackage pkg = TypeDescriptorPackage.eINSTANCE;
		// Converts value 6 to its literal's string form and back, expecting the same singleton
		// enum instance the assertion names.
		assertSame(FloatValue.IBM390_HEX_LITERAL,
				TD.createFromString(pkg.getFloatValue(), TD.convertToString(pkg.getFloatValue(), FloatValue.get(6))));
		// The package's classifier ID constant is also that classifier's index in getEClassifiers.
		assertSame(pkg.getSignFormatValue(), pkg.getEClassifiers().get(TypeDescriptorPackage.SIGN_FORMAT_VALUE));
		// Finds the literal by its literal name and checks that its instance is the generated enum
		// constant.
		assertSame(SignFormatValue.TRAILING_LITERAL, pkg.getSignFormatValue().getEEnumLiteral("trailing").getInstance());
		try {
			// A name that matches no literal must throw IllegalArgumentException; a returned value
			// reaches fail.
			TD.createFromString(pkg.getSignCodingValue(), "twosComplementX");
			fail("unknown literal accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void linksKeepBothEndsInStep() {
		// languageInstance and TDLangElement.instanceTDBase are opposites
		SimpleInstanceTD first = TD.createSimpleInstanceTD();
		SimpleInstanceTD second = TD.createSimpleInstanceTD();
		TDLangElement element = TDLangFactory.eINSTANCE.createTDLangElement();
		// Setting one end fills the other: first now points back at element.
		element.setInstanceTDBase(first);
		assertSame(element, first.getLanguageInstance());
		// Setting from the other end moves element to second, and because each end holds one
		// value, first's back link is cleared.
		second.setLanguageInstance(element);
		assertSame(second, element.getInstanceTDBase());
		assertNull(first.getLanguageInstance());

		// bidi attributes are contained: moving them leaves the old owner without them
		Bi_DirectionStringTD bidi = TD.createBi_DirectionStringTD();
		StringTD string = TD.createStringTD();
		string.setBidiAttributes(bidi);
		PlatformCompilerInfo platform = TD.createPlatformCompilerInfo();
		// A contained object has at most one container, so setting it on platform removes it from
		// string.
		platform.setBidiAttributes(bidi);
		assertNull(string.getBidiAttributes());
		assertSame(platform, bidi.eContainer());
	}
}
