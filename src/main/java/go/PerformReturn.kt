package go

import com.galnevik.android.modules.returns.domain.entities.ReturnItem

/**
 * Signals that a return request is being sent.
 *
 * @param orderNumber the number for the order.
 * @param form the form with the return answers.
 */
internal data class PerformReturn(
    val orderNumber: String,
    val form: List<ReturnItem>,
) : ProcessingIntent()
