/*
 * One Function2 class standing for eleven composable bodies, chosen by the variant in $tmp0_rcvr.
 * invoke casts its arguments to a ComposeComposer and an int and always delegates to render, which
 * switches on the variant. Variants 0 and 1 draw the item at $index from a lazy list or a pager by
 * finding its interval and passing the index local to that interval. Variants 2 to 8 and the
 * default forward this$0 to a composable with $index used as flags, and variant 9 draws this$0 as
 * text.
 */
package app.lazylist;

import androidx.compose.foundation.lazy.layout.e_2;
import androidx.compose.ui.platform.ComposeView;

import app.catalog2.Image;
import app.plp.category.CategoryListState;
import app.reference.PaymentMethodPresenter;
import app.runtime.support.ComposerImpl;
import app.runtime.support.ComposerKt;
import app.runtime.support.ComposeComposer;
import app.ui.compose.SnackBarHostKt;
import app.ui.compose.SnackBarHostState;

import com.galnevik.android.compat.RecommendedGalnevikComposeView;

import details.ComposeDetailsSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import material.NavigationContainer;

import models.PaymentMethodModel;

import pager.PagerInterval;
import pager.PagerItemProvider;

import ui.clicks.AttributeUtils;

import window.DialogLayout;
import window.PopupLayout;

public final class ComposableLambda extends Lambda implements Function2 {
    /**
     * Selects the branch in render; any value outside 0 to 9 falls to the default branch.
     */
    public final int $tmp0_rcvr;
    /**
     * Target of the branch, cast per variant to LazyListItemProvider, PagerItemProvider,
     * PaymentMethodModel, ComposeView, DialogLayout, PopupLayout, SnackBarHostState, a compat
     * compose view, Image, String or CategoryListState; a mismatch throws ClassCastException.
     */
    public final Object this$0;
    /**
     * An item index for variants 0 and 1; for the others a flag mask that is forwarded with its
     * low bit set, or masked with 0xe in variant 9.
     */
    public final int $index;

    public ComposableLambda(Object obj, int index, int variant) {
        super(2);
        this.$tmp0_rcvr = variant;
        this.this$0 = obj;
        this.$index = index;
    }

    public final void render(ComposeComposer composer, int changed) {
        Integer zero = 0;
        switch (this.$tmp0_rcvr) {
            case 0: {
                // When changed & 0xb equals 2 and the composer reports it is skipping, the group
                // is skipped and nothing is drawn: changed 2 gives 2 and may skip, changed 3 gives
                // 3 and always draws. Variants 1 and 9 use the same check.
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The skip return happens before any trace marker is opened, and each marker
                // opened here is closed on the same path.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-824725566, "androidx.compose.foundation.lazy.LazyListItemProviderImpl.Item.<anonymous> (LazyListItemProvider.kt:76)");
                }
                LazyListItemProvider lazyListItemProvider = (LazyListItemProvider) this.this$0;
                e_2 interval = lazyListItemProvider.intervalContent.intervals.get(this.$index);
                // Subtracting the found interval's a value from $index gives the index handed to
                // the item content, e.g. $index 13 in an interval whose a is 10 draws local item
                // 3; the content also receives the item scope, this composer and a boxed 0.
                int localIndex = this.$index - interval.a;
                ((LazyListInterval) interval.c).item.invoke(lazyListItemProvider.itemScope, localIndex, composer, zero);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
            }
            case 1: {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1142237095, "androidx.compose.foundation.pager.PagerLazyLayoutItemProvider.Item.<anonymous> (LazyLayoutPager.kt:188)");
                }
                PagerItemProvider pagerItemProvider = (PagerItemProvider) this.this$0;
                e_2 interval = pagerItemProvider.pagerContent.intervals().get(this.$index);
                // Same lookup as variant 0 but through the pager's intervals, e.g. $index 5 in an
                // interval whose a is 4 draws item 1 of that interval with the pager scope.
                int localIndex = this.$index - interval.a;
                ((PagerInterval) interval.c).item.invoke(pagerItemProvider.pagerScope, localIndex, composer, zero);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
            }
            case 2:
                // $index | 1 sets the lowest bit before c1 processes it, so a captured 6 goes in
                // as 7 and a captured 7 stays 7; variants 3 to 8 and the default do the same.
                PaymentMethodPresenter.render((PaymentMethodModel) this.this$0, composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 3:
                ((ComposeView) this.this$0).Content(composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 4:
                ((DialogLayout) this.this$0).Content(composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 5:
                ((PopupLayout) this.this$0).Content(composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 6:
                SnackBarHostKt.SnackBarHost((SnackBarHostState) this.this$0, composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 7:
                ((RecommendedGalnevikComposeView) this.this$0).Content(composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 8:
                AttributeUtils.render((Image) this.this$0, composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
            case 9:
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1257653306, "com.galnevik.android.modules.plp.presentation.ui.dialogs.CategoryTopBar.<anonymous> (CategoryListDialog.kt:136)");
                }
                // Only bits 1 to 3 of $index pass the 0xe mask, e.g. 23 becomes 6; every other
                // argument is a fixed value.
                NavigationContainer.Text((String) this.this$0, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, this.$index & 0xe, 3120, 120830);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
            default:
                // Reached for variant 10 and for any value not handled above.
                ComposeDetailsSection.CategorySection((CategoryListState) this.this$0, composer, com.facebook.login.z_2.c1(this.$index | 1));
                return;
        }
    }

    /**
     * Every branch does the same work: obj must be a ComposeComposer and obj2 a Number, or a
     * ClassCastException is thrown, and Unit.INSTANCE is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$tmp0_rcvr) {
            case 0:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 3:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 4:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 5:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 6:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 7:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 8:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 9:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeComposer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
