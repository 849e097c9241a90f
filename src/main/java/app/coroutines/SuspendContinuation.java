/*
 * Kotlin continuation that drives OrderReceiverInteractor.loadOrderReceiver: on resumption it
 * saves the result, flags state and calls that method again with itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public final OrderReceiverInteractor stateMachine;
   public int state;
   public Object result;

   public SuspendContinuation(OrderReceiverInteractor interactor, Continuation completion) {
      super(completion);
      this.stateMachine = interactor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the top bit, so the lower state bits stay intact.
      this.state |= -2147483648;
      return this.stateMachine.loadOrderReceiver(this);
   }
}
