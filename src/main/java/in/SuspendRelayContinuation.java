package in;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ProductListLoader.fetchProducts. It stores the resumed result and calls
 * fetchProducts again with itself.
 */
public final class SuspendRelayContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ProductListLoader loader;

   public SuspendRelayContinuation(final ProductListLoader loader, final Continuation completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // Marks the call as resumed so the loader continues from its saved state.
      this.label |= -2147483648;
      return this.loader.fetchProducts(null, this);
   }
}
