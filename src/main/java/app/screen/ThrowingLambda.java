/*
 * A no-argument function that never returns normally. Every kind, 0 or any other, executes throw
 * null, which Java raises as NullPointerException.
 */
package app.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThrowingLambda extends Lambda implements Function0 {

    public final int kind;

    public ThrowingLambda(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
