/*
 * Shared, stateless one-argument lambda that unboxes any Number to an int, truncating a Double
 * such as 2.9 to 2.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

public final class IntValueExtractor extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final IntValueExtractor INSTANCE = new IntValueExtractor();

    public IntValueExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return ((Number) value).intValue();
    }

}
