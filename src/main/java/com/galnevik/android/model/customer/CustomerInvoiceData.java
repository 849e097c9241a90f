/*
 * Models a customer's invoice (billing) data for Gson, with the JSON key "default" mapped onto
 * isDefault. Most string getters return "" in place of null, and getId and getDefault go through
 * AppUtils helpers. digitalInvoiceUsage, invoiceTaxRegime and the fast-lane flag are returned
 * exactly as stored. The id, selected and fast-lane fields are the only ones with setters, so all
 * others come from deserialization or from the eight-argument constructor.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

public final class CustomerInvoiceData {
    private static final String TAG = "n1";
    private Integer id;
    /**
     * Gson reads and writes this field under the JSON name "default". Java cannot use that as a
     * field name because it is a keyword.
     */
    @com.google.gson.annotations.SerializedName(
            value = "default"
    )
    private Boolean isDefault;
    private String fiscalPerson;
    private String fiscalName;
    private String taxIdentificationNumber;
    private String fiscalAddress;
    private String streetAddress;
    private String streetNumber;
    private String interiorNumber;
    private String city;
    private String municipality;
    private String postcode;
    private String neighborhood;
    private String region;
    private String regionId;
    private String countryId;
    private String taxClassification;
    private String identificationType;
    private Integer digitalInvoiceUsage;
    /**
     * Starts as false under both constructors. setFastLaneConfiguration can still store null, and
     * the getter returns whatever is stored.
     */
    private Boolean isFastLaneConfiguration = false;
    private Integer invoiceTaxRegime;
    /**
     * Primitive flag, so it is false until setSelected is called.
     */
    private boolean selected;
    private String invoiceType;

    /**
     * The no-argument constructor leaves every field at its default, and Gson can use it when
     * deserializing.
     */
    public CustomerInvoiceData() {
    }

    /**
     * Lists most fields but leaves out identificationType, digitalInvoiceUsage, invoiceTaxRegime
     * and selected.
     */
    public String toString() {
        return "InvoiceDataModel{id=" + this.id + ", isDefault='" + this.isDefault + "', fiscalPerson='" + this.fiscalPerson + "', fiscalName='" + this.fiscalName + "', taxIdentificationNumber='" + this.taxIdentificationNumber + "', taxClassification='" + this.taxClassification + "', fiscalAddress='" + this.fiscalAddress + "', streetAddress='" + this.streetAddress + "', streetNumber='" + this.streetNumber + "', interiorNumber='" + this.interiorNumber + "', neighborhood='" + this.neighborhood + "', city='" + this.city + "', municipality='" + this.municipality + "', region='" + this.region + "', regionId='" + this.regionId + "', countryId='" + this.countryId + "', postcode='" + this.postcode + "', isFastLaneConfiguration='" + this.isFastLaneConfiguration + "', invoiceType='" + this.invoiceType + "'}";
    }

    /**
     * Fills only the fiscal name, tax number and address fields. The rest stay null, apart from
     * the fast-lane flag, which is false. Their string getters therefore return "" until other
     * data is set.
     */
    public CustomerInvoiceData(String fiscalName, String taxIdentificationNumber, String fiscalAddress, String streetAddress, String streetNumber, String city, String municipality, String postcode) {
        super();
        this.fiscalName = fiscalName;
        this.taxIdentificationNumber = taxIdentificationNumber;
        this.fiscalAddress = fiscalAddress;
        this.streetAddress = streetAddress;
        this.streetNumber = streetNumber;
        this.city = city;
        this.municipality = municipality;
        this.postcode = postcode;
    }

    /**
     * Each string getter here follows the same pattern: a null field comes back as "", and a
     * non-null one, including an empty string, comes back unchanged.
     */
    public String getCity() {
        String value = this.city;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getCountryId() {
        String value = this.countryId;
        if (value == null) {
            value = "";
        }

        return value;
    }

    /**
     * isDefault is a Boolean read from JSON and may be null. The getter passes it through
     * AppUtils.booleanOrFalse instead of returning it raw.
     */
    public Boolean getDefault() {
        return AppUtils.booleanOrFalse(this.isDefault);
    }

    /**
     * This getter and getInvoiceTaxRegime apply no default, so they return null when the field is
     * absent.
     */
    public Integer getDigitalInvoiceUsage() {
        return this.digitalInvoiceUsage;
    }

    public Boolean getFastLaneConfiguration() {
        return this.isFastLaneConfiguration;
    }

    public String getFiscalAddress() {
        String value = this.fiscalAddress;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getFiscalName() {
        String value = this.fiscalName;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getFiscalPerson() {
        String value = this.fiscalPerson;
        if (value == null) {
            value = "";
        }

        return value;
    }

    /**
     * The id may be null before setId or deserialization. It is returned through
     * AppUtils.integerOrZero.
     */
    public Integer getId() {
        return AppUtils.integerOrZero(this.id);
    }

    public String getIdentificationType() {
        String value = this.identificationType;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getInteriorNumber() {
        String value = this.interiorNumber;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public Integer getInvoiceTaxRegime() {
        return this.invoiceTaxRegime;
    }

    public String getInvoiceType() {
        String value = this.invoiceType;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getMunicipality() {
        String value = this.municipality;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getNeighborhood() {
        String value = this.neighborhood;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getPostcode() {
        String value = this.postcode;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getRegion() {
        String value = this.region;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getRegionId() {
        String value = this.regionId;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getStreetAddress() {
        String value = this.streetAddress;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getStreetNumber() {
        String value = this.streetNumber;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getTaxClassification() {
        String value = this.taxClassification;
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

    public boolean isSelected() {
        return AppUtils.booleanOrFalse(this.selected);
    }

    public void setFastLaneConfiguration(Boolean isFastLaneConfiguration) {
        this.isFastLaneConfiguration = isFastLaneConfiguration;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
