/*
 * Lambda that calls LinearProgressAnimation.drawLinearProgress again with the duration, modifier,
 * start, end and flags captured at construction, together with the composer it is given.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DimensionRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final long durationMillis;
    public final long end;
    public final s0.m_2 modifier;
    public final long start;
    public final int changedFlags;
    public final int defaultFlags;

    public DimensionRenderer(long durationMillis, s0.m_2 modifier, long start, long end, int changedFlags, int defaultFlags) {
        super(2);
        this.durationMillis = durationMillis;
        this.modifier = modifier;
        this.start = start;
        this.end = end;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        g0.i_2 c = (g0.i_2) composer;
        ((Number) changed).intValue();
        // Bit 0 is set on the stored changedFlags before c1, so stored flags 0 become c1(1) and 4
        // become c1(5).
        LinearProgressAnimation.drawLinearProgress(this.durationMillis, this.modifier, this.start, this.end, c, com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }

}
