/*
 * Handles the reply to OrderTrackingPresenter's order-detail request. On success it stores the
 * order on the presenter and adds each item quantity from its packages and refund coupons into the
 * presenter's running total. It also links each package item back to its package, then starts the
 * tracking request. An error status or a transport failure only shows the no-tracking state on the
 * ND_MyOrderTrackingFragment taken from the presenter.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.myaccount.ND_MyOrderTrackingFragment;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderListItem;

import app.callbacks.MyOrderTrackingInterface;
import app.di.ErrorBodyParser;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TrackingOrderDetailCallback
implements Callback<OrderListItem> {
    final OrderTrackingPresenter orderTrackingPresenter;

    @Override
    public void onFailure(Call<OrderListItem> call, Throwable throwable) {
        MyOrderTrackingInterface myOrderTrackingInterface =
                OrderTrackingPresenter.getMyOrderTrackingInterfaces(this.orderTrackingPresenter);
        new StringBuilder().append("Error crítico al recuperar el detalle del pedido: ").append(throwable.getLocalizedMessage());
        ((ND_MyOrderTrackingFragment) myOrderTrackingInterface).showTrackingState(false);
    }

    @Override
    public void onResponse(Call<OrderListItem> call, Response<OrderListItem> response) {
        MyOrderTrackingInterface myOrderTrackingInterface;
        if (response.isSuccessful()) {
            // A successful reply must carry a body with non-null packages and refund coupons,
            // since the loops below read them without checks.
            OrderTrackingPresenter.setListOrderItemModel(this.orderTrackingPresenter, response.body());
            // Quantities add onto the total that getOrderDetail reset to 0. Example: two packages
            // holding items of quantity 2 and 1 raise it from 0 to 3.
            for (OrderPackage presenterModel : OrderTrackingPresenter.getListOrderItemModel2(this.orderTrackingPresenter).getPackages()) {
                for (Map.Entry<String, List<OrderLineItem>> entry : presenterModel.getItems().entrySet()) {
                    for (OrderLineItem itemPresenterModel : entry.getValue()) {
                        int n = OrderTrackingPresenter.getQuantity2(this.orderTrackingPresenter);
                        OrderTrackingPresenter.setQuantity(
                                this.orderTrackingPresenter,
                                itemPresenterModel.getQuantity() + n
                        );
                        // Each package item is given the package it came from.
                        itemPresenterModel.setPackageOrderModel(presenterModel);
                    }
                }
            }
            // Refund-coupon items also count toward the total but get no package link; coupons
            // with null or empty item lists are skipped. Example: a total of 3 plus one refund
            // item of quantity 2 gives 5.
            for (RefundDetailModel responseModel2 : OrderTrackingPresenter.getListOrderItemModel2(this.orderTrackingPresenter).getRefundCoupons()) {
                List<OrderLineItem> list = responseModel2.getItems();
                if (list == null || list.isEmpty()) continue;
                for (OrderLineItem itemPresenterModel : list) {
                    int n = OrderTrackingPresenter.getQuantity2(this.orderTrackingPresenter);
                    OrderTrackingPresenter.setQuantity(
                            this.orderTrackingPresenter,
                            itemPresenterModel.getQuantity() + n
                    );
                }
            }
            // The tracking step starts only after the total is complete; it reuses any cached
            // non-empty tracking list.
            OrderTrackingPresenter.refreshOrderTracking(this.orderTrackingPresenter);
        } else {
            myOrderTrackingInterface = OrderTrackingPresenter.getMyOrderTrackingInterfaces(this.orderTrackingPresenter);
            ResponseBody responseBody = response.errorBody();
            int n = response.code();
            OrderTrackingPresenter.readContext(this.orderTrackingPresenter);
            ErrorBodyParser.parseErrorBody(responseBody);
            ((ND_MyOrderTrackingFragment) myOrderTrackingInterface).showTrackingState(false);
        }
    }

    public TrackingOrderDetailCallback(OrderTrackingPresenter orderTrackingPresenter) {
        this.orderTrackingPresenter = orderTrackingPresenter;
    }
}
