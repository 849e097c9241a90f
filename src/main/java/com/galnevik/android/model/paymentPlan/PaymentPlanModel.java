/*
 * Holds payment-plan state for one listener and starts the network requests behind it: estimate,
 * simulation, pre-approved plan and plan confirmation. Each request is enqueued with a callback
 * object that receives this model. The callback writes results back through the static store and
 * Of accessors and then reports to the AccountListener given to the constructor. The estimate and
 * the amount it was requested for are kept together as a cache. Some calls also write a flag into
 * the shared StoreSessionCache singleton through manageFalabellaCreditFlow.
 */
package com.galnevik.android.model.paymentPlan;

import android.content.Context;

import app.di.AppUtils;
import app.di.StoreSessionCache;

import callbacks.AccountListener;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PaymentPlanConfirmRequestModel;
import com.galnevik.android.model.order.OrderValidationModel;
import com.galnevik.android.model.order.PlaceOrderStateModel;

import app.product.PaymentPlan;
import models.PaymentPlanEstimateRequest;
import app.product.PaymentPlanSimulateRequestModel;
import app.product.PaymentPlanSummary;

public final class PaymentPlanModel {
    /**
     * Order returned by the pre-approved plan request; only PreApprovedPlanCallback sets it, and
     * only on success.
     */
    private OrderModel orderModel;
    /**
     * Last successful estimate. It becomes null after a failure, after an error reply, or when
     * financing offers are off; together with planAmount it marks the cache as valid.
     */
    private PaymentPlan paymentPlanEstimateResponseModel;
    private PaymentPlanSummary paymentPlanSimulateResponseModel;
    private int counter = 0;
    private AccountListener paymentPlanViewModelInterface;
    /**
     * Amount of the last successful estimate. It is compared with exact double equality, so 100.0
     * and 100.00001 count as different amounts.
     */
    private double planAmount = 0.0d;

    public PaymentPlanModel(AccountListener accountListener) {
        this.paymentPlanViewModelInterface = accountListener;
    }

    /**
     * Writes the flag into the shared session cache, so every reader of StoreSessionCache sees it,
     * not just this model.
     */
    private void manageFalabellaCreditFlow(boolean isFinancingApplicable) {
        StoreSessionCache.getInstance().hasStoreSettings = isFinancingApplicable;
    }

    /**
     * Sends the confirmation through the order service; FinishFalabellaCreditCallback later
     * reports the outcome with onTextChanged.
     */
    public final void finishFalabellaCredit(PaymentPlanConfirmRequestModel paymentPlanConfirm, Context context) {
        RetrofitClient.sharedInstance().getOrderAPIService().setPaymentPlanConfirm(paymentPlanConfirm).enqueue(new FinishFalabellaCreditCallback(this, context));
    }

    public final PaymentPlan getPaymentPlanEstimateResponseModel() {
        return this.paymentPlanEstimateResponseModel;
    }

    /**
     * Ends in one of three ways: report false with no request, report true from the cache, or send
     * a new estimate request whose callback reports later.
     */
    public final void getPaymentPlanEstimation(double amount, boolean hideFalabellaCredit) {
        boolean booleanValue;
        // Any exception while walking the settings chain, such as a null link, is treated as the
        // offer being switched off.
        try {
            booleanValue = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getShowOrderFinancingOffer();
        } catch (Exception e) {
            e.getLocalizedMessage();
            booleanValue = false;
        }
        if (booleanValue) {
            // An amount that AppUtils.doubleOrZero turns into zero or less, or hideFalabellaCredit
            // set to true, reports false at once and leaves any cached estimate untouched.
            if (AppUtils.doubleOrZero(amount) <= 0.0d || hideFalabellaCredit) {
                this.paymentPlanViewModelInterface.onNumberChanged("", false);
                return;
            } else if (this.paymentPlanEstimateResponseModel != null && this.planAmount == amount) {
                this.paymentPlanViewModelInterface.onNumberChanged("", true);
                return;
            } else {
                RetrofitClient.sharedInstance().getPaymentPlanAPIService().getPaymentPlanEstimate(new PaymentPlanEstimateRequest(amount)).enqueue(new PaymentPlanEstimateCallback(this, amount));
                return;
            }
        }
        // With offers off the cached estimate is dropped. planAmount stays, but the cache check
        // also needs a non-null estimate, so it cannot match.
        this.paymentPlanEstimateResponseModel = null;
        this.paymentPlanViewModelInterface.onNumberChanged("", false);
    }

    public final void getPaymentPlanPreApprovedPlan(String paymentPlanIsoCode, Context context) {
        // The flag is cleared before the request. PreApprovedPlanCallback sets it again from
        // whether the reply succeeded.
        manageFalabellaCreditFlow(false);
        OrderAPIService orderAPIService = RetrofitClient.sharedInstance().getOrderAPIService();
        PlaceOrderStateModel placeOrderStateModel = StoreSessionCache.getInstance().getOrderModel();
        // Installments on the session order are cleared before the order is sent with the ISO
        // code. If the session holds no order, null is passed on.
        if (placeOrderStateModel != null) {
            placeOrderStateModel.setInstallments(null);
        }
        orderAPIService.getPreApprovedPlan(new OrderValidationModel(paymentPlanIsoCode, placeOrderStateModel)).enqueue(new PreApprovedPlanCallback(this, context));
    }

    public final void getPaymentPlanSimulation(PaymentPlanSimulateRequestModel usr, Context context) {
        // The previous simulation is cleared first, so a failed request leads
        // PaymentPlanSimulationCallback to publish null rather than an older result.
        this.paymentPlanSimulateResponseModel = null;
        manageFalabellaCreditFlow(false);
        RetrofitClient.sharedInstance().getPaymentPlanAPIService().getPaymentPlanSimulation(usr).enqueue(new PaymentPlanSimulationCallback(this, context));
    }

    // Accessors used by the request callbacks.
    public static OrderModel orderModelOf(PaymentPlanModel paymentPlanModel) {
        return paymentPlanModel.orderModel;
    }

    public static PaymentPlanSummary simulateResponseOf(PaymentPlanModel paymentPlanModel) {
        return paymentPlanModel.paymentPlanSimulateResponseModel;
    }

    public static AccountListener viewModelInterfaceOf(PaymentPlanModel paymentPlanModel) {
        return paymentPlanModel.paymentPlanViewModelInterface;
    }

    public static void storeOrderModel(PaymentPlanModel paymentPlanModel, OrderModel orderModel) {
        paymentPlanModel.orderModel = orderModel;
    }

    public static void storeEstimateResponse(PaymentPlanModel paymentPlanModel, PaymentPlan paymentPlanEstimateResponseModel) {
        paymentPlanModel.paymentPlanEstimateResponseModel = paymentPlanEstimateResponseModel;
    }

    public static void storeSimulateResponse(PaymentPlanModel paymentPlanModel, PaymentPlanSummary paymentPlanSimulateResponseModel) {
        paymentPlanModel.paymentPlanSimulateResponseModel = paymentPlanSimulateResponseModel;
    }

    public static void storePlanAmount(PaymentPlanModel paymentPlanModel, double planAmount) {
        paymentPlanModel.planAmount = planAmount;
    }

    /**
     * Gives PreApprovedPlanCallback access to the private manageFalabellaCreditFlow.
     */
    public static void applyFalabellaCreditFlow(PaymentPlanModel paymentPlanModel, boolean isFinancingApplicable) {
        paymentPlanModel.manageFalabellaCreditFlow(isFinancingApplicable);
    }

    public OrderModel getOrderModel() {
        return this.orderModel;
    }

    public PaymentPlanSummary getPaymentPlanSimulateResponseModel() {
        return this.paymentPlanSimulateResponseModel;
    }
}
