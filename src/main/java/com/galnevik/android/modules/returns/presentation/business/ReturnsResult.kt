package com.galnevik.android.modules.returns.presentation.business

import com.galnevik.android.model.order.OrderSummaryModel
import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import com.galnevik.android.modules.returns.domain.entities.ReturnOptions
import go.BulkAction

/** What a returns use case produced; the reducer folds each one into the screen's state. */
sealed class ReturnsResult {

    /** A call to the server has started. */
    object Loading : ReturnsResult()

    /** The order to return, the choices offered for it, and the form's phase and answers. */
    data class OrderLoaded(
        val model: OrderSummaryModel,
        val options: ReturnOptions,
        val phase: BulkAction,
        val form: List<ReturnItem>,
    ) : ReturnsResult()

    data class OptionsLoaded(val options: ReturnOptions) : ReturnsResult()

    /** Every item of the form was accepted by the server. */
    data class ReturnRequested(val items: List<ReturnItem>) : ReturnsResult()

    data class Failure(val cause: Throwable) : ReturnsResult()
}
