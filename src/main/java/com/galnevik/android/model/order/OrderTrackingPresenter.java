/*
 * Loads an order's detail and then its tracking list for the tracking screen, and turns them into
 * an adapter. getOrderTrackingDetails is the entry point: when both pieces are cached it builds
 * the adapter at once; otherwise it calls getOrderDetail. The detail callback sums item quantities
 * and moves on to getOrderTracking, whose callback stores the list and calls populateAdapter. Both
 * callbacks reach private state through the static accessors near the end. The order number, date
 * and source come from the bundle passed to the constructor.
 */
package com.galnevik.android.model.order;

import android.content.Context;
import android.os.Bundle;

import com.galnevik.android.fragments.myaccount.ND_MyOrderTrackingFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.customer.myorders.OrderTracking;

import app.adapters2.OrderTrackingAdapter;
import app.callbacks.MyOrderTrackingInterface;
import callbacks.OrderTrackingInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public final class OrderTrackingPresenter {
    private Context context;
    private OrderTrackingInterface orderTrackingInterface;
    private OrderTrackingAdapter orderTrackingAdapter;
    private MyOrderTrackingInterface myOrderTrackingInterfaces;
    private OrderListItem listOrderItemModel;
    /**
     * These three stay empty strings when no bundle or key is given; requests then use an empty
     * order number.
     */
    private String source = "";
    private String orderDate = "";
    private String orderNumber = "";
    /**
     * Null until OrderTrackingCallback stores a reply.
     */
    private List<OrderTracking> orderTrackingResponseModels;
    /**
     * Running total of item quantities; TrackingOrderDetailCallback adds package and refund items
     * onto it.
     */
    private Integer quantity = 0;
    /**
     * Adapter rows: a marker string first, then the tracking entries.
     */
    private List<Object> objectList = new ArrayList<>();

    public OrderTrackingPresenter(
            Context context,
            Bundle bundle,
            OrderTrackingInterface orderTrackingCallback,
            MyOrderTrackingInterface myOrderTrackingInterface
    ) {
        if (bundle != null) {
            this.source = bundle.getString("SourceNavigation", "");
            this.orderNumber = bundle.getString("order", "");
            this.orderDate = bundle.getString("orderDate", "");
        }
        this.context = context;
        this.orderTrackingInterface = orderTrackingCallback;
        this.myOrderTrackingInterfaces = myOrderTrackingInterface;
    }

    /**
     * The detail is fetched once per presenter; a cached detail skips straight to tracking. The
     * quantity is reset here because TrackingOrderDetailCallback adds to it.
     */
    private void getOrderDetail() {
        if (this.listOrderItemModel != null) {
            this.getOrderTracking();
            return;
        }
        this.quantity = 0;
        TrackingOrderDetailCallback orderDetailCallback = new TrackingOrderDetailCallback(this);
        Call<OrderListItem> call = RetrofitClient.sharedInstance().getCustomerAPIService().getOrderDetail(this.orderNumber);
        call.enqueue(orderDetailCallback);
    }

    private void getOrderTracking() {
        // A cached non-empty list skips the network; an empty or missing list is fetched again.
        if (this.orderTrackingResponseModels != null && this.orderTrackingResponseModels.size() > 0) {
            this.populateAdapter();
            return;
        }
        OrderTrackingCallback orderTrackingCallback = new OrderTrackingCallback(this);
        Call<List<OrderTracking>> call = RetrofitClient.sharedInstance().getCustomerAPIService().getOrderTracking(this.orderNumber);
        call.enqueue(orderTrackingCallback);
    }

    /**
     * Rebuilds the rows from scratch each time, so repeated calls do not duplicate them. The
     * "shippingAddress" marker comes first, followed by each tracking entry whose items are
     * non-null. Example: three entries, one of them with null items, give three rows. The tracking
     * list must be non-null here, which both callers check.
     */
    private void populateAdapter() {
        this.objectList = new ArrayList();
        this.objectList.add("shippingAddress");
        for (OrderTracking bUSMyOrdersTrackingItemPresenterModel : this.orderTrackingResponseModels) {
            if (bUSMyOrdersTrackingItemPresenterModel.getItems() == null) continue;
            this.objectList.add((Object)bUSMyOrdersTrackingItemPresenterModel);
        }
        OrderTrackingAdapter adapter = new OrderTrackingAdapter(
                this.context,
                this.objectList,
                this.orderTrackingInterface
        );
        // The adapter also receives the order detail loaded before tracking.
        adapter.order = this.listOrderItemModel;
        this.orderTrackingAdapter = adapter;
        ((ND_MyOrderTrackingFragment) this.myOrderTrackingInterfaces).showTrackingState(true);
    }

    /**
     * The requests are skipped only when the detail is present and the tracking list is non-empty;
     * bl ends up as that AND. Example: with the detail cached but an empty list, this calls
     * getOrderDetail, which goes straight on to getOrderTracking.
     */
    public void getOrderTrackingDetails() {
        boolean bl = true;
        boolean bl2 = true;
        bl = this.listOrderItemModel != null ? bl2 : false;
        if ((bl &= this.orderTrackingResponseModels != null && this.orderTrackingResponseModels.size() > 0)) {
            this.populateAdapter();
        } else {
            this.getOrderDetail();
        }
    }

    // Accessors used by the request callbacks.
    public static void readContext(OrderTrackingPresenter orderTrackingPresenter) {
        Context context = orderTrackingPresenter.context;
    }

    public static OrderListItem getListOrderItemModel2(OrderTrackingPresenter orderTrackingPresenter) {
        return orderTrackingPresenter.listOrderItemModel;
    }

    public static MyOrderTrackingInterface getMyOrderTrackingInterfaces(OrderTrackingPresenter orderTrackingPresenter) {
        return orderTrackingPresenter.myOrderTrackingInterfaces;
    }

    public static List getOrderTrackingResponseModels2(OrderTrackingPresenter orderTrackingPresenter) {
        return orderTrackingPresenter.orderTrackingResponseModels;
    }

    public static Integer getQuantity2(OrderTrackingPresenter orderTrackingPresenter) {
        return orderTrackingPresenter.quantity;
    }

    public static void setListOrderItemModel(
            OrderTrackingPresenter orderTrackingPresenter,
            OrderListItem orderListItem
    ) {
        orderTrackingPresenter.listOrderItemModel = orderListItem;
    }

    public static void setOrderTrackingResponseModels(
            OrderTrackingPresenter orderTrackingPresenter,
            List list
    ) {
        orderTrackingPresenter.orderTrackingResponseModels = list;
    }

    public static void setQuantity(OrderTrackingPresenter orderTrackingPresenter, Integer n) {
        orderTrackingPresenter.quantity = n;
    }

    /**
     * Lets the detail callback move on to the tracking step, which is private.
     */
    public static void refreshOrderTracking(OrderTrackingPresenter orderTrackingPresenter) {
        orderTrackingPresenter.getOrderTracking();
    }

    public static void refreshAdapter(OrderTrackingPresenter orderTrackingPresenter) {
        orderTrackingPresenter.populateAdapter();
    }

    public OrderListItem getListOrderItemModel() {
        return this.listOrderItemModel;
    }

    public List<Object> getObjectList() {
        return this.objectList;
    }

    public String getOrderDate() {
        return this.orderDate;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public OrderTrackingAdapter getOrderTrackingAdapter() {
        return this.orderTrackingAdapter;
    }

    public List<OrderTracking> getOrderTrackingResponseModels() {
        return this.orderTrackingResponseModels;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public String getSource() {
        return this.source;
    }
}
