// Stand-in for the IBM environment framework (com.ibm.env): makes URIs from their text.
package com.ibm.env.uri;

public interface URIFactory {

    public URI newURI(String uri) throws URIException;
}
