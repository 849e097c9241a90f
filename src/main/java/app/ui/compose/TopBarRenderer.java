/*
 * Lambda that calls com.facebook.login.z_2.z again with the modifier, title, icon, navigation
 * handler, elevation, duration, shape and flags captured at construction, together with the
 * composer it is given.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final lu.l_2 shape;
    public final Function2 title;
    public final s0.m_2 modifier;
    public final a1.b_2 icon;
    public final Function0 onNavigate;
    public final long duration;
    public final float elevation;
    public final int changedFlags;
    public final int defaultFlags;

    public TopBarRenderer(s0.m_2 modifier, Function2 title, a1.b_2 icon, Function0 onNavigate, float elevation, long duration, lu.l_2 shape, int changedFlags, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.title = title;
        this.icon = icon;
        this.onNavigate = onNavigate;
        this.elevation = elevation;
        this.duration = duration;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        g0.i_2 c = (g0.i_2) composer;
        ((Number) changed).intValue();
        // Arguments go to z in constructor order, the same order NavigationIconRenderer uses. Bit
        // 0 is set on changedFlags first, so stored 0x20 gives c1(0x21).
        com.facebook.login.z_2.z(this.modifier, this.title, 
            this.icon, this.onNavigate, 
            this.elevation, this.duration, this.shape, c, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }

}
