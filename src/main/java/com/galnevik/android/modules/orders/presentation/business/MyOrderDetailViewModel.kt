package com.galnevik.android.modules.orders.presentation.business

import androidx.lifecycle.ViewModel
import app.favorites.collection.CollectionCoroutine
import com.google.android.play.core.appupdate.SharedFlowFactory
import flows.CancellationReasonsCallback
import flows.ProductReviewCollectContinuation
import orderdetail.AddressMapper
import orders.OrderDetailCollectContinuation
import orders.OrderDetailUpdateCollector
import scope.ComposeDetailsSection
import sharing.OtpMapper
import app.coroutines.CoroutineUtils

class MyOrderDetailViewModel(
    val getOrderDetail: AddressMapper
) : ViewModel() {

    init {
        // Event flow with no replay and no extra buffer, so an event sent before anything collects
        // is not kept for later.
        val events = SharedFlowFactory.create(0, 0, null, 7)
        val collectEvents = OrderDetailCollectContinuation(events, null, this)
        val detailFlow = ProductReviewCollectContinuation(collectEvents)
        val errorHandler = CollectionCoroutine(4, null)
        // Wraps the detail flow with the error handler, so a failure reaches the handler before
        // sharing begins.
        val safeFlow = CancellationReasonsCallback(detailFlow, errorHandler)
        // Shared in the view model's scope with a replay of one
        CoroutineUtils.share(
            CoroutineUtils.transformFlow(OrderDetailUpdateCollector(this, null), safeFlow),
            ComposeDetailsSection.viewModelScope(this),
            OtpMapper.shareStart,
            1
        )
    }
}
