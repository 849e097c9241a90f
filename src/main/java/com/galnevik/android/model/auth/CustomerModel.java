/*
 * Holds a customer account as returned by the login and create-customer endpoints and as stored
 * through Realm. Public getters and setters never touch the fields directly; they go through the
 * realmGet$ and realmSet$ accessors, so a subclass that overrides those accessors changes where
 * every read and write lands. Most string getters map null to an empty string, so callers such as
 * UserProfile get non-null values except for gender.
 */
package com.galnevik.android.model.auth;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

import app.di.AppUtils;

public class CustomerModel extends RealmObject {

    private String bornDate;
    /**
     * The JSON key "id" fills customerId.
     */
    @SerializedName("id")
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
     * Realm requires a public no-argument constructor to create instances.
     */
    public CustomerModel() {
    }

    /**
     * Copies every field from a UserProfile; UserProfile getters already map most nulls to empty
     * strings, but gender and uuid arrive unchanged and may be null.
     */
    public CustomerModel(UserProfile userProfile) {
        this.setGalnevikPlus(userProfile.isGalnevikPlus());
        this.setFirstName(userProfile.getFirstName());
        this.setLastName(userProfile.getLastName());
        this.setUsername(userProfile.getUsername());
        this.setToken(userProfile.getToken());
        this.setGalnevikId(userProfile.getGalnevikId());
        this.setCustomerId(userProfile.getCustomerId());
        this.setBornDate(userProfile.getBornDate());
        this.setGender(userProfile.getGender());
        this.setUuid(userProfile.getUuid());
    }

    /**
     * Example: a customer with no stored born date reads as "" here, while realmGet$bornDate still
     * returns null.
     */
    public String getBornDate() {
        return realmGet$bornDate() == null ? "" : this.realmGet$bornDate();
    }

    public String getCustomerId() {
        return realmGet$customerId() == null ? "" : this.realmGet$customerId();
    }

    public String getFirstName() {
        return realmGet$firstName() == null ? "" : this.realmGet$firstName();
    }

    /**
     * Unlike the other string getters, null is returned as is.
     */
    public String getGender() {
        return this.realmGet$gender();
    }

    public String getLastName() {
        return realmGet$lastName() == null ? "" : this.realmGet$lastName();
    }

    public String getGalnevikId() {
        return realmGet$galnevikId() == null ? "" : this.realmGet$galnevikId();
    }

    public String getToken() {
        return realmGet$token() == null ? "" : this.realmGet$token();
    }

    public String getUsername() {
        return realmGet$username() == null ? "" : this.realmGet$username();
    }

    /**
     * Maps null to "", unlike UserProfile.getUuid, which returns the raw value.
     */
    public String getUuid() {
        return realmGet$uuid() == null ? "" : this.realmGet$uuid();
    }

    /**
     * The value is wrapped by AppUtils.booleanOrFalse before it is returned.
     */
    public boolean isGalnevikPlus() {
        return AppUtils.booleanOrFalse(this.realmGet$galnevikPlus());
    }

    /**
     * These accessors are the single point where field storage is read; the public getters build
     * on them.
     */
    public String realmGet$bornDate() {
        return this.bornDate;
    }

    public String realmGet$customerId() {
        return this.customerId;
    }

    public String realmGet$firstName() {
        return this.firstName;
    }

    public String realmGet$gender() {
        return this.gender;
    }

    public String realmGet$lastName() {
        return this.lastName;
    }

    public String realmGet$galnevikId() {
        return this.galnevikId;
    }

    public boolean realmGet$galnevikPlus() {
        return this.galnevikPlus;
    }

    public String realmGet$token() {
        return this.token;
    }

    public String realmGet$username() {
        return this.username;
    }

    public String realmGet$uuid() {
        return this.uuid;
    }

    /**
     * These accessors are the single point where field storage is written; the public setters
     * delegate here.
     */
    public void realmSet$bornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public void realmSet$customerId(String customerId) {
        this.customerId = customerId;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public void realmSet$galnevikId(String galnevikId) {
        this.galnevikId = galnevikId;
    }

    public void realmSet$galnevikPlus(boolean galnevikPlus) {
        this.galnevikPlus = galnevikPlus;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }

    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Each public setter delegates to its realmSet$ accessor rather than assigning the field.
     */
    public void setBornDate(String bornDate) {
        this.realmSet$bornDate(bornDate);
    }

    public void setCustomerId(String customerId) {
        this.realmSet$customerId(customerId);
    }

    public void setFirstName(String firstName) {
        this.realmSet$firstName(firstName);
    }

    public void setGender(String gender) {
        this.realmSet$gender(gender);
    }

    public void setLastName(String lastName) {
        this.realmSet$lastName(lastName);
    }

    public void setGalnevikId(String galnevikId) {
        this.realmSet$galnevikId(galnevikId);
    }

    public void setGalnevikPlus(boolean galnevikPlus) {
        this.realmSet$galnevikPlus(galnevikPlus);
    }

    public void setToken(String token) {
        this.realmSet$token(token);
    }

    public void setUsername(String username) {
        this.realmSet$username(username);
    }

    public void setUuid(String uuid) {
        this.realmSet$uuid(uuid);
    }
}
