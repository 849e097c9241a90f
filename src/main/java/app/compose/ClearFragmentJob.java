/*
 * Runs a coroutine step that dismisses the owner's loader dialog, if one exists, and then clears
 * the owner's reference. It never suspends, so invokeSuspend finishes in a single pass.
 */
package app.compose;

import androidx.fragment.app.DialogFragment;

import continuations.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearFragmentJob extends SuspendLambda implements Function2 {

    public final LoaderDialogController owner;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearFragmentJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DialogFragment loader;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume result is rethrown here, before any dialog is touched.
        app.coroutines.CoroutineUtils.throwOnFailure(result);
        loader = owner.loader;
        if (loader != null)
        {
            loader.dismiss();
        }
        // The reference is cleared even when it was already null, so afterwards the owner always
        // holds no loader.
        owner.loader = null;
        return Unit.INSTANCE;
    }

    public ClearFragmentJob(LoaderDialogController owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // invoke depends on create building a fresh job bound to the same owner for each new
        // continuation.
        return new ClearFragmentJob(owner, continuation);
    }
}
