/*
 * Keeps only coupons that are active and whose validity end lies strictly after the current
 * moment. The fragment passed in is stored, but the test never reads it.
 */
package app.marketplace.sellerdetail;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.customer.CouponResponseModel;

import java.util.function.Predicate;

import java.util.Date;

public final class ActiveCouponPredicate implements Predicate<CouponResponseModel> {
    public final ProductDetailsFragment fragment;

    public ActiveCouponPredicate(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(CouponResponseModel coupon) {
        // after() is strict, so a coupon ending at exactly this millisecond fails the test.
        return coupon.getActive() && coupon.getValidUntil().after(new Date(System.currentTimeMillis()));
    }
}
