/*
 * A shared factory that captures nothing. Each invoke returns a new Compose mutable state starting
 * at true, compared structurally, so writing true again is not a change.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrueProvider extends Lambda implements Function0 {
    public static final TrueProvider INSTANCE = new TrueProvider();

    public TrueProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
