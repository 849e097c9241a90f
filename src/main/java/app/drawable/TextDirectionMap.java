/*
 * Fills an array once at class load, indexed by LayoutDirection ordinal, with 1 for Ltr and 2 for
 * Rtl. Other entries stay 0, and a NoSuchFieldError for a missing constant is swallowed so the
 * other entry is still filled.
 */
package app.drawable;

import androidx.compose.ui.unit.LayoutDirection;

// Maps layout direction constants to the indices used by switch statements.
public abstract class TextDirectionMap {
    public static final int[] $SwitchMap$layout$LayoutDirection;

    static {
        int[] ordinals = new int[LayoutDirection.values().length];
        try {
            ordinals[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$layout$LayoutDirection = ordinals;
    }
}
