// Stand-in for the IBM environment framework (com.ibm.env): a "file:" URI naming a local file.
// Text without the "file:" scheme is kept as given and names no file (asFile() answers null).
package com.ibm.env.uri.file;

import java.io.File;

import com.ibm.env.uri.RelativeURI;

public class FileURI extends RelativeURI {

    public static final String SCHEME = "file:"; //$NON-NLS-1$

    public FileURI(String uri) {
        super(uri);
    }

    public FileURI(File file) {
        super(SCHEME + file.getAbsolutePath().replace(File.separatorChar, '/'));
    }

    public File asFile() {
        if (!uri.startsWith(SCHEME)) {
            return null;
        }
        String path = uri.substring(SCHEME.length());
        // "file:///tmp/x" and "file:/tmp/x" name the same file.
        if (path.startsWith("///")) { //$NON-NLS-1$
            path = path.substring(2);
        }
        return new File(path);
    }

    public boolean isPresent() {
        File file = asFile();
        return file != null && file.exists();
    }
}
