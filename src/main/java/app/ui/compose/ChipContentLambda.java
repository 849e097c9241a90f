/*
 * Two-argument Kotlin function that redraws a chip by calling CardSaver.Chip with two PriceValue
 * objects, two callbacks, a theme, a count and an enabled flag captured at construction. invoke
 * casts its first argument to the composer, unboxes and discards the second, forwards the stored
 * values and returns Unit.
 */
package app.ui.compose;

import device.telemetry.CardSaver;
import com.facebook.login.z_2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import price.PriceValue;
import runtime.ComposeComposer;
import theme.SnackBarTheme;

public final class ChipContentLambda extends Lambda implements Function2 {
    public final PriceValue first;
    public final PriceValue second;
    public final Function1 onSelect;
    public final SnackBarTheme style;
    public final Function1 onChange;
    public final int count;
    public final boolean enabled;
    public final int flags;
    public final int index;

    public ChipContentLambda(PriceValue first, PriceValue second, Function1 onSelect, SnackBarTheme style, Function1 onChange, int count, boolean enabled, int flags, int index) {
        // super(2) declares arity two to the Kotlin Lambda base, matching invoke(p1, p2).
        super(2);
        this.first = first;
        this.second = second;
        this.onSelect = onSelect;
        this.style = style;
        this.onChange = onChange;
        this.count = count;
        this.enabled = enabled;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeComposer composer = (ComposeComposer) p1;
        ((Number) p2).intValue();
        // Flags are sent with bit 0 forced on through z_2.c1, for example 6 becomes 7, while index
        // is passed last, after the composer, unchanged.
        CardSaver.Chip(first, second,
                onSelect, style,
                onChange, count,
                enabled, composer,
                z_2.c1(flags | 1), index);
        return Unit.INSTANCE;
    }
}
