// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** A text field that proposes earlier values (suggestions) starting with what was typed. */
public class PropertyUIWidgetTextContentAssist {
	protected Text text_;
	protected List<String> suggestions_ = new ArrayList<String>();

	@SuppressWarnings("rawtypes")
	public PropertyUIWidgetTextContentAssist(Composite parent, int style, Vector suggestions) {
		text_ = new Text(parent, style);
		if (suggestions != null)
			setSuggestions(suggestions);
		IContentProposalProvider provider = new IContentProposalProvider() {
			public IContentProposal[] getProposals(String contents, int position) {
				String prefix = contents.substring(0, Math.min(position, contents.length()));
				List<IContentProposal> l = new ArrayList<IContentProposal>();
				for (final String s : suggestions_)
					if (s.startsWith(prefix))
						l.add(new IContentProposal() {
							public String getContent() {
								return s;
							}

							public int getCursorPosition() {
								return s.length();
							}

							public String getLabel() {
								return s;
							}

							public String getDescription() {
								return null;
							}
						});
				return l.toArray(new IContentProposal[l.size()]);
			}
		};
		ContentProposalAdapter adapter = new ContentProposalAdapter(text_, new TextContentAdapter(), provider, null, null);
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
	}

	public Text getTextField() {
		return text_;
	}

	public void addSuggestion(String suggestion) {
		if (suggestion != null && suggestion.length() > 0 && !suggestions_.contains(suggestion))
			suggestions_.add(suggestion);
	}

	@SuppressWarnings("rawtypes")
	public void setSuggestions(List suggestions) {
		suggestions_.clear();
		if (suggestions != null)
			for (Object o : suggestions)
				if (o != null)
					addSuggestion(o.toString());
	}

	public List<String> getSuggestions() {
		return suggestions_;
	}

	public void sortSuggestions() {
		Collections.sort(suggestions_);
	}
}
