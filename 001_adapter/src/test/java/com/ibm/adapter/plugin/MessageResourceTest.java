package com.ibm.adapter.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The framework's message bundle and its argument substitution. */
public class MessageResourceTest {

	@Test
	public void argumentsAreSubstituted() {
		assertEquals("A workspace resource writer named {a}b is already registered.", //$NON-NLS-1$
				MessageResource.instance().getString(MessageResource.MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED, "{a}b")); //$NON-NLS-1$
	}

	@Test
	public void unknownKeyComesBackMarkedWithOrWithoutArguments() {
		assertEquals("!NO_SUCH_KEY!", MessageResource.instance().getString("NO_SUCH_KEY")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("!NO_SUCH_KEY!", MessageResource.instance().getString("NO_SUCH_KEY", "x")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
