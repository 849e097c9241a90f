/*
 * Compose content for the notification screen, split into two layers chosen by kind. Any kind
 * other than 0 draws AppTheme.Theme around a composable lambda that holds a new instance of kind
 * 0. Kind 0 reads state through z_2.V from the view model's state, remembers three callbacks and
 * passes everything to z_2.p. Both layers skip themselves when the composer reports that nothing
 * changed, and they emit trace events only while tracing is active.
 */
package settings.flow;

import androidx.compose.ui.platform.ComposeView;

import app.composables.ComposeLambdas;
import app.input.SelectedLocationCheck;
import app.lambda.LambdaBase;
import app.otp.OtpMapper;
import app.reference.FunctionReferenceAdapter;
import app.runtime.support.ComposeComposer;
import app.runtime.support.ComposerImpl;
import app.runtime.support.ComposerKt;
import app.theme.AppTheme;

import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel;
import com.galnevik.android.modules.notification.presentation.ui.NotificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import notifications.SortSelection;

public final class NotificationContentLambda extends LambdaBase implements Function2 {
   /**
    * 0 selects the inner screen; any other value selects the theme wrapper.
    */
   public final int kind;
   public final NotificationFragment fragment;
   public final ComposeView view;

   public NotificationContentLambda(final NotificationFragment fragment, final ComposeView view, final int kind) {
      super(2);
      this.kind = kind;
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      // Both branches call content, which does its own switch on kind.
      switch(this.kind) {
      case 0:
         this.content((ComposeComposer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      default:
         this.content((ComposeComposer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      }
   }

   public final void content(ComposeComposer composer, int changed) {
      final NotificationFragment fragment = this.fragment;
      final ComposeView view = this.view;
      switch(this.kind) {
      case 0: {
         // Nothing changed and the composer may skip: keep the previous content.
         if ((changed & 11) == 2) {
            ComposerImpl skippingComposer = (ComposerImpl)composer;
            if (skippingComposer.isSkipping()) {
               skippingComposer.skipToGroupEnd();
               return;
            }
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1632026234, "com.galnevik.android.modules.notification.presentation.ui.NotificationFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NotificationFragment.kt:33)");
         }

         // Read again on every recomposition that reaches this point.
         final SortSelection state = (SortSelection)com.facebook.login.z_2.V(((NotificationViewModel)fragment.viewModel.getValue()).state, composer).getValue();
         ComposerImpl impl = (ComposerImpl)composer;
         // Remember pattern: on first composition rememberedValue returns EMPTY, so the callback
         // is created and stored. Later recompositions get the same instance back. Slots are
         // positional, so these three groups must keep their order.
         impl.startReplaceableGroup(-492369756);
         Object remembered = impl.rememberedValue();
         Object empty = OtpMapper.EMPTY;
         if (remembered == empty) {
            remembered = new FunctionReferenceAdapter(8, (NotificationViewModel)fragment.viewModel.getValue());
            impl.updateRememberedValue(remembered);
         }

         impl.endReplaceableGroup(false);
         final Function1 onSelect = (Function1)remembered;
         impl.startReplaceableGroup(-492369756);
         Object rememberedPrimary = impl.rememberedValue();
         if (rememberedPrimary == empty) {
            // Two NavigationCallback instances around the same view, with kinds 0 and 1.
            rememberedPrimary = new NavigationCallback(view, 0);
            impl.updateRememberedValue(rememberedPrimary);
         }

         impl.endReplaceableGroup(false);
         final Function0 primaryNavigation = (Function0)rememberedPrimary;
         impl.startReplaceableGroup(-492369756);
         Object rememberedSecondary = impl.rememberedValue();
         if (rememberedSecondary == empty) {
            rememberedSecondary = new NavigationCallback(view, 1);
            impl.updateRememberedValue(rememberedSecondary);
         }

         impl.endReplaceableGroup(false);
         final Function0 secondaryNavigation = (Function0)rememberedSecondary;
         // The kind-1 callback is passed before the kind-0 one. The SelectedLocationCheck is not
         // remembered, so a new one is built on each recomposition.
         com.facebook.login.z_2.p(state, onSelect, new SelectedLocationCheck(1, fragment, view), secondaryNavigation, primaryNavigation, impl, 27696);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         return;
      }
      default:
         if ((changed & 11) == 2) {
            ComposerImpl skippingComposer = (ComposerImpl)composer;
            if (skippingComposer.isSkipping()) {
               skippingComposer.skipToGroupEnd();
               return;
            }
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-160537753, "com.galnevik.android.modules.notification.presentation.ui.NotificationFragment.onCreateView.<anonymous>.<anonymous> (NotificationFragment.kt:32)");
         }

         // The key -1632026234 matches the trace start in kind 0, and it ties this lambda to the
         // same composition group across recompositions.
         AppTheme.Theme(ComposeLambdas.composableLambda(composer, -1632026234, new NotificationContentLambda(fragment, view, 0)), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         return;
      }
   }
}
