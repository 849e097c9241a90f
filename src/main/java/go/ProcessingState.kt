package go

/**
 * What the returns screen shows: the form, the success, or an error.
 */
abstract class ProcessingState
