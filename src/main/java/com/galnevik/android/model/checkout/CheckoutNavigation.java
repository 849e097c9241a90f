package com.galnevik.android.model.checkout;

import android.os.Bundle;

import com.galnevik.android.R;

import com.galnevik.android.model.order.PaymentResultModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;
import com.galnevik.android.views.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Map;

import app.action.AnalyticsTracker;
import app.action.CheckoutEvent;
import app.action.CheckoutEventData;
import app.events.TextSourceEvent;
import app.modal.BaseFragment;
import app.payment.model.StoredCard;
import retrofit2.Response;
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
     * Opens the success page with the arguments it and SuccessPageController read; the cash and transfer
     * fields come from the order's payment result when it has one. cartOrder is true for an order of
     * the cart's lines (checkout's), false for a Click & Buy order, which leaves the cart as it is. A
     * message (the pending-payment notes of PSE and QR payments) is shown on it as a warning.
     */
    public static void openSuccessPage(BaseActivity activity, PlaceOrderResponseModel response, boolean cartOrder, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("paymentKey", response.getPaymentMethod());
        bundle.putString("order", response.getOrderNumber());
        bundle.putDouble("total", response.getGrandTotal() == null ? 0.0 : response.getGrandTotal());
        bundle.putBoolean("cartOrder", cartOrder);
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

    /**
     * The request a placed order's answer stands for, as the hosted payment page and its tracking
     * read it: the answer's payment method and the total shown for it (the answer's own total when
     * the shown one is no number); none without an answer.
     */
    public static PlaceOrderRequestModel requestFor(PlaceOrderResponseModel response, String shownTotal) {
        if (response == null) return null;
        PlaceOrderRequestModel request = new PlaceOrderRequestModel();
        request.setPaymentMethod(response.getPaymentMethod());
        try {
            request.setGrandTotal(Double.valueOf(shownTotal));
        } catch (NumberFormatException | NullPointerException e) {
            request.setGrandTotal(response.getGrandTotal());
        }
        return request;
    }

    /** Tracks the end of a tap on "complete purchase": the order was placed or not. */
    public static void trackPurchaseResult(boolean success) {
        CheckoutEventData event = new CheckoutEventData();
        event.action = success ? CheckoutEvent.ClickOnCompletePurchaseSuccess : CheckoutEvent.ClickOnCompletePurchaseFailure;
        AnalyticsTracker.getInstance().track(event);
    }

    /**
     * A placed order was refused: the failure is tracked with the request's payment method and the
     * message, and the message is shown on the screen (with PayPal's more-info text after it for a
     * PayPal order; a generic one when the server sent none).
     */
    public static void showOrderError(BaseFragment fragment, PlaceOrderRequestModel request, Response response, String message,
                                      StoredCard card, boolean paypal, String moreInfo) {
        String shown = message == null || message.isEmpty() ? fragment.getString(R.string.label_cantDoAction) : message;
        if (paypal && moreInfo != null && !moreInfo.isEmpty()) {
            shown = shown + " " + moreInfo;
        }
        CheckoutEventData event = new CheckoutEventData();
        event.action = CheckoutEvent.ClickOnCompletePurchaseFailure;
        event.errorMessage = shown;
        event.paymentMethod = request == null ? null : request.getPaymentMethod();
        AnalyticsTracker.getInstance().track(event);
        fragment.showSnackbar(shown, SnackbarType.SNACKBAR_ERROR, false);
    }
}
