package com.galnevik.android.model.entities;

/**
 * Holds nothing: the add-to-cart callback reaches the product detail view through the presenter.
 * The call is kept where the compiled code made it, between reading the error and reporting the
 * result.
 */
public final class ProductDetailViewInterfaceHolder {

    private ProductDetailViewInterfaceHolder() {
    }

    public static void unused() {
    }
}
