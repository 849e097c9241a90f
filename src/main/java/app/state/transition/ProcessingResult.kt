package app.state.transition

/**
 * What processing an intent gives the reducer: move to a new state, or merge a payload into it.
 */
sealed class ProcessingResult<out SD>
