/*
 * Type-safe enumeration of six text shape values built on EMF's AbstractEnumerator: each literal
 * pairs an int code with a lowercase name, and the two static get methods map a name or a code
 * back to the single shared literal, returning null when nothing matches.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TextShapes extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Examplesoft.";

	public static final int NOMINAL = 0;

	public static final int SHAPED = 1;

	public static final int INITIAL = 2;

	public static final int MIDDLE = 3;

	public static final int FINAL = 4;

	public static final int ISOLATED = 5;

	public static final TextShapes NOMINAL_LITERAL = new TextShapes(NOMINAL,
			"nominal");

	public static final TextShapes SHAPED_LITERAL = new TextShapes(SHAPED,
			"shaped");

	public static final TextShapes INITIAL_LITERAL = new TextShapes(INITIAL,
			"initial");

	public static final TextShapes MIDDLE_LITERAL = new TextShapes(MIDDLE,
			"middle");

	public static final TextShapes FINAL_LITERAL = new TextShapes(FINAL,
			"final");

	public static final TextShapes ISOLATED_LITERAL = new TextShapes(ISOLATED,
			"isolated");

	/**
	 * Listed in code order 0 to 5, which is the order get(String) scans and the order exposed by
	 * the read-only VALUES list.
	 */
	private static final TextShapes[] VALUES_ARRAY = new TextShapes[] {
			NOMINAL_LITERAL, SHAPED_LITERAL, INITIAL_LITERAL, MIDDLE_LITERAL,
			FINAL_LITERAL, ISOLATED_LITERAL, };

	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches exactly and case-sensitively against each literal's name, so "middle" gives
	 * MIDDLE_LITERAL while "Middle" or null gives null.
	 */
	public static TextShapes get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			TextShapes result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes outside 0 to 5, such as 6 or -1, fall through the switch and return null.
	 */
	public static TextShapes get(int value) {
		switch (value) {
		case NOMINAL:
			return NOMINAL_LITERAL;
		case SHAPED:
			return SHAPED_LITERAL;
		case INITIAL:
			return INITIAL_LITERAL;
		case MIDDLE:
			return MIDDLE_LITERAL;
		case FINAL:
			return FINAL_LITERAL;
		case ISOLATED:
			return ISOLATED_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the six literals above are the only instances and can be compared by reference.
	 */
	private TextShapes(int value, String name) {
		super(value, name);
	}

}
