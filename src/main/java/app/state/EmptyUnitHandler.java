/*
 * A no-argument handler that ignores each call and returns Unit.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitHandler extends Lambda implements Function0 {

    /**
     * Every use can share this one object because it holds no state.
     */
    public static final EmptyUnitHandler INSTANCE = new EmptyUnitHandler();

    public EmptyUnitHandler() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
