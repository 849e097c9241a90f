package go

/** The returns screen is waiting for the server: a clock loader covers it. */
object Loading : ProcessingState()
