/*
 * One page of the customer's order list as returned by the orders call. It holds the page number,
 * page count, total found, the orders and an optional contest summary.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.model.customer.myorders.OrderListItem;

import app.di.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderListResponseModel {

    private Integer page;
    private Integer pageCount;
    /**
     * The JSON key is ordersFound, so without this annotation the field would not be filled.
     */
    @SerializedName(value = "ordersFound") private Integer orderCount;
    private List<OrderListItem> orders;
    private ContestOrderModel contest;

    public ContestOrderModel getContest() {
        return contest;
    }

    @Override
    public String toString() {
        return "ListOrderResponseModel{" +
                "page=" + page +
                ", pagesCount=" + pageCount +
                ", orderCount=" + orderCount +
                ", orders=" + orders +
                '}';
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public List<OrderListItem> getOrders() {
        return orders;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * Passes the count through AppUtils.integerOrZero. getPage and getOrderCount return their
     * boxed values as they are, which may be null.
     */
    public Integer getPagesCount() {
        return AppUtils.integerOrZero(pageCount);
    }
}
