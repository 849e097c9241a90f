/*
 * Resumption object for BackupRunner.runBackup. Each resume keeps the incoming value, sets the top
 * bit of label and calls runBackup again, passing itself as the continuation.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackupRunner source;
    public BackupRunner  helper;

    public SessionContinuation(BackupRunner source, Continuation completion) {
       
        super(completion);
        this.source = source;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Setting the sign bit this way leaves all lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.source.runBackup(this);
    }
}
