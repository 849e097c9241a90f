/*
 * Turns a three-argument call (scope, number, continuation) into a launched coroutine. invoke
 * copies the scope and the number, as a float, into a fresh instance and runs invokeSuspend.
 * invokeSuspend launches a CreateBillingAgreementCallback for the captured CardFormFragment and
 * that float, then returns Unit at once without waiting.
 */
package app.screen;

import app.coroutines.CoroutineUtils;
import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.Function3;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import suspending.SuspendLambda;

public final class AnimatedFloatSuspend extends SuspendLambda implements Function3 {
    public final CardFormFragment state;
    public float targetValue;
    public CoroutineScope scope;

    @Override
    public Object invoke(Object coroutineScope, Object f, Object obj) {
        // A fresh instance per call keeps scope and targetValue separate for each invocation,
        // since both fields are mutable.
        AnimatedFloatSuspend animatedFloatSuspend = new AnimatedFloatSuspend(this.state, (Continuation) obj);
        animatedFloatSuspend.scope = (CoroutineScope) coroutineScope;
        animatedFloatSuspend.targetValue = ((Number) f).floatValue();
        return animatedFloatSuspend.invokeSuspend(Unit.INSTANCE);
    }

    public AnimatedFloatSuspend(CardFormFragment state, Continuation continuation) {
        super(3, continuation);
        this.state = state;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        CoroutineUtils.launch(this.scope, null, null, new CreateBillingAgreementCallback(this.state, this.targetValue, null), 3);
        return Unit.INSTANCE;
    }
}
