/*
 * Builds four classified objects from concept paths, one of them with two paths and one with none,
 * and checks which objects ClassificationHelper.filterObjects keeps for a given path.
 */
package com.ibm.adapter.framework.api.classification;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** Filtering classified objects (agents, writers, configurations) by a concept path. */
public class ClassificationHelperTest {

	static class Classified implements IClassifiedObject {
		private Classification[] classification;

		/**
		 * Each path becomes one Classification, so an object can carry several, and a call without
		 * arguments carries none.
		 */
		Classified(String... paths) {
			classification = new Classification[paths.length];
			for (int i = 0; i < paths.length; i++) {
				classification[i] = ClassificationHelper.createClassification(new Path(paths[i]));
			}
		}

		public Classification[] getClassification() {
			return classification;
		}

		public void setClassification(Classification[] classification) {
			this.classification = classification;
		}
	}

	@Test
	public void filterKeepsObjectsHavingAConceptOnThePath() {
		Classified c = new Classified("Language/C"); //$NON-NLS-1$
		Classified cobol = new Classified("Language/COBOL"); //$NON-NLS-1$
		Classified both = new Classified("EIS/CICS", "Language/COBOL"); //$NON-NLS-1$ //$NON-NLS-2$
		Classified none = new Classified();
		IClassifiedObject[] all = { c, cobol, both, none };

		// The results are compared as sets, so the order in which filterObjects returns them does
		// not matter.
		assertEquals(new HashSet<Object>(Arrays.asList(c)),
				new HashSet<Object>(Arrays.asList(ClassificationHelper.filterObjects(all, new Path("Language/C"))))); //$NON-NLS-1$
		assertEquals(new HashSet<Object>(Arrays.asList(cobol, both)),
				new HashSet<Object>(Arrays.asList(ClassificationHelper.filterObjects(all, new Path("Language/COBOL"))))); //$NON-NLS-1$
		// The path Language keeps c, cobol and both, but not none: a path also matches objects
		// classified under concepts below it.
		assertEquals(3, ClassificationHelper.filterObjects(all, new Path("Language")).length); //$NON-NLS-1$
		// No object has this concept, and the result is an empty array, not null.
		assertEquals(0, ClassificationHelper.filterObjects(all, new Path("Language/PLI")).length); //$NON-NLS-1$
	}
}
