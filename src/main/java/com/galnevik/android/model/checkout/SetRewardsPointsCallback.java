/*
 * Applies the server's reply to setting rewards points on the order. Success stores the returned
 * order on the RewardsPointsManager, copies it into the order held by the StoreSessionCache
 * singleton, and then calls onRewardsBalanceResult with an empty message and true. An HTTP error
 * passes the parsed error body and a network failure passes the localized message, or an empty
 * string when there is none, each with false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import interfaces.CheckoutViewModel;

public final class SetRewardsPointsCallback implements Callback<OrderModel> {

    final com.galnevik.android.model.checkout.RewardsPointsManager rewardsPointsManager;

    public SetRewardsPointsCallback(RewardsPointsManager rewardsPointsManager) {
        this.rewardsPointsManager = rewardsPointsManager;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> call,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The manager's order is set first, because the next line reads it back from the
            // manager for the session cache.
            RewardsPointsManager.setOrderModel(rewardsPointsManager, response.body());
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(RewardsPointsManager.fetchOrderModel(rewardsPointsManager));
            // The view model is notified only after both the manager and the session cache hold
            // the new order.
            RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager).onRewardsBalanceResult("", true);
        } else {

            CheckoutViewModel viewModel = RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager);
            ResponseBody body = response.errorBody();
            response.code();
            RewardsPointsManager.accessContext(rewardsPointsManager);
            // The parsed error body is the message reported with false.
            viewModel.onRewardsBalanceResult(ErrorBodyParser.parse(body), false);
        }
    }

    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> call, Throwable t) {

        CheckoutViewModel viewModel = RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager);
        String localizedMessage = t.getLocalizedMessage();
        // A null localized message becomes an empty string.
        viewModel.onRewardsBalanceResult(localizedMessage != null ? localizedMessage : "", false);
    }
}
