/*
 * Handles the reply to applying a voucher code to the order from the main checkout screen. On
 * success the returned order is stored through the CheckoutOrderManager. If that stored order
 * carries a coupon, an AddCoupon analytics event is sent with the voucher code, the discount and
 * the cashback description. Every successful reply then calls onCouponResult with an empty message
 * and true, while HTTP errors and network failures call it with a message and false.
 */
package com.galnevik.android.model.checkout;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.di.AppUtils;
import app.di.ErrorBodyParser;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.contracts.CheckoutMainView;

public final class VoucherApplyCallback implements Callback<OrderModel> {

    /**
     * The code the user entered; it is used only as the analytics event label.
     */
    final String voucher;
    final com.galnevik.android.model.checkout.CheckoutOrderManager checkoutPresenter;

    public VoucherApplyCallback(CheckoutOrderManager checkoutPresenter, String voucher) {
        this.checkoutPresenter = checkoutPresenter;
        this.voucher = voucher;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> call,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The order is stored first, because the coupon check below reads it back from the
            // manager rather than from the response.
            CheckoutOrderManager.callStoreOrderModelData(checkoutPresenter, response.body());
            // Each link is null-checked in turn, so an order without order information or a coupon
            // skips analytics but is still reported as a success.
            if((CheckoutOrderManager.getOrderModelValue(checkoutPresenter) != null) && (CheckoutOrderManager.getOrderModelValue(checkoutPresenter).getOrderInformation() != null) && (CheckoutOrderManager.getOrderModelValue(checkoutPresenter).getOrderInformation().getCoupon() != null)) {

                // The discount is passed through AppUtils.doubleOrZero before being tracked
                // alongside the voucher code.
                AnalyticsTracker.getInstance().trackEvent(AnalyticsEventType.AddCoupon,
                    voucher,
                    AppUtils.doubleOrZero(CheckoutOrderManager.getOrderModelValue(checkoutPresenter).getOrderInformation().getCoupon().getDiscount()),
                    CheckoutOrderManager.getOrderModelValue(checkoutPresenter).getOrderInformation().getCoupon().getCashbackDescription());
            }
            ((CheckoutMainFragment)CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)).onCouponResult("", true);

        } else {

            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(checkoutPresenter);
            // The parsed error body becomes the coupon error text shown with false.
            String message = ErrorBodyParser.parse(body);
            ((CheckoutMainFragment)checkoutMainView).onCouponResult(message, false);
        }

    }

    /**
     * A null localized message is sent as an empty string.
     */
    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> call, Throwable t) {

        ((CheckoutMainFragment)CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)).onCouponResult(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "", false);
    }
}
