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

    // Coupons without an expiry date are treated as equal.
    public int compare(CouponResponseModel first, CouponResponseModel second) {
        int result = 0;
        // When either date is null the result is 0. This can make the ordering inconsistent when
        // some coupons have dates and others do not.
        if (second.getValidUntil() != null && first.getValidUntil() != null) {
            result = this.isAscending ? first.getValidUntil().compareTo(second.getValidUntil()) : second.getValidUntil().compareTo(first.getValidUntil());
        }

        return result;
    }
}
