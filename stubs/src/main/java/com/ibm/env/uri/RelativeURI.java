// Stand-in for the IBM environment framework (com.ibm.env): a URI with no scheme, kept as the
// text given. It names no file by itself, so asFile() answers null.
package com.ibm.env.uri;

import java.io.File;

public class RelativeURI implements URI {

    protected final String uri;

    public RelativeURI(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("null URI"); //$NON-NLS-1$
        }
        this.uri = uri;
    }

    public String asString() {
        return uri;
    }

    public File asFile() {
        return null;
    }

    public boolean isPresent() {
        return new File(uri).exists();
    }

    public String toString() {
        return uri;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((RelativeURI) o).uri.equals(uri);
    }

    public int hashCode() {
        return uri.hashCode();
    }
}
