/*
 * Named Compose colours, each computed once as the packed long that ColorKt.Color returns for a
 * 32-bit ARGB argument.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    /**
     * Fields hold Color values, not the raw ARGB integers, so compare them with other Color
     * results rather than with the literals.
     */
    public static final long orange = ColorKt.Color(4294929664L);
    public static final long tangerine = ColorKt.Color(4294923520L);
    public static final long yellow = ColorKt.Color(4294938880L);
    public static final long green = ColorKt.Color(4283023757L);
    /**
     * coral is built from the same argument as tangerine, so the two fields hold equal values.
     */
    public static final long coral = ColorKt.Color(4294923520L);
    public static final long teal = ColorKt.Color(4282030704L);
    public static final long gold = ColorKt.Color(4294945536L);
    public static final long lavender = ColorKt.Color(4291821851L);
    public static final long navy = ColorKt.Color(4280361249L);
    public static final long violet = ColorKt.Color(4285887861L);
    public static final long pink = ColorKt.Color(4290624957L);
    public static final long peach = ColorKt.Color(4292927712L);
    public static final long cream = ColorKt.Color(4294505973L);
    public static final long slate = ColorKt.Color(4287598479L);
    public static final long plum = ColorKt.Color(4284900966L);
    public static final long rose = ColorKt.Color(4293848814L);
    public static final long sage = ColorKt.Color(4288124823L);
}
