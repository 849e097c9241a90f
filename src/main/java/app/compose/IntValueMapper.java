/*
 * Provides a one-argument function that turns any Number into a boxed Integer through intValue, so
 * a Double of 2.9 becomes 2.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IntValueMapper extends Lambda implements Function1 {

    public static final IntValueMapper instance = new IntValueMapper();

    @Override
    public final Object invoke(Object object) {
        return Integer.valueOf(((Number) object).intValue());
    }

    public IntValueMapper() {
        super(1);
    }
}
