// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.widgets.PropertyUIScrollableComposite;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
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

/** The plain SWT (dialog look) widget factory. */
public class PropertyUIWidgetFactory implements IPropertyUIWidgetFactory {
	private static PropertyUIWidgetFactory instance_ = new PropertyUIWidgetFactory();

	public static PropertyUIWidgetFactory instance() {
		return instance_;
	}

	public int getBorderStyle() {
		return SWT.BORDER;
	}

	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public Group createGroup(Composite parent, int style) {
		return new Group(parent, style);
	}

	public ScrolledComposite createScrolledComposite(Composite parent, int style) {
		ScrolledComposite sc = new ScrolledComposite(parent, style);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		return sc;
	}

	public PropertyUIScrollableComposite createPropertyUIScrollableComposite(Composite parent, int style) {
		return new PropertyUIScrollableComposite(parent, style);
	}

	public SashForm createSashForm(Composite parent, int style) {
		return new SashForm(parent, style);
	}

	public Label createLabel(Composite parent, int style) {
		return new Label(parent, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label l = new Label(parent, style);
		if (text != null)
			l.setText(text);
		return l;
	}

	public Label createSeparator(Composite parent, int style) {
		return new Label(parent, SWT.SEPARATOR | style);
	}

	public Button createButton(Composite parent, int style) {
		return new Button(parent, style);
	}

	public Button createButton(Composite parent, String text, int style) {
		Button b = new Button(parent, style);
		if (text != null)
			b.setText(text);
		return b;
	}

	public Text createText(Composite parent, int style) {
		return new Text(parent, style);
	}

	public Text createText(Composite parent, String text, int style) {
		Text t = new Text(parent, style);
		if (text != null)
			t.setText(text);
		return t;
	}

	@SuppressWarnings("rawtypes")
	public PropertyUIWidgetTextContentAssist createTextWithContentAssist(Composite parent, int style, Vector suggestions) {
		return new PropertyUIWidgetTextContentAssist(parent, style, suggestions);
	}

	public Combo createCombo(Composite parent, int style) {
		return new Combo(parent, style);
	}

	public Combo createNormalCombo(Composite parent, int style) {
		return new Combo(parent, style);
	}

	public org.eclipse.ui.forms.widgets.Hyperlink createUnderlinedHyperlink(Composite parent, String text, int style) {
		org.eclipse.ui.forms.widgets.Hyperlink h = new org.eclipse.ui.forms.widgets.Hyperlink(parent, style);
		if (text != null)
			h.setText(text);
		h.setUnderlined(true);
		return h;
	}

	public TreeViewer createTreeViewer(Composite parent, int style) {
		return new TreeViewer(parent, style);
	}

	public Tree createTree(Composite parent, int style) {
		return new Tree(parent, style);
	}

	public TreeViewer createTreeViewer(Tree tree) {
		return new TreeViewer(tree);
	}

	public CheckboxTreeViewer createCheckboxTreeViewer(Tree tree) {
		return new CheckboxTreeViewer(tree);
	}

	public Table createTable(Composite parent, int style) {
		return new Table(parent, style);
	}

	public TableViewer createTableViewer(Composite parent, int style) {
		return new TableViewer(parent, style);
	}

	public TableViewer createTableViewer(Table table) {
		return new TableViewer(table);
	}
}
