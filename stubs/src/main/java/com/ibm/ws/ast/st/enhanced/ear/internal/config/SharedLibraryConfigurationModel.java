// Stand-in for the application server tools' enhanced EAR support (host program, com.ibm.ws.ast.st.enhanced.ear):
// the shared libraries of an EAR's configuration.
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

import java.util.ArrayList;
import java.util.List;

public class SharedLibraryConfigurationModel {

	/** One shared library: name, description, class path and native path entries. */
	public static class LibraryEntry {
		public final String name;
		public final String description;
		public final List<?> classPath;
		public final List<?> nativePath;

		public LibraryEntry(String name, String description, List<?> classPath, List<?> nativePath) {
			this.name = name;
			this.description = description;
			this.classPath = classPath;
			this.nativePath = nativePath;
		}
	}

	private final List<LibraryEntry> libraries = new ArrayList<LibraryEntry>();

	public List<LibraryEntry> getLibraryLst() {
		return libraries;
	}

	public void removeLibraryEntry(int index) {
		libraries.remove(index);
	}
}
