/*
 * Handles the reply to the tracking request that OrderTrackingPresenter makes. A successful
 * reply's body is stored on the presenter. A non-empty list makes the presenter rebuild its
 * adapter, which shows the tracking view. A null or empty list, an error status or a transport
 * failure shows the no-tracking state instead. The view from the presenter is cast to
 * ND_MyOrderTrackingFragment, so it must be that fragment.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.myaccount.ND_MyOrderTrackingFragment;
import com.galnevik.android.model.customer.myorders.OrderTracking;

import app.callbacks.MyOrderTrackingInterface;
import app.di.ErrorBodyParser;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderTrackingCallback
implements Callback<List<OrderTracking>> {
    final OrderTrackingPresenter orderTrackingPresenter;

    @Override
    public void onFailure(Call<List<OrderTracking>> call, Throwable throwable) {
        MyOrderTrackingInterface myOrderTrackingInterface = OrderTrackingPresenter.getMyOrderTrackingInterfaces(this.orderTrackingPresenter);
        String string = throwable.getLocalizedMessage();
        ((ND_MyOrderTrackingFragment) myOrderTrackingInterface).showTrackingState(false);
    }

    @Override
    public void onResponse(Call<List<OrderTracking>> call, Response<List<OrderTracking>> response) {
        MyOrderTrackingInterface myOrderTrackingInterface;
        if (response.isSuccessful()) {
            // A null body is stored as null, and the check below treats it like an empty list.
            OrderTrackingPresenter.setOrderTrackingResponseModels(this.orderTrackingPresenter, response.body());
            if (OrderTrackingPresenter.getOrderTrackingResponseModels2(this.orderTrackingPresenter) == null || OrderTrackingPresenter.getOrderTrackingResponseModels2(this.orderTrackingPresenter).size() == 0) {
                myOrderTrackingInterface = OrderTrackingPresenter.getMyOrderTrackingInterfaces(this.orderTrackingPresenter);
                ((ND_MyOrderTrackingFragment) myOrderTrackingInterface).showTrackingState(false);
            } else {
                // populateAdapter switches the fragment to the tracking state itself, so nothing
                // more is needed here.
                OrderTrackingPresenter.refreshAdapter(this.orderTrackingPresenter);
            }
        } else {
            myOrderTrackingInterface = OrderTrackingPresenter.getMyOrderTrackingInterfaces(this.orderTrackingPresenter);
            ResponseBody responseBody = response.errorBody();
            int n = response.code();
            OrderTrackingPresenter.readContext(this.orderTrackingPresenter);
            ErrorBodyParser.parseErrorBody(responseBody);
            ((ND_MyOrderTrackingFragment) myOrderTrackingInterface).showTrackingState(false);
        }
    }

    public OrderTrackingCallback(OrderTrackingPresenter orderTrackingPresenter) {
        this.orderTrackingPresenter = orderTrackingPresenter;
    }
}
