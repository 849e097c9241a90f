/*
 * Request body for the location endpoints, carrying region, municipality, city, neighborhood and
 * postcode filters. Setters store values as given, including null, while each getter reports a
 * null field as an empty string, so readers of the getters never see null.
 */
package com.galnevik.android.model.location;

public final class LocationRequestModel {

    private String city;
    private String municipality;
    private String neighborhood;
    private String postcode;
    private String region;

    @Override
    public String toString() {
        // Prints the raw fields, so unset ones show as null here even though the getters return
        // empty strings.
        return "LocationRequestModel{" +
                "region='" + region + '\'' +
                ", municipality='" + municipality + '\'' +
                ", city='" + city + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", postcode='" + postcode + '\'' +
                '}';
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getMunicipality() {
        return municipality == null ? "" : municipality;
    }

    public String getNeighborhood() {
        return neighborhood == null ? "" : neighborhood;
    }

    public String getPostcode() {
        return postcode == null ? "" : postcode;
    }

    public String getRegion() {
        return region == null ? "" : region;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setMunicipality(final String municipality) {
        this.municipality = municipality;
    }

    public void setNeighborhood(final String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setPostcode(final String postcode) {
        this.postcode = postcode;
    }

    /**
     * Region is the only field LocationController fills in itself, in getMunicipality.
     */
    public void setRegion(final String region) {
        this.region = region;
    }
}
