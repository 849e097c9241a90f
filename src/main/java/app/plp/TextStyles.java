/*
 * Declares two composition locals whose default factories throw IllegalStateException, so each
 * must be provided before it is read.
 */
package app.plp;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class TextStyles {
    /**
     * Structural equality means readers recompose only when a newly provided value is unequal to
     * the old one.
     */
    public static final ProvidableCompositionLocal<Integer> defaultStyle = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> { throw new IllegalStateException("No cart image provided"); });
    public static final ProvidableCompositionLocal<Object> accentStyle = CompositionLocalKt.staticCompositionLocalOf(() -> { throw new IllegalStateException("No tracker provided"); });
}
