// Stand-in for WTP's J2EE version constants (host program, org.eclipse.jst.j2ee.internal), with WTP's values.
package org.eclipse.jst.j2ee.internal;

public interface J2EEVersionConstants {
	int J2EE_1_2_ID = 12;
	int J2EE_1_3_ID = 13;
	int J2EE_1_4_ID = 14;
	int JEE_5_0_ID = 50;
	int JEE_6_0_ID = 60;
}
