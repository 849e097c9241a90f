/*
 * Provides a no-argument function that does nothing and returns Unit, through one shared instance
 * created at class load.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance;

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        super(0);
    }

    static {
        instance = new EmptyAction();
    }
}
