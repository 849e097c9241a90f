/*
 * Resume point for SyncRepository.sync: invokeSuspend stores the result, marks label's sign bit as
 * a resume flag, and calls sync again with this object.
 */
package app.sync;

public final class SyncContinuation extends coroutines.ContinuationImpl {
    public int label;
    public Object result;
    public final repository.SyncRepository owner;
    public SyncContinuation(repository.SyncRepository syncRepository, continuations.Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
