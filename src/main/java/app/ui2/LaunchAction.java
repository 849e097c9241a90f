/*
 * A zero-argument callback that starts one of three jobs over a shared LoadingState. Variant 0
 * picks LoadNotificationsCoroutine, 1 picks DialogStateWaitLambda, and any other value picks
 * DialogDismissLambda. Each job is handed to m_2.d0 together with the stored scope.
 */
package app.ui2;

import hx.e0_2;

import app.compose.LoadingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import u6.m_2;

import app.plp.category.DialogDismissLambda;
import app.plp.category.DialogStateWaitLambda;

public final class LaunchAction extends Lambda implements Function0 {
   public final e0_2 scope;
   public final LoadingState loadingState;
   public final int variant;

   public LaunchAction(e0_2 scope, LoadingState loadingState, int variant) {
      super(0);
      this.variant = variant;
      this.scope = scope;
      this.loadingState = loadingState;
   }

   public final void launch() {
      e0_2 scope = this.scope;
      int variant = this.variant;
      LoadingState loadingState = this.loadingState;
      // Each branch builds a fresh job from loadingState and a null second argument, then passes
      // scope, two nulls, the job and 3; only the job class differs.
      switch (variant) {
         case 0:
            m_2.d0(
               scope,
               null,
               null,
               new LoadNotificationsCoroutine(loadingState, null),
               3
            );
            break;
         case 1:
            m_2.d0(
               scope,
               null,
               null,
               new DialogStateWaitLambda(loadingState, null),
               3
            );
            break;
         default:
            m_2.d0(
               scope,
               null,
               null,
               new DialogDismissLambda(loadingState, null),
               3
            );
      }
   }

   @Override
   public final Object invoke() {
      // All three branches call launch, so invoke returns Unit after launch has run; the variant
      // choice happens inside launch.
      int variant = this.variant;
      switch (variant) {
         case 0:
            this.launch();
            break;
         case 1:
            this.launch();
            break;
         default:
            this.launch();
      }

      return Unit.INSTANCE;
   }
}
