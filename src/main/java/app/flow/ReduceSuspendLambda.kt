/*
 * Runs the state reducers of many screens and two flow-step bodies from one three-argument suspend
 * lambda, with the integer variant choosing which body runs. Each invoke builds a fresh instance
 * that shares the same captured object, puts its two arguments in firstArgument and
 * secondArgument, and runs invokeSuspend at once with a successful Unit result. The reducer
 * variants take a current screen state and a ProcessingResult. For MoveToState they return the
 * state it carries; for MergeWithState they cast its payload to that screen's payload type and
 * build the next state with data-class copies. Most reducers throw
 * UnsupportedReduceOperationException for a state or payload they do not handle. Variant 11 and
 * the transform variant instead emit to a FlowCollector and can suspend, and label records where a
 * resumed call continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import app.address.actions.AddInvoiceData
import accountstate.AddressAdded
import accountstate.AddressesPayload
import accountstate.ChangeEmail
import accountstate.DeleteAddress
import accountstate.EditAddressMode
import accountstate.EditAddressPayload
import app.address.actions.EditingAddress
import accountstate.EditingInvoiceData
import accountstate.FinishRefreshing
import accountstate.InvoiceDataPayload
import accountstate.InvoiceFormPayload
import accountstate.InvoiceOptionsLoaded
import accountstate.MyAccountContent
import accountstate.MyAccountPayload
import accountstate.PaymentMethodsError
import accountstate.PaymentMethodsPayload
import accountstate.PaymentMethodsState
import accountstate.PersonalDataLoaded
import accountstate.PersonalDataPayload
import app.address.actions.RemoveInvoiceData
import app.address.actions.SelectDefaultAddress
import accountstate.SelectUsage
import accountstate.SetAddressCountryLocation
import accountstate.SetAddressLocation
import accountstate.SetInvoiceCountryLocation
import accountstate.SetInvoiceLocation
import accountstate.ShowForm
import app.address.actions.ShowMap
import app.address.actions.ShowingAddresses
import accountstate.ShowingInvoiceData
import accountstate.ShowingPersonalData
import app.address.actions.UpdateAddress
import com.galnevik.android.common.reducer.UnsupportedReduceOperationException
import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.AddInvoiceDataViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PaymentMethodsViewModel
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddCardFragment
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import favorites.CollectionPagePayload
import favorites.FavoritesPagePayload
import favorites.LoadedNewCollectionPage
import favorites.LoadedNewFavoritesPage
import favorites.NoNewCollectionPage
import favorites.NoNewFavoritesPage
import favorites.ShowingCollection
import app.collections.ShowingFavorites
import filtermodel.MultiOptionFilter
import app.filter.PriceFilter
import filtermodel.SingleChoiceFilter
import filtermodel.ToggleFilter
import app.filters2.ChangePriceRange
import app.filters2.ExpandFilter
import filterstate.FilterPayload
import app.filters2.FilterState
import filterstate.ResetFilters
import filterstate.SelectAllOptions
import app.filters2.SelectFilterOption
import app.filters2.SelectPriceRangeOption
import app.filters2.SelectSingleOption
import filterstate.ToggleQuickFilter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import notificationstate.LoadNextNotifications
import notificationstate.MarkNotificationRead
import notificationstate.NotificationPayload
import notificationstate.NotificationsLoaded
import notificationstate.SetOffersEnabled
import notificationstate.SetPushEnabled
import notificationstate.SetSchedule
import notificationstate.SettingsPayload
import notifications.ShowingNotifications
import notifications.ShowingSettings
import orderitems.LoadingOrdersItem
import orderitems.OrderItem
import orderstate.LoadMoreOrders
import orders.OrdersPageLoaded
import orderstate.OrdersPayload
import orderstate.ShowingOrders
import app.state.transition.MergeWithState
import app.state.transition.MoveToState
import app.state.transition.ProcessingResult
import productlistmodel.AvailableShipping
import app.plp.state.AddProductPage
import productliststate.AddShippingEstimate
import productliststate.ApplySortedProducts
import productliststate.LoadNextProductPage
import productliststate.PlainHeader
import productliststate.ProductListPayload
import productliststate.ResultsHeader
import productliststate.ShowingProducts
import productliststate.SortHeader
import productliststate.ToggleProductFavorite
import returnsstate.ReturnItemChange
import returnsstate.ReturnsPayload
import returnsstate.SelectReturnMethod
import returnsstate.ShowingReturn
import returnsstate.UpdateReturnItem
import reviewaction.ReviewActionType
import reviewitems.LoadingReviewsItem
import reviewitems.ReviewItem
import reviewstate.LoadMoreReviews
import reviewstate.ReviewsPageLoaded
import reviewstate.ReviewsPayload
import reviewstate.ShowingReviews
import app.reviews.mvi.ShowingSummary
import reviewstate.SummaryPayload
import reviewstate.SummaryReviewAction
import reviewstate.SummarySorted
import searchitems.HistoryItem
import searchstate.ClearItems
import searchstate.ItemsLoaded
import searchstate.RemoveHistoryItem
import app.scope.SearchMode
import searchstate.SearchPayload
import searchstate.SearchState
import searchstate.SetLoading

/**
 * Reduce lambdas of several view models, plus two flow transforms, merged into one class;
 * [variant] selects which body runs.
 */
class ReduceSuspendLambda(
    completion: Continuation<Any?>?,
    val captured: Any?,
    val variant: Int
) : SuspendLambda(3, completion), Function3<Any?, Any?, Continuation<Any?>, Any?> {
    /**
     * Step counter for the suspending bodies. It is 0 before the first run and becomes 1 or 2 at
     * each point where mapAndEmit or combineButtonState may suspend. The reducer bodies never
     * advance it and reject any other value, so a reducer instance runs its reduction once.
     */
    var label = 0
    /**
     * Holds the current state for reducer variants and the FlowCollector for the flow variants.
     * mapAndEmit also keeps the collector here across the transform's suspension, then sets the
     * field to null before emitting.
     */
    var firstArgument: Any? = null
    /**
     * Holds the ProcessingResult for reducer variants, the Boolean array for variant 11, or the
     * upstream value that mapAndEmit passes to the transform.
     */
    var secondArgument: Any? = null

    /**
     * Builds a transform instance. The given function becomes captured and variant is fixed at 20,
     * which invokeSuspend sends through its else branch to mapAndEmit.
     */
    constructor(transform: Function2<Any?, Continuation<Any?>, Any?>, completion: Continuation<Any?>?) :
        this(completion, transform, 20)

    /**
     * Search reducer, variant 19. ItemsLoaded replaces the items and picks the mode from the
     * query: an empty query gives HISTORY and any other query gives SUGGESTIONS. The state is cast
     * to SearchState without a check, so a state of any other type throws ClassCastException.
     */
    private fun reduceSearch(result: Result<Any?>): Any? {
        // invoke and invokeReduce create every reducer instance with label 0. A nonzero label here
        // means invokeSuspend was reached on an instance that has already run, and that is
        // rejected.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows a failure passed to resume. The invoke paths pass Result.success(Unit), so this
        // only matters for a direct resume.
        result.throwOnFailure()
        val state = firstArgument
        // invokeReduce has already typed this argument as ProcessingResult. The cast only restores
        // that type from the untyped field.
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        // There are two kinds of result. MoveToState replaces the whole state with its own state
        // and ignores the current one; MergeWithState folds its payload into the current state.
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                // A payload of another screen's type throws ClassCastException here, before the
                // state is looked at.
                val payload = processing.payload as SearchPayload
                val searchState = state as SearchState
                // For RemoveHistoryItem, the filter keeps only HistoryItem entries whose id
                // differs from the removed item's id, so entries of any other item type also leave
                // the list.
                when (payload) {
                    is ItemsLoaded -> searchState.copy(
                        items = payload.items,
                        mode = if (payload.query.isEmpty()) SearchMode.HISTORY else SearchMode.SUGGESTIONS
                    )
                    // Empties the list only; mode and loading keep their current values.
                    ClearItems -> searchState.copy(items = emptyList())
                    is RemoveHistoryItem -> searchState.copy(
                        items = searchState.items.filter { it is HistoryItem && it.id != payload.item.id }
                    )
                    is SetLoading -> searchState.copy(loading = payload.loading)
                }
            }
        }
    }

    /**
     * Transform-and-emit body for variant 20 and above. It calls the captured transform on the
     * upstream value and emits the transform's result to the collector. The three labels form a
     * resumable state machine: 0 starts the transform, 1 resumes after the transform suspended and
     * takes its value from result, and 2 resumes after emit suspended and simply finishes. A
     * transform that returns directly goes from label 0 straight on to emit in the same call.
     */
    private fun mapAndEmit(result: Result<Any?>): Any? {
        val collector: FlowCollector<Any?>
        val value: Any?
        when (label) {
            0 -> {
                result.throwOnFailure()
                collector = firstArgument as FlowCollector<Any?>
                val argument = secondArgument
                val transform = captured as Function2<Any?, Continuation<Any?>, Any?>
                // The collector is stored in the field before the call that may suspend. Local
                // variables are lost when this method returns COROUTINE_SUSPENDED, and the label-1
                // branch reads the collector back from here.
                firstArgument = collector
                // Set before the call so that a resume after suspension enters the label-1 branch
                // instead of starting the transform again.
                label = 1
                // This instance is passed as the continuation, so a suspended transform later
                // resumes it by calling invokeSuspend with its return value.
                value = transform.invoke(argument, this)
                // When the transform suspends, this call ends here. The later resume continues at
                // label 1 with the value.
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                collector = firstArgument as FlowCollector<Any?>
                result.throwOnFailure()
                // The transform's value arrives as the resume result. A failed result was already
                // rethrown on the line above, so getOrNull returns the real value.
                value = result.getOrNull()
            }
            // Reached only after emit suspended and resumed. The emit has finished, so nothing is
            // left but to return Unit.
            2 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Drops the saved collector and moves to label 2 before emitting, so a resume after emit
        // takes the finishing branch and does not emit twice.
        firstArgument = null
        label = 2
        // emit is called through a Function2 view so that this instance can be passed as its
        // continuation.
        val emit = collector::emit as Function2<Any?, Continuation<Any?>, Any?>
        // When emit suspends, its later resume re-enters at label 2.
        if (emit.invoke(value, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Edit-address reducer, variant 6. Location changes go through the view model's
     * locationReducer, and the other payloads copy fields straight from the payload. Any state
     * other than EditingAddress throws UnsupportedReduceOperationException before the payload is
     * examined.
     */
    private fun reduceEditAddress(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as EditAddressPayload
                // Read before the state check, so captured must be an EditAddressViewModel even
                // when the reduction then throws.
                val reducer = (captured as EditAddressViewModel).reducer
                if (state !is EditingAddress) {
                    throw UnsupportedReduceOperationException(state, payload)
                }
                when (payload) {
                    // ShowForm only switches the mode. The latitude and longitude from an earlier
                    // ShowMap stay in the state.
                    ShowForm -> state.copy(mode = EditAddressMode.SHOWING_FORM)
                    is ShowMap -> state.copy(
                        mode = EditAddressMode.SHOWING_MAP,
                        latitude = payload.latitude,
                        longitude = payload.longitude
                    )
                    is SetAddressLocation -> state.copy(
                        location = reducer.locationReducer.selectLocation(
                            state.location,
                            payload.level,
                            payload.code,
                            payload.name
                        )
                    )
                    is SetAddressCountryLocation -> state.copy(
                        location = state.location.copy(
                            location = payload.countryLocation.location,
                            typeLocationMap = payload.countryLocation.typeLocationMap
                        )
                    )
                }
            }
        }
    }

    /**
     * My-account reducer, variant 8. Unlike most reducers here, it returns a state that is not
     * MyAccountContent unchanged instead of throwing, so a FinishRefreshing that arrives while
     * another state is shown has no effect.
     */
    private fun reduceMyAccount(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as MyAccountPayload
                // FinishRefreshing is the only payload handled, and it only clears the refreshing
                // flag.
                if (state is MyAccountContent) {
                    when (payload) {
                        is FinishRefreshing -> state.copy(refreshing = false)
                    }
                } else {
                    state
                }
            }
        }
    }

    /**
     * Payment-methods reducer, variant 9. It hands the merge to the view model's own reducer. The
     * state is cast to PaymentMethodsState without a check, so any other state type throws
     * ClassCastException.
     */
    private fun reducePaymentMethods(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as PaymentMethodsPayload
                val paymentState = state as PaymentMethodsState
                // captured must be the PaymentMethodsViewModel, because both its reducer and its
                // effects are used.
                val viewModel = captured as PaymentMethodsViewModel
                // A failing reduction keeps the current state and reports the error instead.
                runCatching { viewModel.reducer.reduce(paymentState, payload) }
                    .getOrElse {
                        // The error effect is sent with tryEmit, which does not suspend, so this
                        // body still finishes in one pass. The returned state is the one held
                        // before the failed reduction.
                        viewModel.effects.tryEmit(PaymentMethodsError)
                        paymentState
                    }
            }
        }
    }

    /**
     * Personal-data reducer, variant 10. PersonalDataLoaded turns every loaded value into its
     * string form with toString and rebuilds the map. ChangeEmail copies the current map and
     * writes the new address under the "email" key, adding the key if absent and replacing it
     * otherwise.
     */
    private fun reducePersonalData(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as PersonalDataPayload
                // A state other than ShowingPersonalData, or a payload other than the two handled
                // below, throws UnsupportedReduceOperationException.
                if (state !is ShowingPersonalData) {
                    throw UnsupportedReduceOperationException(payload, state)
                }
                when (payload) {
                    is PersonalDataLoaded -> state.copy(
                        values = payload.values.map { (key, value) -> key to value.toString() }.toMap()
                    )
                    is ChangeEmail -> state.copy(
                        values = state.values.toMutableMap().apply { put("email", payload.email) }
                    )
                    else -> throw UnsupportedReduceOperationException(payload, state)
                }
            }
        }
    }

    /**
     * Flow body for variant 11. It receives a collector and an array of Boolean flags, enables the
     * fragment's submit button only when every flag is true, then emits Unit. For example, [true,
     * false, true] disables the button and [true, true] enables it. The fragment's binding must be
     * non-null when this runs, because !! throws otherwise.
     */
    private fun combineButtonState(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                val collector = firstArgument as FlowCollector<Any?>
                val flags = secondArgument as Array<Boolean>
                // reduce starts from the first element and ANDs in the rest. A single flag gives
                // its own value, and an empty array throws UnsupportedOperationException.
                val enabled = flags.reduce { acc, flag -> acc && flag }
                (captured as AddCardFragment).binding!!.submitButton.isEnabled = enabled
                // Set before emit, so a resume after a suspended emit takes the branch that only
                // checks the result. The button is therefore not set a second time.
                label = 1
                val emit = collector::emit as Function2<Any?, Continuation<Any?>, Any?>
                // Unit is emitted whatever the flags were. Only the button state depends on them.
                if (emit.invoke(Unit, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Resume after emit: a failure is rethrown, and success falls through to return Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Notifications reducer, variant 12. MarkNotificationRead rebuilds the list and sets read only
     * on notifications whose id matches the payload's notification. LoadNextNotifications only
     * sets loadingMore. NotificationsLoaded builds a new state from the payload's page, the old
     * list followed by the new notifications, false as the third argument, and a last flag that is
     * true only when the loaded page held at least one notification.
     */
    private fun reduceNotifications(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as NotificationPayload
                if (state !is ShowingNotifications) {
                    throw UnsupportedReduceOperationException(payload, state)
                }
                when (payload) {
                    is MarkNotificationRead -> state.copy(
                        notifications = state.notifications.map { notification ->
                            if (notification.id == payload.notification.id) {
                                // Matching is by id, so a notification object that differs in
                                // other fields is still marked.
                                notification.copy(read = true)
                            } else {
                                notification
                            }
                        }
                    )
                    is LoadNextNotifications -> state.copy(loadingMore = true)
                    is NotificationsLoaded -> ShowingNotifications(
                        payload.page,
                        state.notifications + payload.notifications,
                        false,
                        payload.notifications.isNotEmpty()
                    )
                }
            }
        }
    }

    /**
     * Settings reducer, variant 13. Each payload builds a new ShowingSettings from a copy of
     * notificationStatus with a single field changed: push enabled, offers enabled or schedule.
     * The other fields keep their values.
     */
    private fun reduceSettings(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as SettingsPayload
                if (state !is ShowingSettings) {
                    throw UnsupportedReduceOperationException(payload, state)
                }
                // Any payload other than the three setters throws
                // UnsupportedReduceOperationException, as does a state other than ShowingSettings.
                when (payload) {
                    is SetPushEnabled -> ShowingSettings(state.notificationStatus.copy(pushEnabled = payload.enabled))
                    is SetOffersEnabled -> ShowingSettings(state.notificationStatus.copy(offersEnabled = payload.enabled))
                    is SetSchedule -> ShowingSettings(state.notificationStatus.copy(schedule = payload.schedule))
                    else -> throw UnsupportedReduceOperationException(payload, state)
                }
            }
        }
    }

    /**
     * Orders reducer for a paged list, variant 14. LoadMoreOrders appends the LoadingOrdersItem
     * placeholder. OrdersPageLoaded keeps only OrderItem entries, which drops that placeholder,
     * and then appends the new orders. For example, [A, B, Loading] plus a page [C] becomes [A, B,
     * C].
     */
    private fun reduceOrders(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as OrdersPayload
                if (state !is ShowingOrders) {
                    throw UnsupportedReduceOperationException(payload, state)
                }
                // A second LoadMoreOrders before a page arrives appends a second placeholder. The
                // filter on load removes every placeholder, not just one.
                when (payload) {
                    is OrdersPageLoaded -> state.copy(items = state.items.filterIsInstance<OrderItem>() + payload.orders)
                    is LoadMoreOrders -> state.copy(items = state.items + LoadingOrdersItem)
                    else -> throw UnsupportedReduceOperationException(payload, state)
                }
            }
        }
    }

    /**
     * Product-list reducer, variant 15. It handles shipping estimates, paging, favourite toggling
     * and re-sorting on a ShowingProducts state. The view model's reducer is used only for the
     * sort label text.
     */
    private fun reduceProductList(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as ProductListPayload
                val reducer = (captured as ProductListPageViewModel).reducer
                // Only ShowingProducts is merged. Any other state is returned unchanged further
                // down.
                if (state is ShowingProducts) {
                    when (payload) {
                        is AddShippingEstimate -> state.copy(
                            products = state.products.map { product ->
                                val estimate = payload.estimate
                                // The estimate replaces the product's own only when it is
                                // AvailableShipping; any other kind of estimate leaves the product
                                // as it was. Every product with the matching sku is updated, not
                                // only the first.
                                if (product.sku == payload.sku && estimate is AvailableShipping) {
                                    product.copy(shippingEstimate = estimate)
                                } else {
                                    product
                                }
                            }
                        )
                        is LoadNextProductPage -> state.copy(paging = state.paging.copy(loading = true))
                        is AddProductPage -> {
                            // The new page is appended, and hasNextPage is worked out from the
                            // stored totalPages. With totalPages 5, page 4 gives true and page 5
                            // gives false.
                            val paging = state.paging
                            state.copy(
                                products = state.products + payload.products,
                                paging = paging.copy(
                                    currentPage = payload.page,
                                    loading = false,
                                    hasNextPage = paging.totalPages > payload.page
                                )
                            )
                        }
                        is ToggleProductFavorite -> state.copy(
                            products = state.products.map { product ->
                                if (product.sku == payload.product.sku) {
                                    // The product's current flag decides the new value, so two
                                    // toggles restore the original. Every product sharing the sku
                                    // is flipped.
                                    product.copy(isFavorite = !product.isFavorite)
                                } else {
                                    product
                                }
                            }
                        )
                        is ApplySortedProducts -> {
                            // A sort result replaces the product list instead of appending to it.
                            // Header items take the new result count and sort label, paging
                            // restarts at page 1 with the result's page total, and only the sort
                            // option whose type equals the applied sort stays selected.
                            val page = payload.result
                            val sort = payload.sort
                            val headerItems = state.headerItems.map { item ->
                                when (item) {
                                    is ResultsHeader -> item.copy(resultCount = payload.resultCount)
                                    is SortHeader -> item.copy(text = reducer.sortLabels.labelFor(sort))
                                    is PlainHeader -> item
                                }
                            }
                            // The rebuilt headers are passed through
                            // com.facebook.share.internal.d_2.R0 before being stored in the state.
                            val immutableHeaders = com.facebook.share.internal.d_2.R0(headerItems)
                            val pages = payload.result.pages
                            // hasNextPage is true only when the result has more than one page: 1
                            // page gives false and 3 pages give true.
                            val paging = state.paging.copy(
                                currentPage = 1,
                                totalPages = pages,
                                loading = false,
                                hasNextPage = pages > 1
                            )
                            // Sets selected on each option by comparing its type with the
                            // payload's sort, which clears the previously selected option.
                            val sortOptions = state.sortOptions.map { option ->
                                option.copy(selected = option.type == sort)
                            }
                            state.copy(
                                totalProducts = page.total,
                                headerItems = immutableHeaders,
                                products = page.products,
                                sortOptions = sortOptions,
                                paging = paging
                            )
                        }
                    }
                } else {
                    // A state other than ShowingProducts is returned unchanged, so these payloads
                    // have no effect while products are not shown.
                    state
                }
            }
        }
    }

    /**
     * Returns reducer, variant 16. SelectReturnMethod replaces the return method. UpdateReturnItem
     * adds, removes or edits the item whose product sku matches the payload's product, with the
     * kind of edit chosen by change. Any other payload, or a state other than ShowingReturn,
     * throws UnsupportedReduceOperationException.
     */
    private fun reduceReturns(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as ReturnsPayload
                if (state !is ShowingReturn) {
                    throw UnsupportedReduceOperationException(state, payload)
                }
                when (payload) {
                    is SelectReturnMethod -> state.copy(returnMethod = payload.method)
                    is UpdateReturnItem -> {
                        val product = payload.product
                        when (payload.change) {
                            // ADD appends a new ReturnItem built from the product, with its three
                            // other constructor arguments null. The list is not checked for an
                            // item with the same sku first.
                            ReturnItemChange.ADD -> state.copy(
                                items = state.items + ReturnItem(product, null, null, null)
                            )
                            // REMOVE drops only the first item whose sku matches. If none matches,
                            // the state is returned as it was.
                            ReturnItemChange.REMOVE -> {
                                // The minus operator removes the first element equal to this item,
                                // so the list shrinks by exactly one.
                                val item = state.items.firstOrNull { it.model.sku == product.sku }
                                if (item != null) state.copy(items = state.items - item) else state
                            }
                            // For the matching sku, takeIf yields null and the elvis operator
                            // supplies the edited copy. The reason is looked up by label among the
                            // state's reason options, and a label with no match sets the reason to
                            // null. Items with other skus pass through unchanged.
                            ReturnItemChange.REASON -> state.copy(
                                items = state.items.map { item ->
                                    item.takeIf { it.model.sku != product.sku }
                                        ?: item.copy(reason = state.options.reasons.firstOrNull { it.label == payload.value })
                                }
                            )
                            // Same lookup as for REASON, but against the action options and
                            // written into action.
                            ReturnItemChange.ACTION -> state.copy(
                                items = state.items.map { item ->
                                    item.takeIf { it.model.sku != product.sku }
                                        ?: item.copy(action = state.options.actions.firstOrNull { it.label == payload.value })
                                }
                            )
                            // The comment stores the payload value as it is, with no lookup
                            // against the options.
                            ReturnItemChange.COMMENT -> state.copy(
                                items = state.items.map { item ->
                                    item.takeIf { it.model.sku != product.sku } ?: item.copy(comment = payload.value)
                                }
                            )
                        }
                    }
                    else -> throw UnsupportedReduceOperationException(state, payload)
                }
            }
        }
    }

    /**
     * Review-summary reducer, variant 17. SummarySorted replaces the reviews and takes the order
     * from the payload. SummaryReviewAction keeps the current order and either marks or removes
     * the review whose id matches the payload's review.
     */
    private fun reduceReviewSummary(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as SummaryPayload
                if (state !is ShowingSummary) {
                    throw UnsupportedReduceOperationException(payload, state)
                }
                when (payload) {
                    is SummarySorted -> ShowingSummary(state.summary.copy(reviews = payload.reviews), payload.order)
                    is SummaryReviewAction -> {
                        val review = payload.review
                        // MARK sets marked on every review whose id matches and keeps the list
                        // length. REMOVE filters those reviews out, so three reviews with one
                        // match become two.
                        val reviews = when (payload.type) {
                            ReviewActionType.MARK -> state.summary.reviews.map {
                                if (it.id == review.id) it.copy(marked = true) else it
                            }
                            ReviewActionType.REMOVE -> state.summary.reviews.filter { it.id != review.id }
                        }
                        // The order is taken from the current state, so an action never changes
                        // the sort.
                        ShowingSummary(state.summary.copy(reviews = reviews), state.order)
                    }
                }
            }
        }
    }

    /**
     * Reviews reducer for a paged list, variant 18. It follows the same rules as the orders
     * reducer: LoadMoreReviews appends the LoadingReviewsItem placeholder, and ReviewsPageLoaded
     * keeps only ReviewItem entries before appending the new page.
     */
    private fun reduceReviews(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = firstArgument
        val processing = secondArgument as ProcessingResult
        hz.c_2.a.h("attempting to reduce...", state, processing)
        return when (processing) {
            is MoveToState -> processing.state
            is MergeWithState -> {
                val payload = processing.payload as ReviewsPayload
                if (state !is ShowingReviews) {
                    throw UnsupportedReduceOperationException(payload, state)
                }
                // A state other than ShowingReviews has already thrown
                // UnsupportedReduceOperationException above.
                when (payload) {
                    is ReviewsPageLoaded -> state.copy(items = state.items.filterIsInstance<ReviewItem>() + payload.reviews)
                    is LoadMoreReviews -> state.copy(items = state.items + LoadingReviewsItem)
                }
            }
        }
    }

    /**
     * Starts a reducer variant. It builds a fresh instance that shares captured, stores the state
     * and the ProcessingResult, and runs the body at once. The reducer bodies never suspend, so
     * the value returned is the new state itself. invoke calls this only for variants 0 to 19
     * other than 11, and those keep their number. Any other number would be mapped to 19, the
     * search reducer.
     */
    fun invokeReduce(state: Any?, result: ProcessingResult, completion: Continuation<Any?>): Any? {
        // Every reduce variant keeps its number; any other number runs the search reducer.
        val lambda = ReduceSuspendLambda(completion, captured, if (variant in 0..18 && variant != 11) variant else 19)
        // The body reads its inputs from these fields, so they are set before invokeSuspend runs.
        lambda.firstArgument = state
        lambda.secondArgument = result
        // Because each call uses a new instance, label starts at 0 every time, and one
        // ReduceSuspendLambda can perform any number of reductions.
        return lambda.invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches by variant. Variants 0 to 19, except 11, are reducers that finish in one pass.
     * Variant 11 and variants above 19 are flow bodies that can suspend and come back here on
     * resume, with label telling them where to continue.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Order-receiver reducer, variant 0. SetReceiverForm replaces the form.
                        // ReceiversLoaded replaces receivers and form, and keeps the current
                        // receiver when the payload carries none.
                        val payload = processing.payload as OrderReceiverPayload
                        if (state !is OrderReceiverContent) {
                            throw UnsupportedReduceOperationException(payload, state)
                        }
                        when (payload) {
                            is SetReceiverForm -> state.copy(form = payload.form)
                            is ReceiversLoaded -> state.copy(
                                receivers = payload.receivers,
                                form = payload.form,
                                receiver = payload.receiver ?: state.receiver
                            )
                            else -> throw UnsupportedReduceOperationException(payload, state)
                        }
                    }
                }
            }
            1 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Collection paging, variant 1. NoNewCollectionPage marks the last page as
                        // reached. A loaded page advances page by one, for example from 3 to 4,
                        // takes hasMorePages from the payload and clears lastPageReached.
                        val payload = processing.payload as CollectionPagePayload
                        if (state !is ShowingCollection) {
                            throw UnsupportedReduceOperationException(payload, state)
                        }
                        when (payload) {
                            NoNewCollectionPage -> state.copy(lastPageReached = true)
                            is LoadedNewCollectionPage -> state.copy(
                                page = state.page + 1,
                                hasMorePages = payload.hasMorePages,
                                lastPageReached = false
                            )
                        }
                    }
                }
            }
            2 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Favourites paging, variant 2, with the same rules as the collection
                        // reducer above, applied to ShowingFavorites.
                        val payload = processing.payload as FavoritesPagePayload
                        if (state !is ShowingFavorites) {
                            throw UnsupportedReduceOperationException(payload, state)
                        }
                        when (payload) {
                            NoNewFavoritesPage -> state.copy(lastPageReached = true)
                            is LoadedNewFavoritesPage -> state.copy(
                                page = state.page + 1,
                                hasMorePages = payload.hasMorePages,
                                lastPageReached = false
                            )
                        }
                    }
                }
            }
            3 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Filter reducer, variant 3. The state is cast to FilterState without a
                        // check. Each payload first produces a reduced FilterState, and
                        // appliedCount is then recomputed from that result below, so every branch
                        // ends with a fresh count.
                        val payload = processing.payload as FilterPayload
                        val filterState = state as FilterState
                        val reducer = (captured as FilterViewModel).reducer
                        // ExpandFilter flips only the section with the payload's id and collapses
                        // every other section. With A expanded and B collapsed, expanding B gives
                        // A collapsed and B expanded, and expanding B again collapses both.
                        val reduced = when (payload) {
                            is ResetFilters -> {
                                // Reset clears every section. Multi-option filters lose all
                                // selections, price filters return to fullRange with no range
                                // option selected, and single-choice filters clear their options
                                // except for the case below. A ToggleFilter inside a section makes
                                // error throw IllegalStateException.
                                val filters = filterState.filters.map { section ->
                                    val filter = when (val current = section.filter) {
                                        is MultiOptionFilter -> current.copy(
                                            allSelected = false,
                                            options = current.options.map { it.copy(selected = false) }
                                        )
                                        is PriceFilter -> current.copy(
                                            currentRange = current.fullRange,
                                            ranges = current.ranges.map { it.copy(selected = false) }
                                        )
                                        is SingleChoiceFilter -> when (current.type.ordinal) {
                                            // This filter type starts again with the "BOTH" option selected.
                                            2 -> current.copy(
                                                options = current.options.map { it.copy(selected = it.value == "BOTH") }
                                            )
                                            else -> current.copy(
                                                options = current.options.map { it.copy(selected = false) }
                                            )
                                        }
                                        is ToggleFilter -> error("Unexpected filter")
                                    }
                                    // Each section keeps its id and expanded flag; only its filter
                                    // is replaced.
                                    section.copy(filter = filter)
                                }
                                // The quick toggles are cleared as well, so after a reset the
                                // count below only includes what the counter reports for the
                                // cleared filters.
                                filterState.copy(
                                    filters = filters,
                                    toggles = filterState.toggles.map { it.copy(selected = false) }
                                )
                            }
                            is ExpandFilter -> filterState.copy(
                                filters = filterState.filters.map { section ->
                                    section.copy(expanded = section.id == payload.id && !section.expanded)
                                }
                            )
                            is ChangePriceRange -> filterState.copy(
                                filters = filterState.filters.map { section ->
                                    val filter = section.filter
                                    // The new range goes to every price-filter section. Sections
                                    // of other kinds are kept as they are.
                                    if (filter is PriceFilter) {
                                        section.copy(filter = filter.copy(currentRange = payload.range))
                                    } else {
                                        section
                                    }
                                }
                            )
                            is SelectPriceRangeOption -> filterState.copy(
                                filters = filterState.filters.map { section ->
                                    val filter = section.filter
                                    if (filter is PriceFilter) {
                                        // Choosing a label that is already selected deselects it,
                                        // and every other range is deselected too, so at most the
                                        // ranges with that label stay selected.
                                        val ranges = filter.ranges.map {
                                            it.copy(selected = it.label == payload.label && !it.selected)
                                        }
                                        // When no range is left selected, the current range is
                                        // kept as it was and is not reset to the full range. For
                                        // example, picking an already selected option leaves
                                        // currentRange unchanged.
                                        val range = ranges.firstOrNull { it.selected }?.range ?: filter.currentRange
                                        section.copy(filter = filter.copy(currentRange = range, ranges = ranges))
                                    } else {
                                        section
                                    }
                                }
                            )
                            is SelectFilterOption -> filterState.copy(
                                filters = filterState.filters.map { section ->
                                    val filter = section.filter
                                    // Only the multi-option filter with the payload's key changes,
                                    // and in it only the options whose value matches are toggled.
                                    if (filter is MultiOptionFilter && filter.key == payload.key) {
                                        val options = filter.options.map { option ->
                                            if (option.value == payload.value) {
                                                option.copy(selected = !option.selected)
                                            } else {
                                                option
                                            }
                                        }
                                        section.copy(filter = filter.copy(options = options))
                                    } else {
                                        section
                                    }
                                }
                            )
                            is SelectSingleOption -> filterState.copy(
                                filters = filterState.filters.map { section ->
                                    val filter = section.filter
                                    // Matches by filter type, so every single-choice section of
                                    // that type is updated.
                                    if (filter is SingleChoiceFilter && filter.type == payload.type) {
                                        // In a single-select section, exactly the options whose
                                        // value matches become selected. In a multi-select
                                        // section, the matching option is toggled and all the
                                        // others are cleared. So tapping an already selected
                                        // option in a multi-select section leaves none selected.
                                        val options = filter.options.map { option ->
                                            if (!section.multiSelect) {
                                                option.copy(selected = option.value == payload.value)
                                            } else if (option.value == payload.value) {
                                                option.copy(selected = !option.selected)
                                            } else {
                                                option.copy(selected = false)
                                            }
                                        }
                                        section.copy(filter = filter.copy(options = options))
                                    } else {
                                        section
                                    }
                                }
                            )
                            is SelectAllOptions -> filterState.copy(
                                filters = filterState.filters.map { section ->
                                    val filter = section.filter
                                    // SelectAllOptions affects only the multi-option filter whose
                                    // key matches the payload's key.
                                    if (filter is MultiOptionFilter && filter.key == payload.key) {
                                        // The new value is the opposite of the stored allSelected
                                        // flag, and every option is set to it. Two calls in a row
                                        // therefore select all options and then clear them all.
                                        val allSelected = !filter.allSelected
                                        section.copy(
                                            filter = filter.copy(
                                                allSelected = allSelected,
                                                options = filter.options.map { it.copy(selected = allSelected) }
                                            )
                                        )
                                    } else {
                                        section
                                    }
                                }
                            )
                            is ToggleQuickFilter -> filterState.copy(
                                toggles = filterState.toggles.map { toggle ->
                                    if (toggle == payload.filter) toggle.copy(selected = !toggle.selected) else toggle
                                }
                            )
                            else -> throw UnsupportedReduceOperationException(payload, filterState)
                        }
                        // The counter receives the filter of every section after the reduction, so
                        // a change in any branch is reflected.
                        val applied = reducer.counter.count(reduced.filters.map { it.filter })
                        // appliedCount is the number of selected quick toggles plus the counter's
                        // result. Two selected toggles and a count of 3 give 5.
                        reduced.copy(appliedCount = reduced.toggles.count { it.selected } + applied)
                    }
                }
            }
            4 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Invoice-form reducer, variant 4. A state other than EditingInvoiceData,
                        // or an unhandled payload, throws UnsupportedReduceOperationException.
                        val payload = processing.payload as InvoiceFormPayload
                        val reducer = (captured as AddInvoiceDataViewModel).reducer
                        if (state !is EditingInvoiceData) {
                            throw UnsupportedReduceOperationException(payload, state)
                        }
                        // InvoiceOptionsLoaded replaces regimes and usages and resets
                        // selectedUsage to null, so no selection is carried over when the options
                        // are reloaded.
                        when (payload) {
                            is SetInvoiceLocation -> state.copy(
                                location = state.location?.let {
                                    // Both location payloads use let, so when the state has no
                                    // location it stays null and the payload is ignored.
                                    reducer.locationReducer.selectLocation(it, payload.level, payload.code, payload.name)
                                }
                            )
                            is SetInvoiceCountryLocation -> state.copy(
                                location = state.location?.let {
                                    it.copy(
                                        location = payload.countryLocation.location,
                                        typeLocationMap = payload.countryLocation.typeLocationMap
                                    )
                                }
                            )
                            is InvoiceOptionsLoaded -> state.copy(
                                regimes = payload.regimes,
                                usages = payload.usages,
                                selectedUsage = null
                            )
                            is SelectUsage -> state.copy(selectedUsage = payload.usage)
                            else -> throw UnsupportedReduceOperationException(payload, state)
                        }
                    }
                }
            }
            5 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Addresses reducer, variant 5. It adds, updates, deletes and selects the
                        // default address while keeping at most one address flagged as default
                        // when a default address is added or updated.
                        val payload = processing.payload as AddressesPayload
                        if (state !is ShowingAddresses) {
                            throw UnsupportedReduceOperationException(payload, state)
                        }
                        // AddressAdded appends the address at the end of the list.
                        when (payload) {
                            is AddressAdded -> {
                                // A new default address clears the default flags of all others.
                                val addresses = if (payload.address.isDefault) {
                                    state.addresses.map { it.copy(defaultShipping = false, defaultBilling = false) }
                                } else {
                                    state.addresses
                                }
                                state.copy(addresses = addresses + payload.address)
                            }
                            is SelectDefaultAddress -> ShowingAddresses(
                                state.addresses.map { address ->
                                    val selected = address.id == payload.address.id
                                    // The address with the payload's id becomes default for both
                                    // shipping and billing, and every other address loses both
                                    // flags.
                                    address.copy(defaultShipping = selected, defaultBilling = selected)
                                }
                            )
                            is UpdateAddress -> ShowingAddresses(
                                state.addresses.map { address ->
                                    if (address.id == payload.address.id) {
                                        // The payload's address replaces the stored one in full.
                                        // If it is default, every other address has both default
                                        // flags cleared, so updating B as default makes A and C
                                        // non-default.
                                        payload.address
                                    } else if (payload.address.isDefault) {
                                        // Only runs for addresses whose id differs from the
                                        // updated one.
                                        address.copy(defaultShipping = false, defaultBilling = false)
                                    } else {
                                        address
                                    }
                                }
                            )
                            is DeleteAddress -> ShowingAddresses(
                                state.addresses.filter { it.id != payload.addressId }
                            )
                            else -> throw UnsupportedReduceOperationException(payload, state)
                        }
                    }
                }
            }
            // The edit-address reduction runs in reduceEditAddress.
            6 -> reduceEditAddress(result)
            7 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                val state = firstArgument
                val processing = secondArgument as ProcessingResult
                hz.c_2.a.h("attempting to reduce...", state, processing)
                when (processing) {
                    is MoveToState -> processing.state
                    is MergeWithState -> {
                        // Invoice-data list reducer, variant 7. AddInvoiceData appends to the
                        // list, and RemoveInvoiceData drops every entry whose id matches. Any
                        // other payload, or a state other than ShowingInvoiceData, throws
                        // UnsupportedReduceOperationException.
                        val payload = processing.payload as InvoiceDataPayload
                        if (state !is ShowingInvoiceData) {
                            throw UnsupportedReduceOperationException(payload, state)
                        }
                        when (payload) {
                            is AddInvoiceData -> ShowingInvoiceData(state.list + payload.invoiceData)
                            is RemoveInvoiceData -> ShowingInvoiceData(
                                state.list.filter { it.id != payload.invoiceData.id }
                            )
                            else -> throw UnsupportedReduceOperationException(state, payload)
                        }
                    }
                }
            }
            // The remaining reducers live in their own methods. Each uses the same label check and
            // the same MoveToState and MergeWithState split as the inline bodies above.
            8 -> reduceMyAccount(result)
            9 -> reducePaymentMethods(result)
            10 -> reducePersonalData(result)
            // Variant 11 is a flow body, not a reducer, and may return COROUTINE_SUSPENDED from
            // its emit.
            11 -> combineButtonState(result)
            12 -> reduceNotifications(result)
            13 -> reduceSettings(result)
            14 -> reduceOrders(result)
            15 -> reduceProductList(result)
            16 -> reduceReturns(result)
            17 -> reduceReviewSummary(result)
            18 -> reduceReviews(result)
            // 19 is the last reducer. Any variant above it goes to mapAndEmit, which the secondary
            // constructor creates with 20.
            19 -> reduceSearch(result)
            else -> mapAndEmit(result)
        }
    }

    /**
     * Entry point for the three-argument suspend call. Variant 11 and variants above 19 start a
     * fresh instance whose body may return COROUTINE_SUSPENDED, while reducer variants go through
     * invokeReduce. For the flow bodies the first argument is the collector and the second is the
     * flag array or the upstream value. For reducers they are the state and the ProcessingResult,
     * and the cast throws if the second argument has another type.
     */
    override fun invoke(first: Any?, second: Any?, completion: Continuation<Any?>): Any? {
        return when (variant) {
            // Checked before the range branch below, because 11 falls inside 0..19 but is not a
            // reducer.
            11 -> {
                val lambda = ReduceSuspendLambda(completion, captured, 11)
                lambda.firstArgument = first
                lambda.secondArgument = second
                lambda.invokeSuspend(Result.success(Unit))
            }
            in 0..19 -> invokeReduce(first, second as ProcessingResult, completion)
            else -> {
                // Built through the secondary constructor, so the new instance has variant 20
                // whatever this one's variant was. captured must be the transform function.
                val lambda = ReduceSuspendLambda(captured as Function2<Any?, Continuation<Any?>, Any?>, completion)
                lambda.firstArgument = first
                lambda.secondArgument = second
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }
}
