// Stand-in for the application server's admin client (host program, com.ibm.websphere.management.Session):
// a configuration session. The configuration service stand-in applies changes at once, so a session only
// names who made them.
package com.ibm.websphere.management;

import java.util.concurrent.atomic.AtomicLong;

public class Session {

	private static final AtomicLong NEXT = new AtomicLong();

	private final String id = "Session_" + NEXT.incrementAndGet(); //$NON-NLS-1$

	public String toString() {
		return id;
	}
}
