/*
 * Bundles an order state with a card BIN number, a pre-hash and a hash. All four are set only by
 * the constructor, since there are no setters, and the order is read through getOrderModel
 * although the field is named order.
 */
package com.galnevik.android.model.order;

public final class OrderHashModel {

    private String binNumber;

    private String hash;

    private PlaceOrderStateModel order;

    private String preHash;

    public OrderHashModel(final PlaceOrderStateModel order, final String binNumber, final String preHash, final String hash) {
        this.order = order;
        this.binNumber = binNumber;
        this.preHash = preHash;
        this.hash = hash;
    }

    public String getBinNumber() {
        return this.binNumber;
    }

    public String getHash() {
        return this.hash;
    }

    public PlaceOrderStateModel getOrderModel() {
        return this.order;
    }

    public String getPreHash() {
        return this.preHash;
    }
}
