/*
 * Wraps a one-argument callback and a fixed string into a no-argument function, so a handler can
 * be passed where a Function0 is expected. Calling invoke runs perform, which hands the stored
 * string to the callback, and invoke then returns Unit. The variant number picks a switch case in
 * both methods, but every case, the default included, does the same work, so any int behaves
 * alike.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClickAction extends Lambda implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final String value;

    /**
     * super(0) gives Lambda an arity of zero to match Function0, and the three values are set once
     * here and never change.
     */
    public ClickAction(Function1 callback, String value, int variant) {
        super(0);
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each branch runs perform and then returns Unit.INSTANCE, the Kotlin value for a call
        // with no real result.
        switch (this.variant) {
            case 0:
                perform();
                return Unit.INSTANCE;
            case 1:
                perform();
                return Unit.INSTANCE;
            case 2:
                perform();
                return Unit.INSTANCE;
            case 3:
                perform();
                return Unit.INSTANCE;
            case 4:
                perform();
                return Unit.INSTANCE;
            case 5:
                perform();
                return Unit.INSTANCE;
            case 6:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        int i = this.variant;
        String str = this.value;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                function1.invoke(str);
                return;
            case 1:
                function1.invoke(str);
                return;
            case 2:
                function1.invoke(str);
                return;
            case 3:
                function1.invoke(str);
                return;
            case 4:
                function1.invoke(str);
                return;
            case 5:
                function1.invoke(str);
                return;
            case 6:
                function1.invoke(str);
                return;
            default:
                function1.invoke(str);
                return;
        }
    }
}
