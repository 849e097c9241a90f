package go

/**
 * An error occurred while processing.
 *
 * @param cause the error that caused the failure.
 */
internal data class DisplayingError(
    val cause: Throwable,
) : ProcessingState()
