/*
 * Base for review steps; holds an immutable step number set at construction.
 */
package app.returns.adapter;

public abstract class ReviewStepBase {
    public final int stepNumber;

    public ReviewStepBase(int stepNumber) {
        this.stepNumber = stepNumber;
    }
}
