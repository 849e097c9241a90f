/*
 * Lambda that redraws a themed surface from the values captured at construction. A selector of 0
 * calls ThemedComponents.themedSurface, and any other value calls themedSurfaceAlt, with the same
 * arguments and the composer supplied to invoke.
 */
package app.ui.compose;

import components.ThemedComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedSurface extends kotlin.jvm.internal.Lambda implements Function2 {
    public final lu.l_2 shape;
    public final s0.m_2 modifier;
    public final e0.b0_2 colors;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final int selector;

    /**
     * Five display values and two flag words are captured. Only a selector of exactly 0 picks
     * themedSurface, and every other value picks themedSurfaceAlt.
     */
    public ThemedSurface(s0.m_2 modifier, boolean enabled, Function0 onClick, e0.b0_2 colors, lu.l_2 shape, int changedFlags, int defaultFlags, int selector) {
        super(2);
        this.selector = selector;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The incoming changed value is unused. Bit 0 is forced on in changedFlags before c1, so
     * stored 0x30 becomes c1(0x31), while defaultFlags passes through as given.
     */
    public final void render(g0.i_2 composer, int changed) {
        switch (this.selector) {
            case 0:
                ThemedComponents.themedSurface(this.modifier, this.enabled, this.onClick, this.colors, 
                    this.shape, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
            default:
                ThemedComponents.themedSurfaceAlt(this.modifier, this.enabled, this.onClick, this.colors, 
                    this.shape, composer, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
                return;
        }
    }

    /**
     * The two branches are identical: unbox changed, call render and return Unit.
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
