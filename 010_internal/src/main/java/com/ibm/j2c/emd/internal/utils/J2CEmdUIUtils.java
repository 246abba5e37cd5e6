/*
 * Helpers for regenerating Java records from XSD files: they build trees of schema imports and run
 * regeneration with or without dialogs. triggerRegeneration runs a RegenRunnable under a progress
 * dialog and shows RegenDialog2 with its results. On OK it schedules a code generation job and a
 * warning-marker removal job. triggerStealthRegeneration schedules a dependency job instead, polls
 * until it completes, then schedules the same two jobs.
 */
package com.ibm.j2c.emd.internal.utils;

import com.ibm.j2c.emd.internal.action.CodeGenerationJob;
import com.ibm.j2c.emd.internal.action.DependencyCalculationJob;
import com.ibm.j2c.emd.internal.action.JobCompletionListener;
import com.ibm.j2c.emd.internal.action.RegenRunnable;
import com.ibm.j2c.emd.internal.action.RemoveWarningMarkersJob;
import com.ibm.j2c.emd.internal.ui.RegenDialog2;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.model.XSDContainementModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.impl.XSDImportImpl;

public class J2CEmdUIUtils {

	public static final String J2C_CORE_APP_INFO_SOURCE_MARKER = "com.ibm.j2c.core";
	public static final String J2C_EMD_MARKER_ID = "com.ibm.j2c.emd.core.problem";

	/**
	 * Keys must be Strings and values XSDSchemas; one tree per entry, in Hashtable enumeration
	 * order.
	 */
	public static List getContainmentModels(Hashtable topSchemas) {
		ArrayList res = new ArrayList();
		Enumeration en = topSchemas.keys();
		while (en.hasMoreElements()) {
			String key = (String) en.nextElement();
			XSDSchema sc = (XSDSchema) topSchemas.get(key);
			XSDContainementModel model = getXSDContainmentModel(sc);
			res.add(model);
		}
		return res;
	}

	private static XSDContainementModel getXSDContainmentModel(XSDSchema sc) {
		return getXSDContainmentModel(sc, new ArrayList());
	}

	/**
	 * path holds the schemas on the current recursion chain; skipping imports already on it stops
	 * cycles, so if A imports B and B imports A, A's tree holds B with no child. Removing the
	 * schema on return lets one imported from two branches appear under both.
	 */
	private static XSDContainementModel getXSDContainmentModel(XSDSchema sc, List path) {
		final XSDContainementModel mod = new XSDContainementModel(sc.eResource()
				.getURI().toFileString());
		path.add(sc);
		Iterator contents = sc.getContents().iterator();

		while (contents.hasNext()) {
			XSDSchemaContent xsdSchemaContent = (XSDSchemaContent) contents
					.next();
			// schema directives
			if (xsdSchemaContent instanceof XSDSchemaDirective
					&& xsdSchemaContent instanceof XSDImport) {
				// Only imports reach here; a null result from importSchema adds no child.
				final XSDImport xsdImport = (XSDImport) xsdSchemaContent;
				final XSDSchema importedSchema = ((XSDImportImpl) xsdImport)
						.importSchema();
				if (importedSchema != null && !path.contains(importedSchema)) {
					XSDContainementModel child = getXSDContainmentModel(importedSchema, path);
					mod.addChild(child);
				}
			}
		}
		path.remove(path.size() - 1);

		return mod;
	}

	/**
	 * A null shell makes the method create one and dispose of it in the finally block even if a
	 * dialog throws; cancelling the progress dialog returns with nothing scheduled.
	 */
	public static void triggerRegeneration(IFile[] xsdFiles, String sGenName,
			Shell shell) throws Exception {
		// Show the dialog
		RegenRunnable rr = new RegenRunnable(sGenName, xsdFiles);
		boolean ownShell = shell == null;
		if (ownShell)
			shell = new Shell(SWT.RESIZE);
		List lst;
		List cMs;
		int r;
		try {
			ProgressMonitorDialog dia = new ProgressMonitorDialog(shell);
			try {
				dia.run(true, true, rr);
			} catch (InterruptedException e) {
				return;
			}

			// At this point we have all the necessary detail to open the
			// regeneration dialog
			lst = rr.getModelObs();
			cMs = rr.getContainmentModels();
			Hashtable names = sortByPackageName(rr.getJavaRecordNames());

			RegenDialog2 d2 = new RegenDialog2(shell, cMs, names, xsdFiles);
			r = d2.open();
		} finally {
			if (ownShell)
				shell.dispose();
		}
		// Only the first file's project receives output; an empty array or null first entry
		// schedules nothing.
		if (r == Window.OK) {
			if (xsdFiles.length > 0) {
				IFile xsdFile = xsdFiles[0];
				// Refresh the output project. We use one file to locate the
				// project. Not exactly clever but functional
				if (null != xsdFile) {
					IProject po = xsdFile.getProject();

					// The regenerate job will regenerate and remove warning
					// markers
					CodeGenerationJob job = new CodeGenerationJob(
							J2CEMDUIMessages.JAVA_RECORDS_GENERATION_JOB_NAME,
							lst, po, sGenName);
					job.setUser(true);
					job.schedule();

					RemoveWarningMarkersJob rMJ = new RemoveWarningMarkersJob(po, cMs);
					rMJ.schedule();
				}
			}
		}
	}

	/**
	 * Blocks the caller, checking once a second for the listener's done flag, with no time limit.
	 * monitor and xsdFiles[0] are used unchecked, so both must be present.
	 */
	public static void triggerStealthRegeneration(IFile[] xsdFiles, String sGenName,
            IProgressMonitor monitor) throws Exception {
		DependencyCalculationJob depjob = new DependencyCalculationJob(sGenName,
				xsdFiles);
		JobCompletionListener listen = new JobCompletionListener();
		depjob.addJobChangeListener(listen);
		depjob.schedule();

		// This is a wait loop, which is a tad crude but will do for 
		// the timebeing
		boolean loop = true;
		int interval = 1000; // one second intervals
		int totalTime = 0; 
		int units = 60; // 1 minutes in seconds
		try {
			while(loop){
				if (listen.done){
					loop = false;
				} else {
					Thread.sleep(interval);
					totalTime = totalTime + interval;
				}
				
				// If the monitor is cancelled, cancel the job and throw an exception
				monitor.worked(1);
				// Cancelling through the monitor cancels the dependency job and rethrows as
				// InterruptedException, so no generation job starts.
				if (monitor.isCanceled()) {
					depjob.cancel();
					throw new InterruptedException();
				}
			}
		} catch (InterruptedException ie) {
			throw ie;
		} catch (Exception e) {
		} finally { 
			// Other exceptions only end the wait and generation proceeds; 60 work units are
			// reported either way.
			monitor.worked(units);
		}

		List lst = depjob.getResolvedStructures();
		List cMs = getContainmentModels(depjob.getTopSchemas());
		IProject po = xsdFiles[0].getProject();
		CodeGenerationJob job = new CodeGenerationJob(
				J2CEMDUIMessages.JAVA_RECORDS_GENERATION_JOB_NAME, lst, po,
				sGenName);
		job.setUser(true);
		job.schedule();
		RemoveWarningMarkersJob rMJ = new RemoveWarningMarkersJob(po, cMs);
		rMJ.schedule();
	}

	/**
	 * Sort the names list fully qualified record names by package name for
	 * processing in the Java Record regeneration dialog.
	 * 
	 * @param fullNames fully qualified record names
	 * @return lists of simple record names keyed by package name
	 */
	private static Hashtable sortByPackageName(String[] fullNames) {
		// Splits at the last dot: 'com.x.Rec' adds 'Rec' under 'com.x'. Names without a dot or
		// starting with one are dropped, repeats kept once, and a null array gives an empty table.
		Hashtable res = new Hashtable();
		if (fullNames != null) {
			for (int h = 0; h < fullNames.length; h++) {
				String sFullName = fullNames[h];
				int ind = sFullName.lastIndexOf(".");
				if (ind > 0) {
					String sPack = sFullName.substring(0, ind);
					String sName = sFullName.substring(ind + 1);
					List lst = (List) res.get(sPack);
					if (lst == null) {
						ArrayList aL = new ArrayList();
						aL.add(sName);
						res.put(sPack, aL);
					} else {
						if (!lst.contains(sName)) {
							lst.add(sName);
							res.put(sPack, lst);
						}
					}
				}
			}
			return res;
		}
		return res;
	}
}
