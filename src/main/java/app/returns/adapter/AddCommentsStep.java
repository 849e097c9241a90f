/*
 * Review step fixed at step number 3, shared through INSTANCE.
 */
package app.returns.adapter;

public final class AddCommentsStep extends ReviewStepBase {
   public static final AddCommentsStep INSTANCE = new AddCommentsStep();

   public AddCommentsStep() {
      super(3);
   }
}
