/*
 * A two-argument function with no variant. Each call re-runs ComposeHelpersAlt.labelRow with the
 * captured text, number, enabled flag, click handler and style, using the composer supplied.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import widgets.ComposeHelpersAlt;

public final class ComposeLambdaSix extends Lambda implements Function2 {
    public final String text;
    public final int number;
    public final boolean enabled;
    public final Function0 onClick;
    public final x1.m_2 style;
    public final int changed;
    public final int defaults;

    public ComposeLambdaSix(String text, int number, boolean enabled, Function0 onClick, x1.m_2 style, int changed, int defaults) {
        super(2);
        this.text = text;
        this.number = number;
        this.enabled = enabled;
        this.onClick = onClick;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.i_2 composer = (g0.i_2) obj;
        ((Number) obj2).intValue();
        // changed is passed with bit 0 set through c1, and defaults goes through unchanged. obj2
        // must be a Number for its cast to pass.
        ComposeHelpersAlt.labelRow(this.text, this.number, this.enabled, this.onClick, this.style, composer, com.facebook.login.z_2.c1(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
