/*
 * Runs one of several composable or callback bodies through a single Function3 invoke, picking the
 * body by variant and reading the captured values from first and second. Variants 0 to 2 go
 * through composedModifier and build an indication modifier, a tap-press pointer modifier or an
 * animated magnifier-position modifier. Variant 3 puts a resolved typeface span on a Spannable,
 * and variant 4 lays out a search field's decoration row. Variant 5 sends a favorite action and
 * two tracking events, and any other value draws a scroll-to-top image. The composable bodies rely
 * on startReplaceableGroup and endGroup calls that stay balanced, and on remembered slots read in
 * a fixed order on every composition.
 */
package app.deferred

import android.graphics.Typeface
import android.text.Spannable
import alignment.Alignments
import androidx.compose.foundation.FoundationComposables
import androidx.compose.foundation.layout.PaddingModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.draw.ClipModifiers
import androidx.compose.ui.layout.LayoutMaterializers
import animation.MagnifierState
import app.catalog2.ProductItem
import app.layout.AnimatedVisibilityScope
import app.layout.ComposeUtils
import app.lazylist.ToggleState
import app.plp.state.AddProductToFavorite
import app.reference.NodeUpdater
import app.reference.PressGestureFilter
import app.runtime.support.ComposeApplier
import androidx.compose.runtime.Composer
import app.runtime.support.ComposeState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import app.runtime.support.CoroutineScopeHolder
import app.runtime.support.MutableStateHolder
import app.runtime.support.SkippableUpdater
import app.screen.Icon
import app.screen.SnackbarText
import app.theme.ColorPalette
import app.tracking3.ProductListTracker
import app.tracking3.TrackingEvent
import collections.util.Lists
import collections.util.Maps
import com.google.android.gms.internal.ads.ProductItemMapper
import com.galnevik.android.R
import containers.Arrangements
import containers.BoxMeasurePolicies
import containers.RowMeasurePolicies
import containers.RowScopeInstance
import dispatch.DispatcherProvider
import effects.ComposeLambdas
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import kotlin.jvm.functions.Function3
import functions.Function4
import geometry.Offset
import interaction.InteractionSource
import interaction.MutableInteractionSource
import kotlin.jvm.internal.Lambda
import lambdas.RuntimeFunctions
import mapping.OtpMapper
import node.ComposeUiNodeDefaults
import node.SwitchingFunction0
import platform.BundleUtils
import kotlinx.coroutines.CoroutineScope
import resources.StringResources
import ripple.Ripples
import selection.MagnifierDefaults
import app.flow2.SourceCollectingBlock
import shape.Shapes
import sources.InteractionSources
import span.TypefaceSpan
import ui.Modifier
import ui.pointer.PointerInputs
import ui.text.SpanStyle

/**
 * Several lambda bodies merged into one class: [variant] picks the body, [first] and [second]
 * hold the values it captured.
 */
class SwitchingComposeLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the modifier for variants 0, 1 and 2. Variant 2 and any other value fall into the
     * last branch, and invoke only calls this for 0, 1 and 2. Each branch opens an outer
     * replaceable group and closes it just before returning.
     */
    fun composedModifier(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        when (variant) {
            0 -> {
                val composer2 = composer as ComposerImpl
                composer2.startReplaceableGroup(-353972293)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-353972293, "androidx.compose.foundation.indication.<anonymous> (Indication.kt:107)")
                }
                // When first is null, UserRepository.DEFAULT supplies the indication. second must
                // be the InteractionSource that the instance is created for.
                val indication = (first as AddressFormFragment?) ?: UserRepository.DEFAULT
                val instance = indication.create(second as InteractionSource, composer2)
                composer2.startReplaceableGroup(1157296644)
                // The IndicationModifier is rebuilt only when the created instance differs from
                // the last composition or the slot still holds OtpMapper.EMPTY. Otherwise the
                // stored modifier is reused.
                val invalid = composer2.changed(instance)
                var rememberedValue = composer2.rememberedValue()
                if (invalid || rememberedValue == OtpMapper.EMPTY) {
                    rememberedValue = IndicationModifier(instance)
                    composer2.updateRememberedValue(rememberedValue)
                }
                // This closes the remember group. The outer group is closed after tracing ends, so
                // the nesting stays balanced.
                composer2.endGroup(false)
                val indicationModifier = rememberedValue as IndicationModifier
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer2.endGroup(false)
                return indicationModifier
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-102778667)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-102778667, "androidx.compose.foundation.text.tapPressTextFieldModifier.<anonymous> (TextFieldPressGestureFilter.kt:39)")
                }
                // Two nested groups wrap the scope lookup. The inner group is closed first and
                // then the outer one, the reverse of the order they were opened.
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                var rememberedValue = composerImpl.rememberedValue()
                // The coroutine scope is created on first composition only and kept afterwards, so
                // press handling keeps a single scope across recompositions.
                if (rememberedValue == OtpMapper.EMPTY) {
                    rememberedValue = CoroutineScopeHolder(ComposeLambdas.createCompositionCoroutineScope(DispatcherProvider, composerImpl))
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                composerImpl.endGroup(false)
                val coroutineScope = (rememberedValue as CoroutineScopeHolder).scope
                composerImpl.endGroup(false)
                composerImpl.startReplaceableGroup(-492369756)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (rememberedValue2 == OtpMapper.EMPTY) {
                    // pressedInteraction starts as null. The disposal lambda and the press handler
                    // both receive this one state holder.
                    rememberedValue2 = RuntimeFunctions.mutableStateOf(null)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                composerImpl.endGroup(false)
                val pressedInteraction = rememberedValue2 as MutableStateHolder
                // rememberUpdatedState lets the press handler read the latest callback from first
                // without being rebuilt when that callback changes.
                val rememberUpdatedState = RuntimeFunctions.rememberUpdatedState(first as Function1<Any?, Any?>, composerImpl, 0)
                val interactionSource = second as MutableInteractionSource
                composerImpl.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed calls run every time, so each
                // compares its own argument on every composition.
                val invalid = composerImpl.changed(pressedInteraction) or composerImpl.changed(interactionSource)
                var rememberedValue3 = composerImpl.rememberedValue()
                if (invalid || rememberedValue3 == OtpMapper.EMPTY) {
                    rememberedValue3 = TapPressLambda(13, pressedInteraction, interactionSource)
                    composerImpl.updateRememberedValue(rememberedValue3)
                }
                composerImpl.endGroup(false)
                // The disposable effect is keyed on interactionSource, so switching to another
                // source disposes the old effect and runs the remembered lambda again.
                ComposeLambdas.disposableEffect(interactionSource, rememberedValue3 as Function1<Any?, Any?>, composerImpl, 0)
                val pressHandler = PressGestureFilter(coroutineScope, pressedInteraction, interactionSource, rememberUpdatedState, null)
                // pointerInput is also keyed on interactionSource, so gesture handling restarts
                // when the source changes.
                val modifier = PointerInputs.pointerInput(Modifier, interactionSource, pressHandler)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composerImpl.endGroup(false)
                return modifier
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(759876635)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(759876635, "androidx.compose.foundation.text.selection.animatedSelectionMagnifier.<anonymous> (SelectionMagnifier.kt:65)")
                }
                // first supplies the target position. It is wrapped in derived state once and read
                // through positionState on each composition.
                val transform = first as Function0<Any?>
                val springSpec = MagnifierDefaults.springSpec
                composerImpl.startReplaceableGroup(-1589795249)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1589795249, "androidx.compose.foundation.text.selection.rememberAnimatedMagnifierPosition (SelectionMagnifier.kt:75)")
                }
                composerImpl.startReplaceableGroup(-492369756)
                var rememberedValue = composerImpl.rememberedValue()
                if (rememberedValue == OtpMapper.EMPTY) {
                    rememberedValue = RuntimeFunctions.derivedStateOf(transform)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                composerImpl.endGroup(false)
                val positionState = rememberedValue as ComposeState
                composerImpl.startReplaceableGroup(-492369756)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (rememberedValue2 == OtpMapper.EMPTY) {
                    // The animatable is created once and starts at the current derived position,
                    // so the first frame matches the target without animating from elsewhere.
                    rememberedValue2 = MagnifierState(
                        Offset(((positionState.value as Offset).packedValue)),
                        MagnifierDefaults.offsetConverter,
                        Offset(MagnifierDefaults.displacementThreshold),
                        8
                    )
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                composerImpl.endGroup(false)
                val animatable = rememberedValue2 as MagnifierState
                // The effect is keyed on Unit, so it launches once and runs SourceCollectingBlock
                // with the position state and the animatable for as long as it stays in the
                // composition.
                ComposeLambdas.launchedEffect(Unit, SourceCollectingBlock(positionState, animatable, null), composerImpl, 70)
                val offset = animatable.animationState
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                // This closes the position group after its trace ends. The outer group stays open
                // until the final modifier is built.
                composerImpl.endGroup(false)
                val modifierFactory = second as Function1<Any?, Any?>
                composerImpl.startReplaceableGroup(1157296644)
                // PositionLambda is rebuilt only when the offset object changes. second then turns
                // it into the returned modifier.
                val invalid = composerImpl.changed(offset)
                var rememberedValue5 = composerImpl.rememberedValue()
                if (invalid || rememberedValue5 == OtpMapper.EMPTY) {
                    rememberedValue5 = PositionLambda(offset, 5)
                    composerImpl.updateRememberedValue(rememberedValue5)
                }
                composerImpl.endGroup(false)
                val modifier2 = modifierFactory(rememberedValue5) as Modifier
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composerImpl.endGroup(false)
                return modifier2
            }
        }
    }

    /**
     * The three parameters are untyped, and each variant casts them to the types it expects, so a
     * mismatched argument throws ClassCastException. Variants 0 to 2 forward all three arguments
     * unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0, 1, 2 -> {
                return composedModifier(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
            3 -> {
                val spanStyle = p1 as SpanStyle
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as Function4<Any?, Any?, Any?, Any?, Any?>
                // Missing span attributes fall back to fixed defaults before the typeface is
                // resolved. For example, a style with only a weight set makes resolveTypeface
                // receive the family, that weight, FontStyle(0) and FontSynthesis(1).
                val fontFamily = spanStyle.fontFamily
                val styleWeight = spanStyle.fontWeight
                val fontWeight = styleWeight ?: FontWeight.NORMAL
                val styleFontStyle = spanStyle.fontStyle
                val fontStyleValue = if (styleFontStyle != null) styleFontStyle.value else 0
                val fontStyle = FontStyle(fontStyleValue)
                val styleSynthesis = spanStyle.fontSynthesis
                val synthesisValue = if (styleSynthesis != null) styleSynthesis.value else 1
                val typeface = resolveTypeface.invoke(fontFamily, fontWeight, fontStyle, FontSynthesis(synthesisValue)) as Typeface
                // The span covers start to end of the captured Spannable. A new TypefaceSpan is
                // created and set on every call.
                spannable.setSpan(TypefaceSpan(typeface), start, end, 33)
                return Unit
            }
            4 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the bits of changed masked by 0xe are zero, the composer is asked whether
                // innerTextField changed. It then ORs in 4 if the field changed and 2 if it did
                // not.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2
                }
                // When the bits masked by 0x5b equal 18 and the composer is skipping, the whole
                // body is skipped and the earlier output is kept.
                if ((changed and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(297515879, "com.galnevik.android.modules.filter.presentation.ui.components.SearchBrand.<anonymous> (SearchBrand.kt:54)")
                    }
                    // This builds a full-width row holding the search icon, a weighted box for the
                    // placeholder and the text field, and the clear icon.
                    val rowModifier = SizeModifiers.fillMaxWidth(Modifier)
                    val text = first as String
                    val onValueChange = second as Function1<Any?, Any?>
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(693286680)
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composerImpl, 0)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val rowKeyHash = RuntimeFunctions.currentCompositeKeyHash(composerImpl)
                    val rowLocals = composerImpl.currentCompositionLocalMap()
                    val nodeFactory = ComposeUiNodeDefaults.nodeFactory
                    val rowContent = LayoutMaterializers.materializerOf(rowModifier)
                    // The applier check is done once and reused for the nested box. Any other
                    // applier runs invalidApplier and then throws NullPointerException.
                    val validApplier = composerImpl.applier is ComposeApplier
                    if (!validApplier) {
                        RuntimeFunctions.invalidApplier()
                        throw NullPointerException()
                    }
                    // A new node is created while inserting. Otherwise the existing node at this
                    // position is reused and updated.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodeDefaults.setMeasurePolicy
                    NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = ComposeUiNodeDefaults.setCompositionLocalMap
                    NodeUpdater.set(composerImpl, rowLocals, setCompositionLocalMap)
                    val setCompositeKeyHash = ComposeUiNodeDefaults.setCompositeKeyHash
                    // The key hash is written only when inserting or when the stored value
                    // differs, so an unchanged row skips this update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        ComposeUtils.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                    }
                    // The row modifier's materializer runs before any child of the row is emitted.
                    rowContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    val rowScope = RowScopeInstance
                    val searchIcon = BundleUtils.painterResource(R.drawable.ic_24_search_400, composerImpl, 0)
                    val searchIconTint = ColorPalette.primaryIcon
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    Icon.show(
                        searchIcon, "Search Brand Icon",
                        PaddingModifiers.padding(rowScope.align(Modifier, centerVertically), 3f, 0f, 2), searchIconTint, composerImpl, 3128, 0
                    )
                    // Weight 2.0 with fill set to true gives the box the row width that the two
                    // unweighted icons leave over.
                    val boxModifier = rowScope.align(rowScope.weight(Modifier, 2.0f, true), centerVertically)
                    composerImpl.startReplaceableGroup(733328855)
                    val boxPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.TOP_START, false, composerImpl, 0)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val boxKeyHash = RuntimeFunctions.currentCompositeKeyHash(composerImpl)
                    val boxLocals = composerImpl.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializers.materializerOf(boxModifier)
                    if (!validApplier) {
                        RuntimeFunctions.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Sets the box node's measure policy and composition locals in one call,
                    // reusing the setters fetched for the row.
                    ComposeUtils.updateNode(composerImpl, "composer", composerImpl, boxPolicy, setMeasurePolicy, composerImpl, boxLocals, setCompositionLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        ComposeUtils.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
                    }
                    boxContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    // The placeholder sits in its own group, so recomposition can add or remove it
                    // without disturbing the text field emitted after it.
                    composerImpl.startReplaceableGroup(967068818)
                    // Placeholder while nothing has been typed
                    if (text.length == 0) {
                        SnackbarText.show(
                            StringResources.stringResource(R.string.label_search, composerImpl, 0), null, ColorPalette.secondaryContent, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 384, 0, 131066
                        )
                    }
                    composerImpl.endGroup(false)
                    // Only the bits of changed masked by 0xe are passed on to innerTextField.
                    innerTextField.invoke(composerImpl, changed and 0xe)
                    // These calls unwind the box in reverse order: its content group, its node
                    // (closed with true), and then its two layout groups.
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(false)
                    composerImpl.startReplaceableGroup(-127300868)
                    // The clear icon appears only when text is non-empty, and the placeholder only
                    // when it is empty, so the two are never shown together.
                    if (text.length > 0) {
                        val clearIcon = BundleUtils.painterResource(R.drawable.ic_24_clear_600, composerImpl, 0)
                        val clearIconTint = ColorPalette.secondaryContent
                        val clearModifier = rowScope.align(Modifier, centerVertically)
                        composerImpl.startReplaceableGroup(-492369756)
                        var onClear = composerImpl.rememberedValue()
                        if (onClear == OtpMapper.EMPTY) {
                            // The clear action wraps onValueChange and is stored on first
                            // composition only. A later onValueChange is not picked up by the
                            // stored action.
                            onClear = SwitchingFunction0(2, onValueChange)
                            composerImpl.updateRememberedValue(onClear)
                        }
                        composerImpl.endGroup(false)
                        val clearAction = onClear as Function0<Any?>
                        composerImpl.startReplaceableGroup(-492369756)
                        val remembered = composerImpl.rememberedValue()
                        val interactionSource = if (remembered == OtpMapper.EMPTY) InteractionSources.rememberInteractionSource(composerImpl) else remembered
                        composerImpl.endGroup(false)
                        Icon.show(
                            clearIcon, "Clear Search Icon",
                            FoundationComposables.clickableWithIndication(
                                clearModifier, interactionSource as MutableInteractionSource, Ripples.rememberRipple(false, 0f, composerImpl, 6, 6),
                                false, null, clearAction, 28
                            ), clearIconTint, composerImpl, 3128, 0
                        )
                    }
                    // The four closings, with the node closed by the true flag, unwind the
                    // clear-icon group, the row content group, the row node and the inner layout
                    // group. The next call closes the row group itself.
                    ComposeUtils.endGroups(composerImpl, false, false, true, false)
                    composerImpl.endGroup(false)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            5 -> {
                val product = p1 as ProductItem
                val isFavorite = p2 as Boolean
                val position = (p3 as Number).toInt()
                (first as Function1<Any?, Any?>).invoke(AddProductToFavorite(product))
                val tracker = second as ProductListTracker
                // isFavorite picks the wishlist event: true sends ADD_TO_WISHLIST and false sends
                // REMOVE_FROM_WISHLIST. The favorite action above is sent in either case.
                val event = if (isFavorite) TrackingEvent.ADD_TO_WISHLIST else TrackingEvent.REMOVE_FROM_WISHLIST
                val baseParams = tracker.baseParams
                val currency = tracker.config.currency
                val listName = tracker.listName
                val items = Lists.listOf(ProductItemMapper.toAnalyticsItem(product, listName))
                // position arrives zero-based and is reported one-based, so an item at index 0 is
                // tracked with position 1.
                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("currency", currency),
                    Pair("position", position + 1),
                    Pair("items", items)
                )
                // The event carries the tracker's base params merged with the currency, position
                // and single-item list.
                tracker.track(event, Maps.plus(baseParams, Maps.mapOf(pairs)))
                // A second CLICK_FAVORITE event follows every toggle and carries the sku and a
                // fixed label instead of the item list.
                val clickEvent = TrackingEvent.CLICK_FAVORITE
                val clickParams = tracker.baseParams
                val clickPairs = arrayOf<Pair<String, Any?>>(
                    Pair("sku", product.sku),
                    Pair("label", "click_favorite")
                )
                tracker.track(clickEvent, Maps.plus(clickParams, Maps.mapOf(clickPairs)))
                return Unit
            }
            else -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1600856260, "com.galnevik.android.modules.plp.presentation.ui.component.ScrollToTopButton.<anonymous> (ScrollToTopButton.kt:38)")
                }
                val painter = BundleUtils.painterResource(R.drawable.button_scrolltotop, composer, 0)
                val clipped = ClipModifiers.clip(Modifier, Shapes.CIRCLE)
                val scope = first as CoroutineScope
                val listState = second as ToggleState
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-492369756)
                var onClick = composerImpl.rememberedValue()
                if (onClick == OtpMapper.EMPTY) {
                    // The click action is created once from the scope and list state present at
                    // first composition, then reused on later compositions.
                    onClick = SwitchingAction(27, scope, listState)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endGroup(false)
                // The image uses the circle-clipped modifier with the remembered click action
                // attached.
                FoundationComposables.image(
                    painter, "Scroll to top",
                    FoundationComposables.clickable(clipped, onClick as Function0<Any?>), null, null, 0f, null, composerImpl, 56, 120
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }
        }
    }
}
