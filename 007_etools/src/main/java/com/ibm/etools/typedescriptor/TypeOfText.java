/*
 * Type-safe enumeration with exactly two text types, implicit (code 0) and visual (code 1), built
 * on EMF's AbstractEnumerator; the static get methods turn a name or a code back into the shared
 * literal and return null for anything else.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TypeOfText extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Examplesoft.";

	public static final int IMPLICIT = 0;

	public static final int VISUAL = 1;

	public static final TypeOfText IMPLICIT_LITERAL = new TypeOfText(IMPLICIT,
			"implicit");

	public static final TypeOfText VISUAL_LITERAL = new TypeOfText(VISUAL,
			"visual");

	private static final TypeOfText[] VALUES_ARRAY = new TypeOfText[] {
			IMPLICIT_LITERAL, VISUAL_LITERAL, };

	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Exact, case-sensitive name match, so "visual" yields VISUAL_LITERAL and "Visual" or null
	 * yields null.
	 */
	public static TypeOfText get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			TypeOfText result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any code other than 0 or 1 returns null.
	 */
	public static TypeOfText get(int value) {
		switch (value) {
		case IMPLICIT:
			return IMPLICIT_LITERAL;
		case VISUAL:
			return VISUAL_LITERAL;
		}
		return null;
	}

	private TypeOfText(int value, String name) {
		super(value, name);
	}

}
