/*
 * Stateless no-argument lambda whose invoke only returns Unit, exposed as one shared INSTANCE.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
