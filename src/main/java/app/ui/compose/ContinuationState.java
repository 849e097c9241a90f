/*
 * Saved state for a suspended call to SnackBarHostState.showSnackBar. The fields keep that call's
 * locals across suspension. invokeSuspend records the resumed result, flags label and calls
 * showSnackBar again with this object.
 */
package app.ui.compose;

public final class ContinuationState extends fu.c_2 {
    public final SnackBarHostState this$0;
    public Object params;
    public Object result;
    public String title;
    public ox.a_2 source;
    public String subtitle;
    public SnackBarHostState presenter;
    public Object accumulator;
    public long timestamp;
    /**
     * Records where the suspended call stopped. invokeSuspend sets its top bit on top of that
     * value.
     */
    public int label;

    public ContinuationState(SnackBarHostState owner, du.f_2 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumed call
        this.label |= 0x80000000;
        return this.this$0.showSnackBar(null, null, null, null, 0L, this);
    }

}
