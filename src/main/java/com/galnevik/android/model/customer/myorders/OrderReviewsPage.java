package com.galnevik.android.model.customer.myorders;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of order reviews; the reviews arrive as a raw map keyed by order id.
 */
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

        // A missing map gives an empty list instead of failing.
        if (this.customerReviews != null) {
            for (Object objectData : this.customerReviews.entrySet()) {
                // noinspection LawOfDemeter
                @SuppressWarnings("unchecked")
                Map.Entry<Integer, CustomerOrderReview> mapData = (Map.Entry<Integer, CustomerOrderReview>) objectData;
                // noinspection LawOfDemeter
                key = mapData.getKey();
                // noinspection LawOfDemeter
                value = mapData.getValue();
                // The order id lives only in the map key, so it is written back into each review
                // before it is returned.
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
