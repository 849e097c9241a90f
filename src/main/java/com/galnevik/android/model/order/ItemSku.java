/*
 * Holds a single SKU string, set once in the constructor; no getter exposes it.
 */
package com.galnevik.android.model.order;

public final class ItemSku {
    private String sku;

    public ItemSku(String sku) {
        this.sku = sku;
    }
}
