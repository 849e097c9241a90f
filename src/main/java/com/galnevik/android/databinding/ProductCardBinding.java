package com.galnevik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.tileoverlay.MultiTypeHolder;

/** Views of the product card in a product carousel row (mod_list_product_carousel_container). */
public final class ProductCardBinding {

    @NonNull
    public final CardView root;
    /** The main-image binding: its secondary is the image view. */
    @NonNull
    public final MultiTypeHolder mainImage;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final LinearLayout llImageContainer;
    @NonNull
    public final LinearLayout llProductBigInnerContainer;
    @NonNull
    public final OutOfStockBinding outOfStock;
    @NonNull
    public final RatingBar rbProductRating;
    @NonNull
    public final TextView tvDiscountRate;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvProductBrandName;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductPricePerUnit;
    @NonNull
    public final TextView tvProductPromoPrice;
    @NonNull
    public final View vClickableArea;

    public ProductCardBinding(@NonNull CardView root, @NonNull MultiTypeHolder mainImage,
            @NonNull LinearLayout llDiscount, @NonNull LinearLayout llImageContainer,
            @NonNull LinearLayout llProductBigInnerContainer, @NonNull OutOfStockBinding outOfStock,
            @NonNull RatingBar rbProductRating, @NonNull TextView tvDiscountRate,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvProductBrandName,
            @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
            @NonNull TextView tvProductPricePerUnit, @NonNull TextView tvProductPromoPrice,
            @NonNull View vClickableArea) {
        this.root = root;
        this.mainImage = mainImage;
        this.llDiscount = llDiscount;
        this.llImageContainer = llImageContainer;
        this.llProductBigInnerContainer = llProductBigInnerContainer;
        this.outOfStock = outOfStock;
        this.rbProductRating = rbProductRating;
        this.tvDiscountRate = tvDiscountRate;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvProductBrandName = tvProductBrandName;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPricePerUnit = tvProductPricePerUnit;
        this.tvProductPromoPrice = tvProductPromoPrice;
        this.vClickableArea = vClickableArea;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }
}
