/*
 * Applies a value/target pair to the CardFormFragment reached through AnimationStateHolder, and
 * records the value in a FloatRef shared with whoever created this lambda.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.FloatRef;
import kotlin.jvm.internal.Lambda;

public final class AnimatedValueSetter extends Lambda implements Function2 {
    public final AnimationStateHolder holder;
    public final FloatRef originalTarget;

    public AnimatedValueSetter(AnimationStateHolder animationStateHolder, FloatRef floatRef) {
        super(2);
        this.holder = animationStateHolder;
        this.originalTarget = floatRef;
    }

    /**
     * Both arguments must be Numbers. The value goes to valueState and the animatable jumps
     * straight to the target. originalTarget ends up holding the value, not the target.
     */
    @Override
    public final Object invoke(Object value, Object target) {
        float value2 = ((Number) value).floatValue();
        float target2 = ((Number) target).floatValue();
        CardFormFragment state = this.holder.state;
        state.valueState.setValue(value2);
        state.animatable.snapTo(target2);
        this.originalTarget.value = value2;
        return Unit.INSTANCE;
    }
}
