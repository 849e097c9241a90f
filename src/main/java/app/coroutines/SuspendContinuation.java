package app.coroutines;

import app.coroutines.api.ContinuationHandle;

import app.coroutines.internal.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
   public final OrderReceiverInteractor stateMachine;
   public int state;
   public Object result;

   /**
    * Keeps the interactor so a resumed call can re-enter its loadOrderReceiver state machine.
    */
   public SuspendContinuation(OrderReceiverInteractor interactor, ContinuationHandle completion) {
      super(completion);
      this.stateMachine = interactor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of state to mark this continuation as resumed before re-entering
      // loadOrderReceiver with the stored result.
      this.state |= -2147483648;
      return this.stateMachine.loadOrderReceiver(this);
   }
}
