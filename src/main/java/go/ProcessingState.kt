package go

import states.ReturnsState

/**
 * What the returns screen shows: the form, the success, or an error. These are the returns view
 * model's states.
 */
abstract class ProcessingState : ReturnsState()
