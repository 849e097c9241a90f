package states

import go.ProcessingState

/**
 * What the returns view model's state flow holds: the screen states of go (the form, the loader,
 * the success or the error), or Initial before anything was asked for.
 */
abstract class ReturnsState {

    /** Nothing asked for yet; the screen shows none of its states. */
    object Initial : ProcessingState()
}
