/*
 * Plain serializable description of an identity to send as: name, address, signature, contact
 * details and two flags.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;

public class SenderProfile implements Serializable {
    private String name;
    private String email;
    /**
     * Both flags start false. Nothing here makes sure only one profile is marked as the default.
     */
    private boolean defaultProfile;
    private boolean verified;
    /**
     * Stored separately from AccountConfig's signature; this class does not combine the two.
     */
    private String signature;
    private String phone;
    private String company;

    public String getEmail() {
        return email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultProfile(boolean defaultProfile) {
        this.defaultProfile = defaultProfile;
    }

    public String getSignature() {
        return signature;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getPhone() {
        return phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCompany() {
        return company;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isDefaultProfile() {
        return defaultProfile;
    }

    public boolean isVerified() {
        return verified;
    }
}
