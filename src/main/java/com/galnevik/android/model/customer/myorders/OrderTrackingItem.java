/*
 * Describes one item in an order's tracking view: its skus, name, slug, image, quantity and a
 * first-item flag that callers can set. Text getters never return null; an unset text field comes
 * back as an empty string.
 */
package com.galnevik.android.model.customer.myorders;

import app.di.AppUtils;

public final class OrderTrackingItem {
    private String configSku;
    private String simpleSku;
    private String name;
    private String slug;
    private String image;
    private Integer quantity;
    private Boolean firstItem;

    public OrderTrackingItem() {
    }

    public String getConfigSku() {
        return configSku != null ? configSku : "";
    }

    /**
     * @return the boolean object that determines if the item is the first.
     */
    public Boolean getFirstItem() {
        // Passes the field through AppUtils.booleanOrFalse instead of returning it directly, as
        // getQuantity does with AppUtils.integerOrZero.
        return AppUtils.booleanOrFalse(firstItem);
    }

    public String getImage() {
        return image != null ? image : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public Integer getQuantity() {
        return AppUtils.integerOrZero(quantity);
    }

    public String getSimpleSku() {
        return simpleSku != null ? simpleSku : "";
    }

    public String getSlug() {
        return slug != null ? slug : "";
    }

    /**
     * This is the only setter, so firstItem is the one field a caller can change through this
     * class's methods.
     */
    public void setFirstItem(Boolean firstItem) {
        this.firstItem = firstItem;
    }

    @Override
    public String toString() {
        return "OrderTrackingItemModel{"
                + "configSku=" + configSku
                + "simpleSku=" + simpleSku
                + ", name='" + name + '\''
                + ", slug='" + slug + '\''
                + ", image='" + image + '\''
                + ", quantity='" + quantity + '\''
                + '}';
    }
}
