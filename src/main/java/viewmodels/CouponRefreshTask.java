package viewmodels;

import app.cache.CouponApplier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Run once a chosen coupon is on the order: the choice is dropped so it is not applied again.
 */
public final class CouponRefreshTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final CouponApplier couponApplier;

    public CouponRefreshTask(CouponApplier couponApplier, Continuation<? super Unit> completion) {
        this.couponApplier = couponApplier;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        couponApplier.clear();
        return Unit.INSTANCE;
    }
}
