/*
 * Feeds each action from the stored flow through a CouponValueCollector, which turns it into list
 * states for the given downstream collector.
 */
package app.coupons2

import com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CouponCollectJob(
    private val flow: Flow<CouponAction>,
    private val viewModel: AddCouponViewModel
) {

    suspend fun run(downstream: FlowCollector<CouponListState>) {
        // Suspends until the source flow completes, and handles each action before the next one is
        // collected.
        flow.collect(CouponValueCollector(downstream, viewModel))
    }
}
