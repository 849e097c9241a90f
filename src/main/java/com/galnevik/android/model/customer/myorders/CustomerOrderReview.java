/*
 * Holds one order with its id, number, purchase date and a raw map of sellers keyed by seller id.
 * getSellers turns that untyped map into OrderSeller objects on each call, taking each seller's id
 * from its map key.
 */
package com.galnevik.android.model.customer.myorders;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CustomerOrderReview implements Serializable {
    private Integer orderId;
    private String orderNumber;
    private Date datePurchase;
    private LinkedTreeMap sellers;

    public CustomerOrderReview() {

    }

    /**
     * Expects sellers to be non-null, because its entries are read directly. The returned list
     * follows the map's iteration order.
     */
    public List<OrderSeller> getSellers() {
        List<OrderSeller> sellers = new ArrayList<>();
        Gson gson = new Gson();

        for (Object objectData : this.sellers.entrySet()) {
            // noinspection LawOfDemeter
            Map.Entry<?, ?> mapData = (Map.Entry<?, ?>) objectData;

            // Keys are parsed through their string form, so key "57" gives seller id 57. A key
            // that is not an integer string throws NumberFormatException.
            Integer key = Integer.valueOf(String.valueOf(mapData.getKey()));
            // noinspection LawOfDemeter
            Object rawValue = mapData.getValue();
            // A value that is already an OrderSeller is reused as it is. Any other value, such as
            // a parsed JSON map, is round-tripped through a JSON tree into a new OrderSeller.
            OrderSeller value = rawValue instanceof OrderSeller
                    ? (OrderSeller) rawValue
                    : gson.fromJson(gson.toJsonTree(rawValue), OrderSeller.class);
            // The map key is copied into each seller, so the returned sellers carry their id; this
            // changes the stored objects themselves when they are already sellers.
            value.setSellerId(key);
            sellers.add(value);
        }
        return sellers;
    }

    public Date getDatePurchase() {
        return datePurchase;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "ND_OrderCustomerReviewsModel{"
                + "orderId=" + orderId
                + ", orderNumber='" + orderNumber + '\''
                + ", datePurchase='" + datePurchase + '\''
                + ", sellers='" + sellers + '\''
                + '}';
    }
}
