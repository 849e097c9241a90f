/*
 * Renders the Compose content of several screens from one three-argument function object, choosing
 * the body by kind. invoke runs a top-app-bar body for kind 0 and forwards kinds 1 to 5 to
 * renderContent with scaffold padding; any other kind draws a search text field. renderContent
 * builds a category screen, a filter screen, a notification screen, a category list dialog, or a
 * search results list. The three arg fields are set at construction and cast in each body to the
 * state and callback types that body expects, so a mismatch between kind and args throws
 * ClassCastException only when the body runs. Each body follows the same composer sequence:
 * compute a dirty mask, skip if nothing changed, open groups, create or reuse a layout node, set
 * its policy, locals and key hash, emit children, then close the groups in reverse order.
 */
package app.screen

import alignment.CardTypeMappings
import alpha.AppLocals
import callbacks.NotificationCallbacks
import app.categories2.ShowingCategories
import app.categories2.SyncPair
import categories.SyncPairs
import com.galnevik.android.R
import common.ComposableHelpers
import common.LambdaBase
import app.plp.category.CategoryListContent
import app.plp.category.CategoryTransitionSpec
import empty.EmptyStates
import filter.FilterState
import groups.NavigationEntryHelper
import helpers.ComposeUpdates
import helpers.SearchCallback
import input.TextInputValue
import interaction.InteractionSource
import lambdas.ComposeLambdas
import layout.Arrangements
import layout.BoxPolicy
import layout.FieldScopes
import layout.PaddingValues
import layout.RowPolicy
import layout.RowScope
import lists.ToggleState
import node.ComposeNodes
import node.Function1Adapter
import notifications.NotificationStates
import notifications.NotificationViewState
import notifications.NotificationsLoaded
import app.category.CategoryStateHolder
import providers.ComposeHelpers
import ripple.Ripples
import runtime.ComposeApplier
import runtime.ComposeComposer
import runtime.ComposeSkippableUpdate
import runtime.ComposeState
import runtime.ComposeTracing
import runtime.ComposerImpl
import screens.ColorSchemeHelper
import screens.ComposeDetailsSection
import scroll.IndexedLambda
import scroll.PairedCallback
import scroll.ScrollPosition
import search.SearchState
import sections.ComposeListSection
import shapes.Shapes
import sources.InteractionSources
import app.theme.ColorPalette
import app.theme.SpacingLocal
import ui.ModifierCompanion
import widgets.ComposeSlots
import widgets.ProgressSection

// Composable lambda bodies for several screens; [kind] selects the body that runs.
class ScreenLambda : LambdaBase, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body. 0 is the top bar and 1 to 4 are the named renderContent cases. 5 reaches
     * renderContent's else branch, the search results list. Any value outside 0 to 5 runs the
     * search-field branch of invoke.
     */
    val kind: Int
    /**
     * Caller flag bits that are shifted and masked into the flags passed to child calls. For
     * example, ownFlags shr 3 and 0x70 or 8 with ownFlags = 0x180 gives 0x38.
     */
    val flags: Int
    /**
     * The meaning of the three args depends on kind. For kind 1 they are a SyncPair state, an
     * accept callback and a back callback. For kind 3 they are a NotificationViewState, onRead and
     * onLoadMore. For the search field they are a TextInputValue, a dismiss callback and a
     * placeholder String.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(flags: Int, kind: Int, arg0: Any?, arg1: Any?, arg2: Any?) : super(3) {
        // The fields are never reassigned after construction, so one instance always renders the
        // same kind with the same captured args.
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.flags = flags
    }

    /**
     * Reorders its parameters into the primary constructor. It requires arg1 to be a Function1,
     * which fits the bodies that cast the second arg to a callback.
     */
    constructor(arg0: Any?, arg1: Function1<*, *>, flags: Int, arg2: Any?, kind: Int) : this(flags, kind, arg0, arg1, arg2)

    /**
     * Always builds kind 0, the top-app-bar body. arg0 is the navigation icon, arg1 is the title
     * content and arg2 is the actions content.
     */
    constructor(arg0: Function2<*, *, *>, flags: Int, arg1: Function2<*, *, *>, arg2: Function3<*, *, *, *>) : this(flags, 0, arg0, arg1, arg2)

    // Screen content placed inside a scaffold, receiving the scaffold's padding.
    fun renderContent(paddingValues: PaddingValues, composer: ComposeComposer, flags2: Int) {
        // Handles kinds 1 to 5 for invoke. Every branch first folds the padding's change state
        // into flags2, may skip, then casts the captured args and emits its content.
        val boxAlignment = CardTypeMappings.boxAlignment
        val emptySlot = ComposeSlots.EMPTY
        val defaultFlags = 0
        val emptyModifier = ModifierCompanion.INSTANCE
        // The fields are copied to locals once so each branch reads the same snapshot.
        val ownFlags = flags
        val lambdaKind = kind
        val third = arg2
        val second = arg1
        val first = arg0

        // Kinds 1 to 4 are listed explicitly. Every other value, including 5, takes the
        // search-results else branch.
        when (lambdaKind) {
            1 -> {
                // When the low bits masked by 0xe are zero, the change state of paddingValues is
                // unknown, so it is asked for: 4 is or-ed in if the composer reports a change, 2
                // if not. For example, flags2 = 0x10 with unchanged padding gives dirty = 0x12.
                val dirty = if (flags2 and 0xe == 0) (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2) or flags2 else flags2
                // Skipping happens only when the masked bits equal exactly 18. In the example,
                // 0x12 and 0x5b = 0x12, so it skips while the composer is skipping. Changed
                // padding gives 0x14 and 0x5b = 0x10, so the body runs.
                if (dirty and 0x5b == 18) {
                    val castedComposer = composer as ComposerImpl
                    if (castedComposer.skipping) {
                        castedComposer.skipToGroupEnd()
                        return
                    }
                }

                // Trace events are recorded only while a trace is in progress, so the normal path
                // pays nothing for them.
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(870035200, "com.galnevik.android.modules.categories.presentation.ui.screen.CategoryScreen.<anonymous> (CategoryScreen.kt:34)")
                }

                // The scaffold padding becomes the box's modifier, which keeps the content out
                // from under the bars that produced it.
                val paddingModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, paddingValues)
                // These casts fix the shape kind 1 needs: a SyncPair state plus two Function1
                // callbacks.
                val castedState = first as SyncPair
                val castedOnAccept = second as Function1<Any?, Unit>
                val castedOnBack = third as Function1<Any?, Unit>
                val bckComposer = composer as ComposerImpl

                bckComposer.startReplaceableGroup(733328855)

                // The box policy is remembered, so it is reused across recompositions for the same
                // alignment.
                val boxMeasurePolicy = BoxPolicy.rememberBox(boxAlignment, false, bckComposer, 0)

                bckComposer.startReplaceableGroup(-1323940314)

                // The key hash and the local scope are read before the node starts, because both
                // are written into the node below.
                val hashCode = ComposableHelpers.compositeKeyHash(bckComposer)
                val localMap = bckComposer.currentCompositionLocalScope()
                val compose = ComposeNodes.constructor
                val modifierNode = androidx.compose.ui.layout.a_2.k(paddingModifier)

                // A node can only be emitted into a ComposeApplier. The throw after the helper
                // keeps this branch from falling through if the helper ever returns.
                if (bckComposer.applier !is ComposeApplier) {
                    ComposableHelpers.throwInvalidApplier()
                    throw NullPointerException()
                }

                // On first composition a new node is created from the constructor. Otherwise the
                // existing node at this position is reused.
                bckComposer.startNode()
                if (bckComposer.inserting) {
                    bckComposer.createNode(compose)
                } else {
                    bckComposer.useNode()
                }

                // Measure policy and locals are pushed into the node on every pass;
                // ComposeUpdates.set decides whether to apply them.
                ComposeUpdates.set(bckComposer, boxMeasurePolicy, ComposeNodes.setMeasurePolicy)
                ComposeUpdates.set(bckComposer, localMap, ComposeNodes.setLocalMap)
                val setCompositeKeyHash = ComposeNodes.setCompositeKeyHash

                // The key hash is written only on insert or when the remembered hash differs, so a
                // reused node with an unchanged key does no extra work.
                if (bckComposer.inserting || bckComposer.rememberedValue() != hashCode) {
                    NavigationEntryHelper.setSizeAndLayout(hashCode, bckComposer, hashCode, setCompositeKeyHash)
                }

                // The modifier is applied through a skippable update wrapper, which lets the
                // modifier step be skipped when its inputs have not changed.
                val skippableUpdate = ComposeSkippableUpdate(bckComposer)
                modifierNode.invoke(skippableUpdate, bckComposer, defaultFlags)
                bckComposer.startReplaceableGroup(2058660585)

                // Each state gets its own group key: a progress indicator for PRIMARY, the
                // category list for ShowingCategories, a details section for SECONDARY, and an
                // empty group otherwise. The distinct keys let the composer tell the branches
                // apart when the state switches.
                when (castedState) {
                    SyncPairs.PRIMARY -> {
                        bckComposer.startReplaceableGroup(-1773500222)
                        val progressModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier)
                        ProgressSection.show(progressModifier, bckComposer, 6, 0)
                        bckComposer.end(false)
                    }
                    is ShowingCategories -> {
                        bckComposer.startReplaceableGroup(-1773500106)
                        // Takes bits from the captured flags for the list call and always sets 8.
                        // For example, ownFlags = 0x1B gives 3 and 0x70 = 0, so groupFlags = 8.
                        val groupFlags = ownFlags shr 3 and 0x70 or 0x8
                        ComposeListSection.show(castedState.categories, castedOnAccept, bckComposer, groupFlags)
                        bckComposer.end(false)
                    }
                    SyncPairs.SECONDARY -> {
                        bckComposer.startReplaceableGroup(-1773499890)
                        bckComposer.startReplaceableGroup(1157296644)

                        val rememberedAdapted: Function0<Unit>
                        // The adapter around onBack is rebuilt only when onBack changed or the
                        // slot is still empty. Otherwise the remembered instance is reused, so the
                        // details section sees the same callback object.
                        val updatedFlags = bckComposer.changed(castedOnBack)
                        val nextValue = bckComposer.rememberedValue()

                        rememberedAdapted = when {
                            updatedFlags || nextValue === emptySlot -> {
                                // Function1Adapter wraps the one-argument back callback into the
                                // zero-argument function that ComposeDetailsSection.show receives.
                                val adapter = Function1Adapter(1, castedOnBack)
                                bckComposer.updateRememberedValue(adapter)
                                adapter
                            }
                            else -> nextValue
                        } as Function0<Unit>

                        bckComposer.end(false)
                        ComposeDetailsSection.show(rememberedAdapted, null, defaultFlags, bckComposer, defaultFlags, 6)
                        bckComposer.end(false)
                    }
                    else -> {
                        // Even the unmatched state opens and closes a group, so the group
                        // structure stays the same size whatever the state.
                        bckComposer.startReplaceableGroup(-1773499756)
                        bckComposer.end(false)
                    }
                }

                val navigationEnabled = NavigationEntryHelper.isEnabled(bckComposer, false, true, false, false)
                if (navigationEnabled) {
                    ComposeTracing.traceEventEnd()
                }
            }
            2 -> {
                // The same dirty computation as kind 1, written in decimal: 14 is 0xe and 91 is
                // 0x5b.
                val v1 = if (flags2 and 14 == 0) (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2) or flags2 else flags2
                if (v1 and 91 == 18) {
                    val castedComposer = composer as ComposerImpl
                    if (castedComposer.skipping) {
                        castedComposer.skipToGroupEnd()
                        return
                    }
                }

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(727910959, "com.galnevik.android.modules.filter.presentation.ui.FilterScreen.<anonymous> (FilterScreen.kt:81)")
                }

                // Kind 2 expects a FilterState, a Function1 binding and a ScrollPosition, passed
                // in that order to the call below.
                val filterState = first as FilterState
                val bindContent = second as Function1<Any?, Unit>
                val castedContent = third as ScrollPosition

                // The flags are rebuilt from the captured ones. With ownFlags = 0x1B: shl 3 and
                // 0x380 = 0x80, ownFlags and 14 = 0xA, and shr 3 and 112 = 0, which gives 0x8A.
                com.facebook.login.z_2.h(
                    filterState,
                    bindContent,
                    castedContent,
                    androidx.compose.foundation.layout.a_2.k(emptyModifier, paddingValues),
                    composer,
                    ownFlags shl 3 and 0x380 or (ownFlags and 14 or (ownFlags shr 3 and 112)),
                    defaultFlags
                )

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            }
            3 -> {
                // Same padding change check as kinds 1 and 2.
                val navigationFlag = if (flags2 and 0xE == 0) (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2) or flags2 else flags2

                if (navigationFlag and 0x5B == 18) {
                    val composerState = composer as ComposerImpl
                    if (composerState.skipping) {
                        composerState.skipToGroupEnd()
                        return
                    }
                }

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(1366862044, "com.galnevik.android.modules.notification.presentation.ui.screens.NotificationScreen.<anonymous> (NotificationScreen.kt:55)")
                }

                val modifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, paddingValues)
                // Kind 3 expects a NotificationViewState and two Function1 callbacks, onRead and
                // onLoadMore.
                val viewState = first as NotificationViewState
                val onRead = second as Function1<Any?, Unit>
                val onLoadMore = third as Function1<Any?, Unit>

                val initComposer = composer as ComposerImpl
                initComposer.startReplaceableGroup(733328855)

                val policy = BoxPolicy.rememberBox(boxAlignment, false, initComposer, 0)

                initComposer.startReplaceableGroup(-1323940314)

                val hashCode = ComposableHelpers.compositeKeyHash(initComposer)
                val localMap = initComposer.currentCompositionLocalScope()
                val compose = ComposeNodes.constructor

                val modifierNode = androidx.compose.ui.layout.a_2.k(modifier)

                if (!(initComposer.applier is ComposeApplier)) {
                    ComposableHelpers.throwInvalidApplier()
                    throw NullPointerException()
                }

                initComposer.startNode()
                if (initComposer.inserting) {
                    initComposer.createNode(compose)
                } else {
                    initComposer.useNode()
                }

                ComposeUpdates.set(initComposer, policy, ComposeNodes.setMeasurePolicy)
                ComposeUpdates.set(initComposer, localMap, ComposeNodes.setLocalMap)
                val setCompositeKeyHash = ComposeNodes.setCompositeKeyHash

                if (initComposer.inserting || initComposer.rememberedValue() != hashCode) {
                    NavigationEntryHelper.setSizeAndLayout(hashCode, initComposer, hashCode, setCompositeKeyHash)
                }

                val skippableUpdate = ComposeSkippableUpdate(initComposer)
                modifierNode.invoke(skippableUpdate, initComposer, defaultFlags)

                initComposer.startReplaceableGroup(2058660585)

                // Loaded state shows the list and the paging footer. byName shows progress, byDate
                // shows a details section, byPrice shows the empty state, and anything else emits
                // an empty group.
                when (viewState) {
                    is NotificationsLoaded -> {
                        initComposer.startReplaceableGroup(203114499)

                        // The same toggle state is passed to the list and to the footer call, so
                        // both work from one shared state.
                        val toggleState = ComposeUpdates.currentToggle(initComposer)
                        val notifications = viewState.notifications
                        val isLoadingNewPage = viewState.isLoadingNewPage

                        initComposer.startReplaceableGroup(511388516)

                        // Kotlin's or on Booleans evaluates both sides, so both changed checks run
                        // on every pass. The callbacks are rebuilt if either input callback
                        // changed.
                        val shouldCreateCallbacks = initComposer.changed(onRead) or initComposer.changed(onLoadMore)
                        val nextValue = initComposer.rememberedValue()

                        val notificationCallbacks = when {
                            shouldCreateCallbacks || nextValue === emptySlot -> {
                                // Bundles onRead and onLoadMore into one Function1 handed to the
                                // list.
                                val newCallbacks = NotificationCallbacks(onRead, onLoadMore, 4)
                                initComposer.updateRememberedValue(newCallbacks)
                                newCallbacks
                            }
                            else -> nextValue
                        } as Function1<Any?, Unit>

                        initComposer.end(false)
                        // Passes the notifications, the toggle state and the loading flag read
                        // from the loaded state.
                        ComposeDetailsSection.load(notifications, toggleState, isLoadingNewPage, notificationCallbacks, initComposer, 8)

                        val isLoadingMore = viewState.isLoadingNewPage
                        val hasMorePages = viewState.hasMorePages

                        initComposer.startReplaceableGroup(511388516)
                        // This second callback is keyed on viewState as well as onRead. A new
                        // loaded state, such as one with another page, therefore produces a new
                        // callback.
                        val shouldRecreateCallback = initComposer.changed(onRead) or initComposer.changed(viewState)
                        val loadMoreCallback = initComposer.rememberedValue()

                        val finalLoadMoreCallback = when {
                            shouldRecreateCallback || loadMoreCallback === emptySlot -> {
                                val newCallback = PairedCallback(0x19, onRead, viewState)
                                initComposer.updateRememberedValue(newCallback)
                                newCallback
                            }
                            else -> loadMoreCallback
                        } as Function0<Unit>

                        initComposer.end(false)
                        // The footer receives the loading and has-more flags along with the
                        // callback above, and always flags 0.
                        com.facebook.login.z_2.n(isLoadingMore, hasMorePages, toggleState, finalLoadMoreCallback, initComposer, 0)

                        initComposer.end(false)
                    }
                    NotificationStates.byName -> {
                        initComposer.startReplaceableGroup(203115420)

                        val progressSectionModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier)
                        ProgressSection.show(progressSectionModifier, initComposer, 6, 0)

                        initComposer.end(false)
                    }
                    NotificationStates.byDate -> {
                        initComposer.startReplaceableGroup(203115532)
                        initComposer.startReplaceableGroup(1157296644)

                        // Only onRead is tracked here, so a new adapter is built only when that
                        // callback changes.
                        val shouldCreateDetailsCallback = initComposer.changed(onRead)
                        val detailsCallback = initComposer.rememberedValue()

                        val resolvedDetailsCallback = when {
                            shouldCreateDetailsCallback || detailsCallback === emptySlot -> {
                                val newCallback = Function1Adapter(6, onRead)
                                initComposer.updateRememberedValue(newCallback)
                                newCallback
                            }
                            else -> detailsCallback
                        } as Function0<Unit>

                        initComposer.end(false)
                        ComposeDetailsSection.show(resolvedDetailsCallback, null, defaultFlags, initComposer, defaultFlags, 6)

                        initComposer.end(false)
                    }
                    NotificationStates.byPrice -> {
                        initComposer.startReplaceableGroup(203115714)
                        // The empty state takes no arguments besides the composer and flags.
                        EmptyStates.show(initComposer, defaultFlags)
                        initComposer.end(false)
                    }
                    else -> {
                        initComposer.startReplaceableGroup(203115747)
                        initComposer.end(false)
                    }
                }

                val isEnabled = NavigationEntryHelper.isEnabled(initComposer, false, true, false, false)
                if (isEnabled) {
                    ComposeTracing.traceEventEnd()
                }
            }
            4 -> {
                val inputFlags = flags2
                // Same padding check as the other kinds, with the flags first copied to
                // inputFlags.
                val greaterFlags = if (inputFlags and 14 == 0) (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2) or inputFlags else inputFlags

                if ((greaterFlags and 91) == 18) {
                    val cmpsr = composer as ComposerImpl
                    if (cmpsr.skipping) {
                        cmpsr.skipToGroupEnd()
                        return
                    }
                }

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(-1316843270, "com.galnevik.android.modules.plp.presentation.ui.dialogs.CategoryListScreen.<anonymous> (CategoryListDialog.kt:81)")
                }

                // The holder's current state drives the animated call below, labelled
                // "CategoryAnim" and given CategoryTransitionSpec.instance. Its content lambda
                // captures the padding, the holder, a ToggleState, a Function1 and the captured
                // flags.
                val stateHolder = first as CategoryStateHolder
                com.facebook.share.internal.d_2.a(
                    stateHolder.currentState(), null, CategoryTransitionSpec.instance,
                    null, "CategoryAnim", null,
                    ComposeLambdas.composableLambda(composer, -1101032760, CategoryListContent(paddingValues, stateHolder, second as ToggleState, third as Function1<Any?, Unit>, flags)),
                    composer, 1597824, 0x2A
                )

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            }
            else -> {
                // Same dirty computation written as a mutable update. dirty stays in use below to
                // pass the padding bits on.
                var dirty = flags2
                if (dirty and 0xe == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
                }
                if (dirty and 0x5b == 18) {
                    val cmpsr = composer as ComposerImpl
                    if (cmpsr.skipping) {
                        cmpsr.skipToGroupEnd()
                        return
                    }
                }

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(-626209956, "com.galnevik.android.modules.search.presentation.ui.SearchScreen.<anonymous> (SearchScreen.kt:80)")
                }

                // The results modifier starts from fillModifier and is extended by the call on the
                // next line with IndexedLambda(18).
                val fillModifier = androidx.compose.foundation.layout.c_2.b(emptyModifier)
                val resultsModifier = com.facebook.login.z_2.X(fillModifier, androidx.compose.ui.platform.h0_2.q, IndexedLambda(18))
                val searchState = first as SearchState
                val onAction = second as Function1<Any?, Unit>
                val queryState = third as ComposeState
                val searchFlags = flags
                val searchComposer = composer as ComposerImpl
                searchComposer.startReplaceableGroup(1618982084)
                // All three changed checks run because of the eager or. A change to the state, the
                // action callback or the query state rebuilds the search callback.
                val shouldCreateCallback = searchComposer.changed(searchState) or searchComposer.changed(onAction) or searchComposer.changed(queryState)
                var rememberedCallback = searchComposer.rememberedValue()
                if (shouldCreateCallback || rememberedCallback === emptySlot) {
                    // SearchCallback also captures the lambda's flags, so an instance built with
                    // other flags produces a different callback.
                    rememberedCallback = SearchCallback(searchState, onAction, searchFlags, queryState, 3)
                    searchComposer.updateRememberedValue(rememberedCallback)
                }
                searchComposer.end(false)
                // Only the padding bits move to the child. dirty = 0x12 gives shl 6 = 0x480, and
                // 0x480 and 0x380 = 0x80. The padding itself is passed as the content padding
                // argument.
                com.google.android.play.core.appupdate.b_2.G(
                    resultsModifier, null, paddingValues, false, null, null, null, false,
                    rememberedCallback as Function1<Any?, Unit>, searchComposer, dirty shl 6 and 0x380, 250
                )

                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Unpacks the fields once, then picks a body by kind. It always returns Unit; the composer
        // and flags arrive as the second and third arguments.
        val emptyModifier = ModifierCompanion.INSTANCE
        val rowAlignment = CardTypeMappings.rowAlignment
        val defaultFlags = 0
        val lambdaKind = kind
        val third = arg2
        val second = arg1
        val ownFlags = flags
        val first = arg0
        // Kinds 1 to 5 need PaddingValues as their first argument. Kind 0 needs a RowScope, and
        // every other kind needs a content function.
        when (lambdaKind) {
            0 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposeComposer
                val changedValue = (p3 as Number).toInt()
                // Same dirty logic as renderContent, but it tracks the RowScope instead of padding
                // values.
                val dirty = if (changedValue and 0xe == 0) changedValue or (if ((composer as ComposerImpl).changed(rowScope)) 4 else 2) else changedValue

                // The skip check and the skipping test are combined, so the body runs unless both
                // hold.
                if (dirty and 0x5b == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    if (ComposeTracing.isTraceInProgress()) {
                        ComposeTracing.traceEventStart(-1484077694, "androidx.compose.material.TopAppBar.<anonymous> (AppBar.kt:92)")
                    }
                    // A null navigation icon yields only a fixed spacer. Otherwise the icon sits
                    // in its own row with a content alpha provided to it.
                    val navigationIcon = first as Function2<Any?, Any?, Any?>?
                    if (navigationIcon == null) {
                        val realComposer = composer as ComposerImpl
                        realComposer.startReplaceableGroup(-512812651)
                        androidx.compose.foundation.layout.a_2.c(ScreenSizes.spacer, composer, 6)
                        realComposer.end(false)
                    } else {
                        val realComposer = composer as ComposerImpl
                        realComposer.startReplaceableGroup(-512812592)
                        val defaultModifier = ScreenSizes.defaultModifier
                        realComposer.startReplaceableGroup(693286680)
                        // The row policy is remembered for horizontal arrangement and
                        // rowAlignment, with flags 48.
                        val rPolicy = RowPolicy.rememberRow(Arrangements.horizontal, rowAlignment, composer, 48)
                        realComposer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = ComposableHelpers.compositeKeyHash(composer)
                        val localScope = realComposer.currentCompositionLocalScope()
                        val nodeFactory = ComposeNodes.constructor
                        val modifierNode = androidx.compose.ui.layout.a_2.k(defaultModifier)
                        if (realComposer.applier !is ComposeApplier) {
                            ComposableHelpers.throwInvalidApplier()
                            throw NullPointerException()
                        }

                        realComposer.startNode()
                        if (realComposer.inserting) {
                            realComposer.createNode(nodeFactory)
                        } else {
                            realComposer.useNode()
                        }

                        ComposeUpdates.set(composer, rPolicy, ComposeNodes.setMeasurePolicy)
                        ComposeUpdates.set(composer, localScope, ComposeNodes.setLocalMap)
                        val setCompKey = ComposeNodes.setCompositeKeyHash
                        val cmp = composer as ComposerImpl
                        if (cmp.inserting || cmp.rememberedValue() != compositeKeyHash) {
                            NavigationEntryHelper.setSizeAndLayout(compositeKeyHash, cmp, compositeKeyHash, setCompKey)
                        }

                        val skippableUpdate = ComposeSkippableUpdate(composer)
                        modifierNode.invoke(skippableUpdate, composer, defaultFlags)
                        realComposer.startReplaceableGroup(2058660585)

                        // The navigation alpha from AppLocals is exposed as contentAlpha, so only
                        // the icon content sees it.
                        val providedValues = ComposeLocals.contentAlpha.provides(AppLocals.navigationAlpha(composer))
                        // Same flag rule as the category list: 0x180 gives 0x38.
                        ComposeHelpers.provide(arrayOf(providedValues), navigationIcon, composer, ownFlags shr 3 and 0x70 or 8)

                        // The ends close, in reverse order, the content group, the node
                        // (end(true)), the layout group, the row group and the icon branch group.
                        // Changing this order breaks the group structure.
                        realComposer.end(false)
                        realComposer.end(true)
                        realComposer.end(false)
                        realComposer.end(false)
                        realComposer.end(false)
                    }

                    // Weight 1 with fill true makes the title row take the width left after the
                    // icon and the actions.
                    val weightModifier = rowScope.weight(androidx.compose.foundation.layout.c_2.b(emptyModifier), 1.0f, true)

                    // The title content is the second arg. It must be a Function2, even though
                    // only the navigation icon may be null.
                    val action = second as Function2<Any?, Any?, Any?>
                    val rowComposer = composer as ComposerImpl
                    rowComposer.startReplaceableGroup(693286680)

                    val rowPolicy2 = RowPolicy.rememberRow(Arrangements.horizontal, rowAlignment, composer, 48)
                    rowComposer.startReplaceableGroup(-1323940314)

                    val compositeKeyHash2 = ComposableHelpers.compositeKeyHash(composer)
                    val localScope2 = rowComposer.currentCompositionLocalScope()
                    val nodeFactory2 = ComposeNodes.constructor
                    val modifierNode2 = androidx.compose.ui.layout.a_2.k(weightModifier)

                    if (rowComposer.applier !is ComposeApplier) {
                        ComposableHelpers.throwInvalidApplier()
                        throw NullPointerException()
                    }

                    rowComposer.startNode()
                    if (rowComposer.inserting) {
                        rowComposer.createNode(nodeFactory2)
                    } else {
                        rowComposer.useNode()
                    }

                    ComposeUpdates.set(composer, rowPolicy2, ComposeNodes.setMeasurePolicy)
                    ComposeUpdates.set(composer, localScope2, ComposeNodes.setLocalMap)
                    val setCompKey = ComposeNodes.setCompositeKeyHash
                    val cmp2 = composer as ComposerImpl
                    if (cmp2.inserting || cmp2.rememberedValue() != compositeKeyHash2) {
                        NavigationEntryHelper.setSizeAndLayout(compositeKeyHash2, cmp2, compositeKeyHash2, setCompKey)
                    }

                    val skippableUpdate2 = ComposeSkippableUpdate(composer)
                    modifierNode2.invoke(skippableUpdate2, composer, defaultFlags)
                    rowComposer.startReplaceableGroup(2058660585)

                    if (ComposeTracing.isTraceInProgress()) {
                        ComposeTracing.traceEventStart(-1630198856, "androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:112)")
                    }

                    // Typography is read from the composition locals, inside its own trace event
                    // when tracing.
                    val typography = cmp2.consume(TypographyLocals.typography) as TypographySet
                    if (ComposeTracing.isTraceInProgress()) {
                        ComposeTracing.traceEventEnd()
                    }

                    // The title style wraps TopBarContent, which gets the title content and the
                    // captured flags.
                    TextStyles.provideText(typography.titleStyle, ComposeLambdas.composableLambda(composer, -2021518195, TopBarContent(action, ownFlags, 0)), composer, 48)
                    // Closes the title row's content group, node, layout group and row group, in
                    // that order.
                    rowComposer.end(false)
                    rowComposer.end(true)
                    rowComposer.end(false)
                    rowComposer.end(false)

                    // Actions get their own content alpha. The third arg must be a Function3, and
                    // it is wrapped into a composable lambda.
                    val contentProvider = ComposeLocals.contentAlpha.provides(AppLocals.actionsAlpha(composer))
                    ComposeHelpers.provide(
                        arrayOf(contentProvider),
                        ComposeLambdas.composableLambda(
                            composer,
                            1157662914,
                            androidx.compose.foundation.lazy.layout.m0_2(third as Function3<Any?, Any?, Any?, Any?>, ownFlags, 1)
                        ),
                        composer, 0x38
                    )

                    if (ComposeTracing.isTraceInProgress()) {
                        ComposeTracing.traceEventEnd()
                    }
                }
            }
            // These kinds share renderContent's signature, so invoke only casts and forwards.
            1, 2, 3, 4, 5 -> {
                this.renderContent(p1 as PaddingValues, p2 as ComposeComposer, (p3 as Number).toInt())
            }
            else -> {
                // The search field decoration: content is the inner field, drawn between a
                // placeholder and a trailing icon.
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as ComposeComposer
                val mergedFlags = (p3 as Number).toInt()
                var inputFlags = mergedFlags
                if (inputFlags and 0xe == 0) {
                    // The content lambda is compared with changedInstance rather than changed
                    // before its bits are set.
                    inputFlags = inputFlags or (if ((composer as ComposerImpl).changedInstance(content)) 4 else 2)
                }

                if (inputFlags and 0x5b == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    if (ComposeTracing.isTraceInProgress()) {
                        ComposeTracing.traceEventStart(292241336, "com.galnevik.android.modules.search.presentation.ui.components.SearchTextField.<anonymous> (SearchTopBar.kt:100)")
                    }

                    // The row's modifier chain uses the color scheme background with Shapes.shape,
                    // then applies the field spacing from SpacingLocal.
                    val initialPadding = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.a_2.c(emptyModifier, ColorSchemeHelper.current(composer, 0).background(), Shapes.shape)
                        ),
                        SpacingLocal.current(composer).fieldSpacing, 0.0f, 4, 0.0f, 10
                    )

                    // Third arg is the placeholder text and is cast to String, so any other type
                    // fails here.
                    val inputState = first as TextInputValue
                    val onDismissRequest = second as Function1<Any?, Unit>
                    val defaultPlaceholder = third as String
                    val upCmpsr = composer as ComposerImpl
                    upCmpsr.startReplaceableGroup(693286680)

                    val row1 = RowPolicy.rememberRow(Arrangements.horizontal, rowAlignment, composer, 0x30)
                    upCmpsr.startReplaceableGroup(-1323940314)

                    val compKey = ComposableHelpers.compositeKeyHash(composer)
                    val compositionLocals = upCmpsr.currentCompositionLocalScope()
                    val rowComposable = ComposeNodes.constructor
                    val modifierNode = androidx.compose.ui.layout.a_2.k(initialPadding)
                    // The applier is checked once and the result reused for the inner box.
                    val hasApplier = upCmpsr.applier is ComposeApplier
                    if (!hasApplier) {
                        ComposableHelpers.throwInvalidApplier()
                        throw NullPointerException()
                    }

                    upCmpsr.startNode()
                    if (upCmpsr.inserting) {
                        upCmpsr.createNode(rowComposable)
                    } else {
                        upCmpsr.useNode()
                    }

                    val setPolicy = ComposeNodes.setMeasurePolicy
                    ComposeUpdates.set(composer, row1, setPolicy)
                    val setLocals = ComposeNodes.setLocalMap
                    ComposeUpdates.set(composer, compositionLocals, setLocals)
                    val setKey = ComposeNodes.setCompositeKeyHash
                    if (upCmpsr.inserting || upCmpsr.rememberedValue() != compKey) {
                        NavigationEntryHelper.setSizeAndLayout(compKey, upCmpsr, compKey, setKey)
                    }

                    modifierNode.invoke(ComposeSkippableUpdate(composer), composer, defaultFlags)
                    upCmpsr.startReplaceableGroup(2058660585)

                    // The inner box is weighted to fill the remaining row width and aligned with
                    // rowAlignment.
                    val columnScopeInstance = FieldScopes.instance
                    val weightedModifier = columnScopeInstance.weight(emptyModifier, 1.0f, true)
                    val colModifier2 = columnScopeInstance.align(weightedModifier, rowAlignment)

                    upCmpsr.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicy.rememberBox(CardTypeMappings.boxAlignment, false, composer, 0)

                    upCmpsr.startReplaceableGroup(-1323940314)
                    val boxCompKey = ComposableHelpers.compositeKeyHash(composer)
                    val boxCompositionLocals = upCmpsr.currentCompositionLocalScope()
                    val boxModifierNode = androidx.compose.ui.layout.a_2.k(colModifier2)
                    if (!hasApplier) {
                        ComposableHelpers.throwInvalidApplier()
                        throw NullPointerException()
                    }

                    upCmpsr.startNode()
                    if (upCmpsr.inserting) {
                        upCmpsr.createNode(rowComposable)
                    } else {
                        upCmpsr.useNode()
                    }

                    ComposeUpdates.set(composer, boxPolicy, setPolicy)
                    ComposeUpdates.set(composer, boxCompositionLocals, setLocals)
                    if (upCmpsr.inserting || upCmpsr.rememberedValue() != boxCompKey) {
                        NavigationEntryHelper.setSizeAndLayout(boxCompKey, upCmpsr, boxCompKey, setKey)
                    }

                    boxModifierNode.invoke(ComposeSkippableUpdate(composer), composer, defaultFlags)
                    upCmpsr.startReplaceableGroup(2058660585)
                    upCmpsr.startReplaceableGroup(1075353029)

                    // The placeholder is emitted only for empty text, for example an empty query,
                    // and before the content, so the field content is drawn after it.
                    if (inputState.annotated.text.length == 0) {
                        TextStyles.text(
                            defaultPlaceholder, null, ColorPalette.gold, com.facebook.share.internal.d_2.f0(16), null, null, null,
                            0L, null, null, 0L, 0, false, 1, 0, null, null, composer, ownFlags shr 12 and 0xe or 0xd80, 3072,
                            122866
                        )
                    }

                    upCmpsr.end(false)
                    // Passes the content only its own change bits. With inputFlags = 0x12, content
                    // receives 0x2.
                    content.invoke(composer, inputFlags and 14)
                    // Closes the placeholder group, then the box's content group, node
                    // (end(true)), layout group and box group, in that order.
                    upCmpsr.end(false)
                    upCmpsr.end(true)
                    upCmpsr.end(false)
                    upCmpsr.end(false)

                    // Empty text shows a plain search icon. Any text shows a close icon whose
                    // click runs the dismiss callback.
                    if (inputState.annotated.text.length == 0) {
                        upCmpsr.startReplaceableGroup(1674115491)
                        val paddedModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, SpacingLocal.current(composer).iconSpacing, 0.0f, 2)
                        IconViews.icon(ComposeHelpers.drawable(R.drawable.ic_search, composer, 0), "", paddedModifier, ColorPalette.slate, composer, 0xC38, 0)
                        upCmpsr.end(false)
                    } else {
                        upCmpsr.startReplaceableGroup(1674115822)
                        val paddedModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, SpacingLocal.current(composer).iconSpacing, 0.0f, 2)
                        upCmpsr.startReplaceableGroup(-492369756)

                        // The interaction source is remembered with no key, so it is created once
                        // and kept for the life of this slot.
                        val current = upCmpsr.rememberedValue()
                        val emptySlot = ComposeSlots.EMPTY
                        val iconModifier = when {
                            current === emptySlot -> InteractionSources.createRemembered(upCmpsr)
                            else -> current
                        }

                        upCmpsr.end(false)
                        val interactionSource = iconModifier as InteractionSource
                        // The remembered ripple is the indication for the close icon's clickable
                        // modifier.
                        val ripple = Ripples.remember(false, 0.0f, composer, 0b110, 0b110)
                        upCmpsr.startReplaceableGroup(1157296644)
                        // The dismiss adapter is rebuilt only when onDismissRequest changes, which
                        // keeps the clickable handler the same object between passes.
                        val shouldCreateCallback = upCmpsr.changed(onDismissRequest)
                        var dismissCallback = upCmpsr.rememberedValue()
                        if (shouldCreateCallback || dismissCallback === emptySlot) {
                            dismissCallback = Function1Adapter(0xF, onDismissRequest)
                            upCmpsr.updateRememberedValue(dismissCallback)
                        }
                        upCmpsr.end(false)
                        // The clickable modifier combines the padding, the interaction source, the
                        // ripple and the remembered dismiss callback.
                        val clickable = androidx.compose.foundation.a_2.h(
                            paddedModifier,
                            interactionSource,
                            ripple,
                            false,
                            null,
                            dismissCallback as Function0<Unit>,
                            0b11100
                        )
                        IconViews.icon(ComposeHelpers.drawable(R.drawable.ic_nd_ic_close, composer, 0), "", clickable, ColorPalette.slate, composer, 0xC38, 0)
                        upCmpsr.end(false)
                    }

                    val navigationEnabled = NavigationEntryHelper.isEnabled(upCmpsr, false, true, false, false)
                    if (navigationEnabled) {
                        ComposeTracing.traceEventEnd()
                    }
                }
            }
        }

        // Every kind returns Unit, because all output goes through the composer.
        return Unit
    }
}
