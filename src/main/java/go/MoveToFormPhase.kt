package go

/**
 * Moves the process to the form phase.
 *
 * @param phase the next phase of the process.
 */
internal data class MoveToFormPhase(
    val phase: BulkAction,
) : ProcessingIntent()
