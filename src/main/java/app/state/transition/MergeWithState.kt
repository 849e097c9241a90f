package app.state.transition

/**
 * Basic implementation of the merge-with-state [ProcessingResult].
 */
data class MergeWithState<out SD>(val payload: SD) : ProcessingResult<SD>()
