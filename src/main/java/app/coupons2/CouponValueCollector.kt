/*
 * Turns coupon actions into list states. ActiveState shows a loading step and then a list or an
 * empty view, while ApplyCoupon saves the chosen coupon.
 */
package app.coupons2

import com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel
import kotlinx.coroutines.flow.FlowCollector

class CouponValueCollector(
    private val upstream: FlowCollector<CouponListState>,
    private val viewModel: AddCouponViewModel
) : FlowCollector<CouponAction> {

    override suspend fun emit(action: CouponAction) {
        when (action) {
            // An exception anywhere in this block, including the first emit, ends in an empty list
            // with the loaded selection.
            ActiveState.INSTANCE -> runCatching {
                // Sent before the fetch, so downstream sees this state while coupons load.
                upstream.emit(SelectionState.FIRST)

                val result = viewModel.fetchCoupons(viewModel.couponItems)
                // Only mappings kept by filterValid decide which of the two states below is sent.
                val mappings = viewModel.makeCouponMappings.filterValid(result)

                if (mappings.isNotEmpty()) {
                    upstream.emit(
                        ShowingCoupons(
                            coupons = mappings,
                            selectedCoupon = viewModel.loadCoupons()
                        )
                    )
                } else {
                    upstream.emit(ShowingEmptyList(viewModel.loadCoupons()))
                }

            }.onFailure { upstream.emit(ShowingEmptyList(viewModel.loadCoupons())) }

            is ApplyCoupon -> {
                viewModel.saveCoupon(action.coupon)
                // Sent only after saveCoupon returns, so if saving throws, nothing is emitted.
                upstream.emit(SelectionState.SECOND)
            }
        }
    }
}
