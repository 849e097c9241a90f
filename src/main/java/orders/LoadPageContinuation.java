package orders;

/**
 * Keeps the state of a suspended OrderDetailErrorCollector.a call while it waits to resume.
 */
public final class LoadPageContinuation extends fu.c_2
{
    public Object result;
    public int label;
    public kx.g_2 collector;
    public final OrderDetailErrorCollector owner;
    
    public LoadPageContinuation(final OrderDetailErrorCollector owner, final du.f_2 completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit tells the owner that this call is a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
