package app.ui.state;

import com.galnevik.android.modules.favorites.data.models.CollectionModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds a state flow seeded with an empty list and a read-only store wrapping that same flow, so both observe one
 * value.
 */
public final class ViewModelHolder {

    public final MutableStateFlow<List<CollectionModel>> stateFlow;
    public final StateFlow<List<CollectionModel>> stateStore;

    public ViewModelHolder() {
        MutableStateFlow<List<CollectionModel>> stateFlow = StateFlowKt.MutableStateFlow(CollectionsKt.<CollectionModel>emptyList());
        this.stateFlow = stateFlow;
        stateStore = FlowKt.asStateFlow(stateFlow);
    }
}
