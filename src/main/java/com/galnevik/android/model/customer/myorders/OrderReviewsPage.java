/*
 * Holds one page of order reviews: the current and total page numbers and a raw map of review data
 * keyed by order id. getCustomerReviews converts that map into CustomerOrderReview objects, and
 * their own getSellers later converts the nested seller maps.
 */
package com.galnevik.android.model.customer.myorders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OrderReviewsPage implements Serializable {
    private Integer currentPage;
    private Integer totalPages;
    private LinkedTreeMap customerReviews;

    public OrderReviewsPage() {

    }

    public List<CustomerOrderReview> getCustomerReviews() {
        Integer key;
        CustomerOrderReview value;
        List<CustomerOrderReview> customerOrderReviews = new ArrayList<>();

        // When there is no map, the method returns an empty list rather than null.
        if (this.customerReviews != null) {
            // Same date pattern as the API's converter, so datePurchase parses as it does there.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            // Each call deserializes afresh, so the returned objects are new every time and edits
            // to them do not reach the stored map.
            for (Object objectData : this.customerReviews.entrySet()) {
                // noinspection LawOfDemeter
                @SuppressWarnings("unchecked")
                Map.Entry<?, ?> mapData = (Map.Entry<?, ?>) objectData;
                // noinspection LawOfDemeter
                key = Integer.valueOf(String.valueOf(mapData.getKey()));
                // noinspection LawOfDemeter
                value = gson.fromJson(gson.toJsonTree(mapData.getValue()), CustomerOrderReview.class);
                // The order id comes from the map key, so entry "1043" yields orderId 1043. A
                // non-integer key throws NumberFormatException.
                value.setOrderId(key);
                customerOrderReviews.add(value);
            }
        }
        return customerOrderReviews;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "ND_OrderReviewsResponseModel{"
                + "currentPage=" + currentPage
                + ", totalPages='" + totalPages + '\''
                + ", customerReviews='" + customerReviews + '\''
                + '}';
    }
}
