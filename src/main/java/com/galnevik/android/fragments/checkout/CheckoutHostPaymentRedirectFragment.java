/*
 * onCreate reads the payment method, redirect method, target URL, POST body, order number and
 * title from the arguments. The first onStart sets up the toolbar and a JavaScript-enabled
 * WebView, then either POSTs the body through Retrofit with HostedRequestCallback or loads the
 * target URL in the WebView. Sticky EventBus events supply the placed order request and response,
 * and deep-link results that set paymentStatus and pop the screen through finishWithStatus. On
 * removal, onStop posts the final PaymentResultEvent. Two static helpers take the fragment
 * explicitly: one copies redirect query parameters into the StoreSessionCache pending map, and one
 * recognises a Falabellapay order URL.
 */
package com.galnevik.android.fragments.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.internal.LinkedTreeMap;
import com.galnevik.android.R;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;
import com.galnevik.android.views.BaseActivity;

import java.util.HashMap;
import java.util.Objects;

import app.config2.MultiWebViewClient;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.di.StoreSessionCache;

import retrofit2.Call;
import retrofit2.Retrofit;

import app.modal.BaseFragment;

import listeners.ClickActionListener;
import listeners.FileDownloadListener;

import payment.DeepLinkEvent;
import payment.PaymentRequestEvent;
import payments.PaymentResultEvent;
import app.checkout.status.ResultStatus;

/**
 * Shows a hosted payment page in a WebView and reports the payment result when it leaves.
 */
public class CheckoutHostPaymentRedirectFragment extends BaseFragment {

    public WebView webView;
    public RelativeLayout webViewContainer;
    public TextView returnGalnevikText;

    public boolean isFirstLaunch = true;
    public boolean isReturning = false;
    /**
     * Reset on every onStart. It is set only when a success deep link carries an action URL, which
     * keeps onResume from loading pendingUrl over that navigation.
     */
    public boolean isNavigatingToDeepLink = false;
    /**
     * True until the first onStart loads the page, so later starts neither reload the page nor
     * resend the POST.
     */
    public boolean shouldLoadPage = true;
    public boolean isPendingAllowed = true;

    public String paymentMethod = "";
    public String targetUrl = "";
    public String orderNumber = "";
    public String title = "";
    /**
     * Form fields sent when redirectMethod is POST. Arguments of other map types leave it empty.
     */
    public LinkedTreeMap bodyMap = new LinkedTreeMap();
    public String redirectMethod = "";

    /**
     * Static, so one value is shared by every instance and outlives a single fragment. onResume
     * reloads it only when it is non-empty.
     */
    public static String pendingUrl = "";

    public PlaceOrderRequestModel paymentRequest = null;
    public PlaceOrderResponseModel paymentOrder = null;

    /**
     * Starts as Canceled, so leaving the page without a success or error deep link reports
     * Canceled in the result event.
     */
    public ResultStatus paymentStatus = ResultStatus.Canceled;
    /**
     * Guards finishWithStatus so goBack runs at most once per instance.
     */
    public boolean isFinished = false;

    public CheckoutHostPaymentRedirectFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            paymentMethod = getArguments().getString("paymentMethod", "");
            try {
                // A LinkedTreeMap argument is used as is, and a HashMap's entries are copied into
                // the empty default map. Any other type, or an exception while reading, leaves
                // bodyMap empty.
                if (getArguments().getSerializable("bodyMap") instanceof LinkedTreeMap)
                    this.bodyMap = (LinkedTreeMap) getArguments().getSerializable("bodyMap");
                else if (getArguments().getSerializable("bodyMap") instanceof HashMap) {
                    this.bodyMap.putAll((HashMap) getArguments().getSerializable("bodyMap"));
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            redirectMethod = getArguments().getString("redirectMethod", "");
            targetUrl = getArguments().getString("target", "");
            orderNumber = getArguments().getString("orderNumber", "");
            title = getArguments().getString("title", "");

            // For example, paymentMethod "Baloto" with a checkout.payulatam.com target starts as
            // Success, so even backing out reports Success.
            if (paymentMethod.toLowerCase().contains("baloto") && targetUrl.contains("checkout.payulatam.com"))
                paymentStatus = ResultStatus.Success;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_checkout_redirect_paypal, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the shared pendingUrl only when it is non-empty, isReturning is set, and no
        // deep-link navigation is in progress.
        if (!pendingUrl.isEmpty() && this.isReturning && !isNavigatingToDeepLink) {
            webView.loadUrl(pendingUrl);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        isNavigatingToDeepLink = false;
        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new ClickActionListener(CheckoutHostPaymentRedirectFragment.this, 1));
        if (shouldLoadPage) {
            try {
                showProcessingLoader();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }

        returnGalnevikText = (TextView) getView().findViewById(R.id.tvReturnGalnevik);
        webViewContainer = (RelativeLayout) getView().findViewById(R.id.rlWebViewContainer);
        webView = (WebView) getView().findViewById(R.id.wvPaymentScreen);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDownloadListener(new FileDownloadListener(this));
        webView.setWebViewClient(new MultiWebViewClient(6, this));
        webView.getSettings().setJavaScriptEnabled(true);

        returnGalnevikText.setVisibility(View.GONE);

        // For the Falabellapay QR method, which is matched case-insensitively, the WebView
        // container becomes a square of web_view_fpay_size and a visible return link is shown.
        if (paymentMethod.equalsIgnoreCase("Falabellapay_Qr_Payment")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.web_view_fpay_size), (int) getResources().getDimension(R.dimen.web_view_fpay_size));
            webViewContainer.setLayoutParams(layoutParams);
            returnGalnevikText.setVisibility(View.VISIBLE);
            returnGalnevikText.setOnClickListener(
                    new ClickActionListener(CheckoutHostPaymentRedirectFragment.this, 0)
            );
        }

        if (shouldLoadPage) {
            shouldLoadPage = false;

            try {
                // The method is compared after upper-casing, so "post" also takes the Retrofit
                // path. The response is handled by HostedRequestCallback, and any other method
                // loads targetUrl in the WebView.
                if (redirectMethod.toUpperCase().equals("POST")) {
                    final LinkedTreeMap kBodyMap = bodyMap;

                    try {
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://api.shop.example/mapi/")
                                .build();
                        OrderAPIService service = retrofit.create(OrderAPIService.class);
                        Call call;
                        call = service.postHostedRequest(targetUrl, kBodyMap);
                        call.enqueue(new HostedRequestCallback(CheckoutHostPaymentRedirectFragment.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    webView.loadUrl(targetUrl);
                }
            } catch (Exception e) {
                // Any failure while starting the load shows a cannot-retrieve snackbar and hides
                // the loader, but only while the view is ready.
                if (isViewReady()) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showSnackBar(getView(), getString(R.string.label_cantRetrieveInformation));
                    }
                    setLoaderVisible(false);
                }
            }
        }

        // Registration comes last, after webView exists. Sticky PaymentRequestEvent and
        // DeepLinkEvent posts are then delivered during registration, on the main thread, before
        // onResume runs. This lets successDeepLinkEvent load into the WebView and set
        // isNavigatingToDeepLink in time.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The result is posted (sticky, as the opener's subscriber takes it once its view is back)
        // only when the page itself leaves (popped); a page covered by another activity or
        // backgrounded posts nothing, so no other screen takes it.
        PaymentResultEvent event = new PaymentResultEvent(paymentStatus, paymentRequest, paymentOrder);
        if (isRemoving()) EventBus.getDefault().postSticky(event);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the request and response for the result event, then removes the sticky event so a
     * later registration does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void paymentRequestReceived(PaymentRequestEvent event) {
        Objects.toString(event.request);

        paymentRequest = event.request;
        paymentOrder = event.response;

        EventBus.getDefault().removeStickyEvent(PaymentRequestEvent.class);
    }

    /**
     * Requires a non-null status and, for success, a non-null actionUrl. "success" with an empty
     * action URL marks Success and finishes, while a non-empty one is loaded in the WebView
     * instead. "error" marks Error and finishes, and any other status leaves paymentStatus
     * unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void successDeepLinkEvent(DeepLinkEvent event) {
        EventBus.getDefault().removeStickyEvent(DeepLinkEvent.class);

        String status = event.status;
        if (status.equalsIgnoreCase("success")) {
            final String actionURL = event.actionUrl;
            if (actionURL.isEmpty()) {
                paymentStatus = ResultStatus.Success;
                finishWithStatus();
            } else {
                isNavigatingToDeepLink = true;
                webView.loadUrl(actionURL);
            }
        } else if (status.equalsIgnoreCase("error")) {
            paymentStatus = ResultStatus.Error;
            finishWithStatus();
        }
    }

    /**
     * Acts only while the view is ready and not yet finished. isFinished is set before goBack, so
     * a goBack that throws still counts as finished.
     */
    public final void finishWithStatus() {
        if (isViewReady() && !isFinished) {
            hideProgress();
            try {
                isFinished = true;
                goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the loader only while the view is ready and ignores any exception from doing so.
     */
    public final void hideProgress() {
        if (!isViewReady()) return;

        try {
            setLoaderVisible(false);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Skipped for PSE hosted payment page URLs. The query after '?' is split on '&', or the whole
     * URL if there is no '?'. Each parameter goes to the first key it contains, with "key="
     * removed, and only description has '+' turned into spaces. For example,
     * "?transactionId=abc&currency=COP" stores transactionId=abc and currency=COP. The map is then
     * written back to the cache.
     */
    public static void addRedirectParams(CheckoutHostPaymentRedirectFragment boleto3dsHostedWebViewFragment, String url) {
        if (!url.contains("/checkout/external-payment/PSE_HostedPaymentPage")) {
            String[] get = url.substring(url.indexOf('?') + 1).split("&");
            if (get.length > 0) {
                HashMap<String, String> pendingMap = StoreSessionCache.getInstance().getPendingMap();
                for (String param : get) {
                    if (param.contains("reference_pol"))
                        pendingMap.put("reference_pol", param.replace("reference_pol=", ""));
                    else if (param.contains("transactionId"))
                        pendingMap.put("transactionId", param.replace("transactionId=", ""));
                    else if (param.contains("pseReference1"))
                        pendingMap.put("pseReference1", param.replace("pseReference1=", ""));
                    else if (param.contains("description"))
                        pendingMap.put("description", param.replace("description=", "").replace("+", " "));
                    else if (param.contains("currency"))
                        pendingMap.put("currency", param.replace("currency=", ""));
                    else if (param.contains("polResponseCode"))
                        pendingMap.put("polResponseCode", param.replace("polResponseCode=", ""));
                }
                StoreSessionCache.getInstance().pendingMap = pendingMap;
            }
        }
    }

    /**
     * Requires an exact Falabellapay_Qr_Payment method and a URL containing both /account/order/
     * and the order number. An empty orderNumber matches any order URL.
     */
    public static boolean isFalabellaPayOrderUrl(CheckoutHostPaymentRedirectFragment boleto3dsHostedWebViewFragment, String url) {
        return boleto3dsHostedWebViewFragment.paymentMethod.equals("Falabellapay_Qr_Payment") && url.contains("/account/order/") && url.contains(boleto3dsHostedWebViewFragment.orderNumber);
    }
}
