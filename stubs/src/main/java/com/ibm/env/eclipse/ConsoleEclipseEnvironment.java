// Stand-in for the IBM environment framework (com.ibm.env): the environment for jobs run without
// a UI in Eclipse. It holds the collaborators it is given and makes URIs by scheme:
// "platform:/resource..." -> EclipseURI, "file:..." -> FileURI, anything else -> RelativeURI.
package com.ibm.env.eclipse;

import com.ibm.env.command.CommandManager;
import com.ibm.env.common.JavaCompiler;
import com.ibm.env.common.Log;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.StatusHandler;
import com.ibm.env.context.ResourceContext;
import com.ibm.env.uri.RelativeURI;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIFactory;
import com.ibm.env.uri.file.FileURI;

public class ConsoleEclipseEnvironment {

    private final CommandManager commandManager;
    private final ResourceContext resourceContext;
    private final ProgressMonitor progressMonitor;
    private final StatusHandler statusHandler;
    private final JavaCompiler javaCompiler = new JavaCompiler() {
    };
    private final Log log = new Log() {
    };
    private final URIFactory uriFactory = new URIFactory() {
        public URI newURI(String uri) throws URIException {
            if (uri == null) {
                throw new URIException("null URI"); //$NON-NLS-1$
            }
            if (uri.startsWith(EclipseURI.SCHEME)) {
                return new EclipseURI(uri);
            }
            if (uri.startsWith(FileURI.SCHEME)) {
                return new FileURI(uri);
            }
            return new RelativeURI(uri);
        }
    };

    public ConsoleEclipseEnvironment(CommandManager commandManager, ResourceContext resourceContext,
            ProgressMonitor progressMonitor, StatusHandler statusHandler) {
        this.commandManager = commandManager;
        this.resourceContext = resourceContext;
        this.progressMonitor = progressMonitor;
        this.statusHandler = statusHandler;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public ResourceContext getResourceContext() {
        return resourceContext;
    }

    public ProgressMonitor getProgressMonitor() {
        return progressMonitor;
    }

    public StatusHandler getStatusHandler() {
        return statusHandler;
    }

    public JavaCompiler getJavaCompiler() {
        return javaCompiler;
    }

    public Log getLog() {
        return log;
    }

    public URIFactory getURIFactory() {
        return uriFactory;
    }
}
