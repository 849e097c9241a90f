/*
 * Holds one CardFormFragment so callbacks such as AnimatedValueSetter can reach its state.
 */
package app.screen;

public final class AnimationStateHolder {
    public final CardFormFragment state;

    public AnimationStateHolder(CardFormFragment state) {
        this.state = state;
    }
}
