// Stand-in for the IBM COBOL importer (com.ibm.etools.cobol.importer, outside code): the data description
// parser behind CobolImporterResource.
package com.ibm.etools.cobol.importer;

import com.ibm.etools.cobol.COBOLElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * Parses data description entries: levels 01-49, 66, 77 and 88 with their PICTURE, USAGE, OCCURS (TO,
 * DEPENDING ON), REDEFINES, VALUE, SIGN and RENAMES clauses, from fixed-format (sequence area, indicator
 * column, columns 8-72) or free-format text, then computes each item's storage size.
 */
class CobolParser {

	private static final Set USAGES = new HashSet(Arrays.asList(new String[] { "DISPLAY", "DISPLAY-1", "COMP", "COMP-1",
			"COMP-2", "COMP-3", "COMP-4", "COMP-5", "COMPUTATIONAL", "COMPUTATIONAL-1", "COMPUTATIONAL-2", "COMPUTATIONAL-3",
			"COMPUTATIONAL-4", "COMPUTATIONAL-5", "BINARY", "PACKED-DECIMAL", "NATIONAL", "INDEX", "POINTER",
			"PROCEDURE-POINTER", "FUNCTION-POINTER" }));
	private static final Set CLAUSES = new HashSet(Arrays.asList(new String[] { "REDEFINES", "PIC", "PICTURE", "USAGE",
			"OCCURS", "VALUE", "VALUES", "SIGN", "LEADING", "TRAILING", "JUSTIFIED", "JUST", "SYNCHRONIZED", "SYNC", "BLANK",
			"GLOBAL", "EXTERNAL", "RENAMES", "INDEXED", "ASCENDING", "DESCENDING", "DEPENDING" }));

	private static class Tok {
		final String text;
		final int line;

		Tok(String text, int line) {
			this.text = text;
			this.line = line;
		}
	}

	private final EList contents;
	private final List stack = new ArrayList();
	private COBOLElement lastItem;

	CobolParser(EList contents) {
		this.contents = contents;
	}

	void parse(InputStream in, String encoding) throws IOException {
		List lines = new ArrayList();
		BufferedReader r = new BufferedReader(new InputStreamReader(in, encoding));
		for (String l; (l = r.readLine()) != null;) lines.add(l.replace('\t', ' '));
		List toks = tokenize(lines);
		List sentence = new ArrayList();
		for (int i = 0; i < toks.size(); i++) {
			Tok t = (Tok) toks.get(i);
			if (t.text.equalsIgnoreCase("PROCEDURE") && i + 1 < toks.size() && ((Tok) toks.get(i + 1)).text.equalsIgnoreCase("DIVISION")) {
				break;
			}
			if (t.text.equals(".")) {
				entry(sentence);
				sentence.clear();
			} else {
				sentence.add(t);
			}
		}
		entry(sentence);
		if (contents.isEmpty()) throw new IOException(CobolResource.getString("_EXC_No_data_entries"));
		for (int i = 0; i < contents.size(); i++) {
			computeSize((COBOLElement) contents.get(i));
		}
	}

	// ---------------------------------------------------------------- source format and tokens

	private static boolean isFixedFormat(List lines) {
		for (int i = 0; i < lines.size(); i++) {
			String l = (String) lines.get(i);
			if (l.trim().length() == 0) continue;
			String seq = l.substring(0, Math.min(6, l.length()));
			if (seq.trim().length() != 0 && !seq.matches("\\d{6}")) return false;
			if (l.length() > 6 && " *-/Dd".indexOf(l.charAt(6)) < 0) return false;
		}
		return true;
	}

	private static List tokenize(List lines) {
		boolean fixed = isFixedFormat(lines);
		List toks = new ArrayList();
		StringBuilder code = new StringBuilder();
		int codeLine = 0;
		for (int i = 0; i < lines.size(); i++) {
			String l = (String) lines.get(i);
			String text;
			if (fixed) {
				char indicator = l.length() > 6 ? l.charAt(6) : ' ';
				if ("*/Dd".indexOf(indicator) >= 0) continue;
				text = l.length() > 7 ? l.substring(7, Math.min(72, l.length())) : "";
				if (indicator == '-') {
					String cont = text.trim();
					if (cont.startsWith("\"") || cont.startsWith("'")) {
						// continued literal: the previous line's literal runs to column 72
						code.append(cont.substring(1));
					} else {
						code.append(' ').append(cont);
					}
					continue;
				}
			} else {
				if (l.trim().startsWith("*>") || (l.length() > 0 && l.charAt(0) == '*')) continue;
				text = l;
			}
			int comment = text.indexOf("*>");
			if (comment >= 0) text = text.substring(0, comment);
			if (code.length() > 0) splitWords(code.toString(), codeLine, toks);
			code.setLength(0);
			code.append(text);
			codeLine = i + 1;
		}
		if (code.length() > 0) splitWords(code.toString(), codeLine, toks);
		return toks;
	}

	/** Splits into words and literals; a period, comma or semicolon followed by a space (or the end) separates. */
	private static void splitWords(String s, int line, List toks) {
		int n = s.length();
		for (int i = 0; i < n;) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int start = i;
			while (i < n && !Character.isWhitespace(s.charAt(i))) {
				char q = s.charAt(i);
				if (q == '"' || q == '\'') {
					i++;
					while (i < n) {
						if (s.charAt(i) == q) {
							if (i + 1 < n && s.charAt(i + 1) == q) i += 2;
							else break;
						} else {
							i++;
						}
					}
					i = Math.min(i + 1, n);
				} else {
					i++;
				}
			}
			String word = s.substring(start, i);
			String sep = null;
			while (word.length() > 0 && ".,;".indexOf(word.charAt(word.length() - 1)) >= 0) {
				if (word.charAt(word.length() - 1) == '.') sep = ".";
				word = word.substring(0, word.length() - 1);
			}
			if (word.length() > 0) toks.add(new Tok(word, line));
			if (sep != null) toks.add(new Tok(sep, line));
		}
	}

	// ---------------------------------------------------------------- entries

	private static boolean isLevel(String s) {
		return s.length() <= 2 && s.length() > 0 && Character.isDigit(s.charAt(0)) && (s.length() == 1 || Character.isDigit(s.charAt(1)));
	}

	private static String upper(List sentence, int i) {
		return i < sentence.size() ? ((Tok) sentence.get(i)).text.toUpperCase() : "";
	}

	private static String text(List sentence, int i) {
		return i < sentence.size() ? ((Tok) sentence.get(i)).text : "";
	}

	private void entry(List s) throws IOException {
		// A sentence that does not open with a level number is dropped here, so a COPY statement
		// brings in no copybook members in this stub, whereas a COBOL compiler copies the named
		// member's text in place of the statement.
		if (s.isEmpty() || !isLevel(((Tok) s.get(0)).text)) return;
		int line = ((Tok) s.get(0)).line;
		int level = Integer.parseInt(((Tok) s.get(0)).text);
		if (!(level >= 1 && level <= 49 || level == 66 || level == 77 || level == 88)) {
			throw new IOException(CobolResource.getString("_EXC_Invalid_level", new Object[] { String.valueOf(line), ((Tok) s.get(0)).text }));
		}
		COBOLElement e = new COBOLElement();
		e.setLevel(level);
		int i = 1;
		String first = upper(s, 1);
		if (i < s.size() && !CLAUSES.contains(first) && !USAGES.contains(first) && !first.equals("IS")) {
			e.setName(first.equals("FILLER") ? "FILLER" : text(s, 1));
			i++;
		} else {
			e.setName("FILLER");
		}
		String redefines = null, renames = null, renamesThru = null;
		while (i < s.size()) {
			String t = upper(s, i++);
			if (t.equals("REDEFINES")) {
				redefines = operand(s, i++, t, line);
			} else if (t.equals("PIC") || t.equals("PICTURE")) {
				if (upper(s, i).equals("IS")) i++;
				e.setPicture(operand(s, i++, t, line).toUpperCase());
			} else if (t.equals("USAGE")) {
				if (upper(s, i).equals("IS")) i++;
				e.setUsage(usage(operand(s, i++, t, line).toUpperCase()));
			} else if (USAGES.contains(t)) {
				e.setUsage(usage(t));
			} else if (t.equals("OCCURS")) {
				int min = number(operand(s, i++, t, line));
				int max = min;
				if (upper(s, i).equals("TO")) {
					max = number(operand(s, i + 1, t, line));
					i += 2;
				}
				e.setMinOccurs(min);
				e.setOccurs(max);
				if (upper(s, i).equals("TIMES")) i++;
			} else if (t.equals("DEPENDING")) {
				if (upper(s, i).equals("ON")) i++;
				e.setDependingOn(operand(s, i++, t, line));
			} else if (t.equals("ASCENDING") || t.equals("DESCENDING") || t.equals("INDEXED")) {
				while (i < s.size() && !CLAUSES.contains(upper(s, i)) && !USAGES.contains(upper(s, i))) i++;
			} else if (t.equals("VALUE") || t.equals("VALUES")) {
				if (upper(s, i).equals("IS") || upper(s, i).equals("ARE")) i++;
				List values = new ArrayList();
				while (i < s.size() && !CLAUSES.contains(upper(s, i)) && !USAGES.contains(upper(s, i))) {
					String v = text(s, i++);
					if (v.equalsIgnoreCase("ALL") && i < s.size()) v = v + " " + text(s, i++);
					if ((upper(s, i).equals("THRU") || upper(s, i).equals("THROUGH")) && i + 1 < s.size()) {
						v = v + " THRU " + text(s, i + 1);
						i += 2;
					}
					values.add(v);
				}
				if (values.isEmpty()) throw new IOException(CobolResource.getString("_EXC_Missing_operand", new Object[] { String.valueOf(line), t }));
				if (level == 88) e.getConditionValues().addAll(values);
				else e.setValue((String) values.get(0));
			} else if (t.equals("SIGN") || t.equals("LEADING") || t.equals("TRAILING")) {
				if (t.equals("SIGN")) {
					if (upper(s, i).equals("IS")) i++;
					t = upper(s, i++);
				}
				e.setSignLeading(t.equals("LEADING"));
				if (upper(s, i).equals("SEPARATE")) {
					e.setSignSeparate(true);
					i++;
					if (upper(s, i).equals("CHARACTER")) i++;
				}
			} else if (t.equals("RENAMES")) {
				renames = operand(s, i++, t, line);
				if (upper(s, i).equals("THRU") || upper(s, i).equals("THROUGH")) {
					renamesThru = operand(s, i + 1, t, line);
					i += 2;
				}
			}
			// JUSTIFIED, SYNCHRONIZED, BLANK WHEN ZERO, GLOBAL, EXTERNAL and their optional words change no
			// part of the model and are passed over.
		}
		place(e, line, redefines, renames, renamesThru);
	}

	private static String operand(List s, int i, String clause, int line) throws IOException {
		if (i >= s.size()) {
			throw new IOException(CobolResource.getString("_EXC_Missing_operand", new Object[] { String.valueOf(line), clause }));
		}
		return text(s, i);
	}

	private static int number(String s) throws IOException {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException ex) {
			throw new IOException(s + ": not a number");
		}
	}

	private static String usage(String u) {
		return u.startsWith("COMPUTATIONAL") ? "COMP" + u.substring("COMPUTATIONAL".length()) : u;
	}

	/** Puts the entry under its group (or at the top level) and resolves REDEFINES and RENAMES names. */
	private void place(COBOLElement e, int line, String redefines, String renames, String renamesThru) throws IOException {
		int level = e.getLevel();
		if (level == 88) {
			if (lastItem == null) {
				throw new IOException(CobolResource.getString("_EXC_Level88_without_item", new Object[] { String.valueOf(line), e.getName() }));
			}
			lastItem.getContains().add(e);
			return;
		}
		if (level == 66) {
			if (stack.isEmpty()) {
				throw new IOException(CobolResource.getString("_EXC_Level66_without_record", new Object[] { String.valueOf(line), e.getName() }));
			}
			COBOLElement record = (COBOLElement) stack.get(0);
			record.getContains().add(e);
			e.setRenames(find(record, renames));
			if (renamesThru != null) e.setRenamesThru(find(record, renamesThru));
			return;
		}
		if (level == 1 || level == 77) stack.clear();
		while (!stack.isEmpty() && (((COBOLElement) stack.get(stack.size() - 1)).getLevel() >= level
				|| ((COBOLElement) stack.get(stack.size() - 1)).getLevel() == 77)) {
			stack.remove(stack.size() - 1);
		}
		EList siblings = stack.isEmpty() ? contents : ((COBOLElement) stack.get(stack.size() - 1)).getContains();
		if (redefines != null) {
			for (int k = siblings.size() - 1; k >= 0; k--) {
				COBOLElement sibling = (COBOLElement) siblings.get(k);
				if (sibling.getLevel() != 88 && sibling.getLevel() != 66 && redefines.equalsIgnoreCase(sibling.getName())) {
					e.setRedefines(sibling);
					break;
				}
			}
		}
		siblings.add(e);
		stack.add(e);
		lastItem = e;
	}

	private static COBOLElement find(COBOLElement group, String name) {
		for (int i = 0; name != null && i < group.getContains().size(); i++) {
			COBOLElement c = (COBOLElement) group.getContains().get(i);
			if (c.getLevel() == 88 || c.getLevel() == 66) continue;
			if (name.equalsIgnoreCase(c.getName())) return c;
			COBOLElement inner = find(c, name);
			if (inner != null) return inner;
		}
		return null;
	}

	// ---------------------------------------------------------------- sizes

	/** Sets the size in bytes of one occurrence of the entry and of everything under it, and returns it. */
	private static int computeSize(COBOLElement e) {
		int size = 0;
		if (e.getLevel() == 88 || e.getLevel() == 66) {
			return 0;
		}
		if (e.isGroup()) {
			for (int i = 0; i < e.getContains().size(); i++) {
				COBOLElement c = (COBOLElement) e.getContains().get(i);
				int childSize = computeSize(c) * Math.max(1, c.getOccurs());
				// Sizes are summed with no slack bytes, because the SYNCHRONIZED clause is passed
				// over in entry(); IBM COBOL instead inserts slack bytes to align synchronized
				// binary items, so a record that uses SYNC comes out shorter here than the
				// compiler lays it out.
				if (c.getRedefines() == null) size += childSize;
			}
		} else {
			size = elementarySize(e);
		}
		e.setSize(size);
		return size;
	}

	private static int elementarySize(COBOLElement e) {
		String usage = e.getEffectiveUsage();
		if (usage.equals("COMP-1") || usage.equals("INDEX") || usage.equals("POINTER") || usage.equals("FUNCTION-POINTER")) return 4;
		if (usage.equals("COMP-2") || usage.equals("PROCEDURE-POINTER")) return 8;
		String pic = e.getPicture();
		if (pic == null) return 0;
		int digits = 0, positions = 0;
		boolean sign = false;
		char last = 0;
		for (int i = 0; i < pic.length(); i++) {
			char c = pic.charAt(i);
			int count = 1;
			if (c == '(') {
				int close = pic.indexOf(')', i);
				if (close < 0) break;
				count = Integer.parseInt(pic.substring(i + 1, close).trim()) - 1;
				i = close;
				c = last;
			}
			last = c;
			if (c == 'S') sign = true;
			else if (c == '9') digits += count;
			if (c != 'S' && c != 'V' && c != 'P') positions += count;
		}
		if (usage.equals("COMP") || usage.equals("COMP-4") || usage.equals("COMP-5") || usage.equals("BINARY")) {
			return digits <= 4 ? 2 : digits <= 9 ? 4 : 8;
		}
		if (usage.equals("COMP-3") || usage.equals("PACKED-DECIMAL")) {
			return digits / 2 + 1;
		}
		if (usage.equals("NATIONAL") || usage.equals("DISPLAY-1") || pic.indexOf('N') >= 0 || pic.indexOf('G') >= 0) {
			return positions * 2;
		}
		return positions + (sign && e.isSignSeparate() ? 1 : 0);
	}
}
