/*
 * A zero-argument callback that acts on a ReturnsAdapter according to its variant number.
 * Depending on the variant, it moves the adapter to a form phase, starts a request, or runs one of
 * the adapter's own actions. invoke runs perform and returns Unit.
 */
package app.returns.adapter;

import go.BulkAction;
import go.BulkActionSource;
import go.MoveToFormPhase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class ReviewStepAction extends Lambda<Unit> implements Function0<Unit> {
   public final int variant;
   public final ReturnsAdapter adapter;

   /**
    * super(0) records arity zero for Lambda; variant stays fixed for the object's life.
    */
   public ReviewStepAction(ReturnsAdapter adapter, int variant) {
      super(0);
      this.variant = variant;
      this.adapter = adapter;
   }

   public final void perform() {
      int variant = this.variant;
      ReturnsAdapter adapter = this.adapter;
      switch (variant) {
         // Variants 0 and 3 both lead to SELECT_ACTION, so either value gives the same phase.
         case 0:
            ReturnsAdapter.launchEvent(adapter, new MoveToFormPhase(BulkAction.SELECT_ACTION));
            break;
         case 1:
            ReturnsAdapter.launchEvent(adapter, new MoveToFormPhase(BulkAction.ADD_COMMENTS));
            break;
         case 2:
            ReturnsAdapter.launchEvent(adapter, new MoveToFormPhase(BulkAction.SELECT_ITEMS));
            break;
         case 3:
            ReturnsAdapter.launchEvent(adapter, new MoveToFormPhase(BulkAction.SELECT_ACTION));
            break;
         case 4:
            // This is the only branch that calls launchRequest instead of launchEvent, and it
            // passes the shared BulkActionSource.
            ReturnsAdapter.launchRequest(adapter, BulkActionSource.INSTANCE);
            break;
         // Variant 5 runs the adapter's primary action and any other value its secondary one.
         case 5:
            adapter.primaryAction.invoke();
            break;
         default:
            adapter.secondaryAction.invoke();
      }
   }

   @Override
   public final Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }
}
