/*
 * Packs many small deferred actions into one zero-argument function object. The integer branch
 * picks the action, and receiver and payload carry the two captured values, which each action
 * casts to the types it needs. invoke computes and returns a value for branches 1, 2, 3, 5, 6 and
 * 20. Every other branch goes to runAction and returns Unit. runAction holds the side-effecting
 * bodies: reading locals, guarded state writes, semantics collection, child placement passes,
 * drawing, paging, analytics and screen events. Each cast is unchecked, so a branch number used
 * with arguments of other types throws ClassCastException when invoked.
 */
package app.deferred

import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import app.runtime.support.ComposeState
import kotlin.jvm.internal.Lambda

/**
 * receiver and payload have no fixed type; their real types are set by whichever branch reads
 * them.
 */
class BranchAction(
    @JvmField val branch: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : Lambda(0), Function0<Any?> {

    /**
     * Builds branch 10: the holder becomes receiver and the layout node becomes payload, so
     * runAction fills the holder with the semantics config gathered from that node's modifier
     * chain.
     */
    constructor(node: m1.LayoutTreeNode, ref: mu.ValueHolder) : this(10, ref, node)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (branch) {
            0 -> {
                runAction()
                Unit
            }
            1 -> {
                // The provider comes from calling receiver at invoke time, so each call sees the
                // latest provider rather than one captured earlier.
                val itemProvider = (receiver as Function0<*>).invoke() as androidx.compose.foundation.lazy.layout.s_2
                val semanticState = payload as app.lazylist.LazySemanticState
                val kind = semanticState.kind
                val scrollState = semanticState.state
                // kind 0 is a list, anything else a grid
                val canScrollForward = when (kind) {
                    0 -> (scrollState as app.lazylist.ListState).canScrollForward()
                    else -> (scrollState as x.GridState).canScrollForward()
                }
                // While more content lies ahead, the result is one past the provider's value; at
                // the end, the state's own current position is returned instead.
                if (canScrollForward) itemProvider.c() + 1.0f else semanticState.currentPosition()
            }
            2 -> {
                // The intervals are read from the compose state each time this runs, so the new
                // provider is always built from the current value.
                val intervals = (receiver as ComposeState<*>).value as x.GridIntervals
                val gridState = payload as x.GridState
                // The key-to-index map covers only the grid's nearest range, cast to IntRange, not
                // every item.
                val keyIndexMap = androidx.compose.foundation.lazy.layout.o0_2(
                    gridState.scrollPosition.nearestRange.value as IntRange,
                    intervals,
                )
                x.GridItemProvider(gridState, intervals, keyIndexMap)
            }
            3 -> {
                // A non-null receiver is used as is; otherwise the bounds are derived from the
                // node's own layout.
                val bounds = receiver as w0.Bounds?
                var result: Any? = null
                if (bounds == null) {
                    // When layoutCoordinates() returns null there is nothing to measure, and the
                    // branch returns null.
                    val coordinates = (payload as y.ViewRequesterNode).layoutCoordinates()
                    if (coordinates != null) {
                        val size = com.facebook.login.z_2.Z0(coordinates.size())
                        // The rect starts at the origin and takes the node's size, so it is in the
                        // node's local coordinates.
                        result = c7.RectFunctions.rectOf(w0.Position.ZERO, size)
                    }
                } else {
                    result = bounds
                }
                result
            }
            4 -> {
                runAction()
                Unit
            }
            5 -> {
                // The handler is read from the controller at call time, not captured when the
                // action was built.
                val imeActionHandler = (receiver as app.reference.TextFieldController).imeActionHandler
                val imeAction = (payload as y1.ImeOptionsValue).imeAction
                imeActionHandler.invoke(y1.ImeActionValue(imeAction))
                // This branch returns true after every dispatch, whatever the handler did.
                true
            }
            6 -> {
                val manager = receiver as app.flow2.SelectionManager
                // The size is packed; its width is taken from the upper 32 bits further down.
                val magnifierSize = ((payload as app.runtime.support.MutableComposeState<Any?>).value as e2.PixelSize).packedValue
                val center: Long
                // Empty text has no character to centre on, so the centre is unspecified straight
                // away.
                if (manager.textValue().annotatedString.text.length == 0) {
                    center = w0.Position.UNSPECIFIED
                } else {
                    val handle = manager.draggingHandle.value as app.reference.HandleKind?
                    if (handle != null) {
                        val rawOffset = when (handle) {
                            // selection packs the start offset in its upper 32 bits, so the cursor
                            // and the start handle read that half, while the end handle uses
                            // TextSpan.end.
                            app.reference.HandleKind.Cursor, app.reference.HandleKind.SelectionStart -> (manager.textValue().selection shr 32).toInt()
                            app.reference.HandleKind.SelectionEnd -> ui.text.TextSpan.end(manager.textValue().selection)
                        }
                        // The handle offset is in the original text, but layout works on the
                        // transformed text, so it is mapped first.
                        var offset = manager.offsetMapping.originalToTransformed(rawOffset)
                        val layoutResult = manager.state?.layoutResult()?.result
                        if (layoutResult != null) {
                            val text = manager.state?.textDelegate?.text
                            if (text != null) {
                                // Clamping keeps the box lookup inside the text, e.g. an offset of
                                // 3 in "abc" becomes 2, the last character.
                                offset = offset.coerceIn(text.indices)
                                val offsetCenter = layoutResult.boundingBox(offset).center()
                                val fieldState = manager.state
                                val fieldCoordinates = fieldState?.layoutCoordinates
                                if (fieldState != null && fieldCoordinates != null) {
                                    val innerCoordinates = fieldState.layoutResult()?.coordinates
                                    if (innerCoordinates != null) {
                                        // Without a live drag position there is nothing to follow,
                                        // so the centre stays unspecified.
                                        val dragPosition = manager.dragPosition.value as w0.Position?
                                        if (dragPosition != null) {
                                            // The drag position is in field coordinates and is
                                            // converted into the inner layout's space to match the
                                            // line positions.
                                            val dragX = w0.Position.x(
                                                innerCoordinates.localPositionOf(fieldCoordinates, dragPosition.packedValue),
                                            )
                                            val line = layoutResult.lineForOffset(offset)
                                            val lineStart = layoutResult.lineStart(line)
                                            val lineEnd = layoutResult.lineEnd(line, true)
                                            // The selection is reversed when its start lies after
                                            // its end; this is passed to both edge lookups.
                                            val reversed = (manager.textValue().selection shr 32).toInt() >
                                                ui.text.TextSpan.end(manager.textValue().selection)
                                            // startX and endX may come out in either order, which
                                            // is why the clamp below takes their min and max.
                                            val startX = com.google.android.play.core.appupdate.b_2.o0(
                                                layoutResult, lineStart, true, reversed,
                                            )
                                            val endX = com.google.android.play.core.appupdate.b_2.o0(
                                                layoutResult, lineEnd, false, reversed,
                                            )
                                            // Example: line edges at 10 and 200, drag x 250 gives
                                            // clamped 200 and a gap of 50; with a magnifier width
                                            // of 80 the half-width is 40, so the centre is
                                            // unspecified.
                                            val clampedX = dragX.coerceIn(Math.min(startX, endX), Math.max(startX, endX))
                                            // hide the magnifier once the drag leaves the line by more than half its width
                                            center = if (Math.abs(dragX - clampedX) > (magnifierSize shr 32).toInt() / 2) {
                                                w0.Position.UNSPECIFIED
                                            } else {
                                                // The x follows the clamped drag, the y comes from
                                                // the character box centre, and the point is
                                                // converted back into field coordinates.
                                                fieldCoordinates.localPositionOf(
                                                    innerCoordinates,
                                                    hx.PackedOffsets.pack(clampedX, w0.Position.y(offsetCenter)),
                                                )
                                            }
                                        } else {
                                            center = w0.Position.UNSPECIFIED
                                        }
                                    } else {
                                        center = w0.Position.UNSPECIFIED
                                    }
                                } else {
                                    center = w0.Position.UNSPECIFIED
                                }
                            } else {
                                center = w0.Position.UNSPECIFIED
                            }
                        } else {
                            center = w0.Position.UNSPECIFIED
                        }
                    } else {
                        center = w0.Position.UNSPECIFIED
                    }
                }
                // Every path assigns center exactly once, so the returned position is never left
                // uninitialised.
                w0.Position(center)
            }
            7 -> {
                runAction()
                Unit
            }
            8 -> {
                runAction()
                Unit
            }
            10 -> {
                runAction()
                Unit
            }
            11 -> {
                runAction()
                Unit
            }
            12 -> {
                runAction()
                Unit
            }
            13 -> {
                runAction()
                Unit
            }
            14 -> {
                runAction()
                Unit
            }
            15 -> {
                runAction()
                Unit
            }
            16 -> {
                runAction()
                Unit
            }
            17 -> {
                runAction()
                Unit
            }
            18 -> {
                runAction()
                Unit
            }
            19 -> {
                runAction()
                Unit
            }
            20 -> {
                var selected: Any? = null
                // Only the first selected option counts; later selected ones are ignored.
                for (item in receiver as List<*>) {
                    if ((item as app.filter.RangeOption).selected) {
                        selected = item
                        break
                    }
                }
                val option = selected as app.filter.RangeOption?
                if (option != null) {
                    val range = option.range
                    if (range != null) {
                        return range
                    }
                }
                // An empty list, no selected option, or a selected option without a range all fall
                // back to the payload's range.
                payload as ClosedFloatingPointRange<*>
            }
            21 -> {
                runAction()
                Unit
            }
            22 -> {
                runAction()
                Unit
            }
            23 -> {
                runAction()
                Unit
            }
            24 -> {
                runAction()
                Unit
            }
            25 -> {
                runAction()
                Unit
            }
            26 -> {
                runAction()
                Unit
            }
            27 -> {
                runAction()
                Unit
            }
            28 -> {
                runAction()
                Unit
            }
            else -> {
                runAction()
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun runAction() {
        when (branch) {
            // Stores in the holder the value of the CURRENT local as read through the payload
            // node.
            0 -> {
                (receiver as mu.ValueHolder).element =
                    z6.NodeFunctions.currentValueOf(payload as LocalReaderNode, k1.Locals.CURRENT)
            }
            4 -> {
                val newValue = receiver as y1.TextValue
                val selection = newValue.selection
                val state = payload as app.runtime.support.MutableComposeState<Any?>
                // The state is written only when selection or composition differs, so an identical
                // value is never written back.
                if (ui.text.TextSpan.sameRange(selection, (state.value as y1.TextValue).selection)) {
                    val composition = (state.value as y1.TextValue).composition
                    if (newValue.composition == composition) {
                        return
                    }
                }
                state.value = newValue
            }
            // Runs the draw-cache block with the payload scope as its argument.
            7 -> {
                (receiver as u0.DrawCacheNode).block.invoke(payload as u0.DrawCacheScope)
            }
            8 -> {
                (receiver as mu.ValueHolder).element = (payload as app.compat.PropertiesNode).computeProperties()
            }
            10 -> {
                val nodeChain = (payload as m1.LayoutTreeNode).nodeChain
                val ref = receiver as mu.ValueHolder
                // kind bit 8 marks semantics nodes
                if ((nodeChain.aggregateKinds() and 8) != 0) {
                    var head = nodeChain.head as s0.ModifierNode?
                    while (head != null) {
                        if ((head.kindSet and 8) != 0) {
                            var node: s0.ModifierNode? = head
                            // The stack is created only once a node has two or more matching
                            // delegates; initial capacity 16.
                            var stack: h0.ItemVector? = null
                            while (node != null) {
                                if (node is m1.SemanticsProvider) {
                                    // A clearing node replaces the holder's config with a new one
                                    // flagged as clearing, so anything earlier nodes applied is
                                    // dropped.
                                    if (node.clearsDescendants()) {
                                        val config = q1.SemanticsConfig()
                                        ref.element = config
                                        config.clearing = true
                                    }
                                    // Merging marks whichever config is in the holder at this
                                    // point, including one just created by clearing.
                                    if (node.mergesDescendants()) {
                                        (ref.element as q1.SemanticsConfig).merging = true
                                    }
                                    node.applySemantics(ref.element as q1.SemanticsConfig)
                                } else if ((node.kindSet and 8) != 0 && node is m1.DelegateHolderNode) {
                                    var delegate = node.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            // Example: delegates A (bit set), B (bit clear), C
                                            // (bit set) give count 1 with node A, then count 2
                                            // pushes A and C, and both are popped later.
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = h0.ItemVector(arrayOfNulls<s0.ModifierNode>(16))
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // a single matching delegate is visited next without using the stack
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Pops the next pending node; once the stack is empty or null, the
                                // inner walk ends.
                                node = z6.NodeFunctions.popOrNull(stack)
                            }
                        }
                        head = head.next
                    }
                }
            }
            11 -> {
                val lookaheadPass = receiver as m1.LookaheadPass
                val layoutDelegate = lookaheadPass.layoutDelegate
                // Place orders are handed out again from zero during this placement.
                layoutDelegate.nextLookaheadPlaceOrder = 0
                val children = layoutDelegate.node.childrenVector()
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        // Each child must have a lookahead pass; a null one throws at the non-null
                        // assertion.
                        val child = (content[index] as m1.LayoutTreeNode).delegate.lookaheadPass!!
                        child.previousPlaceOrder = child.placeOrder
                        // Int.MAX_VALUE marks a child as not yet placed; placeChildren below gives
                        // each child it places a real order.
                        child.placeOrder = Int.MAX_VALUE
                        // Children used in the layout block are reset to NotUsed before placement
                        // runs.
                        if (child.usage == m1.ParentUsage.InLayoutBlock) {
                            child.usage = m1.ParentUsage.NotUsed
                        }
                    } while (++index < childCount)
                }
                // Alignment owners are notified before and after placement, in that order around
                // placeChildren.
                lookaheadPass.forEachAlignmentOwner(app.compat.ChildPassActions.LOOKAHEAD_BEFORE)
                (payload as m1.LookaheadLayer).measureResult().placeChildren()
                val placedChildren = lookaheadPass.layoutDelegate.node.childrenVector()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as m1.LayoutTreeNode).delegate.lookaheadPass!!
                        val previous = child.previousPlaceOrder
                        val current = child.placeOrder
                        // Example: previous order 2 and current Int.MAX_VALUE means the child was
                        // dropped this pass and is marked not placed; Int.MAX_VALUE both times is
                        // no change and is skipped.
                        if (previous != current && current == Int.MAX_VALUE) {
                            child.markNotPlaced()
                        }
                    } while (++index < placedCount)
                }
                lookaheadPass.forEachAlignmentOwner(app.compat.ChildPassActions.LOOKAHEAD_AFTER)
            }
            12 -> {
                val measurePass = receiver as m1.MeasurePass
                val layoutDelegate = measurePass.layoutDelegate
                // Same sequence as branch 11 but for the measure pass, reading placement from the
                // payload node's inner coordinator.
                layoutDelegate.nextPlaceOrder = 0
                val children = layoutDelegate.node.childrenVector()
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as m1.LayoutTreeNode).delegate.measurePass
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usage == m1.ParentUsage.InLayoutBlock) {
                            child.usage = m1.ParentUsage.NotUsed
                        }
                    } while (++index < childCount)
                }
                measurePass.forEachAlignmentOwner(app.compat.ChildPassActions.MEASURE_BEFORE)
                (payload as m1.LayoutTreeNode).innerCoordinator().measureResult().placeChildren()
                val parent = measurePass.layoutDelegate.node
                val placedChildren = parent.childrenVector()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = content[index] as m1.LayoutTreeNode
                        // Any change in a child's order, placed or dropped, invalidates the
                        // parent's z-order and layer, because draw order follows place order.
                        if (child.delegate.measurePass.previousPlaceOrder != child.placeOrder()) {
                            parent.invalidateZOrder()
                            parent.invalidateLayer()
                            // Only children that ended the pass without an order are marked not
                            // placed.
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.delegate.measurePass.markNotPlaced()
                            }
                        }
                    } while (++index < placedCount)
                }
                measurePass.forEachAlignmentOwner(app.compat.ChildPassActions.MEASURE_AFTER)
            }
            13 -> {
                val coordinator = receiver as m1.Coordinator
                val canvas = payload as x0.DrawingCanvas
                // Draws the coordinator's content onto the payload canvas.
                coordinator.performDraw(canvas)
            }
            14 -> {
                (receiver as Function1<Any?, *>).invoke(payload as category.UiAction)
            }
            15 -> {
                val state = receiver as app.collections.CollectionDetailState
                // Requests the next page only when idle and more exists, e.g. page 2 sends
                // LoadCollectionPage(3).
                if (!state.loading && state.hasMore) {
                    CollectionDetailFragment.viewModelOf(payload as CollectionDetailFragment)
                        .onEvent(app.collections.LoadCollectionPage(state.page + 1))
                }
            }
            16 -> {
                val state = receiver as app.collections.FavoritesListState
                // Same paging guard for the favorites list.
                if (!state.loading && state.hasMore) {
                    FavoritesMainFragment.viewModelOf(payload as FavoritesMainFragment)
                        .onEvent(app.collections.LoadFavoritesPage(state.page + 1))
                }
            }
            17 -> {
                val tracker = receiver as analytics2.FilterTracker
                val event = analytics2.FilterEvent.EVENT_APPLY_FILTER
                val params = analytics2.FilterParams.APPLY
                // The apply-filter event is logged before the payload callback runs.
                tracker.analytics.logEvent(event.eventName, params)
                (payload as Function0<*>).invoke()
            }
            18 -> {
                (receiver as Function1<Any?, *>).invoke(payload as app.filters2.FilterAction)
            }
            19 -> {
                (receiver as Function1<Any?, *>).invoke(app.filters2.ClearAllFilters.INSTANCE)
                val tracker = payload as analytics2.FilterTracker
                val event = analytics2.FilterEvent.EVENT_CLEAN_FILTER
                val params = emptyMap<Any?, Any?>()
                tracker.analytics.logEvent(event.eventName, params)
            }
            21 -> {
                val screen = receiver as app.editaddress.AddressFormScreen
                // A missing form state or form yields an empty map, so the events below still
                // receive a map.
                val map = screen.formState?.form?.asDictionary() ?: emptyMap()
                val store = screen.store
                val event: app.address.actions.AddressFormEvent
                // Formatted mode saves a single address string and, unlike the other path, shows
                // no loader dialog.
                if (store.usesFormattedAddress) {
                    // fails early when the formatter was never injected
                    screen.addressFormFormatter
                    val parts = arrayOf(
                        map["line1"]?.toString(),
                        map["streetNumber"]?.toString(),
                        map["neighborhood"]?.toString(),
                        map["municipality"]?.toString(),
                        map["postCode"]?.toString(),
                        map["city"]?.toString(),
                    )
                    // Non-null parts are joined in the order listed, e.g. line1 "Main St" and
                    // streetNumber "5" with the rest absent give "Main St 5".
                    val address = parts.filterNotNull().joinToString(" ").trim()
                    event = app.address.actions.SaveFormattedAddress((payload as app.address.actions.AddressFormArgs).addressId, address)
                } else {
                    val args = payload as app.address.actions.AddressFormArgs
                    val addressId = args.addressId
                    // A known address id updates that address; a null id creates a new one; both
                    // show the loader dialog first.
                    if (addressId != null) {
                        screen.loaderDialog.show()
                        event = app.address.actions.UpdateAddress(addressId, map)
                    } else {
                        screen.loaderDialog.show()
                        event = app.address.actions.CreateAddress(map)
                    }
                }
                // Exactly one event is chosen above and dispatched to the view model here.
                screen.viewModel().onEvent(event)
            }
            22 -> {
                (receiver as Function1<Any?, *>).invoke(payload as app.address.actions.AddressAction)
            }
            23 -> {
                (receiver as Function1<Any?, *>).invoke(payload as app.model.ScreenAction)
            }
            24 -> {
                (receiver as Function0<*>).invoke()
                (payload as Function0<*>).invoke()
            }
            25 -> {
                (receiver as Function1<Any?, *>).invoke(notifications.ItemSelected((payload as notifications.ItemModel).value))
            }
            26 -> {
                (receiver as Function1<Any?, *>).invoke(payload as app.plp.state.ScreenAction)
            }
            27 -> {
                // Launches a ListScrollTask for the payload list state in the receiver's scope;
                // the coroutine runs on its own after this returns.
                u6.CoroutineBuilders.launch(
                    receiver as hx.ScopeHandle,
                    null,
                    null,
                    app.home.sections.ListScrollTask(payload as app.lazylist.ListState, null),
                    3,
                )
            }
            28 -> {
                (receiver as Function1<Any?, *>).invoke(payload as app.catalog2.UiEvent)
            }
            else -> {
                (receiver as Function1<Any?, *>).invoke(payload as app.catalog2.UiIntent)
            }
        }
    }
}
