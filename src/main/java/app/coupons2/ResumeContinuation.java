/*
 * Stores the suspended state of CouponValueCollector.emit. invokeSuspend saves the resumed result,
 * sets the sign bit of label to mark a resumption, and re-enters emit with itself, passing null as
 * the value argument.
 */
package app.coupons2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResumeContinuation extends ContinuationImpl {
  public Object L$0;
  public FlowCollector L$1;
  public Object L$2;
  public Object L$3;
  public int label;
  public Object result;
  public final CouponValueCollector $this;
  
  public ResumeContinuation(CouponValueCollector couponvaluecollector, Continuation continuation) {
    super(continuation);
    $this = couponvaluecollector;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    result = paramObject;
    label |= 0x80000000;
    return $this.emit(null, this);
  }
}
