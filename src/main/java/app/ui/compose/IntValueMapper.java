/*
 * Singleton lambda that returns a Number's int value. A Long larger than Integer.MAX_VALUE wraps
 * when narrowed, and a non-Number throws ClassCastException.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

public final class IntValueMapper extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final IntValueMapper INSTANCE = new IntValueMapper();

    public IntValueMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return ((Number) value).intValue();
    }

}
