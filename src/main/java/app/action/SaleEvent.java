package app.action;

import com.galnevik.android.model.order.PlaceOrderRequestModel;

import java.util.ArrayList;

/**
 * Posted once an order is placed: the request that placed it, its transaction id (the order id),
 * the revenue and the SKUs bought.
 */
public final class SaleEvent {
    public final PlaceOrderRequestModel placeOrderRequest;
    public final PlaceOrderRequestModel orderData;
    public final String transactionId;
    public final String orderId;
    public final double revenue;
    public final ArrayList<String> skus;

    public SaleEvent(PlaceOrderRequestModel placeOrderRequest, String transactionId, double revenue, ArrayList<String> skus) {
        this.placeOrderRequest = placeOrderRequest;
        this.orderData = placeOrderRequest;
        this.transactionId = transactionId;
        this.orderId = transactionId;
        this.revenue = revenue;
        this.skus = skus != null ? skus : new ArrayList<>();
    }

    public PlaceOrderRequestModel getPaymentData() {
        return placeOrderRequest;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public double getRevenue() {
        return revenue;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }
}
