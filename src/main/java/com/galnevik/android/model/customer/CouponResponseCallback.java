/*
 * Handles the refund information response for MyCoupons by passing the outcome to the refund
 * dialog on the coupons screen. On success the body first goes to MyCoupons.callSetUpAdapter, and
 * the dialog then opens with it. An error status or a network failure opens the dialog in its
 * failure form, with a message and no refund data.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.myaccount.MyCouponsFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import interfaces.MyCouponsViewModelInterface;

public final class CouponResponseCallback implements Callback<RefundInformationModel> {
    final MyCoupons myCoupons;

    @Override
    public void onFailure(Call<RefundInformationModel> call, Throwable error) {
        MyCouponsViewModelInterface myCouponsViewModelInterface = MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons);
        // getLocalizedMessage can return null, so in that case the dialog gets an empty string.
        String message = error.getLocalizedMessage();
        if (message == null) {
            message = "";
        }

        ((MyCouponsFragment)myCouponsViewModelInterface).showRefundDialog(false, message, null);
    }

    @Override
    public void onResponse(Call<RefundInformationModel> call, Response<RefundInformationModel> response) {
        // Non-2xx responses go to the else branch. It shows a fixed Spanish message and does not
        // read the error body.
        if (response.isSuccessful()) {
            MyCoupons.callSetUpAdapter(this.myCoupons, response.body());
            MyCouponsViewModelInterface viewModelInterface = MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons);
            RefundInformationModel refundInformation = response.body();
            ((MyCouponsFragment)viewModelInterface).showRefundDialog(true, "", refundInformation);
        } else {
            ((MyCouponsFragment)MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons)).showRefundDialog(false, "¡Ay! Algo salió mal por aquí!", null);
        }

    }

    public CouponResponseCallback(MyCoupons myCoupons) {
        super();
        this.myCoupons = myCoupons;
    }
}
