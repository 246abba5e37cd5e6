/*
 * Builds a two-pane migration summary view: a tree of migration objects above a table of their
 * problems, split by a vertical sash. The constructor gives both viewers one shared content
 * provider and puts a selection listener on each. initialize must then be called with the model
 * list. It fills the tree, walks each base object and its wrapper children to collect non-OK
 * statuses into logInfo_, sorts them by descending severity and gives them to the table. Selecting
 * a tree node selects its matching problem row, and selecting a problem row selects its node in
 * the tree; selectObject detaches the target viewer's listener meanwhile, so the two listeners
 * never trigger each other.
 */
package com.ibm.j2c.migration.wsadie.internal.utils;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObjectUIWrapper;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationErrorLogInfo;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedDataBindingObject;
import com.ibm.j2c.migration.wsadie.internal.providers.SummaryInfoContentProvider;
import com.ibm.j2c.migration.wsadie.internal.providers.SummaryInfoLabelProvider;
import com.ibm.j2c.migration.wsadie.internal.providers.SummaryStatusLabelProvider;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Tree;

public class MigrationSummaryViewer {

	/**
	 * Vertical sash whose top pane holds the tree and bottom pane the problem table; maximizing
	 * the top pane hides the problems.
	 */
	protected SashForm form_;

	protected TreeViewer summaryViewer_;

	protected TableViewer errorViewer_;

	/**
	 * MigrationErrorLogInfo entries sorted by descending severity, set by initialize and read by
	 * both listeners; null before initialize or when the input was null.
	 */
	protected ArrayList logInfo_;

	/**
	 * Kept as a separate instance from selectTableListener_ so selectObject can detach just the
	 * listener of the viewer it is changing.
	 */
	protected ViewerSelectionChangedListener selectTreeListener_;

	protected ViewerSelectionChangedListener selectTableListener_;

	/**
	 * Post flag passed to both label providers, buildLogInfo and getChildWithError, so labels,
	 * statuses and error lookups use the same mode.
	 */
	protected boolean post_;

	public MigrationSummaryViewer(IPropertyUIWidgetFactory widgetFactory,
			Composite parent, boolean post) {
		// Label provider and content provider
		SummaryInfoLabelProvider lProvider = new SummaryInfoLabelProvider();
		// Both label providers get the same post flag, so the labels agree with the statuses
		// buildLogInfo chooses.
		lProvider.setProcess(post);
		SummaryStatusLabelProvider slProvider = new SummaryStatusLabelProvider();
		slProvider.setProcess(post);
		// One content provider serves both viewers; its wrapper map is later read and extended by
		// buildLogInfo.
		SummaryInfoContentProvider cProvider = new SummaryInfoContentProvider();

		post_ = post;

		form_ = widgetFactory.createSashForm(parent, SWT.VERTICAL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		form_.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The sash spans every column of the parent's grid when the parent has a layout; the cast
		// assumes it is a GridLayout.
		layout = (GridLayout) parent.getLayout();
		if (layout != null)
			gd.horizontalSpan = layout.numColumns;
		form_.setLayoutData(gd);

		// Summary info section
		Composite form1 = widgetFactory.createComposite(form_, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		form1.setLayout(layout);
		form1.setLayoutData(new GridData(GridData.FILL_BOTH));
		widgetFactory.createLabel(form1,
				J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SUMMARY,
				SWT.NONE);

		// add summary tree viewer
		summaryViewer_ = createSummaryTreeViewer(widgetFactory, form1);
		summaryViewer_.setLabelProvider(lProvider);
		summaryViewer_.setContentProvider(cProvider);

		// Problems section
		Composite form2 = widgetFactory.createComposite(form_, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		form2.setLayout(layout);
		form2.setLayoutData(new GridData(GridData.FILL_BOTH));
		widgetFactory
				.createLabel(form2,
						J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_PROBLEMS,
						SWT.NONE);
		// add problem table viewer
		errorViewer_ = createProblemViewer(widgetFactory, form2);
		errorViewer_.setContentProvider(cProvider);
		errorViewer_.setLabelProvider(slProvider);
		TableLayout tLayout = new TableLayout();
		// Weights 3:60:16 share the table width, so a 790 pixel table gives columns of about 30,
		// 600 and 160 pixels; the first column is fixed, as in createProblemViewer.
		tLayout.addColumnData(new ColumnWeightData(3, 3, false));
		tLayout.addColumnData(new ColumnWeightData(60, 60, true));
		tLayout.addColumnData(new ColumnWeightData(16, 16, true));
		errorViewer_.getTable().setLayout(tLayout);

		// Gives the tree 70 percent of the height and the problem table 30 percent.
		form_.setWeights(new int[] { 70, 30 });

		// selection listener
		selectTreeListener_ = new ViewerSelectionChangedListener();
		summaryViewer_.addSelectionChangedListener(selectTreeListener_);

		selectTableListener_ = new ViewerSelectionChangedListener();
		errorViewer_.addSelectionChangedListener(selectTableListener_);
	}

	/**
	 * Initialize this viewer with the model array list.
	 * 
	 * @param input
	 *            The model list
	 */
	public void initialize(ArrayList input) {
		summaryViewer_.setInput(input);
		// Shows the top-level objects and one more level of children.
		summaryViewer_.expandToLevel(2);

		// The wrapper map is taken after setInput, so buildLogInfo reuses wrappers the provider
		// holds and registers any that are missing.
		SummaryInfoContentProvider cProvider = (SummaryInfoContentProvider) summaryViewer_
				.getContentProvider();
		logInfo_ = buildLogInfo(input, cProvider.getObjectWrapperMap(), post_);
		// show the problems section only when there are problems
		if (logInfo_ != null && !logInfo_.isEmpty()) {
			form_.setMaximizedControl(null);
		} else {
			// Maximizing the tree's parent composite hides the problems pane when there are no
			// problems or the input was null.
			form_.setMaximizedControl(summaryViewer_.getControl().getParent());
		}
		errorViewer_.setInput(logInfo_);
	}

	/**
	 * Create summary tree viewer which is used to show migration objects.
	 * 
	 * @param widgetFactory
	 *            The widget factory.
	 * @param parent
	 *            The parent composite.
	 * @return The summary viewer.
	 */
	public TreeViewer createSummaryTreeViewer(
			IPropertyUIWidgetFactory widgetFactory, Composite parent) {
		// Layout data goes on the tree control, spanning all columns of the parent grid when it
		// has a layout.
		Tree tree = widgetFactory.createTree(parent, SWT.BORDER);

		TreeViewer summaryViewer = widgetFactory.createTreeViewer(tree);
		GridData gd = new GridData(GridData.FILL_BOTH);
		GridLayout layout = (GridLayout) parent.getLayout();
		if (layout != null)
			gd.horizontalSpan = layout.numColumns;
		tree.setLayoutData(gd);
		return summaryViewer;
	}

	/**
	 * Create problem table viewer which is used to show errors.
	 * 
	 * @param widgetFactory
	 *            The widget factory.
	 * @param parent
	 *            The parent composite.
	 * @return The problem viewer.
	 */
	public TableViewer createProblemViewer(
			IPropertyUIWidgetFactory widgetFactory, Composite parent) {
		// SINGLE lets one problem row be selected at a time, and FULL_SELECTION highlights the
		// whole row.
		TableViewer errorViewer = widgetFactory.createTableViewer(parent,
				SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		Table errorTable = errorViewer.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		errorTable.setLayoutData(gd);
		errorTable.setLinesVisible(true);
		errorTable.setHeaderVisible(true);

		// Unlabeled, non-resizable first column; the constructor's TableLayout sets all three
		// widths.
		TableColumn firstColumn = new TableColumn(errorTable, SWT.NONE);
		firstColumn.setResizable(false);
		TableColumn secondColumn = new TableColumn(errorTable, SWT.NONE);
		secondColumn
				.setText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_DESCRIPTION);
		TableColumn thirdColumn = new TableColumn(errorTable, SWT.NONE);
		thirdColumn
				.setText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SERVICE_FILE);
		return errorViewer;
	}

	/**
	 * Get problem viewer
	 * 
	 * @return The problem viewer.
	 */
	public TableViewer getProblemViewer() {
		return errorViewer_;
	}

	/**
	 * Get summary viewer
	 * 
	 * @return The summary viewer.
	 */
	public TreeViewer getSummaryViewer() {
		return summaryViewer_;
	}

	/**
	 * Get the SashForm
	 * 
	 * @return The SashForm
	 */
	public SashForm getSashForm() {
		return form_;
	}

	/**
	 * Get log info
	 * 
	 * @return the log info
	 */
	public ArrayList getLogInfo() {
		return logInfo_;
	}

	/**
	 * Helper method - Build log info array list for table viewer from the
	 * summary model list, sorted by descending severity.
	 * 
	 * @param summaryInfo
	 *            The summary model list
	 * @return The log info array list
	 */
	private ArrayList buildLogInfo(ArrayList summaryInfo, Map owMap,
			boolean post) {
		// A null list yields null, which initialize treats as having no problems.
		if (summaryInfo == null)
			return null;

		ArrayList logInfo = new ArrayList(6);
		for (int i = 0; i < summaryInfo.size(); i++) {
			Object obj = summaryInfo.get(i);
			// Entries that are not MigrationBaseObject instances are skipped.
			if (obj instanceof MigrationBaseObject) {
				MigrationBaseObject mbo = (MigrationBaseObject) obj;
				// check status information for base object and its children
				MigrationBaseObjectUIWrapper wrapper = (MigrationBaseObjectUIWrapper) owMap
						.get(mbo);
				// A top-level object with no wrapper gets one with a null parent, stored in the
				// map so later lookups return this same wrapper.
				if (wrapper == null) {
					wrapper = new MigrationBaseObjectUIWrapper(null, mbo);
					owMap.put(mbo, wrapper);
				}
				// The top-level display string names every entry from this object and all its
				// descendants.
				buildupBaseObjectLogInfo(wrapper, logInfo,
						mbo.getDisplayString(post), owMap, post);
			}
		}

		// Sorts a copy and refills the list; severities WARNING, ERROR, INFO become ERROR,
		// WARNING, INFO, and equal severities keep their discovery order because Arrays.sort on
		// objects is stable.
		if (!logInfo.isEmpty()) {
			Object[] children = logInfo.toArray();
			Arrays.sort(children, new LogInfoObjectComparator());
			logInfo.clear();
			logInfo.addAll(Arrays.asList(children));
		}

		return logInfo;
	}

	/**
	 * Build up base object status information.
	 * 
	 * @param wrapper
	 *            The wrapper of the migration base object.
	 * @param logInfo
	 *            The log info array list.
	 * @param name
	 *            The parent node display string.
	 */
	private void buildupBaseObjectLogInfo(
			MigrationBaseObjectUIWrapper wrapper, ArrayList logInfo,
			String name, Map owMap, boolean post) {
		// A null or empty name stops the walk, so that object and its children add no entries.
		if (wrapper == null || logInfo == null || name == null
				|| name.length() < 1)
			return;

		IStatus status;
		MigrationBaseObject mbo = wrapper.getMigrationBaseObject();
		// a data binding object whose bean object has its own wrapper is
		// skipped
		if (mbo instanceof MigrationGeneratedDataBindingObject) {
			MigrationBaseObject beanObject = ((MigrationGeneratedDataBindingObject) mbo)
					.getBeanObject();
			if (beanObject != null) {
				MigrationBaseObjectUIWrapper beanObjectWrapper = (MigrationBaseObjectUIWrapper) owMap
						.get(beanObject);
				if (beanObjectWrapper != null) {
					mbo = beanObject;
					wrapper = beanObjectWrapper;
					return;
				}
			}
		}
		// In post mode the error status is read; otherwise getStatus(false).
		if (post) {
			status = mbo.getErrorStatus();
		} else {
			status = mbo.getStatus(post);
		}

		if (status != null && status.getSeverity() != IStatus.OK) {
			// A MultiStatus yields one entry per child status, whatever that child's severity, all
			// sharing this name and wrapper; any other non-OK status yields one entry.
			if (status instanceof MultiStatus) {
				IStatus[] items = ((MultiStatus) status).getChildren();
				for (int i = 0; i < items.length; i++) {
					MigrationErrorLogInfo info = new MigrationErrorLogInfo(
							name, wrapper);
					info.setStatus(items[i]);
					logInfo.add(info);
				}
			} else {
				MigrationErrorLogInfo info = new MigrationErrorLogInfo(name,
						wrapper);
				info.setStatus(status);
				logInfo.add(info);
			}
		}

		// Depth-first walk of the wrapper's children: a child whose object is already mapped is
		// replaced by the mapped wrapper, otherwise the child is registered, and the top-level
		// name is passed down unchanged.
		Object[] children = wrapper.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i] != null
						&& children[i] instanceof MigrationBaseObjectUIWrapper) {
					mbo = ((MigrationBaseObjectUIWrapper) children[i])
							.getMigrationBaseObject();
					MigrationBaseObjectUIWrapper subWrapper = (MigrationBaseObjectUIWrapper) owMap
							.get(mbo);
					if (subWrapper == null) {
						subWrapper = (MigrationBaseObjectUIWrapper) children[i];
						owMap.put(mbo, subWrapper);
					}
					buildupBaseObjectLogInfo(subWrapper, logInfo, name, owMap,
							post);
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Sorter class
	 */
	protected class LogInfoObjectComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			int severity1 = ((MigrationErrorLogInfo) o1).getStatus()
					.getSeverity();
			int severity2 = ((MigrationErrorLogInfo) o2).getStatus()
					.getSeverity();
			// Subtracting in this order sorts higher severities first; IStatus severities are
			// small constants, so the difference cannot overflow.
			return severity2 - severity1;
		}
	}

	/**
	 * Selection changed listener when user selects a different row in the tree
	 * viewer or the table viewer.
	 */
	protected class ViewerSelectionChangedListener implements
			ISelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection sel = event.getSelection();
			// With no problems there is no row to sync, so any selection is ignored.
			if (sel.isEmpty() || logInfo_ == null || logInfo_.isEmpty())
				return;

			if (sel instanceof StructuredSelection) {
				final Object selObject = ((StructuredSelection) sel)
						.getFirstElement();
				if (selObject == null)
					return;

				if (selObject instanceof MigrationBaseObjectUIWrapper) {
					// The table is cleared first, so no stale row stays selected when no entry
					// matches the chosen node.
					errorViewer_.getTable().deselectAll();

					// do selection
					BusyIndicator.showWhile(null, new Runnable() {
						public void run() {
							MigrationBaseObjectUIWrapper wrapper = (MigrationBaseObjectUIWrapper) selObject;
							MigrationBaseObject mbo = wrapper
									.getMigrationBaseObject();
							// use the bean object of a data binding object
							// when it has a wrapper
							if (mbo instanceof MigrationGeneratedDataBindingObject) {
								MigrationBaseObject beanObject = ((MigrationGeneratedDataBindingObject) mbo)
										.getBeanObject();
								if (beanObject != null) {
									MigrationBaseObjectUIWrapper beanObjectWrapper = ((SummaryInfoContentProvider) summaryViewer_
											.getContentProvider())
											.getWrapper(beanObject);
									if (beanObjectWrapper != null) {
										mbo = beanObject;
										wrapper = beanObjectWrapper;
									}
								}
							}
							// The error status is read here whatever post_ is; if it is absent or
							// OK, the node's child with an error is used instead, with the same
							// bean swap, and nothing is selected when that child or its wrapper is
							// missing.
							IStatus status = mbo.getErrorStatus();
							if (status == null
									|| status.getSeverity() == IStatus.OK) {
								MigrationBaseObject errorObj = mbo
										.getChildWithError(post_);
								if (errorObj == null)
									return;
								else {
									MigrationBaseObjectUIWrapper errorWrapper = ((SummaryInfoContentProvider) summaryViewer_
											.getContentProvider())
											.getWrapper(errorObj);
									if (errorWrapper == null)
										return;
									else {
										wrapper = errorWrapper;
										mbo = wrapper.getMigrationBaseObject();
										if (mbo instanceof MigrationGeneratedDataBindingObject) {
											MigrationBaseObject beanObject = ((MigrationGeneratedDataBindingObject) mbo)
													.getBeanObject();
											if (beanObject != null) {
												MigrationBaseObjectUIWrapper beanObjectWrapper = ((SummaryInfoContentProvider) summaryViewer_
														.getContentProvider())
														.getWrapper(beanObject);
												if (beanObjectWrapper != null) {
													mbo = beanObject;
													wrapper = beanObjectWrapper;
												}
											}
										}
									}
								}
							}

							// Linear search for the first entry with this wrapper; since logInfo_
							// is sorted, that is the most severe problem for the node.
							MigrationErrorLogInfo info = null;
							for (int i = 0; i < logInfo_.size(); i++) {
								MigrationErrorLogInfo info1 = (MigrationErrorLogInfo) logInfo_
										.get(i);
								MigrationBaseObjectUIWrapper wrapper1 = info1
										.getLogObject();
								if (wrapper.equals(wrapper1)) {
									info = info1;
									break;
								}
							}
							if (info != null) {
								// The table's listener is detached during this selection, so
								// selecting the row does not bounce back to the tree.
								selectObject(errorViewer_, info,
										selectTableListener_);
							}
						}
					});
				} else if (selObject instanceof MigrationErrorLogInfo) {
					// do selection again
					BusyIndicator.showWhile(null, new Runnable() {
						public void run() {
							MigrationErrorLogInfo info = (MigrationErrorLogInfo) selObject;
							MigrationBaseObjectUIWrapper wrapper = info
									.getLogObject();
							// Selects the problem's node in the tree with the tree listener
							// detached; revealing it scrolls and expands to the node.
							selectObject(summaryViewer_, wrapper,
									selectTreeListener_);
						}
					});
				} else {
					// Any other kind of tree element clears the problem table selection.
					errorViewer_.getTable().deselectAll();
				}
			}
		}
	};

	/**
	 * Select an object in the viewer
	 * 
	 * @param viewer
	 *            The structured viewer
	 * @param selection
	 *            The object that will be highlighted
	 */
	public void selectObject(StructuredViewer viewer, Object selection,
			ViewerSelectionChangedListener selectListener) {
		// The given listener is removed before the programmatic selection so it does not fire and
		// mirror the change back; a null listener just selects.
		if (selectListener != null)
			viewer.removeSelectionChangedListener(selectListener);
		// Passing true reveals the selected element, scrolling the viewer to it.
		viewer.setSelection(new StructuredSelection(selection), true);
		if (selectListener != null)
			viewer.addSelectionChangedListener(selectListener);
	}
}
