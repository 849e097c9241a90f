/*
 * Handles the reply to an add-to-cart request that returns an OrderModel and reports the outcome
 * to the product details screen through the presenter's view. When a body was parsed, it updates
 * the presenter's force-go-to-cart flag and records analytics. It then copies the presenter's
 * items count into GalnevikApplication.retryCount. Finally it passes an error message, any
 * warnings, the success flag and the buy-now flag to showAddToCartResult. A transport failure
 * skips all of this and shows only an error message.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.utils.GalnevikApplication;

import java.util.List;

import okhttp3.ResponseBody;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CartEventData;
import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddToCartCallback implements Callback<OrderModel> {

    final ProductDetailPresenter presenter;

    /**
     * Decides whether a BuyNow event is posted before the add-to-cart tracking, and is passed back
     * to the view unchanged.
     */
    final boolean buyNow;

    final String sku;

    final int quantity;

    public AddToCartCallback(ProductDetailPresenter productDetailPresenter, boolean buyNow, String sku, int quantity) {
        this.presenter = productDetailPresenter;
        this.buyNow = buyNow;
        this.sku = sku;
        this.quantity = quantity;
    }

    /**
     * On a network or conversion failure, no cart state or analytics is touched. The view gets a
     * fixed Spanish prefix followed by the exception's localized message, no warnings and a false
     * success flag.
     */
    @Override
    public void onFailure(Call<OrderModel> call, Throwable e) {
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).showAddToCartResult("Error crítico al agregar el producto al carrito: " + e.getLocalizedMessage(), (List) null, false, this.buyNow);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        String str;
        boolean isSuccessful = response.isSuccessful();
        // An error response yields a null body, so warnings, analytics and the force-go-to-cart
        // update are all skipped for it.
        OrderModel body = isSuccessful ? response.body() : null;
        // Warnings is null rather than empty when there are none; for example, a body with zero
        // warnings gives null. A successful body must carry non-null messages and warnings,
        // because both are dereferenced here.
        List warnings = (body == null || body.getMessages().getWarnings().size() <= 0) ? null : body.getMessages().getWarnings();
        // The items count is reset before the response is handled, and the value after the reset
        // is copied into GalnevikApplication.retryCount.
        ProductDetailPresenter.resetItemsCount(this.presenter);
        if (body != null) {
            ProductDetailPresenter productDetailPresenter = this.presenter;
            // The presenter derives the flag from the returned order and then stores it on itself.
            ProductDetailPresenter.setForceGoToCart(productDetailPresenter, ProductDetailPresenter.shouldForceGoToCart(productDetailPresenter, body));
            // Buy-now posts a CartEventData of type BuyNow on the tracker's event bus and then
            // tracks the add-to-cart; a normal add only tracks the add-to-cart.
            if (this.buyNow) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String buySku = this.sku;
                int buyQuantity = this.quantity;
                tracker.eventBus.post(new CartEventData(AnalyticsEventType.BuyNow, buySku, buyQuantity, body, null));
                AnalyticsTracker.getInstance().trackAddToCart(this.sku, this.quantity, body);
            } else {
                AnalyticsTracker.getInstance().trackAddToCart(this.sku, this.quantity, body);
            }
        }
        GalnevikApplication.retryCount = ProductDetailPresenter.getItemsCount(this.presenter);
        // For an error response, the message shown comes from parsing the error body; a successful
        // response shows an empty string.
        if (!isSuccessful) {
            ResponseBody errorBody = response.errorBody();
            response.code();
            ProductDetailPresenter.readContext(this.presenter);
            str = ErrorBodyParser.parseErrorMessage(errorBody);
        } else {
            str = "";
        }
        ProductDetailViewInterfaceHolder.unused();
        response.code();
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).showAddToCartResult(str, warnings, isSuccessful, this.buyNow);
    }
}
