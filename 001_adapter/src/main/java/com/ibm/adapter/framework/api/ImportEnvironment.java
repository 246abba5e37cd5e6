/*
 * A default import environment that builds a ConsoleEclipseEnvironment from a command manager,
 * resource context, progress monitor and status handler, then answers most getters by delegating
 * to it. The Eclipse progress monitor is kept directly and also wrapped in an adapter, so progress
 * reports and cancel checks made through the console environment reach the same monitor. The
 * no-argument constructor supplies do-nothing implementations of every collaborator, so an import
 * can run without a UI. The import session is held separately and is never null after
 * construction.
 */
package com.ibm.adapter.framework.api;

import com.ibm.env.command.CommandManager;
import com.ibm.env.common.Choice;
import com.ibm.env.common.JavaCompiler;
import com.ibm.env.common.Log;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.Status;
import com.ibm.env.common.StatusException;
import com.ibm.env.common.StatusHandler;
import com.ibm.env.context.ResourceContext;
import com.ibm.env.eclipse.ConsoleEclipseEnvironment;
import com.ibm.env.uri.URIFactory;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A default IImportEnvironment. This will provide common functionality that is
 * usually passed to the import.
 */

public class ImportEnvironment implements IImportEnvironment {
    /**
     * Built once in initialize; command manager, compiler, log, status handler and URI factory all
     * come from it.
     */
    private ConsoleEclipseEnvironment eclipseEnvironment;

    /**
     * Read both by getProgressMonitor and, at call time, by the adapter created in initialize.
     */
    private IProgressMonitor progressMonitor;

    private static class NullCommandManager implements CommandManager {
        NullCommandManager() {
        }

        public boolean isUndoEnabled() {
            return false;
        }
    }

    /**
     * Session that stores nothing: every lookup, add and remove answers null, and read and write
     * do nothing.
     */
    private static class NullImportSession implements IImportSession {
        NullImportSession() {
        }

        public Object addProperty(String propertyName) {
            return null;
        }

        public Object getProperty(String propertyName) {
            return null;
        }

        public void read(InputStream inputStream) throws IOException {
        }

        public Object removeProperty(String propertyName) {
            return null;
        }

        public void write(OutputStream outputStream) throws IOException {
        }
    }

    /**
     * Monitor that drops all progress reports but keeps the cancel flag.
     */
    private static class NullProgressMonitor implements IProgressMonitor {
        NullProgressMonitor() {
        }

        /**
         * The only state kept, so setCanceled(true) followed by isCanceled() returns true and the
         * adapter's cancel checks still work without a UI.
         */
        private boolean cancelled = false;

        public void beginTask(String name, int totalWork) {
        }

        public void done() {
        }

        public void internalWorked(double work) {
        }

        public boolean isCanceled() {
            return cancelled;
        }

        public void report(String progress) {
        }

        public void setCanceled(boolean value) {
            cancelled = value;
        }

        public void setTaskName(String name) {
        }

        public void subTask(String name) {
        }

        public void worked(int work) {
        }

        public IProgressMonitor getChildProgressMonitor() {
            return null;
        }
    }

    /**
     * Resource context that reports checkout, folder creation and overwriting as all disabled and
     * ignores attempts to enable them.
     */
    private static class NullResourceContext implements ResourceContext {
        NullResourceContext() {
        }

        public ResourceContext copy() {
            return null;
        }

        public boolean isCheckoutFilesEnabled() {
            return false;
        }

        public boolean isCreateFoldersEnabled() {
            return false;
        }

        public boolean isOverwriteFilesEnabled() {
            return false;
        }

        public void setCheckoutFilesEnabled(boolean enable) {
        }

        public void setCreateFoldersEnabled(boolean enable) {
        }

        public void setOverwriteFilesEnabled(boolean enable) {
        }
    }

    /**
     * Implements both status handler interfaces so one object can serve as the framework and
     * environment handler; every report is dropped and choice prompts answer null.
     */
    private static class NullStatusHandler implements StatusHandler,
            IImportStatusHandler {
        NullStatusHandler() {
        }

        public void report(Status status) throws StatusException {
        }

        public Choice report(Status status, Choice[] choices) {
            return null;
        }

        public IPropertyGroup report(Status status, IPropertyGroup choices) {
            return null;
        }

        public void reportError(Status status) {
        }

        public void reportInfo(Status status) {
        }
    }

    /**
     * Field initializers run before the constructor body, so this null is always replaced by the
     * value set in initialize.
     */
    private IImportSession importSession = null;

    /**
     * Uses the null-object collaborators and passes no session, so initialize substitutes an empty
     * session.
     */
    public ImportEnvironment() {
        initialize(new NullCommandManager(), new NullResourceContext(),
                new NullProgressMonitor(), new NullStatusHandler(), null);
    }

    public ImportEnvironment(CommandManager commandManager,
            ResourceContext resourceContext, IProgressMonitor monitor,
            IImportStatusHandler statusHandler, IImportSession importSession) {
        initialize(commandManager, resourceContext, monitor, statusHandler,
                importSession);
    }

    private void initialize(CommandManager commandManager,
            ResourceContext resourceContext, IProgressMonitor monitor,
            IImportStatusHandler statusHandler, IImportSession importSession) {
        // Must be assigned before any progress call, because the adapter below reads this field
        // whenever it is called rather than capturing the monitor.
        progressMonitor = monitor;

        // Forwards the environment's progress calls to the Eclipse progress monitor.
        ProgressMonitor envProgressMonitor = new ProgressMonitor() {
            public ProgressMonitor getChildProgressMonitor() {
                return null;
            }

            // Cancel requests from the console environment are answered by the Eclipse monitor, so
            // cancelling either one is seen by both.
            public boolean isCancelRequested() {
                return progressMonitor.isCanceled();
            }

            // Progress text replaces the Eclipse task name rather than being appended.
            public void report(String progress) {
                progressMonitor.setTaskName(progress);
            }
        };

        eclipseEnvironment = new ConsoleEclipseEnvironment(commandManager,
                resourceContext, envProgressMonitor, statusHandler);

        // Swapping null for an empty session lets callers use getImportSession() without a null
        // check.
        if (importSession == null)
            this.importSession = new NullImportSession();
        else
            this.importSession = importSession;
    }

    public CommandManager getCommandManager() {
        return eclipseEnvironment.getCommandManager();
    }

    public IImportSession getImportSession() {
        return importSession;
    }

    public JavaCompiler getJavaCompiler() {
        return eclipseEnvironment.getJavaCompiler();
    }

    public Log getLog() {
        return eclipseEnvironment.getLog();
    }

    public IProgressMonitor getProgressMonitor() {
        return progressMonitor;
    }

    public IImportStatusHandler getStatusHandler() {
        // The cast relies on the console environment holding an IImportStatusHandler, which both
        // constructors supply.
        return (IImportStatusHandler) eclipseEnvironment.getStatusHandler();
    }

    public URIFactory getURIFactory() {
        return eclipseEnvironment.getURIFactory();
    }

}
