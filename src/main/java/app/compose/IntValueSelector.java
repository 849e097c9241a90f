/*
 * Provides a one-argument function that narrows any Number to a boxed Integer through intValue, so
 * a Long of 2^32 + 5 becomes 5.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IntValueSelector extends Lambda implements Function1 {

    public final static IntValueSelector instance = new IntValueSelector();

    @Override
    public final Object invoke(Object pager) {
        return Integer.valueOf(((Number) pager).intValue());
    }

    public IntValueSelector() {
        super(1);
    }
}
