package com.galnevik.android.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

/** Views of a product card's out-of-stock panel. */
public final class OutOfStockBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivImage2;
    @NonNull
    public final RelativeLayout outOfStock;
    @NonNull
    public final RelativeLayout rlOutOfStockGeneralContent;
    @NonNull
    public final RelativeLayout rlOutOfStockProductDetails;
    @NonNull
    public final TextView tvOutOfStock;

    public OutOfStockBinding(@NonNull RelativeLayout root, @NonNull ImageView ivImage,
            @NonNull ImageView ivImage2, @NonNull RelativeLayout outOfStock,
            @NonNull RelativeLayout rlOutOfStockGeneralContent,
            @NonNull RelativeLayout rlOutOfStockProductDetails, @NonNull TextView tvOutOfStock) {
        this.root = root;
        this.ivImage = ivImage;
        this.ivImage2 = ivImage2;
        this.outOfStock = outOfStock;
        this.rlOutOfStockGeneralContent = rlOutOfStockGeneralContent;
        this.rlOutOfStockProductDetails = rlOutOfStockProductDetails;
        this.tvOutOfStock = tvOutOfStock;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
