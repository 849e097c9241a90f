/*
 * Handles the refund information reply for the order detail screen. On success the presenter first
 * gets the body through setUpAdapter2, and then the fragment gets onRefundRequested with true and
 * the body. An error status gives a generic something-is-wrong text from the application instance
 * and a null body, without reading the error body. A failed call passes the throwable's localized
 * message, or an empty string.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import com.galnevik.android.model.customer.RefundInformationModel;
import com.galnevik.android.utils.GalnevikApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefundInformationCallback implements Callback<RefundInformationModel> {
    final OrderDetailPresenter orderDetailPresenter;

    public RefundInformationCallback(OrderDetailPresenter presenter) {
        this.orderDetailPresenter = presenter;
    }

    @Override
    public void onResponse(Call<RefundInformationModel> call, Response<RefundInformationModel> response) {
        if (response.isSuccessful()) {
            OrderDetailPresenter.setUpAdapter2(this.orderDetailPresenter, response.body());
            ((MyOrderDetailFragment) OrderDetailPresenter.getOrderDetailInterface(this.orderDetailPresenter)).onRefundRequested(Boolean.TRUE, "", response.body());
        } else {
            ((MyOrderDetailFragment) OrderDetailPresenter.getOrderDetailInterface(this.orderDetailPresenter)).onRefundRequested(Boolean.FALSE, GalnevikApplication.instance.getString(R.string.label_somethingIsWrong), null);
        }
    }

    @Override
    public void onFailure(Call<RefundInformationModel> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        ((MyOrderDetailFragment) OrderDetailPresenter.getOrderDetailInterface(this.orderDetailPresenter)).onRefundRequested(Boolean.FALSE, localizedMessage == null ? "" : localizedMessage, null);
    }
}
