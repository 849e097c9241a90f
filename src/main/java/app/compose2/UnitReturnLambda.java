/*
 * No-op Function0 that returns Unit when invoked. It keeps no state, so the single shared INSTANCE
 * can be reused by every caller.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitReturnLambda extends Lambda implements Function0 {
    public static final UnitReturnLambda INSTANCE = new UnitReturnLambda();

    public UnitReturnLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
