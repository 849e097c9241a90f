package app.ui.state;

import com.galnevik.android.modules.favorites.data.models.CollectionModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Same pairing as ViewModelHolder, but the flow starts as null and is wrapped by a read-only store.
 */
public final class ViewModelHolderAlt {

    public final MutableStateFlow<CollectionModel> stateFlow;
    public final StateFlow<CollectionModel> stateStore;

    public ViewModelHolderAlt() {
        MutableStateFlow<CollectionModel> stateFlow = StateFlowKt.MutableStateFlow(null);
        this.stateFlow = stateFlow;
        stateStore = FlowKt.asStateFlow(stateFlow);
    }
}
