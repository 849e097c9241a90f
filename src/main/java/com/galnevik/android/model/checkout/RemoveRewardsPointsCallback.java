/*
 * Handles the reply to removing rewards points from the order. On success the returned order is
 * stored on the RewardsPointsManager and then copied into the session cache's order, after which
 * success is reported with an empty message. HTTP errors report the parsed error body, and network
 * failures report the throwable's localized message, or an empty string when it has none; both
 * report false.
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

/**
 * Same flow as SetRewardsPointsCallback, but the result is reported through onRewardsRemoved.
 */
public final class RemoveRewardsPointsCallback implements Callback<OrderModel> {

    final com.galnevik.android.model.checkout.RewardsPointsManager rewardsPointsManager;

    public RemoveRewardsPointsCallback(RewardsPointsManager rewardsPointsManager) {
        this.rewardsPointsManager = rewardsPointsManager;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> call,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The manager's order is set first, because the next line reads it back from the
            // manager to update the session cache.
            RewardsPointsManager.setOrderModel(rewardsPointsManager, response.body());
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(RewardsPointsManager.fetchOrderModel(rewardsPointsManager));
            // The notification comes last, after both the manager and the session cache hold the
            // new order.
            RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager).onRewardsRemoved("", true);
        } else {

            CheckoutViewModel viewModel = RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager);
            ResponseBody body = response.errorBody();
            response.code();
            RewardsPointsManager.accessContext(rewardsPointsManager);
            // The parsed error body becomes the message passed with false.
            viewModel.onRewardsRemoved(ErrorBodyParser.parse(body), false);
        }
    }

    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> call, Throwable t) {

        CheckoutViewModel viewModel = RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager);
        String localizedMessage = t.getLocalizedMessage();
        viewModel.onRewardsRemoved(localizedMessage != null ? localizedMessage : "", false);
    }
}
