/*
 * Emits a single ActiveState action, which starts coupon loading in CouponValueCollector.
 */
package app.coupons2

import kotlinx.coroutines.flow.FlowCollector

class CouponStartJob {
    suspend fun run(collector: FlowCollector<CouponAction>) {
        collector.emit(ActiveState.INSTANCE)
    }
}
