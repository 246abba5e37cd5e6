// Stand-in for the IBM installation manager licence service (com.ibm.cic.licensing.common.LicenseCheck).
// No licence service is installed with this build, so every request is refused: there is no key, no setting
// and no bypass. Callers keep their licence checks and show or log the refusal.
package com.ibm.cic.licensing.common;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public final class LicenseCheck {

	private LicenseCheck() {
	}

	/**
	 * Requests a licence for the given offering id and version on behalf of a plug-in.
	 * Always refuses: throws a CoreException saying no licence is available.
	 */
	public static void requestLicense(Plugin plugin, String licenseId, String version) throws CoreException {
		String pluginId = plugin != null && plugin.getBundle() != null ? plugin.getBundle().getSymbolicName() : "unknown";
		throw new CoreException(new Status(IStatus.ERROR, pluginId,
				"No licence is available for " + licenseId + " " + version + " (requested by " + pluginId + ")."));
	}
}
