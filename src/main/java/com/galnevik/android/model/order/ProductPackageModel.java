/*
 * Pairs a product order item with an item count, both set once by the constructor, which takes the
 * item before the count, and read through getters; the count is a primitive int, so it is never
 * null.
 */
package com.galnevik.android.model.order;

public final class ProductPackageModel {

    private int packageItemCount;

    private ProductOrderItemModel productOrderItemModel;

    public ProductPackageModel(ProductOrderItemModel productOrderItemModel, int i) {
        this.productOrderItemModel = productOrderItemModel;
        this.packageItemCount = i;
    }

    public int getPackageItemCount() {
        return this.packageItemCount;
    }

    public ProductOrderItemModel getProductOrderItemModel() {
        return this.productOrderItemModel;
    }
}
