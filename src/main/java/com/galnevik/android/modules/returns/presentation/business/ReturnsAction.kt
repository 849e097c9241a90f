package com.galnevik.android.modules.returns.presentation.business

import com.galnevik.android.model.order.OrderSummaryModel
import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import go.BulkAction

/** What the returns screen asks its view model to do; each action has its own use case. */
sealed class ReturnsAction {

    /**
     * Shows the return form of [model], the order the screen was opened for, at [phase] with the
     * answers in [form]; the screen starts with the first phase and no answers.
     */
    data class GetOrderReturnsModel(
        val model: OrderSummaryModel,
        val phase: BulkAction = BulkAction.SELECT_ITEMS,
        val form: List<ReturnItem> = emptyList(),
    ) : ReturnsAction()

    /** Loads the reason and action choices again. */
    object GetReturnOptions : ReturnsAction()

    /** Sends the filled [form] as the return of order [orderNumber]. */
    data class RequestOrderReturn(val orderNumber: String, val form: List<ReturnItem>) : ReturnsAction()
}
