/*
 * Wraps a state object as a no-argument function that yields a Boolean, with variant choosing what
 * it reads. Variants 0 and 1 both return the state's d() value through currentValue. Any other
 * variant returns the boxed result of g().h().
 */
package app.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import w.c0_2;

public final class BooleanStateSupplier extends Lambda implements Function0 {
    // Selects which of the grouped lambdas this instance runs
    public final int variant;
    public final c0_2 $state;

    public BooleanStateSupplier(c0_2 state, int variant) {
        super(0);
        this.variant = variant;
        this.$state = state;
    }

    /**
     * Both branches read the same value, so the variant makes no difference here.
     */
    public final Boolean currentValue() {
        switch (this.variant) {
            case 0:
                return this.$state.d();
            default:
                return this.$state.d();
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return currentValue();
            case 1:
                return currentValue();
            default:
                // For example, variant 2 reaches this branch and skips currentValue entirely.
                return Boolean.valueOf(this.$state.g().h());
        }
    }
}
