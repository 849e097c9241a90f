/*
 * Carries a page number and a date range for an order list request. The values are fixed at
 * construction and can be null.
 */
package com.galnevik.android.model.customer;

import java.util.Date;

public final class OrderListRequest {

    private Integer page;
    private Date fromDate;
    private Date toDate;

    public OrderListRequest(Integer page, Date fromDate, Date toDate) {
        this.page = page;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Integer getPage() {
        return page;
    }

    public Date getToDate() {
        return toDate;
    }

    @Override
    public String toString() {
        // Prints the three values with comma separators; null values appear as the text null.
        return "ListOrderRequestModel{" +
                "page=" + page +
                ", fromDate=" + fromDate +
                ", toDate=" + toDate +
                '}';
    }
}
