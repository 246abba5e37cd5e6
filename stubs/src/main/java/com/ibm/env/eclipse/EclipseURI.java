// Stand-in for the IBM environment framework (com.ibm.env): a "platform:/resource/..." URI naming
// a workspace resource; it resolves to a local file through the workspace root.
package com.ibm.env.eclipse;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;

public class EclipseURI implements URI {

    public static final String SCHEME = "platform:/resource"; //$NON-NLS-1$

    private final String uri;

    public EclipseURI(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("null URI"); //$NON-NLS-1$
        }
        this.uri = uri;
    }

    public String asString() {
        return uri;
    }

    public String toString() {
        return uri;
    }

    public boolean equals(Object o) {
        return o instanceof EclipseURI && ((EclipseURI) o).uri.equals(uri);
    }

    public int hashCode() {
        return uri.hashCode();
    }

    /** @return the workspace path this URI names, for example "/P/src/a.h". */
    public IPath getWorkspacePath() throws URIException {
        if (!uri.startsWith(SCHEME)) {
            throw new URIException("Not a platform resource URI: " + uri); //$NON-NLS-1$
        }
        return new Path(uri.substring(SCHEME.length()));
    }

    public File asFile() throws URIException {
        IPath location = ResourcesPlugin.getWorkspace().getRoot().getFile(getWorkspacePath()).getLocation();
        return location == null ? null : location.toFile();
    }

    public boolean isPresent() {
        try {
            IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(getWorkspacePath());
            return resource != null && resource.exists();
        } catch (URIException e) {
            return false;
        }
    }
}
