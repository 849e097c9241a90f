/*
 * Handles the order returned after a voucher change on the main checkout screen. On success it
 * stores the order data, records a coupon-removal analytics event when a voucher was given, and
 * tells the fragment onCouponFetchResult("", true). Transport and HTTP failures report their
 * message with false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.contracts.CheckoutMainView;
import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VoucherCallback implements Callback<OrderModel> {
    final CheckoutOrderManager presenter;
    /**
     * The voucher involved, used only as the analytics label.
     */
    final String voucher;

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        CheckoutMainView mainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter);
        // A null localized message becomes "".
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((CheckoutMainFragment) mainView).onCouponFetchResult(message, false);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            // The order is stored before the event and the UI update, so the fragment sees the new
            // totals.
            CheckoutOrderManager.callStoreOrderModelData(presenter, response.body());

            // A null or empty voucher records no event; otherwise the event carries the voucher
            // with value 0.
            if (voucher != null && !voucher.isEmpty()) {
                AnalyticsTracker.getInstance().trackEvent(AnalyticsEventType.RemoveCoupon, voucher, 0d, null);
            }

            ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter)).onCouponFetchResult("", true);
        } else {
            CheckoutMainView mainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(presenter);
            String message = ErrorBodyParser.parse(body);
            ((CheckoutMainFragment) mainView).onCouponFetchResult(message, false);
        }
    }

    public VoucherCallback(CheckoutOrderManager presenter, String voucher) {
        this.presenter = presenter;
        this.voucher = voucher;
    }
}
