package app.attestation;

/**
 * Holds the locals and resume label of a suspended fetchToken call.
 */
public final class ContinuationState extends fu.c_2 {

    public AppCheckInterceptor savedInterceptor;

    public ox.d_2 savedValue;

    public Object result;

    public int label;

    public final AppCheckInterceptor interceptor;

    public ContinuationState(AppCheckInterceptor appCheckInterceptor, du.f_2 continuation) {
        super(continuation);
        this.interceptor = appCheckInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resuming, so fetchToken continues where it stopped
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.interceptor.fetchToken(this);
    }
}
