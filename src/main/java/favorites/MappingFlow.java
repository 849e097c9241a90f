/*
 * Flow that maps its upstream through a CollectionFilterCollector. Each collect call wraps the
 * downstream collector together with the repository and index in a new CollectionFilterCollector,
 * then collects upstream into that wrapper, so upstream values reach the caller only after passing
 * through it.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MappingFlow implements Flow {
    public final Flow upstream;
    public final FavoritesCollectionRepository mapper;
    public final int index;

    public MappingFlow(Flow upstream, FavoritesCollectionRepository mapper, int index) {
        this.upstream = upstream;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        final CollectionFilterCollector mapping = new CollectionFilterCollector(collector, this.mapper, this.index);
        final Object collectResult = this.upstream.collect(mapping, continuation);
        // The suspended marker is handed back as-is so that the caller suspends too; any other
        // completion result is replaced with Unit.
        return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
    }
}
