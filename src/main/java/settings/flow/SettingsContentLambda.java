/*
 * Compose content for the settings screen, split into two layers chosen by kind. Any kind other
 * than 0 draws AppTheme.Theme around a composable lambda that holds a new instance of kind 0. Kind
 * 0 reads state through z_2.V and remembers a snack bar host state, a view-model callback and a
 * navigation callback. It renders them with AttributeUtils.render, then starts a
 * SettingsCollectCoroutine and hands a loading state to LoadingHandler. The coroutine gets the
 * same snack bar state and loading state that the screen uses, which links its work to what is
 * shown.
 */
package settings.flow;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.j_2;

import app.compose.LoadingState;
import app.composables.ComposeLambdas;
import app.lambda.LambdaBase;
import app.lists.ComposeListSection;
import app.loading.LoadingHandler;
import app.otp.OtpMapper;
import app.reference.FunctionReferenceAdapter;
import app.runtime.support.ComposeComposer;
import app.runtime.support.ComposerImpl;
import app.runtime.support.ComposerKt;
import app.theme.AppTheme;
import app.ui.compose.SnackBarHostKt;
import app.ui.compose.SnackBarHostState;

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel;
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import notifications.TabAction;

import ui.clicks.AttributeUtils;

public final class SettingsContentLambda extends LambdaBase implements Function2 {
   /**
    * 0 selects the inner screen; any other value selects the theme wrapper.
    */
   public final int kind;
   public final SettingsFragment fragment;
   public final ComposeView view;

   public SettingsContentLambda(final SettingsFragment fragment, final ComposeView view, final int kind) {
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
      final SettingsFragment fragment = this.fragment;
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
            ComposerKt.traceEventStart(1493673862, "com.galnevik.android.modules.notification.presentation.ui.SettingsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SettingsFragment.kt:41)");
         }

         TabAction state = (TabAction)com.facebook.login.z_2.V(((SettingsViewModel)fragment.viewModel.getValue()).state, composer).getValue();
         // Created before the remembered groups and shared by render and the coroutine.
         SnackBarHostState snackBarHostState = SnackBarHostKt.rememberSnackBarHostState(composer);
         ComposerImpl impl = (ComposerImpl)composer;
         // On first composition EMPTY comes back, so the callback is built once and reused
         // afterwards. The two groups must keep this order because slots are positional.
         impl.startReplaceableGroup(-492369756);
         Object remembered = impl.rememberedValue();
         Object empty = OtpMapper.EMPTY;
         if (remembered == empty) {
            remembered = new FunctionReferenceAdapter(9, (SettingsViewModel)fragment.viewModel.getValue());
            impl.updateRememberedValue(remembered);
         }

         impl.endReplaceableGroup(false);
         Function1 onChange = (Function1)remembered;
         impl.startReplaceableGroup(-492369756);
         Object rememberedNavigation = impl.rememberedValue();
         if (rememberedNavigation == empty) {
            rememberedNavigation = new NavigationCallback(view, 2);
            impl.updateRememberedValue(rememberedNavigation);
         }

         impl.endReplaceableGroup(false);
         AttributeUtils.render(state, snackBarHostState, onChange, (Function0)rememberedNavigation, impl, 3456);
         // Resources come from the Context that the composition provides, not from the fragment.
         Resources resources = ((Context)impl.consume(androidx.compose.ui.platform.n0_2.b)).getResources();
         LoadingState loadingState = ComposeListSection.rememberLoadingState(impl);
         // The key is the constant Unit.INSTANCE, so it never changes across recompositions. The
         // fragment, snack bar state, resources and loading state are passed in, with null as the
         // continuation.
         ComposeLambdas.launchedEffect(Unit.INSTANCE, new SettingsCollectCoroutine(this.fragment, snackBarHostState, resources, loadingState, null), impl, 70);
         // Uses the same loading state that the coroutine above receives.
         LoadingHandler.handle(loadingState, new j_2(17, fragment), impl, 0);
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
            ComposerKt.traceEventStart(709442151, "com.galnevik.android.modules.notification.presentation.ui.SettingsFragment.onCreateView.<anonymous>.<anonymous> (SettingsFragment.kt:40)");
         }

         // The key 1493673862 matches the trace start in kind 0, and it ties this lambda to the
         // same composition group across recompositions.
         AppTheme.Theme(ComposeLambdas.composableLambda(composer, 1493673862, new SettingsContentLambda(fragment, view, 0)), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         return;
      }
   }
}
