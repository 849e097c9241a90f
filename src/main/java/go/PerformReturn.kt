package go

/**
 * Signals that a return request is being sent.
 *
 * @param orderNumber the number for the order.
 * @param form the form with the return answers.
 */
internal data class PerformReturn(
    val orderNumber: String,
    val form: List<AnswerSection>,
) : ProcessingIntent()
