/*
 * Provides exactly two shared FormState instances, FIRST and SECOND.
 */
package app.flow;

public final class PairSingletons extends FormState {

    public static final PairSingletons FIRST = new PairSingletons();

    public static final PairSingletons SECOND = new PairSingletons();
}
