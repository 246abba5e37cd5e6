package org.j2ctools.host;

import java.io.File;
import java.security.CodeSource;
import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.connect.FrameworkUtilHelper;

/**
 * FrameworkUtil.getBundle(class) for classes of the flat class path: the bundle installed for the class's jar, or for a
 * class of the compiled parts the bundle of the part that holds its package.
 */
public class ClassPathBundles implements FrameworkUtilHelper {

	@Override
	public Optional<Bundle> getBundle(Class<?> c) {
		BundleContext context = Host.context();
		CodeSource source = c.getProtectionDomain().getCodeSource();
		if (context == null || source == null || source.getLocation() == null)
			return Optional.empty();
		String name;
		try {
			name = Host.LOCATIONS.get(Host.key(new File(source.getLocation().toURI())));
		} catch (Exception e) {
			return Optional.empty();
		}
		if (name == null)
			name = Host.PACKAGES.get(c.getPackageName());
		for (Bundle b : name == null ? new Bundle[0] : context.getBundles())
			if (name.equals(b.getSymbolicName()))
				return Optional.of(b);
		return Optional.empty();
	}
}
