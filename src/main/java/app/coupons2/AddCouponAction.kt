/*
 * Each call to run emits the stored coupon action into the view model's events stream.
 */
package app.coupons2

import com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel

class AddCouponAction(
    private val viewModel: AddCouponViewModel,
    private val couponState: CouponAction
) {
    suspend fun run() {
        viewModel.events.emit(couponState)
    }
}
