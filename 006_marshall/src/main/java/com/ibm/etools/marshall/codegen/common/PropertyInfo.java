/*
 * Mutable, all-public record of what is known about one property to generate: its type descriptor,
 * constraints kept as strings, initial value settings, level-88 entries and its generated method
 * declaration. Fields start null, empty or false, so callers fill only what applies.
 */
package com.ibm.etools.marshall.codegen.common;

import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public class PropertyInfo {
    public InstanceTDBase tdBase = null;
    public String dependentField = null;
    public String initialValueKind = null;
    public String initialValueVal = null;
    public String recognitonPattern = null;
    public String upperBound = null;
    public String lowerBound = null;
    public String maxLength = null;
    public String minLength = null;

    /**
     * Starts as an empty list, so toString and callers can iterate it without a null check. The
     * list is raw, so the type of its elements is not checked.
     */
    public List level88List = new ArrayList();

    public MethodDeclaration methodDecl = null;
    public boolean isMultipleOutput = false;

    /**
     * Null fields print as "null". The level-88 list prints through its own toString, which calls
     * each entry's toString.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(" (tdBase: ");
        sb.append(this.tdBase);
        sb.append(", dependentField: ");
        sb.append(this.dependentField);
        sb.append(", initialValueKind: ");
        sb.append(this.initialValueKind);
        sb.append(", initialValueVal: ");
        sb.append(this.initialValueVal);
        sb.append(", recognitonPattern: ");
        sb.append(this.recognitonPattern);
        sb.append(", upperBound: ");
        sb.append(this.upperBound);
        sb.append(", lowerBound: ");
        sb.append(this.lowerBound);
        sb.append(", maxLength: ");
        sb.append(this.maxLength);
        sb.append(", minLength: ");
        sb.append(this.minLength);
        sb.append(", level88List: ");
        sb.append(this.level88List.toString());
        sb.append(", methodDecl: ");
        sb.append(this.methodDecl);
        sb.append(", isMultipleOutput: ");
        sb.append(this.isMultipleOutput);
        sb.append(")");

        return sb.toString();
    }

}
