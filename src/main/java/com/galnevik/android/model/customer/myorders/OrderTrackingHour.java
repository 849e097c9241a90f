/*
 * Pairs an hour string with a description. Callers can set both, and both getters return an empty
 * string instead of null.
 */
package com.galnevik.android.model.customer.myorders;

public final class OrderTrackingHour {
    private String hour;
    private String description;

    public OrderTrackingHour() {

    }

    @Override
    public String toString() {
        // Prints the raw fields, so nulls show as null here.
        return "ND_OrderTrackingHourModel{" + "hour=" + hour + ", description='" + description + '\'' + '}';
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getHour() {
        return hour != null ? hour : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
