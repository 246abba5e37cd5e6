package com.ibm.adapter.plugin;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventFilter;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.hyades.logging.java.XmlFormatter;

/**
 * Utility class for logging messages to the Eclipse and Common Base Event logs.
 */
public abstract class AbstractLogFacility {

    //
    // Logging levels...
    //

    /**
     * This denotes a severity of an event that signifies an unusual error condition that does not
     * correspond to normal operational behavior.
     */
    public static final short WARNING = 30;

    /**
     * This denotes a severity of an event that describes a request that has been processed
     * successfully.
     */
    public static final short INFO = 10;

    /**
     * This denotes a severity of an event that signifies an unusual condition that denotes
     * non-normal behavior.
     */
    public static final short ERROR = 60;

    //
    // The static variables for common attributes used for logging...
    //

    /** Global flag indicating whether we should record internal trace statements. */
    public static final boolean debug = ImportFrameworkPlugin.getDefault()
            .isDebugging();

    /**
     * The Eclipse plug-in log facility instance which is used for error messages and trace
     * statements that should always be logged.
     */
    public static final ILog logger = ImportFrameworkPlugin.getDefault().getLog();

    /**
     * The java standard platform Logger used for recording workflow and internal trace statements.
     */
    public static Logger traceLogger = null;

    /** The new line character to be used in the application trace log. */
    public static final String lineSeparator = System.getProperty("line.separator", "\n");  //$NON-NLS-1$ //$NON-NLS-2$

    //
    // The static variables private to this class...
    //

    /** The name of the trace log file. */
    private static final String logFileName = ".log"; //$NON-NLS-1$

    /** The base logging path. */
    private static String logFileDirectoryName = null;

    /** The Java standard platform logging file handler. */
    private static FileHandler loggingFileHandler;

    /** The Common Base Event's Event Factory. */
    private static EventFactory eventFactory;

    /** The Common Base Event instance. */
    private static CommonBaseEvent commonBaseEvent;

    /** The CommonBaseEvent Java Log Record. */
    CommonBaseEventLogRecord commonBaseEventLogRecord = null;

    /** Environment that message logger is running against. */
    private static final String EXECUTION_ENV = Platform.getOS();

    /** The reporting component of the event. */
    private static final String REPORTING_COMPONENT = Platform.getProduct() == null ? "Headless Eclipse" : Platform.getProduct().getName(); //$NON-NLS-1$

    /** The type of the location of the reporting component of the event. */
    private static final String LOCATION_TYPE = "IPV4"; //$NON-NLS-1$

    /** The ID of the reporting component of the event. */
    private static final String COMPONENT_ID_TYPE = "ProductName"; //$NON-NLS-1$

    /** The reasoning scope for the situation reported. */
    private static final String REASONING_SCOPE = "INTERNAL"; //$NON-NLS-1$;

    /**
     * The category of the report. We only use the following value: LOG
     */
    private static final String REPORT_CATEGORY = "LOG"; //$NON-NLS-1$;

    /** The category name of the situation. */
    private static final String SITUATION_CATEGORY_NAME = "ReportSituation"; //$NON-NLS-1$;

    /** Used to keep track of the log's sequence number. */
    private static final ThreadLocal sequenceNumber = new ThreadLocal();

    /** The path of the trace log file. */
    private static String logFile;

    /**
     * This static initializer is used to configure the trace log and the Common Base Event.
     */
    static {

        // If not in debug mode don't create the Java trace Logger...
        if (debug) {

            // Check if running as an Eclipse plug-in.
            final IProduct product = Platform.getProduct();

            // Tracing needs both the debug flag and a running product. In all other cases the
            // fields stay null, and every logging method writes only to the Eclipse log.
            if (product != null) {

                // We're running as an Eclipse plug-in...

                // Get the Java Standard Platform's Common Base Event factory home.
                final EventFactoryHome eventFactoryHome = EventFactoryContext.getInstance()
                        .getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl"); //$NON-NLS-1$

                // The trace logger is only created when a factory is returned. A non-null
                // traceLogger therefore means the shared event below was also being set up.
                eventFactory = eventFactoryHome.getEventFactory("com.ibm.adapter.framework"); //$NON-NLS-1$

                if (eventFactory != null) {

                    // The trace file lives in this plug-in's state location, so each workspace
                    // keeps its own trace.
                    final IPath path = ImportFrameworkPlugin.getDefault().getStateLocation();

                    logFileDirectoryName = path.toOSString();

                    // Make sure the trace directory exists.
                    final File logDirectory = new File(logFileDirectoryName);

                    // The result of mkdirs is not checked. If the directory still cannot be made,
                    // the FileHandler below throws, and that is caught.
                    if (!logDirectory.exists()) {
                        logDirectory.mkdirs();
                    }

                    // The name of the trace log file to be written to.
                    logFile = new StringBuffer(logFileDirectoryName) //
                            .append(File.separator) //
                            .append(logFileName).toString();

                    // Logger.getLogger returns the same named instance on every call. Handlers
                    // left from an earlier setup would write each record twice, so they are
                    // removed first.
                    traceLogger = Logger.getLogger("com.ibm.adapter.framework"); //$NON-NLS-1$

                    // Remove all handlers already registered for this logger.
                    final Handler[] handlers = traceLogger.getHandlers();
                    if (handlers != null) {
                        for (int i = handlers.length; --i >= 0;) {
                            traceLogger.removeHandler(handlers[i]);
                        }
                    }

                    // Records go only to the trace file, never to the console or root handlers.
                    // Every level is accepted because filtering happens before the log call.
                    traceLogger.setUseParentHandlers(false);
                    traceLogger.setLevel(Level.ALL);

                    try {

                        // Opened in append mode, so records follow whatever a previous run left in
                        // ".log" if it was not renamed. If this fails, traceLogger stays set with
                        // no handler, and records go nowhere.
                        loggingFileHandler = new FileHandler(logFile,
                                true);
                        loggingFileHandler.setFormatter(new XmlFormatter());
                        loggingFileHandler.setFilter(new CommonBaseEventFilter());
                        loggingFileHandler.setLevel(Level.ALL);
                        traceLogger.addHandler(loggingFileHandler);

                    } catch (final Throwable t) {
                        logger.log(new Status(IStatus.ERROR,
                            ImportFrameworkPlugin.PLUGIN_ID,
                            IStatus.ERROR,
                            t.getLocalizedMessage(),
                            t));
                    }

                    // Now the Common Base Event...

                    // Create a situation
                    final ReportSituation situation_data = eventFactory.createReportSituation();
                    situation_data.setReasoningScope(REASONING_SCOPE);
                    situation_data.setReportCategory(REPORT_CATEGORY);

                    final Situation situation = eventFactory.createSituation();
                    situation.setCategoryName(SITUATION_CATEGORY_NAME);
                    situation.setSituationType(situation_data);

                    // Create a componentIdentification
                    final ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();

                    sourceComponentId.setExecutionEnvironment(EXECUTION_ENV);
                    sourceComponentId.setComponent(REPORTING_COMPONENT);

                    try {
                        // An unknown host only leaves the location unset. The rest of the event
                        // setup still runs.
                        sourceComponentId.setLocation(InetAddress.getLocalHost().getHostName());
                    } catch (final UnknownHostException ignore) {
                    }

                    sourceComponentId.setLocationType(LOCATION_TYPE);
                    sourceComponentId.setComponentIdType(COMPONENT_ID_TYPE);
                    sourceComponentId.setComponentType("com.ibm.adapter.framework"); //$NON-NLS-1$

                    // Create the common base event...
                    commonBaseEvent = eventFactory.createCommonBaseEvent();
                    commonBaseEvent.setSourceComponentId(sourceComponentId);
                    commonBaseEvent.setSituation(situation);
                    // Every trace event carries this one fixed priority. Severity, message and
                    // position are set per call in createEvent.
                    commonBaseEvent.setPriority((short) 50);

                } else {
                    // Null here makes every traceLogger check fail, so no method ever reaches
                    // createEvent with a null event.
                    traceLogger = null;
                    commonBaseEvent = null;
                }
            } else {
                traceLogger = null;
                eventFactory = null;
                commonBaseEvent = null;
            }
        } else {
            traceLogger = null;
            eventFactory = null;
            commonBaseEvent = null;
        }
    }

    /**
     * This method will close the trace log file and rename it with a timestamp.
     */
    public static final void closeLogFiles() {
        // Called from plug-in stop. Any failure is swallowed so that shutdown continues.
        try {
            if (loggingFileHandler != null) {
                loggingFileHandler.close();
                // The handler is closed before the rename so the file is no longer held open.
                File previousLogFile = new File(new StringBuffer(logFileDirectoryName) //
                        .append(File.separator) //
                        .append(logFileName).toString());

                // Rename the log if it exists...
                if (previousLogFile.exists()) {
                    // ".log" becomes "<epoch millis>.log" in the same directory. The next start
                    // then writes a fresh ".log". The renameTo result is ignored.
                    previousLogFile.renameTo(new File(new StringBuffer(logFileDirectoryName) //
                            .append(File.separator) //
                            .append(Calendar.getInstance().getTime().getTime()) //
                            .append(logFileName).toString()));
                }

            }
        } catch (final Throwable t) {
            // Ignore...
        }
    }

    /**
     * This method will log an error message.
     * @param status The eclipse error message.
     */
    public static final void logErrorMessage(final IStatus status) {

        // The Eclipse log always receives the status. The trace record below is extra, and only
        // written in debug mode.
        if (logger != null) {
            // Log the message to the Eclipse Error Log...
            logger.log(status);
        }

        // Log the trace message to the log using the Java's Logging mechanisms...
        if (traceLogger != null) {
            // The exception must be created in this method itself. Index 0 of its trace is this
            // method and index 1 is the caller recorded in the event. Moving this into a helper
            // would shift that by one.
            final Exception stackTraceException = new Exception();
            final StackTraceElement[] stackTrace = stackTraceException.getStackTrace();
            trace(stackTrace[1], status.getMessage(), ERROR, status.getException());
        }

    }

    /**
     * This method will log an error message.
     * @param msg A localized error message.
     * @param t The Throwable object.
     */
    public static final void logErrorMessage(
            final String msg,
            final Throwable t) {

        // When msg is null and t has no message, the Eclipse log gets an empty message with a new
        // exception. That entry then still shows a stack trace of the call site.
        Exception stackTraceException = null;

        if (logger != null) {
            if (msg != null) {
                logger.log(new Status(IStatus.ERROR,
                    ImportFrameworkPlugin.PLUGIN_ID,
                    IStatus.ERROR,
                    msg,
                    t));
            } else if (t != null) {
                if (t.getMessage() != null) {
                    logger.log(new Status(IStatus.ERROR,
                        ImportFrameworkPlugin.PLUGIN_ID,
                        IStatus.ERROR,
                        t.getMessage(),
                        t));

                } else {
                    // Kept and reused for the trace below, so both logs point at the same caller.
                    stackTraceException = new Exception();
                    logger.log(new Status(IStatus.ERROR,
                        ImportFrameworkPlugin.PLUGIN_ID,
                        IStatus.ERROR,
                        "",
                        stackTraceException));
                }
            }
        }

        // Now log the trace message to the trace log...
        if (traceLogger != null) {

            // Both msg and t may be null. The trace record is still written, with a null message.
            if (stackTraceException == null) {
                stackTraceException = new Exception();
            }

            StackTraceElement[] stackTrace = stackTraceException.getStackTrace();

            // Index 1 is the caller, as long as stackTraceException was created in this method.
            trace(stackTrace[1], msg, ERROR, t);
        }

    }

    /**
     * This method will log an informational message.
     * @param status The eclipse status message.
     */
    public static final void logInfoMessage(final IStatus status) {

        Exception e = null;

        //
        // Log the message to the Eclipse Info Log...
        //
        if (logger != null) {

            // A status without an exception is rebuilt with a new one so the Eclipse log shows
            // where the info was logged from.
            if (status.getException() == null) {

                // No exception information exists...

                e = new Exception();

                // A multi-status is rebuilt as a MultiStatus so its children are not lost.
                if (status.isMultiStatus()) {

                    MultiStatus mStatus = new MultiStatus(status.getPlugin(),
                            status.getCode(),
                            status.getChildren(),
                            status.getMessage(),
                            e);

                    logger.log(mStatus);

                } else {

                    Status mStatus = new Status(status.getSeverity(),
                            status.getPlugin(),
                            status.getCode(),
                            status.getMessage(),
                            e);

                    logger.log(mStatus);
                }
            } else {
                logger.log(status);
            }
        }

        // Log the trace message to the log using the Java's Logging mechanisms...
        if (traceLogger != null) {

            if (e == null) {
                e = new Exception();
            }

            final StackTraceElement[] stackTrace = e.getStackTrace();

            // Only an exception from the original status is attached to the trace record. The one
            // made above serves just for the caller position.
            trace(stackTrace[1], status.getMessage(), INFO, status.getException());
        }

    }

    /**
     * This method will log an informational message.
     * @param msg A localized message.
     */
    public static final void logInfoMessage(final String msg) {

        Exception e = null;

        //
        // Log the message to the Eclipse Info Log...
        //
        if (logger != null) {
            // A null message writes nothing to the Eclipse log, but a trace record with a null
            // message is still written.
            if (msg != null) {

                e = new Exception();

                logger.log(new Status(IStatus.INFO,
                    ImportFrameworkPlugin.PLUGIN_ID,
                    IStatus.OK,
                    msg,
                    e));
            }
        }

        //
        // Log the trace message to the log using the Java's Logging
        // mechanisms...
        //
        if (traceLogger != null) {
            if (e == null) {
                e = new Exception();
            }

            final StackTraceElement[] stackTrace = e.getStackTrace();

            trace(stackTrace[1], msg, INFO, null);
        }

    }

    /**
     * This method is used to log a message to the trace log file.
     * @param msg The message.
     * @param severity The severity of the message.
     */
    public static final void Trace(
            final String msg,
            final short severity) {
        // Does nothing unless tracing was set up. The severity is passed straight to the event and
        // is normally INFO, WARNING or ERROR.
        if (traceLogger != null) {

            final Throwable t = new Throwable();
            final StackTraceElement[] stackTrace = t.getStackTrace();

            trace(stackTrace[1], msg, severity, null);
        }
    }

    /**
     * This is a convenience method to log the entry to the current method being traced.
     */
    public static final void TrcEntry() {

        if (traceLogger != null) {
            final Exception stackTraceException = new Exception();

            final StackTraceElement[] stackTrace = stackTraceException.getStackTrace();

            // Index 1 is the traced method. Its name goes into the message, for example "-->METHOD
            // ENTRY: start".
            trace(stackTrace[1], "-->METHOD ENTRY: " + stackTrace[1].getMethodName(), INFO, null);
        }

    }

    /**
     * This is a convenience method to log the exit of the current method being traced.
     */
    public static final void TrcExit() {

        if (traceLogger != null) {
            final Throwable t = new Throwable();
            final StackTraceElement[] stackTrace = t.getStackTrace();

            trace(stackTrace[1], "<--METHOD EXIT: " + stackTrace[1].getMethodName(), INFO, null);
        }
    }

    /**
     * Writes one trace record for the caller. The shared event is filled and logged under one lock,
     * so a record never takes another thread's message, severity or sequence number.
     */
    private static void trace(final StackTraceElement caller, final String m, final short sev, final Throwable thrown) {
        synchronized (AbstractLogFacility.class) {
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(createEvent(caller, m, sev));
            if (thrown != null) {
                commonBaseEventLogRecord.setThrown(thrown);
            }
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * This method sets the Common Base Event attributes (based on the method information) for
     * the trace message.
     * @param s The stack trace information.
     * @param m The message.
     * @param sev The severity of the message.
     * @return Common base event.
     */
    private static final CommonBaseEvent createEvent(
            final StackTraceElement s,
            final String m,
            final short sev) {
        // One shared event is reused for every record. Each per-message field must be overwritten
        // or cleared here, or it carries over from the previous message.
        final CommonBaseEvent event = commonBaseEvent;

        event.setMsgDataElement(null); // Not using a message catalogue
        event.setGlobalInstanceId(Guid.generate());
        event.setCreationTimeAsLong(System.currentTimeMillis());
        event.clearAssociatedEvents();
        event.clearContextDataElements();
        event.clearExtendedDataElements();
        event.setSeverity(sev);
        event.setMsg(m);

        // Generate a sequence number for each entry.
        Integer seqNumber = (Integer) sequenceNumber.get();

        // The sequence is kept per thread. A thread's first record gets 0, then 1, 2 and so on, so
        // numbers from different threads overlap.
        int index = 0;
        if (seqNumber == null) {
            sequenceNumber.set(new Integer(index));
        } else {
            index = seqNumber.intValue();
            sequenceNumber.set(new Integer(++index));
        }

        event.setSequenceNumber(index);

        // Gives a position such as
        // "com.ibm.adapter.plugin.LogFacility.Trace(LogFacility.java:42)". An unknown file prints
        // "null" and an unknown line prints a negative number.
        final String positionInSource = new StringBuffer().append(s.getClassName())
                .append(".").append(s.getMethodName()).append("(") //$NON-NLS-1$ //$NON-NLS-2$
                .append(s.getFileName()).append(":") //$NON-NLS-1$
                .append(s.getLineNumber()).append(")").toString(); //$NON-NLS-1$

        event.getSourceComponentId().setThreadId(Thread.currentThread().getName());
        event.getSourceComponentId().setApplication(positionInSource);

        final String parentClass = s.getClassName();
        // Keeps the package part of the class name, so "com.ibm.adapter.plugin.LogFacility" gives
        // "com.ibm.adapter.plugin".
        event.getSourceComponentId().setSubComponent(parentClass.substring(0, parentClass.lastIndexOf('.')));

        return event;
    }

    /**
     * Returns null unless debug tracing was set up with a running product and an event factory.
     */
    public static String getLogFile() {
        return logFile;
    }

}
