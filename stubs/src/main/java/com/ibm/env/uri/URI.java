// Stand-in for the IBM environment framework (com.ibm.env): a resource address. toString()
// gives the full URI text (for example "platform:/resource/P/a.h" or "file:/tmp/a.h").
package com.ibm.env.uri;

import java.io.File;

public interface URI {

    /** @return the URI text. */
    public String asString();

    /** @return the local file this URI names, or null if it names none. */
    public File asFile() throws URIException;

    /** @return whether the resource this URI names exists. */
    public boolean isPresent();
}
