package com.galnevik.android.model.customer;

import java.util.Comparator;

/**
 * Orders coupons by expiry date, ascending or descending according to the flag.
 */
public final class ValidUntilComparator implements Comparator<CouponResponseModel> {
    final MyCoupons myCoupons;
    final boolean isAscending;

    public ValidUntilComparator(MyCoupons myCoupons, boolean isAscending) {
        super();
        this.myCoupons = myCoupons;
        this.isAscending = isAscending;
    }

    // Coupons without an expiry date are treated as equal to each other and placed after dated coupons.
    public int compare(CouponResponseModel first, CouponResponseModel second) {
        int result = 0;
        // When both dates are null the result is 0; a coupon with a null date sorts after one with a date.
        if (second.getValidUntil() != null && first.getValidUntil() != null) {
            result = this.isAscending ? first.getValidUntil().compareTo(second.getValidUntil()) : second.getValidUntil().compareTo(first.getValidUntil());
        } else if (first.getValidUntil() != null) {
            result = -1;
        } else if (second.getValidUntil() != null) {
            result = 1;
        }

        return result;
    }
}
