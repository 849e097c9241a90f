/*
 * Handles the reply to a rewards balance request made for a RewardsPointsManager. On an HTTP
 * success the response body is stored on the manager, and then the manager's view model is told
 * that the balance loaded. On an HTTP error or a transport failure the view model is told that it
 * did not load.
 */
package com.galnevik.android.model.checkout;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import rewards.model.RewardsBalanceResponse;

import interfaces.CheckoutViewModel;

public final class BalanceResponseCallback implements Callback<RewardsBalanceResponse> {

    /**
     * Manager whose stored balance and view model this callback updates; set once at construction.
     */
    final com.galnevik.android.model.checkout.RewardsPointsManager rewardsPointsManager;

    public BalanceResponseCallback(RewardsPointsManager rewardsPointsManager) {
        this.rewardsPointsManager = rewardsPointsManager;
    }

    @Override
    public void onResponse(Call<RewardsBalanceResponse> call,
                           Response<RewardsBalanceResponse> response) {

        if (response.isSuccessful()) {

            // The body is stored before the view model is notified, so
            // onRewardsBalanceLoaded(true) can read the new balance; the body may be null if the
            // server sent none.
            RewardsPointsManager.setRewardsBalanceResponse(rewardsPointsManager, response.body());
            RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager).onRewardsBalanceLoaded(true);
        } else {

            CheckoutViewModel viewModel = RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager);
            ResponseBody body = response.errorBody();
            response.code();
            RewardsPointsManager.accessContext(rewardsPointsManager);
            ErrorBodyParser.parse(body);
            // onRewardsBalanceLoaded takes only a flag, so this path reports failure as false with
            // no message.
            viewModel.onRewardsBalanceLoaded(false);
        }
    }

    @Override
    public void onFailure(Call<RewardsBalanceResponse> call, Throwable t) {

        CheckoutViewModel viewModel = RewardsPointsManager.fetchRewardsPointsInterface(rewardsPointsManager);
        t.getLocalizedMessage();
        viewModel.onRewardsBalanceLoaded(false);
    }
}
