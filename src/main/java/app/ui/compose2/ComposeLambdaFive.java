/*
 * A two-argument function that re-runs one of three composables or a price row, each given a
 * composer, adjusted change flags and a defaults mask. The general constructor accepts any
 * variant. The other two constructors fix variant 1, for a modifier with a Function0 handler, and
 * variant 2, for a checked flag with a Function1 handler. invoke casts first and second to the
 * types the chosen call needs.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.catalog2.PriceInfo;

import widgets.ComposeHelpersAlt;

public final class ComposeLambdaFive extends Lambda implements Function2 {
    public final int variant;
    public final Object first;
    public final boolean checked;
    public final Object second;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 needs a String in first and a Function1 in second. Any variant above 2 needs a
     * PriceInfo and an x1.m_2. Other types throw ClassCastException when invoke runs.
     */
    public ComposeLambdaFive(Object first, boolean checked, Object second, int changed, int defaults, int variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.checked = checked;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeLambdaFive(s0.m_2 modifier, Function0 onClick, boolean checked, int changed, int defaults) {
        super(2);
        this.variant = 1;
        this.first = modifier;
        this.second = onClick;
        this.checked = checked;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeLambdaFive(boolean checked, Function1 onChange, s0.m_2 modifier, int changed, int defaults) {
        super(2);
        this.variant = 2;
        this.checked = checked;
        this.second = onChange;
        // Both fixed constructors keep the modifier in first and the handler in second, which is
        // what the casts in cases 1 and 2 expect.
        this.first = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                g0.i_2 composer = (g0.i_2) obj;
                ((Number) obj2).intValue();
                // defaults is forwarded unchanged, while changed gets bit 0 set before it passes
                // through c1.
                x9.g_2.g((String) this.first, this.checked, (Function1) this.second, composer, com.facebook.login.z_2.c1(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                g0.i_2 composer2 = (g0.i_2) obj;
                ((Number) obj2).intValue();
                u6.m_2.h((s0.m_2) this.first, (Function0) this.second, this.checked, composer2, com.facebook.login.z_2.c1(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                g0.i_2 composer3 = (g0.i_2) obj;
                ((Number) obj2).intValue();
                x9.g_2.d(this.checked, (Function1) this.second, (s0.m_2) this.first, composer3, com.facebook.login.z_2.c1(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                g0.i_2 composer4 = (g0.i_2) obj;
                ((Number) obj2).intValue();
                ComposeHelpersAlt.priceRow((PriceInfo) this.first, this.checked, (x1.m_2) this.second, composer4, com.facebook.login.z_2.c1(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
