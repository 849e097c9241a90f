/*
 * Binds a two-argument callback to two fixed strings as a no-argument function. invoke calls
 * perform, which passes firstValue and then secondValue to the callback, and invoke then returns
 * Unit. Variant 0, variant 1 and any other number all take the same path.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ClickActionPair extends Lambda implements Function0 {
    public final int variant;
    public final Function2 callback;
    public final String firstValue;
    public final String secondValue;

    public ClickActionPair(Function2 callback, String firstValue, String secondValue, int variant) {
        super(0);
        this.variant = variant;
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                perform();
                return Unit.INSTANCE;
            case 1:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        int variant = this.variant;
        Function2 callback = this.callback;
        String secondValue = this.secondValue;
        String firstValue = this.firstValue;
        switch (variant) {
            case 0:
                // The callback gets firstValue first and secondValue second, whatever order the
                // locals above were read in.
                callback.invoke(firstValue, secondValue);
                return;
            case 1:
                callback.invoke(firstValue, secondValue);
                return;
            default:
                callback.invoke(firstValue, secondValue);
                return;
        }
    }
}
