package com.ibm.j2c.ui.internal.utilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.ui.help.IWorkbenchHelpSystem;

/** For the wizard page tests: no workbench runs, so the pages' help links go to a help system that ignores them. */
public final class NoWorkbenchHelp {

	private NoWorkbenchHelp() {
	}

	public static void install() throws Exception {
		Field helper = J2CInfoPopHelper.class.getDeclaredField("Helper_");
		helper.setAccessible(true);
		Constructor<J2CInfoPopHelper> c = J2CInfoPopHelper.class.getDeclaredConstructor();
		c.setAccessible(true);
		helper.set(null, c.newInstance());
		J2CInfoPopHelper.workbenchhelp = (IWorkbenchHelpSystem) Proxy.newProxyInstance(IWorkbenchHelpSystem.class.getClassLoader(),
				new Class[] { IWorkbenchHelpSystem.class }, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}
}
