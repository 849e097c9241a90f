/*
 * Handles the reply to a coupon order request: the view-model interface, cast to ND_CartFragment,
 * receives handleOrderResponse with the order (null unless successful), the success flag and an
 * error text. On success it then starts a coroutine in the fragment's lifecycle scope that runs
 * defaultQueryJob on the fragment's couponController. Whenever a non-empty voucher was supplied, a
 * RemoveCoupon analytics event is tracked with it, whether or not the call succeeded.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;

import app.cache.DefaultQueryJobKt;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.coroutines.CoroutineUtils;

public final class ApplyCouponCallback implements Callback<OrderModel> {

    final CartController cartController;
    final String voucher;

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        String message = t.getLocalizedMessage();
        ((ND_CartFragment) CartController.getCartViewModelInterface(cartController)).handleOrderResponse(null, false, message == null ? "" : message);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> result) {
        OrderModel orderModel = null;
        String error = "";

        if (result.isSuccessful()) {
            orderModel = result.body();
        } else {
            int code = result.code();
            CartController.touchContext(cartController);
            error = ErrorBodyParser.parse(result.errorBody());
        }
        ND_CartFragment fragment = (ND_CartFragment) CartController.getCartViewModelInterface(cartController);
        fragment.handleOrderResponse(orderModel, result.isSuccessful(), error);
        if (result.isSuccessful()) {
            // Launched in the fragment's lifecycle scope, so the job is cancelled when that
            // lifecycle is destroyed; it starts only after handleOrderResponse has processed the
            // new order.
            CoroutineUtils.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), null, null, (scope, continuation) -> DefaultQueryJobKt.defaultQueryJob(fragment.couponController, continuation), 3);
        }

        if (voucher != null && !voucher.isEmpty()) {
            AnalyticsTracker.getInstance().track(AnalyticsEventType.RemoveCoupon, voucher, 0.0d, null);
        }
    }

    public ApplyCouponCallback(final CartController cartController, final String voucher) {
        this.cartController = cartController;
        this.voucher = voucher;
    }
}
