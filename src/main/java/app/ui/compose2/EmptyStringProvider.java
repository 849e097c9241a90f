/*
 * A shared factory that captures nothing. Each invoke returns a new Compose mutable state holding
 * an empty string, using structural equality, so writing an equal string does not count as a
 * change.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyStringProvider extends Lambda implements Function0 {
    public static final EmptyStringProvider INSTANCE = new EmptyStringProvider();

    public EmptyStringProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
