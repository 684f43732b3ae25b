/*
 * Pairs an email address with a display name.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;

public class EmailAddress implements Serializable {
    private String address;
    private String name;

    public EmailAddress() {
    }

    public EmailAddress(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns only the address, so the display name never appears in the string form, and an unset
     * address gives null.
     */
    @Override
    public String toString() {
        return address;
    }
}
