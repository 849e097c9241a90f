/*
 * Describes one refund on an order, as read from the server: amounts, status text, reasons, dates
 * and the order lines it covers. Getters turn missing amounts into zero, missing text into an
 * empty string and missing flags into false. Dates stay as the strings received and are not
 * parsed.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;
import com.galnevik.android.model.customer.OrderLineItem;

import java.io.Serializable;
import java.util.List;

public final class RefundDetailModel implements Serializable {

    private Double availableAmount;

    private String cancellationReason;

    private String code;

    private String friendlyStatus;

    private List<OrderLineItem> items;

    private Double originalAmount;

    private String refundLimitDate;

    private Boolean refundable;

    private String refundedAt;

    private String requestedAt;

    private Boolean requiresRefundInformation;

    private String returnReason;

    private String status;

    public Double getAvailableAmount() {
        return AppUtils.doubleOrZero(this.availableAmount);
    }

    public String getCancellationReason() {
        return this.cancellationReason == null ? "" : this.cancellationReason;
    }

    public String getCode() {
        return this.code == null ? "" : this.code;
    }

    public String getFriendlyStatus() {
        return this.friendlyStatus == null ? "" : this.friendlyStatus;
    }

    /**
     * Unlike the other getters, this returns the stored list itself, which may be null.
     */
    public List<OrderLineItem> getItems() {
        return this.items;
    }

    public Double getOriginalAmount() {
        return AppUtils.doubleOrZero(this.originalAmount);
    }

    public String getRefundLimitDate() {
        return this.refundLimitDate == null ? "" : this.refundLimitDate;
    }

    /**
     * A missing refundable flag reads as false, so the refund then counts as not refundable.
     */
    public Boolean getRefundable() {
        return AppUtils.booleanOrFalse(this.refundable);
    }

    public String getRefundedAt() {
        return this.refundedAt == null ? "" : this.refundedAt;
    }

    public String getRequestedAt() {
        return this.requestedAt == null ? "" : this.requestedAt;
    }

    public Boolean getRequiresRefundInformation() {
        return AppUtils.booleanOrFalse(this.requiresRefundInformation);
    }

    public String getReturnReason() {
        return this.returnReason == null ? "" : this.returnReason;
    }

    public String getStatus() {
        return this.status == null ? "" : this.status;
    }
}
