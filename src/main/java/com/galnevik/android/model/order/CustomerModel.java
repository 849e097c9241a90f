/*
 * Customer details on an order. Getters turn null text into empty strings, getCustomerObjectMap
 * builds a map holding only the filled-in fields, and the membership stays as raw JSON until
 * getCmrMembership converts it.
 */
package com.galnevik.android.model.order;

import java.util.HashMap;
import java.util.Map;

public final class CustomerModel {
    private String loyaltyProgram;
    private String loyaltyId;
    private String nationalRegistrationNumber;
    private String taxIdentificationNumber;
    /**
     * Raw JSON; it is converted by getCmrMembership only when it holds an object.
     */
    private com.google.gson.JsonElement cmrMembership;

    /**
     * Parses with a fresh Gson on every call, so each call returns a separate object. JSON null,
     * arrays, primitives or a missing field give null.
     */
    public CmrMembershipModel getCmrMembership() {
        if (cmrMembership instanceof com.google.gson.JsonObject) {
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
            Object object = gson.fromJson(cmrMembership,
                    new com.google.gson.reflect.TypeToken<CmrMembershipModel>() {
                    }.getType());
            return (CmrMembershipModel) object;
        }
        return null;
    }

    /**
     * Each of the four fields is added only when non-null and non-empty. For loyaltyProgram "X"
     * and loyaltyId "", the map holds just loyaltyProgram; with nothing set it is empty, never
     * null.
     */
    public Map<String, Object> getCustomerObjectMap() {
        Map<String, Object> customerInfo = new HashMap<>();
        if (loyaltyProgram != null && !loyaltyProgram.isEmpty()) {
            customerInfo.put("loyaltyProgram", loyaltyProgram);
        }
        if (loyaltyId != null && !loyaltyId.isEmpty()) {
            customerInfo.put("loyaltyId", loyaltyId);
        }
        if (nationalRegistrationNumber != null && !nationalRegistrationNumber.isEmpty()) {
            customerInfo.put("nationalRegistrationNumber", nationalRegistrationNumber);
        }
        if (taxIdentificationNumber != null && !taxIdentificationNumber.isEmpty()) {
            customerInfo.put("taxIdentificationNumber", taxIdentificationNumber);
        }
        return customerInfo;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset ones show as null, and leaves out the membership.
        return "ND_CustomerModel{" +
                "loyaltyProgram='" + loyaltyProgram + '\'' +
                ", loyaltyId='" + loyaltyId + '\'' +
                ", nationalRegistrationNumber='" + nationalRegistrationNumber + '\'' +
                ", taxIdentificationNumber='" + taxIdentificationNumber + '\'' +
                '}';
    }

    public String getLoyaltyId() {
        return loyaltyId == null ? "" : loyaltyId;
    }

    public String getLoyaltyProgram() {
        return loyaltyProgram == null ? "" : loyaltyProgram;
    }

    public String getNationalRegistrationNumber() {
        return nationalRegistrationNumber == null ? "" : nationalRegistrationNumber;
    }

    public String getTaxIdentificationNumber() {
        return taxIdentificationNumber == null ? "" : taxIdentificationNumber;
    }
}
