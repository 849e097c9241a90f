/*
 * Turns the events stream into one order's detail state: a cold flow hands its collector to
 * OrderDetailCollectContinuation, upstream failures go to a CollectionCoroutine handler, and
 * OrderDetailUpdateCollector transforms each value. The result is shared in viewModelScope, so all
 * collectors reuse one pipeline.
 */
package com.galnevik.android.modules.orders.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.collection.CollectionCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import orderdetail.AddressMapper
import orders.BaseState
import orders.OrderDetailCollectContinuation
import orders.OrderDetailState
import orders.OrderDetailUpdateCollector
import flowutil.defaultSharingStarted
import app.coroutines.CoroutineUtils

class MyOrderDetailViewModel(
    val getOrderDetail: AddressMapper
) : ViewModel() {

    /**
     * With no replay or buffer, values emitted while nothing collects are dropped; otherwise emit
     * suspends until every subscriber has taken the value.
     */
    val events = MutableSharedFlow<BaseState>()

    val orderDetail = run {
        val collectEvents = OrderDetailCollectContinuation(events, this)
        val detailFlow = flow<OrderDetailState> { collectEvents(this) }
        val errorHandler = CollectionCoroutine(4)
        // catch only sees exceptions from upstream, so failures in the later transform step do not
        // reach errorHandler.
        val safeFlow = detailFlow.catch { errorHandler(this, it) }
        // Shared in the view model's scope with a replay of one
        CoroutineUtils.share(
            CoroutineUtils.transformFlow(OrderDetailUpdateCollector(this, null), safeFlow),
            viewModelScope,
            defaultSharingStarted,
            1
        )
    }
}
