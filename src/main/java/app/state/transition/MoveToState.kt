package app.state.transition

/**
 * Basic implementation of the move-to-state [ProcessingResult].
 */
data class MoveToState<out SD>(val state: SD) : ProcessingResult<SD>()
