/*
 * Mutable fast-lane order entry carrying a SKU, a CVV and a quantity. Gson writes the first two
 * under the hyphenated keys fast-lane-sku and fast-lane-cvv; note the constructor takes the SKU
 * before the CVV.
 */
package com.galnevik.android.model.order;

import com.google.gson.annotations.SerializedName;

public final class FastLaneOrderItem {

    @SerializedName("fast-lane-cvv")
    private String fastLaneCVV;

    @SerializedName("fast-lane-sku")
    private String fastLaneSKU;

    private Integer quantity;

    public FastLaneOrderItem(String fastLaneSKU, String fastLaneCVV, Integer quantity) {
        this.fastLaneSKU = fastLaneSKU;
        this.fastLaneCVV = fastLaneCVV;
        this.quantity = quantity;
    }

    public void setFastLaneCVV(String fastLaneCVV) {
        this.fastLaneCVV = fastLaneCVV;
    }

    public void setFastLaneSKU(String fastLaneSKU) {
        this.fastLaneSKU = fastLaneSKU;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
