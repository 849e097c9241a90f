/*
 * Dispatches each value a flow emits to one of several behaviours, chosen by the integer kind. The
 * argument and receiver slots have no fixed type; each branch casts them to what it needs.
 * Branches do one of these things: forward values, mapped or filtered, to a downstream collector;
 * drive offset or interaction animations on a coroutine scope; call a view model, fragment or
 * paging callback; or emit a single START sharing command. A kind given the wrong argument or
 * receiver fails with ClassCastException at its first emit, and every kind above 9 reaches the
 * START branch.
 */
package app.flow2

import app.catalog2.ProductItem
import app.plp.state.PageState
import app.runtime.support.ComposeState
import app.scope.ScopeEvent
import app.ui.compose.FeedbackType
import app.ui.compose.SnackBarHostState
import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangeEmailViewModel
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel
import com.galnevik.android.modules.search.presentation.ui.SearchFragment
import favorites.mapper.CollectionMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

/**
 * The caller must pair kind with matching argument and receiver values, because emit casts them
 * differently for each branch.
 */
class CollectorDispatch(
    private val kind: Int,
    private val argument: Any?,
    private val receiver: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // animates when the vertical position changes, snaps otherwise
                val offset = value as Offset
                val state = argument as OffsetState
                // The previous packed value is read before any snap or animation, so the
                // comparison is against the state as it was before this emission.
                val previous = (state.value as Offset).packedValue
                // Only a change in y animates: moving from y=10 to y=20 animates, while moving
                // from (5,10) to (8,10) snaps because y is equal, and an unspecified offset on
                // either side also snaps.
                if (BundleUtils.isSpecified(previous) && BundleUtils.isSpecified(offset.packedValue) &&
                    Offset.y(previous) != Offset.y(offset.packedValue)
                ) {
                    val scope = receiver as CoroutineScope
                    // The animation is launched rather than awaited, so emit returns at once and
                    // collection is not held up for the animation's length.
                    scope.launch { updateOffset(state, offset.packedValue) }
                } else {
                    state.snapTo(Offset(offset.packedValue))
                }
            }
            1 -> {
                // translates interactions into animation targets
                when (val event = value as Interaction) {
                    is HoverEnter -> (argument as InteractionHandler).onStart(event, receiver as CoroutineScope)
                    is DragStart -> (argument as InteractionHandler).onEnd(event.origin)
                    is FocusStart -> (argument as InteractionHandler).onEnd(event.origin)
                    else -> {
                        val handler = argument as InteractionHandler
                        val scope = receiver as CoroutineScope
                        val data = handler.data
                        val interactions = data.interactions
                        // The event's type is captured before the list changes, and it picks the
                        // target size even when an older interaction is the one that becomes
                        // active.
                        val isPress = event is PressEnter
                        when (event) {
                            is PressEnter -> interactions.add(event)
                            is PressExit -> interactions.remove(event.origin)
                            is DragEnter -> interactions.add(event)
                            is DragExit -> interactions.remove(event.origin)
                            is FocusEnter -> interactions.add(event)
                            is FocusExit -> interactions.remove(event.origin)
                            is HoverExit -> interactions.remove(event.origin)
                            else -> return
                        }
                        // The list works as a stack: the most recently added interaction that is
                        // still present is the active one.
                        val activated: Interaction? = interactions.lastOrNull()
                        // When an exit removes an entry below the top, the active interaction
                        // stays the same, so no animation starts and current is left unchanged.
                        if (data.current != activated) {
                            if (activated != null) {
                                val sizes = data.sizes.value as Sizes
                                // Example: press, then focus, then focus exits. The active
                                // interaction falls back to the press, but the event is FocusExit,
                                // so the target size is 0.0f.
                                val targetSize = when {
                                    isPress -> sizes.press
                                    event is DragEnter -> sizes.drag
                                    event is FocusEnter -> sizes.focus
                                    else -> 0.0f
                                }
                                // The spec depends on the interaction that is now active, not on
                                // the event that arrived.
                                val spec = if (activated is DragEnter || activated is FocusEnter) {
                                    Spec(
                                        durationMillis = 45,
                                        easing = AnimationEasing.standard,
                                        repeatCount = 2,
                                    )
                                } else {
                                    SpecKt.defaultSpec
                                }
                                scope.launch { data.animateIn(targetSize, spec) }
                            } else {
                                val previous = data.current
                                // Because previous !is FocusEnter already covers PressEnter and
                                // DragEnter, only a previous FocusEnter gets the 150 ms spec.
                                val spec = if (previous is PressEnter || previous is DragEnter || previous !is FocusEnter) {
                                    SpecKt.defaultSpec
                                } else {
                                    Spec(
                                        durationMillis = 150,
                                        easing = AnimationEasing.standard,
                                        repeatCount = 2,
                                    )
                                }
                                scope.launch { data.animateOut(spec) }
                            }
                            // Recording the active interaction after launching means the next
                            // event is compared against this one.
                            data.current = activated
                        }
                    }
                }
            }
            2 -> {
                // maps collections into UI models
                (argument as FlowCollector<Any?>).emit(
                    (value as List<CollectionModel>)
                        .map {
                            // Each model is mapped on its own, and an empty input list emits an
                            // empty list downstream.
                            CollectionMapper.toCollection(it)
                        },
                )
            }
            3 -> {
                argument as FlowCollector<Any?>
                val collection = value as CollectionModel
                argument.emit(CollectionMapper.toCollection(collection))
            }
            4 -> {
                // runs the email change and reports success or failure
                argument as FlowCollector<Any?>
                // A value that is not a ChangeEmail is dropped, and nothing is emitted for it.
                when (value) {
                    is ChangeEmail -> {
                        val viewModel = receiver as ChangeEmailViewModel
                        // If the success emit itself throws, runCatching catches it too, and
                        // ChangeEmailError is then emitted after the attempted success.
                        runCatching {
                            viewModel.changeEmail.execute(value.newEmail)
                            argument.emit(EmailChangeSuccess(value.newEmail.new))
                        }.onFailure {
                            argument.emit(ChangeEmailError)
                        }
                    }
                }
            }
            5 -> {
                // runs the password change and reports success or failure
                argument as FlowCollector<Any?>
                // A value that is not a ChangePassword is dropped, and nothing is emitted for it.
                when (value) {
                    is ChangePassword -> {
                        val viewModel = receiver as ChangePasswordViewModel
                        // A throw from either execute or the success emit leads to
                        // PasswordChangeError being emitted.
                        runCatching {
                            viewModel.changePassword.execute(value.newPassword)
                            argument.emit(PasswordChangeSuccess)
                        }.onFailure {
                            argument.emit(PasswordChangeError)
                        }
                    }
                }
            }
            6 -> {
                // checks whether should load more data
                if (!(value as Boolean)) {
                    val pageState = argument as PageState
                    // The callback is skipped while a page is loading or when no pages remain, so
                    // repeated false values do not request the same page twice.
                    if (!pageState.isLoadingNewPage && pageState.hasMorePages) {
                        val loadNextPage = receiver as (Int) -> Unit
                        loadNextPage(pageState.currentPage)
                    }
                }
            }
            7 -> {
                // forwards only indexes inside the current list
                argument as FlowCollector<Any?>
                val index = (value as Number).toInt()
                val currentItems = (receiver as ComposeState<List<*>>).value
                // With three items, lastIndex is 2, so index 2 passes while 3 and -1 are dropped;
                // an empty list has lastIndex -1, so every index is dropped. The original value is
                // forwarded, not the int it was converted to.
                if (index >= 0 && index <= currentItems.lastIndex) {
                    argument.emit(value)
                }
            }
            8 -> {
                // skips products whose sku is in the excluded list
                argument as FlowCollector<Any?>
                val product = value as ProductItem
                // The sku is matched with equals against each entry of the receiver list.
                if (!(receiver as List<*>).contains(product.sku)) {
                    argument.emit(value)
                }
            }
            9 -> {
                // shows errors or opens the selected result
                when (val event = value as ScopeEvent) {
                    is NavigateEvent -> {
                        val fragment = receiver as SearchFragment
                        fragment.navigateToProductList(event.target)
                    }
                    is ErrorEvent -> {
                        (argument as SnackBarHostState).showSnackBar(
                            feedbackType = FeedbackType.Error,
                            message = event.message,
                        )
                    }
                }
            }
            else -> {
                // emits START once, on the first positive count
                val value = (value as Number).toInt()
                // The count is converted to Int first, so fractional numbers are truncated before
                // the sign check.
                delayedStart(value)
            }
        }
    }

    // emits START once, on the first positive count
    private suspend fun delayedStart(value: Int) {
        // A count of zero or less leaves the flag untouched, so a later positive count can still
        // start sharing.
        if (value <= 0) return
        val state = argument as FlowState
        // Once the flag on state is set, every later positive count returns here, so START is
        // emitted at most once per FlowState.
        if (state.d) return
        // The flag is set before the emit, so START is not tried again even if the downstream emit
        // throws.
        state.d = true
        (receiver as FlowCollector<Any?>).emit(SharingCommand.START)
    }
}
