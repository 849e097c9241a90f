/*
 * A zero-argument Kotlin function whose invoke does nothing and returns Unit; all callers share
 * the single INSTANCE.
 */
package app.home.sections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitAction extends Lambda implements Function0 {

    public static final NoOpUnitAction INSTANCE = new NoOpUnitAction();

    public NoOpUnitAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
