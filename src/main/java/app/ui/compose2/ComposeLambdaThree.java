/*
 * A two-argument function that pairs a SingleOption with a content function and re-runs one
 * composable with the composer given. Variant 0 calls d_2.f, variant 1 calls
 * FilterRows.optionSection, and any other variant calls x9.g_2.f. Each call gets the same option,
 * content and adjusted flags.
 */
package app.ui.compose2;

import app.filter.compose.FilterRows;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.filter.SingleOption;

public final class ComposeLambdaThree extends Lambda implements Function2 {
    public final int variant;
    public final SingleOption option;
    public final Function2 content;
    public final int changed;

    /**
     * option and content already have their types, so no cast of a captured value can fail here.
     * Only obj must be a Composer and obj2 a Number.
     */
    public ComposeLambdaThree(SingleOption option, Function2 content, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.option = option;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                com.facebook.share.internal.d_2.f(this.option, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                FilterRows.optionSection(this.option, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                x9.g_2.f(this.option, this.content, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
