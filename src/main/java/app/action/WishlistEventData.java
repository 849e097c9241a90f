/*
 * Immutable data for wishlist analytics events such as add, remove or view, carrying the product's
 * SKU, name, price and category node.
 */
package app.action;

import com.galnevik.android.model.entities.CategoryNode;

public final class WishlistEventData {
    public final AnalyticsEventType eventType;
    public final String productName;
    public final Double productPrice;
    public final String productSku;
    public final CategoryNode categoryModel;

    /**
     * Arguments come in the order SKU, name, price, category; SKU and name are both String, so the
     * compiler cannot catch them swapped.
     */
    public WishlistEventData(
            AnalyticsEventType eventType, String productSku, String productName,
            Double productPrice, CategoryNode categoryModel) {
        this.eventType = eventType;
        this.productSku = productSku;
        this.productName = productName;
        this.productPrice = productPrice;
        this.categoryModel = categoryModel;
    }

    /**
     * Prints name before SKU, unlike the constructor order; a null price prints as null.
     */
    @Override
    public String toString() {
        return "WishlistEventData{" +
                "eventType=" + eventType +
                ", productName=" + productName +
                ", productSku=" + productSku +
                ", productPrice=" + productPrice +
                ", categoryModel=" + categoryModel +
                '}';
    }
}
