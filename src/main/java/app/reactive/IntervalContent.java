package app.reactive;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Observer;

/**
 * Maps each upstream item to a single and runs them one at a time, emitting their values in order:
 * ConcatMaybeObserver's loop, each single seen as a maybe that always has a value.
 */
public final class IntervalContent extends ConcatMaybeObserver {
    private static final long serialVersionUID = -9140123220065488294L;

    public IntervalContent(Observer downstream, final Function mapper, int prefetch, ErrorMode errorMode) {
        super(downstream, new Function() {
            @Override
            public Object apply(Object v) throws Exception {
                Object mapped = mapper.apply(v);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null SingleSource");
                return Single.wrap((SingleSource) mapped).toMaybe();
            }
        }, prefetch, errorMode);
    }
}
