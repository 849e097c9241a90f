/*
 * One-argument Kotlin function that formats any Number as its float string.
 */
package app.ui.compose;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class FloatToStringLambda extends Lambda implements Function1 {
    public static final FloatToStringLambda INSTANCE = new FloatToStringLambda();

    public FloatToStringLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // Integers are widened first, so 3 gives "3.0"; a non-Number argument fails the cast.
        return String.valueOf(((Number) p1).floatValue());
    }
}
