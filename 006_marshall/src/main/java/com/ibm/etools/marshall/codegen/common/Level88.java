/*
 * Plain holder for one level-88 entry with its name, value text and data type;
 * CodegenUtil.getLevel88Text fills only name and value.
 */
package com.ibm.etools.marshall.codegen.common;

public class Level88 {
    public String level88Name = null;
    public String level88Value = null;
    public String dataType = null;

    public Level88() {

    }

    public Level88(String type, String name, String value) {

        this.dataType = type;
        this.level88Name = name;
        this.level88Value = value;

    }

    public String toString() {

        // Starts with Object's class-and-hash text, then the three fields, with nulls printed as
        // "null".
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(" (level88Name: ");
        sb.append(this.level88Name);
        sb.append(", level88Value: ");
        sb.append(this.level88Value);
        sb.append(", dataType: ");
        sb.append(this.dataType);
        sb.append(")");

        return sb.toString();
    }
}
