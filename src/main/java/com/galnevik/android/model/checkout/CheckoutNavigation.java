package com.galnevik.android.model.checkout;

import android.os.Bundle;

import com.galnevik.android.model.order.PaymentResultModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;
import com.galnevik.android.views.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Map;

import app.events.TextSourceEvent;
import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;
import payment.PaymentRequestEvent;

/**
 * Where checkout goes once the order is placed: the success page with the order's number, total
 * and payment instructions, or the hosted payment page that the order's redirect names.
 */
public final class CheckoutNavigation {

    private CheckoutNavigation() {}

    /**
     * Opens the success page with the arguments SuccessPageController reads; the cash and transfer
     * fields come from the order's payment result when it has one. A message (the pending-payment
     * notes of PSE and QR payments) is shown on it as a warning.
     */
    public static void openSuccessPage(BaseActivity activity, PlaceOrderResponseModel response, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("paymentKey", response.getPaymentMethod());
        bundle.putString("order", response.getOrderNumber());
        bundle.putDouble("total", response.getGrandTotal() == null ? 0.0 : response.getGrandTotal());
        PaymentResultModel result = response.getPaymentResult();
        if (result != null) {
            bundle.putString("cip", result.getCip());
            bundle.putString("concept", result.getConcept());
            bundle.putString("limit_date", result.getLimitDate());
            bundle.putString("limit_day", result.getLimitDay());
            bundle.putString("limit_time", result.getLimitTime());
            bundle.putString("barcode_url", result.getBarcodeUrl());
            bundle.putString("iframe_url", result.getIframeUrl());
            bundle.putString("clabe", result.getClabe());
        }
        if (!message.isEmpty()) {
            EventBus.getDefault().postSticky(new TextSourceEvent(SnackbarType.SNACKBAR_WARNING, message));
        }
        activity.navigateTo(bundle, ScreenName.SUCCESS_PAGE);
    }

    /**
     * Hands the order to the hosted payment page and opens it on the redirect's target, method and
     * body ({"target", "method", "body"} in the order's response).
     */
    public static void openPaymentRedirect(BaseActivity activity, PlaceOrderRequestModel request, PlaceOrderResponseModel response) {
        EventBus.getDefault().postSticky(new PaymentRequestEvent(response, request));
        Map<Object, Object> redirect = response.getRedirect();
        Bundle bundle = new Bundle();
        bundle.putString("paymentMethod", response.getPaymentMethod());
        bundle.putString("orderNumber", response.getOrderNumber());
        bundle.putString("target", (String) redirect.get("target"));
        bundle.putString("redirectMethod", (String) redirect.get("method"));
        bundle.putSerializable("bodyMap", (Serializable) redirect.get("body"));
        activity.navigateTo(bundle, ScreenName.PAYPAL_PAGE);
    }
}
