// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.widgets.PropertyUIScrollableComposite;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/** Makes the SWT controls of the property UI, so one look (plain dialog or forms) is used throughout. */
public interface IPropertyUIWidgetFactory {
	int getBorderStyle();

	Composite createComposite(Composite parent, int style);

	Group createGroup(Composite parent, int style);

	ScrolledComposite createScrolledComposite(Composite parent, int style);

	PropertyUIScrollableComposite createPropertyUIScrollableComposite(Composite parent, int style);

	SashForm createSashForm(Composite parent, int style);

	Label createLabel(Composite parent, int style);

	Label createLabel(Composite parent, String text, int style);

	Label createSeparator(Composite parent, int style);

	Button createButton(Composite parent, int style);

	Button createButton(Composite parent, String text, int style);

	Text createText(Composite parent, int style);

	Text createText(Composite parent, String text, int style);

	@SuppressWarnings("rawtypes")
	PropertyUIWidgetTextContentAssist createTextWithContentAssist(Composite parent, int style, Vector suggestions);

	Combo createCombo(Composite parent, int style);

	/** A combo box with the dialog look even in a forms page. */
	Combo createNormalCombo(Composite parent, int style);

	org.eclipse.ui.forms.widgets.Hyperlink createUnderlinedHyperlink(Composite parent, String text, int style);

	TreeViewer createTreeViewer(Composite parent, int style);

	Tree createTree(Composite parent, int style);

	TreeViewer createTreeViewer(Tree tree);

	CheckboxTreeViewer createCheckboxTreeViewer(Tree tree);

	Table createTable(Composite parent, int style);

	TableViewer createTableViewer(Composite parent, int style);

	TableViewer createTableViewer(Table table);
}
