// Stand-in for WTP's validation framework (org.eclipse.wst.validation, host program). Like WTP's validation
// builder it runs the validators contributed to the extension point org.eclipse.wst.validation.validator on
// the files of a project and turns the messages they report into markers of the validator's marker type.
package org.eclipse.wst.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.osgi.framework.Bundle;

public final class ValidationFramework {
	public static final String VALIDATOR_POINT = "org.eclipse.wst.validation.validator";

	private static final ValidationFramework INSTANCE = new ValidationFramework();

	public static ValidationFramework getDefault() {
		return INSTANCE;
	}

	/** Runs every contributed validator that applies to each project over the project's matching files. */
	public void validate(IProject[] projects, boolean validateSource, boolean validateBuild, IProgressMonitor monitor)
			throws CoreException {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(VALIDATOR_POINT);
		// Both boolean flags are ignored here, so every applicable validator runs and nothing is
		// returned, whereas WTP's validate uses them to choose validators enabled for manual or
		// build validation and returns the results.
		for (IProject project : projects) {
			if (!project.isAccessible())
				continue;
			List<IFile> files = new ArrayList<IFile>();
			project.accept(r -> {
				if (r instanceof IFile)
					files.add((IFile) r);
				return true;
			});
			for (IConfigurationElement el : elements) {
				// Only version 1 validator elements are run in this stub; WTP's framework also
				// runs its version 2 validators.
				if ("validator".equals(el.getName()))
					run(el, project, files);
			}
		}
	}

	private void run(IConfigurationElement el, IProject project, List<IFile> files) throws CoreException {
		IConfigurationElement[] natures = el.getChildren("projectNature");
		boolean natureOk = natures.length == 0;
		for (IConfigurationElement n : natures)
			natureOk |= project.hasNature(n.getAttribute("id"));
		IConfigurationElement[] runs = el.getChildren("run");
		if (!natureOk || runs.length == 0)
			return;
		List<String> uris = new ArrayList<String>();
		for (IFile f : files) {
			if (matches(el.getChildren("filter"), f))
				uris.add(f.getFullPath().toString());
		}
		if (uris.isEmpty())
			return;
		String namespace = el.getContributor().getName();
		IConfigurationElement[] markerIds = el.getChildren("markerId");
		String markerType = markerIds.length > 0 ? markerIds[0].getAttribute("markerIdValue") : "problem";
		if (markerType.indexOf('.') < 0)
			markerType = namespace + "." + markerType;
		IValidator validator = (IValidator) runs[0].createExecutableExtension("class");
		String[] uriArray = uris.toArray(new String[uris.size()]);
		IValidationContext context = () -> uriArray;
		IReporter reporter = new MarkerReporter(markerType, Platform.getBundle(namespace));
		try {
			validator.validate(context, reporter);
		} finally {
			validator.cleanup(reporter);
		}
	}

	/** A file matches when there are no filters or its name fits one filter's nameFilter ("*" is a wildcard). */
	private static boolean matches(IConfigurationElement[] filters, IFile f) {
		if (filters.length == 0)
			return true;
		for (IConfigurationElement filter : filters) {
			String nameFilter = filter.getAttribute("nameFilter");
			if (nameFilter == null || f.getName().matches(nameFilter.replace(".", "\\.").replace("*", ".*")))
				return true;
		}
		return false;
	}

	private static final class MarkerReporter implements IReporter {
		private final String markerType;
		private final Bundle bundle;

		MarkerReporter(String markerType, Bundle bundle) {
			this.markerType = markerType;
			this.bundle = bundle;
		}

		public void addMessage(IValidator origin, IMessage message) {
			if (!(message.getTargetObject() instanceof IResource))
				return;
			IResource target = (IResource) message.getTargetObject();
			String text;
			if ("plugin".equals(message.getBundleName()) && bundle != null)
				text = Platform.getResourceString(bundle, "%" + message.getId());
			else
				text = message.getText(Locale.getDefault(), origin.getClass().getClassLoader());
			int severity = message.getSeverity() == IMessage.HIGH_SEVERITY ? IMarker.SEVERITY_ERROR
					: message.getSeverity() == IMessage.LOW_SEVERITY ? IMarker.SEVERITY_INFO : IMarker.SEVERITY_WARNING;
			try {
				IMarker marker = target.createMarker(markerType);
				marker.setAttribute(IMarker.SEVERITY, severity);
				marker.setAttribute(IMarker.MESSAGE, text);
			} catch (CoreException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
