/*
 * A two-argument function that re-runs mu.p_2.a with a label, an su.d_2 range, a value-change
 * callback, a count and a modifier, using the composer passed in.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class TextComposeLambda extends Lambda implements Function2 {
    public final String label;
    public final su.d_2 range;
    public final Function1 onValueChange;
    public final int count;
    public final s0.m_2 modifier;
    public final int changed;
    public final int defaults;

    public TextComposeLambda(String label, su.d_2 range, Function1 onValueChange, int count, s0.m_2 modifier, int changed, int defaults) {
        super(2);
        this.label = label;
        this.range = range;
        this.onValueChange = onValueChange;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.i_2 composer = (g0.i_2) obj;
        ((Number) obj2).intValue();
        // changed goes through c1 with bit 0 set, and defaults is passed unchanged. obj must be a
        // g0.i_2 and obj2 a Number, or the casts throw.
        mu.p_2.a(this.label, this.range, this.onValueChange, this.count, this.modifier, composer, com.facebook.login.z_2.c1(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
