package com.galnevik.android.model.customer.myorders;

import app.di.AppUtils;

import java.util.Date;
import java.util.List;

/**
 * Model in charge of handling the order tracking response.
 */
public final class OrderTracking {
    /**
     * Fields are filled from the tracking response; only showTrackingInformation gets a default
     * value here.
     */
    private String preparingShipment;
    private String trackingCode;
    private String trackingUrl;
    private String carrier;
    private Date updatedAt;
    private Boolean showTrackingInformation;
    private List<OrderTrackingEvent> events;
    private List<OrderTrackingItem> items;

    /**
     * Default constructor
     */
    public OrderTracking() {
        // default constructor
    }

    /**
     * Getter of carrier attribute.
     *
     * @return the carrier.
     */
    public String getCarrier() {
        // Unlike the getters of OrderTrackingItem, this one and the other string getters may
        // return null.
        return carrier;
    }

    /**
     * Getter of events list.
     *
     * @return the list of tracking events.
     */
    public List<OrderTrackingEvent> getEvents() {
        // May be null when the response held no events, so callers should check before iterating.
        return events;
    }

    /**
     * Getter of items list.
     *
     * @return the list of items in the tracking process.
     */
    public List<OrderTrackingItem> getItems() {
        // May be null as well; nothing here turns a missing list into an empty one.
        return items;
    }

    /**
     * Getter of the preparingShipment Attribute.
     *
     * @return the preparing shipment information.
     */
    public String getPreparingShipment() {
        return preparingShipment;
    }

    /**
     * Getter of the showTrackingInformation attribute.
     */
    public Boolean getShowTrackingInformation() {
        // A missing flag is read as false, so tracking information stays hidden unless it is set
        // explicitly.
        return AppUtils.booleanOrFalse(showTrackingInformation);
    }

    /**
     * Getter of the trackingCode attribute.
     *
     * @return String containing the tracking code of the package.
     */
    public String getTrackingCode() {
        return trackingCode;
    }

    /**
     * Getter of the trackingUrl attribute.
     *
     * @return String containing the tracking url.
     */
    public String getTrackingUrl() {
        return trackingUrl;
    }

    /**
     * Getter of the day in which the model was last updated.
     *
     * @return the date of the last update of the model.
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Overridden toString to present showable information of this model class.
     *
     * @return the string containing showable information of this model class.
     */
    @Override
    public String toString() {
        // The quotes around trackingCode are unbalanced; the text is meant for logs only.
        return "OrderTrackingResponseModel{"
                + "preparingShipment=" + preparingShipment
                + ", trackingCode=" + trackingCode + '\''
                + ", trackingUrl='" + trackingUrl + '\''
                + ", carrier='" + carrier + '\''
                + ", updatedAt=" + updatedAt
                + ", showTrackingInformation=" + showTrackingInformation
                + ", events='" + events + '\''
                + ", items='" + items + '\''
                + '}';
    }
}
