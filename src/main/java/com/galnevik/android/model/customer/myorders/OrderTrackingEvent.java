/*
 * Represents one event in an order's tracking history: a code, a description, its creation time
 * and a position that callers set after the object is built.
 */
package com.galnevik.android.model.customer.myorders;

import java.util.Date;

public final class OrderTrackingEvent {
    private String code;
    private String description;
    private Date createdAt;
    private Integer position;

    /**
     * Default constructor.
     */
    public OrderTrackingEvent() {
        // default constructor
    }

    public String getCode() {
        // code and description read as an empty string when null; createdAt and position are
        // returned as stored.
        return code != null ? code : "";
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // position is not printed.
        return "OrderTrackingEventsModel{"
                + "code=" + code
                + ", description='" + description + '\''
                + ", createdAt='" + createdAt + '\''
                + '}';
    }
}
