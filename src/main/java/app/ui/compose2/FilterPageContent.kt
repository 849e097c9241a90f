/*
 * Holds the body for two screens in one function object: kind 0 picks an input widget for a filter
 * item, and kind 1 lays out the product list page inside a Box. The two secondary constructors set
 * kind and store their arguments in shared untyped fields, so subject, primary, extra and
 * secondary mean different things per kind and are cast back in invoke. Each branch either skips
 * when the composer allows it or opens replaceable groups with a fixed key per case. A change of
 * filter type or page state therefore swaps groups instead of reusing slots meant for another
 * case.
 */
package app.ui.compose2

import alignment.Alignments
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import animation.VisibilityAnimations
import app.filter.FilterItem
import app.filter.Options
import app.filter.OptionsType
import app.filter.PriceFilter
import app.filter.SingleOption
import app.filter.SingleOptionType
import app.filter.SwitchOption
import app.plp.state.ProductListState
import app.plp.state.ProductListStates
import app.plp.state.ShowingPage
import app.theme.SpacingLocal
import brand.BrandViews
import common.CommonViews
import compose.EnterTransitions
import compose.LayoutSteps
import effects.ComposeEffects
import kotlin.jvm.internal.Lambda
import layout.BoxLayouts
import listing.ListingState
import node.CallbackAction
import node.NodeCallbacks
import rating.RatingViews
import screen.ProductListContent
import screen.RevealContentEffect
import selection.SelectionViews
import shipping.ShipmentViews
import status.StatusViews
import support.ComposeInternals
import transition.VisibilityState
import updater.NodeUpdater

/**
 * Shared content lambda: [kind] 0 renders an expandable filter, any other kind renders the product list page body.
 */
class FilterPageContent private constructor(
    private val kind: Int,
    private val subject: Any,
    private val primary: Any,
    private val flags: Int,
    private val extra: Any,
    private val secondary: Any,
    private val onAction: Function1<*, *>,
    private val onStartChange: Function1<*, *>,
    private val onEndChange: Function1<*, *>,
) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {

    /**
     * For kind 0, filter becomes subject, onOptionSelected becomes primary, brandState becomes
     * extra and onOptionToggled becomes secondary. invoke ignores the receiver for this kind.
     */
    constructor(
        filter: FilterItem,
        onOptionSelected: Function2<*, *, *>,
        flags: Int,
        brandState: BrandState,
        onOptionToggled: Function2<*, *, *>,
        onAction: Function1<*, *>,
        onStartChange: Function1<*, *>,
        onEndChange: Function1<*, *>,
    ) : this(0, filter, onOptionSelected, flags, brandState, onOptionToggled, onAction, onStartChange, onEndChange)

    /**
     * For kind 1, state becomes subject, visibilityState becomes primary, content becomes extra
     * and listingState becomes secondary. The receiver given to invoke must then be PaddingValues,
     * or the cast throws ClassCastException.
     */
    constructor(
        state: ProductListState,
        visibilityState: VisibilityState,
        onAction: Function1<*, *>,
        flags: Int,
        listingState: ListingState,
        onStartChange: Function1<*, *>,
        content: Function3<*, *, *, *>,
        onEndChange: Function1<*, *>,
    ) : this(1, state, visibilityState, flags, content, listingState, onAction, onStartChange, onEndChange)

    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The receiver is never read for kind 0, so no bits are derived from it; only
                // changed itself is tested before skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1259999095,
                            changed,
                            -1,
                            "com.galnevik.android.modules.filter.presentation.ui.components.ExpandableFilter.<anonymous> (ExpandableFilter.kt:25)"
                        )
                    }
                    // The cast holds because only the first constructor sets kind 0, and it takes
                    // a FilterItem.
                    val filter = subject as FilterItem
                    // Each filter class and each type within it opens its own group key. Types
                    // without a widget still open and close an empty group, so the group structure
                    // has the same shape on every pass.
                    if (filter is SingleOption) {
                        composer.startReplaceableGroup(-1420918698)
                        when (filter.type) {
                            // The discount, qualification and shipment calls all take flags shr 12
                            // and 0x70 with 8 set. For flags 0x10000 that is 0x10 or 8, which
                            // gives 0x18.
                            SingleOptionType.DISCOUNT -> {
                                composer.startReplaceableGroup(-1420918632)
                                com.facebook.share.internal.d_2.f(
                                    filter, primary as Function2<*, *, *>, composer, flags shr 12 and 0x70 or 8
                                )
                                composer.endReplaceableGroup()
                            }
                            SingleOptionType.QUALIFICATION -> {
                                composer.startReplaceableGroup(-1420918446)
                                RatingViews.qualificationFilter(
                                    filter, primary as Function2<*, *, *>, composer, flags shr 12 and 0x70 or 8
                                )
                                composer.endReplaceableGroup()
                            }
                            SingleOptionType.SHIPMENT -> {
                                composer.startReplaceableGroup(-1420918259)
                                ShipmentViews.shipmentFilter(
                                    filter, primary as Function2<*, *, *>, composer, flags shr 12 and 0x70 or 8
                                )
                                composer.endReplaceableGroup()
                            }
                            else -> {
                                composer.startReplaceableGroup(-1420918123)
                                composer.endReplaceableGroup()
                            }
                        }
                        composer.endReplaceableGroup()
                    } else if (filter is Options) {
                        composer.startReplaceableGroup(-1420918089)
                        when (filter.type) {
                            OptionsType.BRAND -> {
                                composer.startReplaceableGroup(-1420918032)
                                // Brand is the only option type given extra as BrandState. The
                                // call's bits 0x380 come from flags 0xE000, its bits 0x1c00 come
                                // from flags 0x380000, and 8 is always set.
                                BrandViews.brandFilter(
                                    filter,
                                    extra as BrandState,
                                    secondary as Function2<*, *, *>,
                                    onAction,
                                    composer,
                                    (flags shr 6 and 0x380 or 8) or (flags shr 9 and 0x1c00)
                                )
                                composer.endReplaceableGroup()
                            }
                            OptionsType.INSTALLMENTS -> {
                                composer.startReplaceableGroup(-1420917764)
                                // Installments gets only secondary as its callback. Its 0x70 slot
                                // is taken from flags 0xE000.
                                StatusViews.installmentsFilter(
                                    filter, secondary as Function2<*, *, *>, composer, flags shr 9 and 0x70 or 8
                                )
                                composer.endReplaceableGroup()
                            }
                            OptionsType.OTHER -> {
                                composer.startReplaceableGroup(-1420917601)
                                // The other-options call gets secondary and onAction like brand,
                                // but no BrandState. Its 0x70 slot comes from flags 0xE000 and its
                                // 0x380 slot from flags 0x380000.
                                com.google.android.gms.internal.measurement.m3_2.b(
                                    filter,
                                    secondary as Function2<*, *, *>,
                                    onAction,
                                    composer,
                                    (flags shr 9 and 0x70 or 8) or (flags shr 12 and 0x380)
                                )
                                composer.endReplaceableGroup()
                            }
                            else -> {
                                composer.startReplaceableGroup(-1420917408)
                                composer.endReplaceableGroup()
                            }
                        }
                        composer.endReplaceableGroup()
                    } else if (filter is PriceFilter) {
                        composer.startReplaceableGroup(-1420917376)
                        // Shifting right by 3 moves flags 0x380 into 0x70 and flags 0x1c00 into
                        // 0x380. The price call gets onStartChange and onEndChange instead of a
                        // selection callback.
                        val shifted = flags shr 3
                        com.facebook.login.z_2.i(
                            filter, onStartChange, onEndChange, composer, (shifted and 0x380) or (shifted and 0x70 or 8)
                        )
                        composer.endReplaceableGroup()
                    } else {
                        // A SwitchOption ends composition with IllegalStateException from error().
                        // Its own group is closed before the throw.
                        if (filter is SwitchOption) {
                            composer.startReplaceableGroup(-1420917161)
                            composer.endReplaceableGroup()
                            error("Unexpected Filter Item")
                        }
                        // Any other FilterItem subtype draws nothing.
                        composer.startReplaceableGroup(-1420917120)
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Kind 1 reads the receiver, so its change bits are derived here: 4 if padding
                // differs from the last composition and 2 if not, unless the caller already set
                // them.
                val padding = receiver as PaddingValues
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -979125547,
                            dirty,
                            -1,
                            "com.galnevik.android.modules.plp.presentation.ui.screens.ProductListPageScreen.<anonymous> (ProductListPageScreen.kt:66)"
                        )
                    }
                    val modifier = androidx.compose.foundation.layout.a_2.k(Modifier, padding)
                    val state = subject as ProductListState
                    val visibilityState = primary as VisibilityState
                    val listingState = secondary as ListingState
                    // These are unchecked casts. Each field holds what the second constructor
                    // stored, so a wrong argument type there only surfaces here.
                    val content = extra as Function3<*, *, *, *>

                    // Box layout: create or reuse the node, then apply policy, locals and key hash.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayouts.rememberMeasurePolicy(Alignments.boxContent, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposeInternals.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val factory = NodeCallbacks.constructor
                    val skippableContent = androidx.compose.ui.layout.a_2.k(modifier)
                    // Building layout nodes requires the composer's applier to be an Applier.
                    // Otherwise ComposeInternals.invalidApplier is called before any node work.
                    if (composer.applier !is Applier<*>) {
                        ComposeInternals.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is built from NodeCallbacks.constructor. On
                    // recomposition, useNode takes the node already in the slot, and the setters
                    // below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, NodeCallbacks.setCompositionLocals)
                    val setCompositeKeyHash = NodeCallbacks.setCompositeKeyHash
                    // The key hash is written only on insert or when the remembered value differs,
                    // so an unchanged hash causes no node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSteps.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    LayoutSteps.materializeContent(
                        0, skippableContent, LayoutSteps.skippableUpdater(composer, "composer", composer), composer, 2058660585
                    )
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // State decides the child. Loading gets a loading view and ShowingPage gets
                    // the animated page. Error and connectionError get a view with retry, empty
                    // gets an error view without retry, and anything else gets nothing. Loading,
                    // error, connectionError and empty are matched by equality, ShowingPage by
                    // type.
                    if (state == ProductListStates.loading) {
                        composer.startReplaceableGroup(-1911221023)
                        CommonViews.loadingView(androidx.compose.foundation.layout.c_2.c(Modifier), composer, 6, 0)
                        composer.endReplaceableGroup()
                    } else if (state is ShowingPage) {
                        composer.startReplaceableGroup(-1911220926)
                        // The page content enters with a fade under visibilityState.
                        // ProductListContent receives the same callbacks and flags that this
                        // lambda captured.
                        val enterTransition = EnterTransitions.fadeIn(null, 3)
                        val pageContent = ProductListContent(
                            state, listingState, onAction, onStartChange, content, flags, onEndChange
                        )
                        VisibilityAnimations.animatedVisibility(
                            visibilityState,
                            null,
                            enterTransition,
                            null,
                            null,
                            ComposeEffects.composableLambda(composer, 2004915412, pageContent),
                            composer,
                            196992,
                            26
                        )
                        // The effect is keyed on Unit rather than on state. It gets a
                        // RevealContentEffect built from visibilityState, the same state that
                        // drives animatedVisibility above.
                        ComposeEffects.launchedEffect(Unit, RevealContentEffect(visibilityState, null), composer, 70)
                        composer.endReplaceableGroup()
                    } else {
                        val isError = state == ProductListStates.error
                        val empty = Composer.Empty
                        if (isError) {
                            composer.startReplaceableGroup(-1911220092)
                            // The retry callback is remembered. It is rebuilt only when onAction
                            // changed or the slot still holds Composer.Empty, so errorView keeps
                            // the same Function0 across recompositions.
                            composer.startReplaceableGroup(1157296644)
                            val actionChanged = composer.changed(onAction)
                            var retry = composer.rememberedValue()
                            if (actionChanged || retry == empty) {
                                retry = CallbackAction(12, onAction)
                                composer.updateRememberedValue(retry)
                            }
                            composer.endReplaceableGroup()
                            StatusViews.errorView(null, retry as Function0<*>, false, composer, 0, 5)
                            composer.endReplaceableGroup()
                        } else if (state == ProductListStates.connectionError) {
                            composer.startReplaceableGroup(-1911219880)
                            composer.startReplaceableGroup(1157296644)
                            val actionChanged = composer.changed(onAction)
                            var retry = composer.rememberedValue()
                            if (actionChanged || retry == empty) {
                                // Same remember pattern as the error branch, but CallbackAction is
                                // built with 13 instead of 12 around the same onAction.
                                retry = CallbackAction(13, onAction)
                                composer.updateRememberedValue(retry)
                            }
                            composer.endReplaceableGroup()
                            SelectionViews.noConnectionView(retry as Function0<*>, null, 0, composer, 0, 6)
                            composer.endReplaceableGroup()
                        } else if (state == ProductListStates.empty) {
                            composer.startReplaceableGroup(-1911219674)
                            // The empty state calls errorView with no retry callback at all.
                            StatusViews.errorView(null, null, false, composer, 384, 3)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1911219573)
                            composer.endReplaceableGroup()
                        }
                    }
                    // Called after every state branch with listingState and a modifier built from
                    // Alignments.overlayPosition and the medium spacing from SpacingLocal, twice.
                    // Its bits come from flags 0x380 shifted down into 0xe.
                    com.facebook.share.internal.d_2.k(
                        listingState,
                        androidx.compose.foundation.layout.a_2.p(
                            boxScope.a(Modifier, Alignments.overlayPosition),
                            0.0f,
                            0.0f,
                            SpacingLocal.current(composer).medium,
                            SpacingLocal.current(composer).medium,
                            3
                        ),
                        0,
                        composer,
                        flags shr 6 and 0xe,
                        4
                    )
                    // Here the trace end depends on the result of LayoutSteps.closeBox instead of
                    // a separate isTraceInProgress check.
                    if (LayoutSteps.closeBox(composer, false, true, false, false)) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
