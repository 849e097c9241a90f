/*
 * Two-argument Kotlin function that redraws a snackbar by calling SnackBarKt.TypeSnackBar with
 * values captured at construction. The constructor stores all eleven arguments; invoke receives
 * the composer and an int, forwards the stored values together with the composer, and returns
 * Unit. The same instance can be invoked repeatedly and sends identical inputs each time.
 */
package app.ui.compose;

import com.facebook.login.z_2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposeComposer;
import theme.SnackBarTheme;

public final class ButtonContentLambda extends Lambda implements Function2 {
    public final FeedbackType state;
    public final String label;
    public final SnackBarTheme theme;
    public final String subtitle;
    public final String hint;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final long colorA;
    public final long colorB;
    public final int flags;
    public final int maxLines;

    public ButtonContentLambda(FeedbackType state, String label, SnackBarTheme theme, String subtitle, String hint, Function0 onClick, Function0 onLongClick, long colorA, long colorB, int flags, int maxLines) {
        // super(2) declares arity two to the Kotlin Lambda base, matching invoke(p1, p2).
        super(2);
        this.state = state;
        this.label = label;
        this.theme = theme;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colorA = colorA;
        this.colorB = colorB;
        this.flags = flags;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeComposer composer = (ComposeComposer) p1;
        ((Number) p2).intValue();
        // The int unboxed just above is discarded, so the callee's flag argument comes only from
        // the stored flags, with bit 0 forced on (flags 4 becomes 5) before it passes through
        // z_2.c1.
        SnackBarKt.TypeSnackBar(state, label, theme,
                subtitle, hint, onClick, onLongClick,
                colorA, colorB, composer,
                z_2.c1(flags | 1), maxLines);
        return Unit.INSTANCE;
    }
}
