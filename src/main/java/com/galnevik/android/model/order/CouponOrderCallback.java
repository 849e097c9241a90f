/*
 * Handles the reply to applying the coupon code held in voucher and passes the outcome to the cart
 * fragment's applyCouponResult. A successful reply first sends an AddCoupon analytics event when
 * the body, its order information and its coupon are all present, then forwards the body with true
 * and an empty message. An error status or a transport failure forwards null, false and a message,
 * so the fragment tells the outcomes apart by the flag.
 */
package com.galnevik.android.model.order;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.listeners.CartView;
import com.galnevik.android.fragments.cart.ND_CartFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.AppUtils;
import app.di.ErrorBodyParser;

public final class CouponOrderCallback implements Callback<OrderModel> {

    /**
     * The code the user entered; it is what the analytics event reports, not a value read from the
     * response.
     */
    final String voucher;
    final CartController cartController;

    public CouponOrderCallback(CartController cartController, String voucher) {
        this.cartController = cartController;
        this.voucher = voucher;
    }

    @Override
    public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
        if (response.isSuccessful()) {
            // Each level is checked in turn because the body, its order information or its coupon
            // may be null; the tracking call dereferences all three.
            if ((response.body() != null) && (response.body().getOrderInformation() != null) && (response.body().getOrderInformation().getCoupon() != null)) {
                AnalyticsTracker.getInstance().trackEvent(AnalyticsEventType.AddCoupon, voucher, AppUtils.doubleOrZero(response.body().getOrderInformation().getCoupon().getDiscount()), response.body().getOrderInformation().getCoupon().getCashbackDescription());
            }
            ((ND_CartFragment) CartController.getCartViewModelInterface(cartController)).applyCouponResult(response.body(), true, "");
        } else {
            CartView cartView = CartController.getCartViewModelInterface(cartController);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(cartController);
            ((ND_CartFragment) cartView).applyCouponResult(null, false, ErrorBodyParser.parse(errorBody));
        }
    }

    @Override
    public void onFailure(final Call<OrderModel> call, final Throwable throwable) {
        CartView cartView = CartController.getCartViewModelInterface(cartController);
        // Throwable messages may be null, so an empty string is passed instead.
        String localizedMessage = throwable.getLocalizedMessage();
        ((ND_CartFragment) cartView).applyCouponResult(null, false, localizedMessage == null ? "" : localizedMessage);
    }
}
