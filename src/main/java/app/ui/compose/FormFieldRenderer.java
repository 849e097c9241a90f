/*
 * Lambda that calls SnackBarKt.BasicSnackBar again with the ten values captured at construction,
 * adding the composer it receives and the stored flags.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final String hint;
    public final Function0 onLongTap;
    public final String title;
    public final Integer count;
    public final long endPadding;
    public final long limit;
    public final s0.m_2 modifier;
    public final Function0 onTap;
    public final String subtitle;
    public final long startPadding;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameters are stored in the same order BasicSnackBar takes them. count is a boxed Integer,
     * so it can hold null.
     */
    public FormFieldRenderer(String title, Integer count, long limit, s0.m_2 modifier, String hint, String subtitle, Function0 onTap, Function0 onLongTap, long startPadding, long endPadding, int changedFlags, int defaultFlags) {
        super(2);
        this.title = title;
        this.count = count;
        this.limit = limit;
        this.modifier = modifier;
        this.hint = hint;
        this.subtitle = subtitle;
        this.onTap = onTap;
        this.onLongTap = onLongTap;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        g0.i_2 c = (g0.i_2) composer;
        ((Number) changed).intValue();
        // Bit 0 is set on the stored changedFlags before c1, so stored 0x10 becomes c1(0x11).
        // defaultFlags passes through unchanged.
        SnackBarKt.BasicSnackBar(this.title, this.count, this.limit, this.modifier, this.hint, this.subtitle, 
            this.onTap, this.onLongTap, this.startPadding, this.endPadding, c, 
            com.facebook.login.z_2.c1(1 | this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }

}
