/*
 * Handles the special-event coupon request for MyCoupons and rebuilds the coupon list shown on
 * screen. A successful body with an image becomes an extra CouponResponseModel that is appended to
 * the shared list. On either outcome, a non-empty list is ordered through
 * MyCoupons.callOrderCoupons, wrapped in a new CouponAdapter and reported as a successful update.
 * An empty or null list is reported as a failed update.
 */
package com.galnevik.android.model.customer;

import app.adapters2.CouponAdapter;
import com.galnevik.android.fragments.myaccount.MyCouponsFragment;
import com.galnevik.android.model.cms.LegalLink;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import interfaces.MyCouponsViewModelInterface;

public final class SpecialEventCouponCallback implements Callback<LegalLink> {
    final MyCoupons myCoupons;

    @Override
    public void onFailure( Call<LegalLink> call,  Throwable t) {
        // A network failure counts as a failed update only when there are no regular coupons
        // either. Otherwise the coupons from the earlier list call are still shown.
        if (MyCoupons.accessCouponResponseModels(this.myCoupons) != null && MyCoupons.accessCouponResponseModels(this.myCoupons).size() > 0) {
            MyCoupons coupons = this.myCoupons;
            MyCoupons.setMyCouponsAdapterOf(coupons, new CouponAdapter(MyCoupons.callOrderCoupons(coupons), MyCoupons.accessHomeItemInterface(this.myCoupons), MyCoupons.accessCouponListInterface(this.myCoupons)));
            ((MyCouponsFragment)MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons)).updateCouponList(true);
        } else {
            MyCouponsViewModelInterface viewModelInterface = MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons);
            String message = t.getLocalizedMessage();
            if (message == null) {
                message = "";
            }

            "Error crítico al intentar recuperar los cupones: ".concat(message);
            ((MyCouponsFragment)viewModelInterface).updateCouponList(false);
        }

    }

    @Override
    public void onResponse(Call<LegalLink> call, Response<LegalLink> response) {
        // A coupon is added only when the body has an image. response.body() is checked for
        // null before use.
        if (response.isSuccessful() && response.body() != null && response.body().getImage() != null) {
            // The event data is wrapped in a new CouponResponseModel. Its discount type,
            // specialEvent, sets it apart from the regular coupons in the same list.
            CouponResponseModel coupon = new CouponResponseModel();
            coupon.setSimpleFMSCouponResponseModel(response.body());
            coupon.setDiscountType("specialEvent");
            // Appends to the list that MyCoupons holds, so the event coupon is among the coupons
            // that callOrderCoupons orders.
            MyCoupons.accessCouponResponseModels(this.myCoupons).add(coupon);
            MyCoupons coupons = this.myCoupons;
            MyCoupons.setMyCouponsAdapterOf(coupons, new CouponAdapter(MyCoupons.callOrderCoupons(coupons), MyCoupons.accessHomeItemInterface(this.myCoupons), MyCoupons.accessCouponListInterface(this.myCoupons)));
            ((MyCouponsFragment)MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons)).updateCouponList(true);
        }

        // Runs after the branch above whatever its outcome, so an error status or a body without
        // an image still shows any regular coupons. For example, two stored coupons and a 404 give
        // an adapter over those two and updateCouponList(true).
        if (MyCoupons.accessCouponResponseModels(this.myCoupons) == null || MyCoupons.accessCouponResponseModels(this.myCoupons).size() <= 0) {
            MyCouponsViewModelInterface viewModelInterface = MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons);
            response.code();
            ((MyCouponsFragment)viewModelInterface).updateCouponList(false);
        } else {
            MyCoupons coupons = this.myCoupons;
            MyCoupons.setMyCouponsAdapterOf(coupons, new CouponAdapter(MyCoupons.callOrderCoupons(coupons), MyCoupons.accessHomeItemInterface(this.myCoupons), MyCoupons.accessCouponListInterface(this.myCoupons)));
            ((MyCouponsFragment)MyCoupons.accessMyCouponsViewModelInterface(this.myCoupons)).updateCouponList(true);
        }

    }

    public SpecialEventCouponCallback(MyCoupons myCoupons) {
        super();
        this.myCoupons = myCoupons;
    }
}
