/*
 * Stores a successful coupon list on the owning MyCoupons. It then chains the next coupon request
 * through MyCoupons.callGetSimpleFMSCoupon, so the two requests run one after the other and not in
 * parallel.
 */
package com.galnevik.android.model.customer;

import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponListCallback implements Callback<List<CouponResponseModel>> {
    final MyCoupons myCoupons;

    @Override
    public void onFailure(Call<List<CouponResponseModel>> call, Throwable ignored) {
        // A network failure leaves the stored coupon list as it was before this call.
        MyCoupons.callGetSimpleFMSCoupon(this.myCoupons);
    }

    // The special-event coupon is requested whether or not the list call succeeded.
    @Override
    public void onResponse(Call<List<CouponResponseModel>> call, Response<List<CouponResponseModel>> response) {
        // An error status code stores nothing, and the earlier list stays in place for the chained
        // request.
        if (response.isSuccessful()) {
            MyCoupons.setCouponResponseModelsOf(this.myCoupons, response.body());
        }

        MyCoupons.callGetSimpleFMSCoupon(this.myCoupons);
    }

    public CouponListCallback(MyCoupons myCoupons) {
        super();
        this.myCoupons = myCoupons;
    }
}
