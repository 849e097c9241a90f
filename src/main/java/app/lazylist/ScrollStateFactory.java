package app.lazylist;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Deferred factory. Each invoke builds a new LazyListState from the captured starting index and
 * offset.
 */
public final class ScrollStateFactory extends Lambda implements Function0 {
    public final int $initialIndex;
    public final int $initialOffset;

    public ScrollStateFactory(int initialIndex, int initialOffset) {
        super(0);
        this.$initialIndex = initialIndex;
        this.$initialOffset = initialOffset;
    }

    @Override
    public final Object invoke() {
        return new androidx.compose.foundation.lazy.LazyListState(this.$initialIndex, this.$initialOffset);
    }
}
