/*
 * Stores the suspended state of CategoryMenuRepository.loadCategoryCells. On resume it saves the
 * incoming result and re-enters loadCategoryCells with itself, so the method continues from the
 * step recorded in label.
 */
package app.categories;

import device.telemetry.CmsHelper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
  public CmsHelper L$0;
  public Object result;
  public int label;
  public final CategoryMenuRepository $this;
  
  public SuspendContinuation(CategoryMenuRepository categorymenurepository, Continuation continuation) {
    super(continuation);
    $this = categorymenurepository;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    result = paramObject;
    // Setting the sign bit marks this continuation as a resumption rather than a fresh call when
    // loadCategoryCells inspects it.
    label |= 0x80000000;
    return $this.loadCategoryCells(this);
  }
}
