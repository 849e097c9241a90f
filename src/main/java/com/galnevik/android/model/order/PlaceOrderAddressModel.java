/*
 * Flattens a customer address into the fields that placing an order needs (id, municipality,
 * region, city, postcode, and billing first and last name) and attaches an optional map of
 * alternative recipient details. The copy happens once, at construction, so later edits to the
 * CustomerAddressModel do not reach this object; only the recipient map can be replaced
 * afterwards.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.Map;

public final class PlaceOrderAddressModel {

    /**
     * Stored as the reference that was passed in, not copied, so changes the map's owner makes to
     * it show here.
     */
    private Map<String, String> alternativeRecipient;
    private String billingFirstName;
    private String billingLastName;
    private String city;
    private Integer id;
    private String municipality;
    private String postcode;
    private String region;

    public PlaceOrderAddressModel(CustomerAddressModel customerAddressModel, Map<String, String> alternativeRecipient) {
        CustomerAddressModel address;

        // A null address is replaced by a fresh CustomerAddressModel, so the getter calls below
        // cannot throw NullPointerException; the fields then take whatever that empty address
        // returns.
        if (customerAddressModel == null) {
            address = new CustomerAddressModel();
        } else {
            address = customerAddressModel;
        }
        this.id = address.getId();
        this.municipality = address.getMunicipality();
        this.region = address.getRegion();
        this.city = address.getCity();
        this.postcode = address.getPostcode();
        this.billingFirstName = address.getFirstName();
        this.billingLastName = address.getLastName();
        this.alternativeRecipient = alternativeRecipient;
    }

    @Override
    public String toString() {
        // Leaves out the alternative recipient map.
        return "PlaceOrderAddressModel{" +
                "id=" + this.id +
                ", municipality='" + this.municipality + '\'' +
                ", region='" + this.region + '\'' +
                ", city='" + this.city + '\'' +
                ", postcode='" + this.postcode + '\'' +
                ", billingFirstName='" + this.billingFirstName + '\'' +
                ", billingLastName='" + this.billingLastName + '\'' +
                '}';
    }

    public Map<String, String> getAlternativeRecipient() {
        return this.alternativeRecipient;
    }

    public String getBillingFirstName() {
        return this.billingFirstName;
    }

    public String getBillingLastName() {
        return this.billingLastName;
    }

    public String getCity() {
        return this.city;
    }

    public Integer getId() {
        return this.id;
    }

    public String getMunicipality() {
        return this.municipality;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getRegion() {
        return this.region;
    }

    public void setAlternativeRecipient(Map<String, String> alternativeRecipient) {
        this.alternativeRecipient = alternativeRecipient;
    }

}
