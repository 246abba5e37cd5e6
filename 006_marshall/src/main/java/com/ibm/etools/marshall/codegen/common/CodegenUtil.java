/*
 * Static helpers used during code generation pull direct text out of DOM elements, change the case
 * of a name's first letter, turn any string into a legal Java parameter name, and read class and
 * package names from JDT compilation units. They also split level-88 text into a Level88 name and
 * a one-line value, and find a project's source root. The methods keep no state between calls. The
 * only shared field is the lazily created singleton, which no static method reads.
 */
package com.ibm.etools.marshall.codegen.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CodegenUtil {

    /**
     * Single instance of this class.
     */
    private static CodegenUtil instance_ = null;

    /**
     * Returns the singleton instance of this class.
     */
    public static CodegenUtil instance() {
        // The instance is created on first call and kept in the static field after that.
        if (instance_ == null) {
            instance_ = new CodegenUtil();
        }
        return instance_;
    }

    /**
     * Does not do a deep add like the xerces getTextContent(). It only does a "one pass" get of any text/CDATA children of the given element.
     *
     * @param element
     * @return String
     */
    public static String getElementText(Element element) {

        // Null, not an empty string, means the element has no children at all; an element whose
        // children are only other elements or comments gives "".
        String result = null;

        if (!element.hasChildNodes())
            return result;

        StringBuffer sb = new StringBuffer();

        // Only direct children are read, so text inside nested elements is skipped; text and CDATA
        // pieces are joined in document order and then trimmed once.
        for (Node currNode = element.getFirstChild(); currNode != null; currNode = currNode.getNextSibling()) {
            if (currNode.getNodeType() == Node.TEXT_NODE) {
                Text text = (Text) currNode;
                sb.append(text.getNodeValue());
            } else if (currNode.getNodeType() == Node.CDATA_SECTION_NODE) {
                CDATASection text = (CDATASection) currNode;
                sb.append(text.getNodeValue());
            }
        }

        result = sb.toString().trim();

        return result;
    }

    public static String getUppercaseName(String name) {

        if (name == null)
            return "";

        if (name.length() == 0)
            return name;

        // Only the first character changes, so "fooBar" becomes "FooBar"; null gives "" while ""
        // comes back unchanged.
        return new StringBuffer(name.substring(0, 1).toUpperCase()).append(name.substring(1)).toString();
    }

    public static String getLowercaseName(String name) {

        if (name == null)
            return "";

        if (name.length() == 0)
            return name;

        // Mirrors getUppercaseName, so "FooBar" becomes "fooBar".
        return new StringBuffer(name.substring(0, 1).toLowerCase()).append(name.substring(1)).toString();
    }

    public static String getParameterName(String name) {

        if (name == null)
            return "";

        if (name.length() == 0)
            return name;

        StringBuffer sb = new StringBuffer(name);

        // Convert the first character to lowercase if it isn't already.
        if (!Character.isLowerCase(sb.charAt(0))) {
            // Replaces the first character with its lowercase form; digits and symbols come back
            // unchanged, so "9 Lives" keeps its '9' here.
            char c = Character.toLowerCase(sb.charAt(0));
            sb.deleteCharAt(0);
            sb.insert(0, c);
        }

        // Then do java id filtering.
        if (!Character.isJavaIdentifierStart(sb.charAt(0)))
            sb.insert(0, '_');

        // Walking backwards means a deletion never shifts a character not yet checked. With "9
        // Lives", the '_' added in front gives "_9 Lives", and this loop drops the space to give
        // "_9Lives". A single character reaching this point is already a valid start character.
        if (sb.length() > 1) {
            for (int i = sb.length() - 1; i >= 0; i--) {
                if (!Character.isJavaIdentifierPart(sb.charAt(i)))
                    sb.deleteCharAt(i);
            }
        }

        if (sb.length() == 0) // code coverage: doesn't happen
            sb.append("_");

        // Next validate the name so that the java keywords like protected, etc are handled.
        IStatus status = JavaConventions.validateFieldName(sb.toString());
        // A keyword such as "Class" becomes "class" above, fails validation and is returned as
        // "_class"; any status that is not OK, warnings included, adds the prefix.
        if (!status.isOK())
            sb.insert(0, '_');

        return sb.toString();
    }

    public static String getClassName(ICompilationUnit compilationUnit) {

        String className = compilationUnit.getElementName();
        // Cuts at the last ".java", so "Order.java" gives "Order"; a name without it is returned
        // whole.
        int index = className.lastIndexOf(".java");
        if (index != -1)
            className = className.substring(0, index);

        return className;
    }

    public static String getPackageName(ICompilationUnit compilationUnit) {

        String packageName = "";

        IJavaElement parent = compilationUnit.getParent();
        // A unit whose parent is not a package fragment yields "".
        if (parent instanceof IPackageFragment) {
            packageName = ((IPackageFragment) parent).getElementName();
        }

        return packageName;
    }

    /**
     * Parses text shaped like "NAME value V1," then further lines. If there is no text or no
     * "value", a Level88 with null name and value is returned.
     */
    public static Level88 getLevel88Text(Element element) {

        Level88 level88 = new Level88();

        String level88Text = getElementText(element);
        if (level88Text == null || level88Text.equals(""))
            return level88;

        int valueIndex = level88Text.indexOf("value");
        if (valueIndex == -1)
            return level88;

        // We can't merely look for "value string" because extreme cases such as
        // "(condivalue1()" defeat us. Check for whitespace before "value".
        boolean found = false;
        while (!found && valueIndex != -1) {
            // The whitespace check keeps "value" inside a word, as in "(condivalue1()", from being
            // taken as the keyword.
            if (valueIndex > 0 && Character.isWhitespace(level88Text.charAt(valueIndex - 1))) {
                found = true;
            } else {
                valueIndex = level88Text.indexOf("value", valueIndex + 1);
            }
        }
        if (!found) {
            return level88;
        }

        // Now we know where "value" is.
        String name = level88Text.substring(0, valueIndex - 1);
        name = name.trim();
        level88.level88Name = name;

        try {
            // Skips "value" plus one separator. If that separator is a newline, the index steps
            // back so the loop below joins the line. If nothing follows "value", charAt throws and
            // the value becomes " ".
            int nextIndex = valueIndex + "value".length() + 1;
            if (level88Text.charAt(nextIndex - 1) == '\n')
                nextIndex--;
            level88Text = level88Text.substring(nextIndex);
        } catch (Exception e)
        {
            // Nothing follows "value".
            level88Text = " ";
        }

        // Now there are potentially multiple values between the newline chars such as:
        // level88Name string
        // value SOMEVALUE,
        // SOMEOTHERVALUE
        // Convert these into one line: SOMEVALUE, SOMEOTHERVALUE

        String head, tail;
        // Example: "'A',\n  'B'" becomes "'A', 'B'". The newline is blanked, whitespace is skipped
        // to the next token, and head and tail are joined with one space.
        int newLineIndex = level88Text.indexOf('\n');
        while (newLineIndex != -1) {
            char[] level88Chars = level88Text.toCharArray();
            level88Chars[newLineIndex] = ' ';
            int j = newLineIndex;
            while (j < level88Chars.length && Character.isWhitespace(level88Chars[j]))
                j++;
            // When the next line starts with a comma after whitespace, one whitespace character
            // before the comma is kept in the tail.
            if (j != level88Chars.length && level88Chars[j] == ',' && j > newLineIndex + 1)
                j--;
            head = level88Text.substring(0, newLineIndex);
            tail = level88Text.substring(j);
            if ("".equals(tail)) // code coverage: edge case
                level88Text = head;
            else if ("".equals(head)) // code coverage: edge case
                level88Text = tail;
            else
                level88Text = new StringBuffer(head).append(" ").append(tail).toString();
            newLineIndex = level88Text.indexOf('\n');
        }

        level88.level88Value = level88Text;

        return level88;
    }

    public static IPackageFragmentRoot getSourcePackage(IJavaProject javaProject) throws JavaModelException {
        if (javaProject == null) {
            return null;
        }

        // Returns the first source-kind root in the project's root order; if there is none, it
        // falls back to the root for the project's own resource.
        IPackageFragmentRoot[] fragmentRoots = javaProject.getPackageFragmentRoots();
        for (int i = 0; i < fragmentRoots.length; i++) {
            switch (fragmentRoots[i].getKind()) {
                case IPackageFragmentRoot.K_SOURCE:
                    return fragmentRoots[i];
            }
        }

        return javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());
    }

}
