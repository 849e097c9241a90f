package com.galnevik.android.modules.returns.presentation.business

import com.galnevik.android.model.order.OrderSummaryModel
import com.galnevik.android.modules.returns.domain.entities.ReturnItem

/** What the returns screen asks its view model to do; each action has its own use case. */
sealed class ReturnsAction {

    /** Opens the return of [model], the order the screen was shown for. */
    data class GetOrderReturnsModel(val model: OrderSummaryModel) : ReturnsAction()

    /** Loads the reason and action choices again. */
    object GetReturnOptions : ReturnsAction()

    /** Sends the filled [form] as the return of order [orderNumber]. */
    data class RequestOrderReturn(val orderNumber: String, val form: List<ReturnItem>) : ReturnsAction()
}
