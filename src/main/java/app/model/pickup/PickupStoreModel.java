/*
 * Serializable pickup store record holding address parts, a geohash, an id, a selected flag and
 * the PickupNetworkModel it belongs to. Only getFullFormat, getLine1, getLine2, getName and
 * getNeighborhood turn null into an empty string; every other getter returns the raw field and can
 * return null. Network is the only field with a setter, and toString reports the raw fields rather
 * than the getter values.
 */
package app.model.pickup;

import java.io.Serializable;

public final class PickupStoreModel implements Serializable {

    private String fullFormat;
    /**
     * Starts as false, so a fresh instance reports not selected even though getSelected returns a
     * boxed Boolean.
     */
    private Boolean selected = false;
    private String geohash;
    private String line1;
    private String description;
    private String region;
    private Integer id;
    private String apartment;
    private String postcode;
    private String line2;
    private String city;
    private String referencePoint;
    private String name;
    private String neighborhood;
    private String municipality;
    private String subLocality;
    private PickupNetworkModel network;

    public String getApartment() {
        return apartment;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null maps to "" so callers can display or concatenate the formatted address without a null
     * check; the same rule holds for line1, line2, name and neighborhood below.
     */
    public String getFullFormat() {
        return (fullFormat == null) ? "" : fullFormat;
    }

    public String getGeohash() {
        return geohash;
    }

    public Integer getId() {
        return id;
    }

    public String getLine1() {
        return (line1 == null) ? "" : line1;
    }

    public String getLine2() {
        return (line2 == null) ? "" : line2;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public String getNeighborhood() {
        return (neighborhood == null) ? "" : neighborhood;
    }

    /**
     * Returns the field as stored, so this is null until setNetwork is called with a value;
     * PickupNetworkModel.getNetworkName then gives a display name that is never null.
     */
    public PickupNetworkModel getNetwork() {
        return network;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getReferencePoint() {
        return referencePoint;
    }

    public String getRegion() {
        return region;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setNetwork(PickupNetworkModel network) {
        this.network = network;
    }

    @Override
    public String toString() {
        // Fields are concatenated directly, so a null part prints as "null" here even where its
        // getter would return ""; fullFormat and network do not appear in this output.
        return "ND_PickupStoreModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", postcode='" + postcode + '\'' +
                ", geohash='" + geohash + '\'' +
                ", region='" + region + '\'' +
                ", municipality='" + municipality + '\'' +
                ", city='" + city + '\'' +
                ", subLocality='" + subLocality + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", line1='" + line1 + '\'' +
                ", line2='" + line2 + '\'' +
                ", apartment='" + apartment + '\'' +
                ", referencePoint='" + referencePoint + '\'' +
                ", selected=" + selected +
                '}';
    }
}
