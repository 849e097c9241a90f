/*
 * Holds checkout state for reward points and starts the related order API requests. Each request
 * method enqueues a call on the shared RetrofitClient service, with a callback built from this
 * manager. The static accessors let other classes read and set the private order, response and
 * view fields. Two static helpers work without an instance: one reads the store setting, and the
 * other decides from an order's used reward money whether an overlay applies.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.OrderModel;

import rewards.model.CurrentOrderHolder;
import rewards.model.PaymentCard;
import rewards.model.RewardsBalanceResponse;
import rewards.model.RewardsBalanceSnapshot;

import app.di.StoreSessionCache;

import interfaces.CheckoutViewModel;

public final class RewardsPointsManager {
    private OrderModel orderModel;
    private PaymentCard rewardsBalanceRequestModel;
    private RewardsBalanceResponse rewardsBalanceResponseModel;
    private CheckoutViewModel rewardsPointsInterface;
    private Context context;

    public RewardsPointsManager(CheckoutViewModel rewardsPointsInterface, Context context) {
        this.rewardsPointsInterface = rewardsPointsInterface;
        this.context = context;
    }

    /**
     * Returns false when the store settings or their store model are missing; otherwise it returns
     * the store model's reward-points flag.
     */
    public static boolean isRewardsPointsEnable() {
        return (
            StoreSessionCache.getInstance().getStoreSettings() != null && StoreSessionCache.getInstance().getStoreSettings()
                .getStoreModel() != null && StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getRewardPointsEnable()
        );
    }

    /**
     * Returns true when the order, its order information or its reward points are null, or when
     * the used money's longValue() is 0. For example, a used amount of 150 gives false and a null
     * order gives true.
     */
    public static boolean mustShowOverlay(OrderModel orderModel) {
        return orderModel == null || orderModel.getOrderInformation() == null || orderModel
            .getOrderInformation()
            .getRewardPoints() == null || orderModel
            .getOrderInformation()
            .getRewardPoints()
            .getUsedMoney().longValue() == 0;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    /**
     * The card is kept as the request model before enqueueing, and that same object is sent as the
     * request body.
     */
    public void getRewardsBalanceCall(PaymentCard paymentCard) {
        rewardsBalanceRequestModel = paymentCard;
        RetrofitClient
            .sharedInstance()
            .getOrderAPIService()
            .getRewardsBalance(rewardsBalanceRequestModel)
            .enqueue(new BalanceResponseCallback(this));
    }

    /**
     * Sends a freshly built CurrentOrderHolder, so no state of this manager goes into the request.
     */
    public void removingRewardPoints() {
        RetrofitClient
            .sharedInstance()
            .getOrderAPIService()
            .removeRewardsPoints(new CurrentOrderHolder())
            .enqueue(new RemoveRewardsPointsCallback(this));
    }

    /**
     * The parameter shadows the field of the same name, so the stored balance response is not
     * changed here. The argument is only wrapped in a RewardsBalanceSnapshot and sent.
     */
    public void settingRewardPoints(
        RewardsBalanceResponse rewardsBalanceResponseModel) {
        RetrofitClient
            .sharedInstance()
            .getOrderAPIService()
            .setRewardsPoints(new RewardsBalanceSnapshot(rewardsBalanceResponseModel))
            .enqueue(new SetRewardsPointsCallback(this));
    }

    // Reads the context field without using it.
    public static void accessContext(RewardsPointsManager manager) {
        Context context = manager.context;
    }

    public static OrderModel fetchOrderModel(RewardsPointsManager manager) {
        return manager.orderModel;
    }

    public static CheckoutViewModel fetchRewardsPointsInterface(RewardsPointsManager manager) {
        return manager.rewardsPointsInterface;
    }

    public static void setOrderModel(RewardsPointsManager manager, OrderModel orderModel) {
        manager.orderModel = orderModel;
    }

    public static void setRewardsBalanceResponse(
        RewardsPointsManager manager,
        RewardsBalanceResponse rewardsBalanceResponseModel) {
        manager.rewardsBalanceResponseModel = rewardsBalanceResponseModel;
    }

    public RewardsBalanceResponse getRewardsBalanceResponseModel() {
        return rewardsBalanceResponseModel;
    }
}
