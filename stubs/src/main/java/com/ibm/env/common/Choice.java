// Stand-in for the IBM environment framework (com.ibm.env): one answer offered to the user when
// a status is reported (for example "Yes", "No", "Yes to all").
package com.ibm.env.common;

public class Choice {

    private char shortcut;
    private String label;
    private String description;

    public Choice(char shortcut, String label, String description) {
        this.shortcut = shortcut;
        this.label = label;
        this.description = description;
    }

    public char getShortcut() {
        return shortcut;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }
}
