/*
 * Plain copy of a customer's account fields, usable outside Realm; its constructor reads from a
 * CustomerModel, and CustomerModel has a constructor that reads back from it.
 */
package com.galnevik.android.model.auth;

import app.di.AppUtils;

public final class UserProfile {

    private String bornDate;
    private String customerId;
    private String firstName;
    private String gender;
    private String lastName;
    private String galnevikId;
    private boolean galnevikPlus;
    private String token;
    private String username;
    private String uuid;

    /**
     * A null customer leaves every string null and the flag false; the getters then return "" for
     * all strings except gender and uuid.
     */
    public UserProfile(CustomerModel customerModel) {
        if (customerModel != null) {
            // These reads use CustomerModel's getters, so most strings arrive as "" rather than
            // null.
            this.galnevikPlus = customerModel.isGalnevikPlus();
            this.firstName = customerModel.getFirstName();
            this.lastName = customerModel.getLastName();
            this.username = customerModel.getUsername();
            this.token = customerModel.getToken();
            this.galnevikId = customerModel.getGalnevikId();
            this.customerId = customerModel.getCustomerId();
            this.bornDate = customerModel.getBornDate();
            this.gender = customerModel.getGender();
            this.uuid = customerModel.getUuid();
        }
    }

    public String getBornDate() {
        return bornDate == null ? "" : bornDate;
    }

    public String getCustomerId() {
        return customerId == null ? "" : customerId;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    /**
     * Returned without the null-to-empty mapping the other strings get.
     */
    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getGalnevikId() {
        return galnevikId == null ? "" : galnevikId;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    /**
     * Returned raw, unlike CustomerModel.getUuid, which maps null to "".
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * The value is wrapped by AppUtils.booleanOrFalse before it is returned.
     */
    public boolean isGalnevikPlus() {
        return AppUtils.booleanOrFalse(galnevikPlus);
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGalnevikId(String galnevikId) {
        this.galnevikId = galnevikId;
    }

    public void setGalnevikPlus(boolean galnevikPlus) {
        this.galnevikPlus = galnevikPlus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
