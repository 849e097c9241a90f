/*
 * Drives the order detail screen for one order number. Each request method sends a call through
 * the shared Retrofit customer service and hands the reply to a callback object built with this
 * presenter, so results arrive later rather than being returned. Callback classes such as
 * OrderAddressCallback reach the private state through the public static get and set methods at
 * the bottom. That state covers the loaded order, permission flags, adapters and quantity. The
 * instance getters used by the screen then read whatever the callbacks have stored.
 */
package com.galnevik.android.model.order;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.CustomerAPIService;
import com.galnevik.android.model.customer.Customer;
import com.galnevik.android.model.customer.OrderSummary;
import com.galnevik.android.model.customer.PackageReceived;
import com.galnevik.android.model.customer.RefundInformationModel;
import com.galnevik.android.model.customer.RefundMethod;
import com.galnevik.android.model.customer.myorders.OrderListItem;

import app.adapters2.OrderSummaryAdapter;
import app.adapters2.RefundMethodAdapter;
import app.callbacks.MyOrderDetailViewModelInterface;
import callbacks.OrderDetailInterface;
import app.config.OrderStatuses;
import app.di.AppUtils;
import app.di.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderDetailPresenter {

    public static final String TAG = "n";
    private MyOrderDetailViewModelInterface myOrderDetailViewModelInterface;
    /**
     * Callbacks reach this view through getOrderDetailInterface; OrderAddressCallback casts it to
     * MyOrderDetailFragment.
     */
    private OrderDetailInterface orderDetailInterface;
    /**
     * Written and read only through the static setObjectList and getObjectList; it is null until
     * setObjectList runs.
     */
    private List<Object> objectList;
    private Context context;
    /**
     * The last loaded order. It is null before the first setResponseModel call, and again after
     * reloadData until setResponseModel is called once more.
     */
    private OrderListItem responseModel;
    private OrderSummaryAdapter orderDetailAdapter;
    private RefundMethodAdapter spinnerValuesAdapter;
    /**
     * The three permission flags start false and are written only by the static setAllowCancel,
     * setAllowReturns and setAllowTracking.
     */
    private boolean allowCancel;
    private boolean allowReturns;
    private boolean allowTracking;
    private CancellableOrder orderCancellablePresenterModel;
    private OrderSummaryModel orderReturnsPresenterModel;
    private String orderNumber;
    /**
     * Starts at 0 and is reset to 0 by every getOrderDetail call; otherwise it changes only
     * through setQuantity.
     */
    private Integer quantity = 0;

    public OrderDetailPresenter(Context context, String orderNumber, MyOrderDetailViewModelInterface myOrderDetailViewModelInterface, OrderDetailInterface orderDetailInterface) {
        this.context = context;
        this.myOrderDetailViewModelInterface = myOrderDetailViewModelInterface;
        this.orderDetailInterface = orderDetailInterface;
        this.orderNumber = orderNumber;
    }

    /**
     * Asks the server to refund this presenter's order with the given coupon code, sending an
     * empty map as the extra argument; OrderCriticalErrorCallback receives the reply.
     */
    public void addCustomerOrderCouponRefund(String code) {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        customerAPIService.customerOrderCouponRefund(orderNumber, code, new HashMap<>()).enqueue(new OrderCriticalErrorCallback(this));
    }

    /**
     * Looks up refund information by coupon code and package number, without using this
     * presenter's orderNumber; the reply goes to RefundInformationCallback.
     */
    public void getCouponRefundInformation(String code, String packageNumber) {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        customerAPIService.getCouponRefundInformation(code, packageNumber).enqueue(new RefundInformationCallback(this));
    }

    public void getOrderDetail(Boolean isRefreshing) {
        // Cleared before the request so that a count built up through setQuantity does not carry
        // over from an earlier load.
        quantity = 0;
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        customerAPIService.getOrderDetail(orderNumber).enqueue(new OrderDetailCallback(this, isRefreshing));
    }

    /**
     * Tells the server that a package of this order arrived. The body names the current customer
     * by id and pairs the order number with the package number. The package number is also passed
     * as its own argument.
     */
    public void notifyProductReceived(String number) {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();

        PackageReceived packageReceived = new PackageReceived();
        packageReceived.setCustomer(new Customer(AppUtils.getCurrentCustomer().getCustomerId()));
        packageReceived.setOrder(new OrderSummary(orderNumber, number));

        customerAPIService.notifyProductReceived(orderNumber, number, packageReceived).enqueue(new OrderActionCallback(this));
    }

    /**
     * Drops the loaded order first, so getResponseModel gives null and getAllowInvoicing gives
     * false while the new detail request is in flight.
     */
    public void reloadData(Boolean isRefreshing) {
        responseModel = null;
        getOrderDetail(isRefreshing);
    }

    /**
     * Uses the order number passed in rather than this presenter's field, so the caller chooses
     * which order to change; OrderAddressCallback reports the result.
     */
    public void setOrderAddress(String orderNumber, String addressId) {

        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        customerAPIService.setOrderAddress(orderNumber, addressId).enqueue(new OrderAddressCallback(this));

    }

    public boolean getAllowCancel() {
        return AppUtils.booleanOrFalse(allowCancel);
    }

    /**
     * Without a loaded order the check falls back to false before touching the model.
     */
    public boolean getAllowInvoicing() {
        return AppUtils.booleanOrFalse(responseModel != null ? responseModel.getInvoiceAvailable() : false);
    }

    public boolean getAllowReturns() {
        return AppUtils.booleanOrFalse(allowReturns);
    }

    public boolean getAllowTracking() {
        return AppUtils.booleanOrFalse(allowTracking);
    }

    public CancellableOrder getOrderCancellablePresenterModel() {
        return orderCancellablePresenterModel;
    }

    public OrderSummaryAdapter getOrderDetailAdapter() {
        return orderDetailAdapter;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderSummaryModel getOrderReturnsPresenterModel() {
        return orderReturnsPresenterModel;
    }

    public OrderListItem getResponseModel() {
        return responseModel;
    }

    public RefundMethodAdapter getSpinnerValuesAdapter() {
        return spinnerValuesAdapter;
    }

    /**
     * True only when the country code equals "co" in any letter case and some package of the
     * loaded order has a status in OrderStatuses.finalOrderStatuses. For example, "CO" with one
     * package in a final status gives true, while any other code gives false without looking at
     * the packages. It reads responseModel directly, so it expects an order to be loaded.
     */
    private boolean mustShowWarrantyButton() {
        final String countryCode = AppUtils2.getCountryCode2();
        if (countryCode.equalsIgnoreCase("co")) {
            for (OrderPackage orderPackages : responseModel.getPackages()) {
                if (OrderStatuses.finalOrderStatuses.contains(orderPackages.getStatus())) {
                    // Returns at the first match; later packages are not examined.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always replaces spinnerValuesAdapter with a new RefundMethodAdapter over a fresh list copied
     * from the model's refund methods. A null model gives an adapter over an empty list. The copy
     * means later changes to the model's own list do not alter the adapter's list.
     */
    private void setUpAdapter(RefundInformationModel refundInformationModel) {
        ArrayList<RefundMethod> refundMethodList = new ArrayList<>();
        if (refundInformationModel != null) {
            // The size check only skips an empty loop; when the model is present, its refund
            // method list must not be null.
            if (refundInformationModel.getRefundMethods().size() > 0) {
                for (RefundMethod refundMethod : refundInformationModel.getRefundMethods()) {
                    refundMethodList.add(refundMethod);
                }
            }
        }

        spinnerValuesAdapter = new RefundMethodAdapter(context, refundMethodList);
    }

    /**
     * Returns the raw field, without the AppUtils.booleanOrFalse call made by getAllowCancel; the
     * same holds for getAllowReturns2 and getAllowTracking2.
     */
    public static boolean getAllowCancel2(OrderDetailPresenter presenter) {
        return presenter.allowCancel;
    }

    public static boolean getAllowReturns2(OrderDetailPresenter presenter) {
        return presenter.allowReturns;
    }

    public static boolean getAllowTracking2(OrderDetailPresenter presenter) {
        return presenter.allowTracking;
    }

    public static Context getContext(OrderDetailPresenter presenter) {
        return presenter.context;
    }

    public static MyOrderDetailViewModelInterface getMyOrderDetailViewModelInterface(OrderDetailPresenter presenter) {
        return presenter.myOrderDetailViewModelInterface;
    }

    /**
     * Returns a raw List holding what setObjectList stored, or null if nothing was stored yet.
     */
    public static List getObjectList(OrderDetailPresenter presenter) {
        return presenter.objectList;
    }

    public static OrderDetailInterface getOrderDetailInterface(OrderDetailPresenter presenter) {
        return presenter.orderDetailInterface;
    }

    public static Integer getQuantity(OrderDetailPresenter presenter) {
        return presenter.quantity;
    }

    public static OrderListItem getResponseModel2(OrderDetailPresenter presenter) {
        return presenter.responseModel;
    }

    public static void setAllowCancel(OrderDetailPresenter presenter, boolean allowCancel) {
        presenter.allowCancel = allowCancel;
    }

    public static void setAllowReturns(OrderDetailPresenter presenter, boolean allowReturns) {
        presenter.allowReturns = allowReturns;
    }

    public static void setAllowTracking(OrderDetailPresenter presenter, boolean allowTracking) {
        presenter.allowTracking = allowTracking;
    }

    public static void setObjectList(OrderDetailPresenter presenter, ArrayList objectList) {
        presenter.objectList = objectList;
    }

    public static void setOrderCancellablePresenterModel(OrderDetailPresenter presenter, CancellableOrder cancellableOrder) {
        presenter.orderCancellablePresenterModel = cancellableOrder;
    }

    public static void setOrderDetailAdapter(OrderDetailPresenter presenter, OrderSummaryAdapter orderSummaryAdapter) {
        presenter.orderDetailAdapter = orderSummaryAdapter;
    }

    public static void setOrderReturnsPresenterModel(OrderDetailPresenter presenter, OrderSummaryModel orderSummaryModel) {
        presenter.orderReturnsPresenterModel = orderSummaryModel;
    }

    public static void setQuantity(OrderDetailPresenter presenter, Integer quantity) {
        presenter.quantity = quantity;
    }

    /**
     * Replaces the loaded order that getResponseModel, getAllowInvoicing and the warranty check
     * read.
     */
    public static void setResponseModel(OrderDetailPresenter presenter, OrderListItem orderListItem) {
        presenter.responseModel = orderListItem;
    }

    /**
     * Exposes the private warranty check to outside classes; the same loaded-order requirement
     * applies.
     */
    public static boolean shouldShowWarrantyButton(OrderDetailPresenter presenter) {
        return presenter.mustShowWarrantyButton();
    }

    /**
     * Exposes the private setUpAdapter to outside classes, so each call replaces
     * spinnerValuesAdapter.
     */
    public static void setUpAdapter2(OrderDetailPresenter presenter, RefundInformationModel refundInformationModel) {
        presenter.setUpAdapter(refundInformationModel);
    }
}
