package k7

import app.collections.FilterOption
import app.collections.PageLoadOutcome
import kotlinx.coroutines.flow.FlowCollector

/** Sends a new favorites screen state downstream; it replaces the current one. */
suspend fun emitState(downstream: FlowCollector<Any?>, state: FilterOption) = downstream.emit(state)

/** Sends a paging outcome downstream; the view model folds it into the shown favorites. */
suspend fun emitPageState(downstream: FlowCollector<Any?>, outcome: PageLoadOutcome) = downstream.emit(outcome)
