package com.galnevik.android.modules.orders.presentation.business

import androidx.lifecycle.ViewModel
import app.favorites.collection.CollectionCoroutine
import app.flow.ReduceStep
import com.google.android.play.core.appupdate.SharedFlowFactory
import app.customer.CustomerDependencies
import app.customer.RepositoryHolder
import flows.CancellationReasonsCallback
import flows.EventChannel
import flows.FormFragment
import flows.ProductReviewCollectContinuation
import flows.StateStream
import flows.SubscribedEventFlow
import orders.OrdersFetchContinuation
import orders.PagingDone
import orders.ResetOrdersContinuation
import rating.RatingConverter
import scope.ComposeDetailsSection
import sharing.OtpMapper
import app.coroutines.CoroutineUtils

class MyOrdersViewModel(
    val getOrders: CustomerDependencies,
    val getCmsBanner: RepositoryHolder,
    val reducer: RatingConverter
) : ViewModel() {

    /**
     * Without replay or buffer, events emitted before the state pipeline subscribes are dropped.
     */
    val eventFlow: EventChannel =
        SharedFlowFactory.create(0, 0, null, 7)

    val state: StateStream

    init {
        val onSubscribe = ResetOrdersContinuation(null)
        // The reset step runs on each new subscription to the events, before any orders are
        // fetched.
        val subscribedEvents = SubscribedEventFlow(eventFlow, onSubscribe)
        val fetchOrders = OrdersFetchContinuation(subscribedEvents, null, this)
        val loadFlow = ProductReviewCollectContinuation(fetchOrders)
        val errorHandler = CollectionCoroutine(5, null)
        // Load errors go to the handler instead of ending the state flow.
        val safeFlow = CancellationReasonsCallback(loadFlow, errorHandler)
        // The same value seeds the fold and is the state readers see first, so it must stay a
        // valid screen state.
        val initialState = PagingDone
        val reduce = ReduceStep(null, this, 14)
        // Folds the loaded results into the screen state, starting from the initial state
        state = CoroutineUtils.toState(
            FormFragment(initialState, reduce, safeFlow),
            ComposeDetailsSection.viewModelScope(this),
            OtpMapper.stateStart(),
            initialState
        )
    }

    /**
     * Both start at zero and are read by the fetch steps through this view model.
     */
    var pageIndex = 0
    var pageSize = 0
}
