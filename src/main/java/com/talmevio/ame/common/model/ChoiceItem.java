/*
 * Holds one pair of strings that is set once in the constructor and only read afterwards, since
 * the class has no setters and does no null checks.
 */
package com.talmevio.ame.common.model;

/**
 * One row of the icon choice list: the stored value, which is also the 1-based icon index, and
 * the label shown beside the icon.
 */
public class ChoiceItem {
    private String iconIndex;
    private String label;

    public ChoiceItem(String iconIndex, String label) {
        this.iconIndex = iconIndex;
        this.label = label;
    }

    public String getIconIndex() {
        return iconIndex;
    }

    public String getLabel() {
        return label;
    }
}
