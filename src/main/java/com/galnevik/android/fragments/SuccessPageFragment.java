package com.galnevik.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.SuccessPageController;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.views.BaseActivity;

import app.config2.MultiWebViewClient;
import app.di.AppUtils;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import views.SuccessPageView;

/**
 * The page shown once an order is placed: its number and total, the placed order's detail, and the
 * payment method's instructions from the CMS (for PSE, the bank receipt). The order data comes
 * from the launching bundle (paymentKey, order, total, and the cash-payment fields) through
 * SuccessPageController.
 */
public class SuccessPageFragment extends BaseFragment implements SuccessPageView, View.OnClickListener {

    public SuccessPageController orderData;
    public View rootView;
    public TextView orderNumberText;
    public TextView orderTotalText;
    public WebView paymentMethodWebView;
    public ProgressBar progressBar;
    public Button pagoEfectivoButton;
    public String orderNumber = "";
    public String paymentKey = "";
    public boolean cartOrder = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_success_page, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNumber = arguments.getString("order", "");
            paymentKey = arguments.getString("paymentKey", "");
            cartOrder = arguments.getBoolean("cartOrder", true);
        }
        orderData = new SuccessPageController(getContext(), arguments, this);
        // A checkout order's lines leave the cart (its international, then its national items); a
        // Click & Buy order leaves the cart as it is. The cart's count is loaded again for the badge.
        if (cartOrder) {
            orderData.removeGroupedItems();
        }
        ((BaseActivity) getActivity()).initCart(null);

        orderNumberText = view.findViewById(R.id.tvSuccessOrderNumber);
        orderTotalText = view.findViewById(R.id.tvSuccessOrderTotal);
        progressBar = view.findViewById(R.id.pbSuccessPage);
        paymentMethodWebView = view.findViewById(R.id.wvSuccessPaymentMethod);
        paymentMethodWebView.setWebViewClient(new MultiWebViewClient(4, this));
        pagoEfectivoButton = view.findViewById(R.id.btnSuccessPagoEfectivo);
        pagoEfectivoButton.setOnClickListener(new FragmentClickListener(this, 7));
        // The cash-payment voucher is offered only when the order came with its page.
        pagoEfectivoButton.setVisibility(orderData.getIframeURL().isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btnSuccessContinue).setOnClickListener(this);

        orderNumberText.setText(getString(R.string.label_orderNumberFormat, orderNumber));
        orderTotalText.setVisibility(View.GONE);
        setLoadingVisible(true);
        if (!orderNumber.isEmpty()) {
            orderData.getOrderDetail(orderNumber);
        }
        // PSE payments show the bank receipt; every other method its CMS instructions.
        if (paymentKey.equalsIgnoreCase("PSE_HostedPaymentPage")) {
            paymentMethodWebView.loadDataWithBaseURL(null, orderData.buildHTML(), "text/html", "UTF-8", null);
        } else {
            orderData.getPaymentMethodCms();
        }
    }

    public final void setLoadingVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setProgressVisible(boolean visible) {
        setLoadingVisible(visible);
    }

    @Override
    public void onOrderItemResult(boolean success) {
        if (!isAdded() || getView() == null) {
            return;
        }
        OrderListItem orderItem = orderData.getOrderItemModel();
        if (success && orderItem != null) {
            if (orderItem.getOrderNumber() != null) {
                orderNumberText.setText(getString(R.string.label_orderNumberFormat, orderItem.getOrderNumber()));
            }
            if (orderItem.getGrandTotal() != null) {
                orderTotalText.setText(AppUtils.formatCurrency(orderItem.getGrandTotal(), true));
                orderTotalText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStaticPaymentMethodResult(boolean success) {
        if (!isAdded() || getView() == null) {
            return;
        }
        StaticPaymentMethod staticPaymentMethod = orderData.getStaticPaymentMethodModel();
        if (success && staticPaymentMethod != null && staticPaymentMethod.getText() != null) {
            String html = orderData.validatePaymentMethod(staticPaymentMethod.getText());
            paymentMethodWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            paymentMethodWebView.setVisibility(View.GONE);
            setLoadingVisible(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Continuing goes back to the first tab, the home.
        if (view.getId() == R.id.btnSuccessContinue && getActivity() != null) {
            ((BaseActivity) getActivity()).openTab(0);
        }
    }
}
