/*
 * Coroutine body that moves a ToggleState to a captured index and scroll offset and clears state
 * tied to the old position. invoke builds a fresh copy through create and runs its invokeSuspend,
 * which finishes without suspending. That method rethrows a failed result, requests the new
 * position and drops the pending key. It then empties and resets the item animator and refreshes
 * the snapshot handle when one exists.
 */
package app.lazylist;

import java.util.Set;

import handles.SnapshotHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nodes.SnapshotHandleImpl;

import lambdas.CoroutineScope;

import coroutine.Continuation;

import continuations.SuspendLambda;

import app.coroutines.CoroutineUtils;

import intrinsics.CoroutineSingletons;

public final class ResetStateJob extends SuspendLambda implements Function2 {
    public final ToggleState this$0;
    public final int $index;
    public final int $scrollOffset;

    public ResetStateJob(ToggleState toggleState, int index, int scrollOffset, Continuation continuation) {
        super(2, continuation);
        this.this$0 = toggleState;
        this.$index = index;
        this.$scrollOffset = scrollOffset;
    }

    /**
     * Copies only the index and offset into a new instance bound to the given continuation; obj is
     * not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int index = this.$index;
        int scrollOffset = this.$scrollOffset;
        return new ResetStateJob(this.this$0, index, scrollOffset, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is thrown here, before any state is changed.
        CoroutineUtils.throwOnFailure(obj);
        ToggleState toggleState = this.this$0;
        toggleState.scrollPosition.requestPosition(this.$index, this.$scrollOffset);
        toggleState.scrollPosition.pendingKey = null;
        // listeners must hold a Set here, as the no-arg AdLoader constructor gives it; after
        // clearing it, context goes back to d_2.c and retryCount to -1.
        AdLoader adLoader = toggleState.itemAnimator;
        ((Set) adLoader.listeners).clear();
        adLoader.context = androidx.compose.foundation.lazy.layout.d_2.c;
        adLoader.retryCount = -1;
        SnapshotHandle snapshotHandle = toggleState.snapshotHandle;
        // With no snapshot handle the refresh is skipped.
        if (snapshotHandle != null) {
            ((SnapshotHandleImpl) snapshotHandle).refresh();
        }
        return Unit.INSTANCE;
    }
}
