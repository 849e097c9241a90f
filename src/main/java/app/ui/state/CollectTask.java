package app.ui.state;

import du.f_2;

import fu.c_2;

/**
 * Continuation frame for getOrCreateDefaultCollection; label records where the suspended call
 * resumes.
 */
public final class CollectTask extends c_2 {
    public Object spilledValue;
    public Object result;
    public int label;
    public final FavoritesRepository owner;

    public CollectTask(FavoritesRepository owner, f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // the sign bit marks the call as a resumption
        label |= 0x80000000;
        return owner.getOrCreateDefaultCollection(this);
    }
}
