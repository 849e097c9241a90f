/*
 * Builds the orders screen state from requests on eventFlow. ResetOrdersContinuation runs on
 * subscription, and OrdersFetchContinuation turns requests into results. Upstream failures go to a
 * CollectionCoroutine handler, and reducer folds each result into a PagingState held as a
 * StateFlow in viewModelScope. isLoading is derived from that state.
 */
package com.galnevik.android.modules.orders.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.collection.CollectionCoroutine
import app.customer.CustomerDependencies
import app.customer.RepositoryHolder
import flowutil.defaultSharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import orders.OrdersFetchContinuation
import orders.OrdersRequest
import orders.PagingDone
import orders.PagingState
import orders.ResetOrdersContinuation
import rating.RatingConverter

class MyOrdersViewModel(
    val getOrders: CustomerDependencies,
    val getCmsBanner: RepositoryHolder,
    val reducer: RatingConverter
) : ViewModel() {

    /**
     * With no replay or buffer, requests emitted while nothing is subscribed are lost.
     */
    val eventFlow: MutableSharedFlow<OrdersRequest> =
        MutableSharedFlow()

    val state: StateFlow<PagingState>

    /**
     * Must stay above isLoading: initializers run in source order, and isLoading reads state,
     * which is only assigned here.
     */
    init {
        val onSubscribe = ResetOrdersContinuation()
        // The action runs each time the flow starts being collected, after the subscription is
        // registered.
        val subscribedEvents = eventFlow.onSubscription { onSubscribe(this) }
        val fetchOrders = OrdersFetchContinuation(subscribedEvents, this)
        val loadFlow = flow<Any> { fetchOrders(this) }
        val errorHandler = CollectionCoroutine(5)
        val safeFlow = loadFlow.catch { errorHandler(this, it) }
        // Seeds scan, so it is the first value emitted, and it is also the StateFlow's value
        // before collection starts.
        val initialState: PagingState = PagingDone.INSTANCE
        // Folds the loaded results into the screen state, starting from the initial state
        state = safeFlow.scan(initialState) { current, result -> reducer.reduce(current, result) }.stateIn(
            viewModelScope,
            defaultSharingStarted,
            initialState
        )
    }

    var pageIndex = 0
    var pageSize = 0

    /** Loading while the first page is being fetched (the PagingDone state). */
    val isLoading: Flow<Boolean> = state.map { it is PagingDone }
}
