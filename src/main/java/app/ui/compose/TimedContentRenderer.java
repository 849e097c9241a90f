/*
 * Lambda that calls ThemedComponents.timedContent again with the modifier, enabled state, click
 * handler, colors, duration, shape and flags captured at construction, together with the composer
 * it receives.
 */
package app.ui.compose;

import components.ThemedComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedContentRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final lu.l_2 shape;
    public final s0.m_2 modifier;
    public final e0.b0_2 colors;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final long duration;
    public final int defaultFlags;

    public TimedContentRenderer(s0.m_2 modifier, boolean enabled, Function0 onClick, e0.b0_2 colors, long duration, lu.l_2 shape, int changedFlags, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.duration = duration;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        g0.i_2 c = (g0.i_2) composer;
        ((Number) changed).intValue();
        // The stored changedFlags has bit 0 set before c1, so stored 8 gives c1(9). defaultFlags
        // is passed as is.
        ThemedComponents.timedContent(this.modifier, this.enabled, this.onClick, this.colors, 
            this.duration, this.shape, c, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }

}
