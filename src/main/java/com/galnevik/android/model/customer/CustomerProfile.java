/*
 * Models the customer profile for Gson, which maps snake_case JSON keys such as first_name and
 * is_galnevik_plus onto camelCase fields. getProfileMapCamel turns the editable fields back into a
 * flat string map with camelCase keys. Most string getters replace null with "". getFirstName,
 * getAcceptTerms, getGalnevikId, getLoyaltyId and getLoyaltyProgram return the raw field. The
 * class is Serializable, so instances can be stored or passed around in serialized form.
 */
package com.galnevik.android.model.customer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CustomerProfile implements Serializable {
    /**
     * Boxed Integer, so an id absent from the JSON stays null, and getId returns it without a
     * default.
     */
    private Integer id;

    @com.google.gson.annotations.SerializedName(
            value = "galnevik_id"
    )
    private String galnevikId;

    @com.google.gson.annotations.SerializedName(
            value = "first_name"
    )
    private String firstName;

    @com.google.gson.annotations.SerializedName(
            value = "last_name"
    )
    private String lastName;
    private String gender;

    /**
     * The JSON key is bornDate, not the snake_case form used by the fields around it.
     */
    @com.google.gson.annotations.SerializedName(
            value = "bornDate"
    )
    private String birthDate;
    private String email;

    @com.google.gson.annotations.SerializedName(
            value = "tax_identification_number"
    )
    private String taxIdentificationNumber;

    @com.google.gson.annotations.SerializedName(
            value = "national_registration_number"
    )
    private String nationalRegistrationNumber;
    private String mileageProgramInformation;

    /**
     * Primitive boolean, so a missing JSON key leaves it false, never null.
     */
    @com.google.gson.annotations.SerializedName(
            value = "is_galnevik_plus"
    )
    private boolean isGalnevikPlus;

    @com.google.gson.annotations.SerializedName(
            value = "loyalty_program"
    )
    private String loyaltyProgram;

    @com.google.gson.annotations.SerializedName(
            value = "loyalty_id"
    )
    private String loyaltyId;

    /**
     * Held as a String, so the terms value is passed along as text both in the profile map and
     * through getAcceptTerms.
     */
    @com.google.gson.annotations.SerializedName(
            value = "accepted_terms"
    )
    private String acceptTerms;

    /**
     * Builds a camelCase map of the editable profile fields. Null or empty values become "", so
     * every key is always present. Id, galnevikId, isGalnevikPlus and the loyalty fields are left out.
     */
    public Map<String, String> getProfileMapCamel() {
        // A new map is built on each call, so changing the returned map does not alter the
        // profile.
        HashMap<String, String> map = new HashMap<String, String>();
        String value = this.firstName;
        // For example, a firstName of null or "" is stored as "", while "Ana" is stored unchanged.
        map.put("firstName", value != null && value.length() > 0 ? this.firstName : "");
        value = this.lastName;
        map.put("lastName", value != null && value.length() > 0 ? this.lastName : "");
        value = this.gender;
        map.put("gender", value != null && value.length() > 0 ? this.gender : "");
        value = this.birthDate;
        // The birth date is stored under the key bornDate, matching its JSON name, not under
        // birthDate.
        map.put("bornDate", value != null && value.length() > 0 ? this.birthDate : "");
        value = this.email;
        map.put("email", value != null && value.length() > 0 ? this.email : "");
        value = this.taxIdentificationNumber;
        map.put("taxIdentificationNumber", value != null && value.length() > 0 ? this.taxIdentificationNumber : "");
        value = this.nationalRegistrationNumber;
        map.put("nationalRegistrationNumber", value != null && value.length() > 0 ? this.nationalRegistrationNumber : "");
        value = this.mileageProgramInformation;
        map.put("mileageProgramInformation", value != null && value.length() > 0 ? this.mileageProgramInformation : "");
        value = this.acceptTerms;
        map.put("acceptTerms", value != null && value.length() > 0 ? this.acceptTerms : "");
        return map;
    }

    /**
     * Prints every field, including the raw nulls that the getters would replace.
     */
    public String toString() {
        return "CustomerProfileResponseModel{id=" + this.id + ", galnevikId='" + this.galnevikId + "', firstName='" + this.firstName + "', lastName='" + this.lastName + "', gender='" + this.gender + "', birthDate='" + this.birthDate + "', email='" + this.email + "', taxIdentificationNumber='" + this.taxIdentificationNumber + "', nationalRegistrationNumber='" + this.nationalRegistrationNumber + "', mileageProgramInformation='" + this.mileageProgramInformation + "', isGalnevikPlus=" + this.isGalnevikPlus + ", loyaltyProgram='" + this.loyaltyProgram + "', loyaltyId='" + this.loyaltyId + "', acceptTerms='" + this.acceptTerms + "'" + '}';
    }

    /**
     * Returns the raw string, while the profile map turns a null value into "".
     */
    public String getAcceptTerms() {
        return this.acceptTerms;
    }

    public String getBirthDate() {
        String value = this.birthDate;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getEmail() {
        String value = this.email;
        if (value == null) {
            value = "";
        }

        return value;
    }

    /**
     * Unlike lastName, firstName is returned as stored and can be null.
     */
    public String getFirstName() {
        return this.firstName;
    }

    public String getGender() {
        String value = this.gender;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public Integer getId() {
        return this.id;
    }

    public String getLastName() {
        String value = this.lastName;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getGalnevikId() {
        return this.galnevikId;
    }

    public String getLoyaltyId() {
        return this.loyaltyId;
    }

    public String getLoyaltyProgram() {
        return this.loyaltyProgram;
    }

    public String getMileageProgramInformation() {
        String value = this.mileageProgramInformation;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getNationalRegistrationNumber() {
        String value = this.nationalRegistrationNumber;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getTaxIdentificationNumber() {
        String value = this.taxIdentificationNumber;
        if (value == null) {
            value = "";
        }

        return value;
    }

    /**
     * Backed by a primitive field, so this never returns null.
     */
    public boolean isGalnevikPlus() {
        return this.isGalnevikPlus;
    }
}
