/*
 * Lambda that re-renders one of two composables with the values captured at construction. A
 * selector of 0 calls ComposeDetailsSection.showDetailsSection, and any other selector calls
 * d_2.k. The composer that invoke receives is passed straight through.
 */
package app.ui.compose;

import details.ComposeDetailsSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DataRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final s0.m_2 modifier;
    /**
     * The type of data depends on selector: it is a Function0 for 0 and a w.c0_2 otherwise. A
     * mismatch fails with ClassCastException inside render.
     */
    public final Object data;
    public final int defaultFlags;
    public final int extraFlags;
    public final int changedFlags;
    public final int selector;

    public DataRenderer(Object data, s0.m_2 modifier, int defaultFlags, int changedFlags, int extraFlags, int selector) {
        super(2);
        this.selector = selector;
        this.data = data;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * The changed argument is not read. The stored changedFlags, with bit 0 forced on, is passed
     * through c1 instead, so stored flags 6 give c1(7).
     */
    public final void render(g0.i_2 composer, int changed) {
        switch (this.selector) {
            case 0:
                ComposeDetailsSection.showDetailsSection((Function0) this.data, this.modifier, 
                    this.defaultFlags, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.extraFlags);
                return;
            default:
                com.facebook.share.internal.d_2.k((w.c0_2) this.data, this.modifier, 
                    this.defaultFlags, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.extraFlags);
                return;
        }
    }

    /**
     * Both branches unbox changed, call render and return Unit. The argument must be a Number or
     * the cast fails.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            default:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }
    }

}
