/*
 * Plain serializable set of per-send options: a timeout, a retry count and several display labels,
 * each given a default at its declaration.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;

public class SendOptions implements Serializable {

    /**
     * Both numbers start at 0 until they are set.
     */
    private int timeout = 0;
    private int maxRetries = 0;
    /**
     * The string fields start as empty strings, so their getters return "" rather than null unless
     * a caller sets null.
     */
    private String label = "";
    private String tag = "";
    private String color = "";
    private String icon = "";
    private String group = "";
    private String note = "";
    private String description = "";
    private String extra = "";

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtra() {
        return extra;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTag() {
        return tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getIcon() {
        return icon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGroup() {
        return group;
    }

    public String getNote() {
        return note;
    }
}
