/*
 * Stateless zero-argument callback that does nothing and returns Unit. INSTANCE is one shared
 * object, so callers need not allocate a new no-op each time.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitReturnCallback extends Lambda implements Function0 {
    public static final UnitReturnCallback INSTANCE = new UnitReturnCallback();

    public UnitReturnCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
