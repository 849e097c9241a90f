/*
 * Packs many separate Compose lambdas into one Function3: kind picks the body, and payload carries
 * the single captured value, cast to whatever type that body expects. invoke sends kinds 0 and 1
 * to measure, 2 and 3 to composedModifier, 4, 7 and 8 to rowContent, and 10 and any other unlisted
 * kind to dialogContent. It runs kinds 5, 6 and 9 inline. Kinds 2 and 1 work as a pair: the text
 * field min-size modifier keeps a remembered TextFieldLayoutHolder current during composition and
 * wraps that same holder in a kind-1 block, whose measure later reads the holder's minSize.
 * Remembered values follow one order: open a replaceable group, read rememberedValue, rebuild when
 * the slot is empty or a checked key changed, store, then close the group.
 */
package app.layout

import app.categories.ui.CategoriesActions
import app.categories.ui.CategoriesComposables
import app.deferred.BranchAction
import app.deferred.SwitchingComposeLambda
import app.foundation.layout.BoxMeasurePolicies
import app.foundation.layout.DialogScope
import app.foundation.layout.PlacementLambda
import app.foundation.layout.RowContentScope
import app.foundation.text.selection.MagnifierSizeCallback
import app.foundation.text.selection.MagnifierSupport
import app.foundation.text.selection.SelectionManager
import app.material.ButtonStyles
import app.material.IconButtons
import app.material.IconComposables
import app.material.TextComposable
import app.plp.badge.FilterBadges
import app.plp.category.CategoryListState
import app.plp.category.LegalsComposables
import app.plp.state.AppliedFilterState
import app.plp.state.FilterState
import app.plp.state.ShowingPage
import app.reference.ComposeSupport
import app.reference.TextFieldLayoutHolder
import app.reference.TextMeasureSupport
import app.runtime.functions.RuntimeFunctions
import app.runtime.slots.SlotMarkers
import app.runtime.support.ComposeComposer
import app.runtime.support.ComposeState
import app.runtime.support.ComposerImpl
import app.runtime.support.ComposerKt
import app.runtime.support.LayoutFactory
import app.runtime.support.MutableStateHolder
import app.runtime.support.NodeApplier
import app.runtime.support.UpdaterScope
import app.ui.alignment.AlignmentPresets
import app.ui.component.DialogComponents
import app.ui.compose.SnackBarActions
import app.ui.compose.SnackBarData
import app.ui.compose.SnackBarHostKt
import app.ui.compose.SnackBarKt
import app.ui.layout.measure.MeasurableNode
import app.ui.layout.measure.MeasureContext
import app.ui.layout.measure.MeasureOutput
import app.ui.modifier.BaseModifier
import app.ui.modifier.UiModifier
import app.ui.node.NodeSetters
import app.ui.resources.PainterResources
import app.ui.strings.StringResources
import app.ui.text.font.FontResolver
import app.ui.text.font.FontResolverImpl
import app.ui.text.font.FontWeightSpec
import app.ui.text.style.TextStyleSpec
import app.ui.theme.ThemePalette
import app.ui.unit.DensityInfo
import app.ui.unit.LayoutDir
import app.ui.unit.PackedSize
import app.ui.unit.SizeConstraints
import app.util.ranges.IntRanges
import com.google.android.gms.internal.measurement.m3_2
import com.galnevik.android.R
import com.galnevik.android.modules.categories.presentation.ui.CategoriesFragment
import com.galnevik.android.utils.GalnevikApplication

/**
 * kind is fixed at construction, so an instance always runs the same body. payload must have the
 * runtime type that kind casts it to, or invoking the block throws ClassCastException.
 */
class ComposeBlock(
    val kind: Int,
    val payload: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reached from invoke with kind 2 (text field minimum size) or kind 3 (magnifier, the else
     * branch). Each branch opens one outer replaceable group and closes it just before returning,
     * so the composer's group stack is balanced on exit.
     */
    fun composedModifier(modifier: UiModifier, composer: ComposeComposer, changed: Int): UiModifier {
        // The marker rememberedValue returns for a slot never written; it is compared by identity
        // to detect first composition.
        val empty = SlotMarkers.empty
        when (kind) {
            // textFieldMinSize: remembers the resolved style and typeface and keeps the size holder up to date.
            2 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1582736677)
                // Trace events are emitted only while a trace is in progress, and every
                // traceEventStart in this class is matched by a traceEventEnd under the same check
                // before the enclosing group ends.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1582736677,
                        "androidx.compose.foundation.text.textFieldMinSize.<anonymous> (TextFieldSize.kt:37)"
                    )
                }
                // Density, font resolver and layout direction come from the composer's consume
                // calls; each cast fails if the consumed value has another type.
                val density = composerImpl.consume(androidx.compose.ui.platform.d1_2.e) as DensityInfo
                val fontFamilyResolver = composerImpl.consume(androidx.compose.ui.platform.d1_2.h) as FontResolver
                val layoutDirection = composerImpl.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDir
                // For kind 2 the payload is the unresolved text style; the resolved copy is
                // derived from it below.
                val style = payload as TextStyleSpec
                composerImpl.startReplaceableGroup(511388516)
                // Uses or rather than ||, so both changed calls run on every pass whatever the
                // first one returns.
                val styleChanged = composerImpl.changed(style) or composerImpl.changed(layoutDirection)
                var resolved = composerImpl.rememberedValue()
                // Defaults are re-resolved when the style or layout direction changed, or on first
                // composition while the slot still holds the empty marker.
                if (styleChanged || resolved === empty) {
                    resolved = ComposeSupport.resolveStyleDefaults(style, layoutDirection)
                    composerImpl.updateRememberedValue(resolved)
                }
                composerImpl.endGroup(false)
                val resolvedStyle = resolved as TextStyleSpec
                composerImpl.startReplaceableGroup(511388516)
                // Keyed on the resolver and on the resolved style, not the raw payload style, so
                // the typeface follows what resolveStyleDefaults produced.
                val fontChanged = composerImpl.changed(fontFamilyResolver) or composerImpl.changed(resolvedStyle)
                var typefaceState = composerImpl.rememberedValue()
                if (fontChanged || typefaceState === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val weight = spanStyle.fontWeight
                    // Missing span attributes fall back before resolving: weight to
                    // FontWeightSpec.normal, style to 0 and synthesis to 1.
                    val fontWeight = weight ?: FontWeightSpec.normal
                    val fontStyle = spanStyle.fontStyle
                    val styleValue = if (fontStyle != null) fontStyle.value else 0
                    val fontSynthesis = spanStyle.fontSynthesis
                    val synthesisValue = if (fontSynthesis != null) fontSynthesis.value else 1
                    // The resolver is cast to FontResolverImpl, so any other FontResolver
                    // implementation throws here; the returned object is stored and later used as
                    // a ComposeState.
                    typefaceState = (fontFamilyResolver as FontResolverImpl).resolve(
                        fontFamily,
                        fontWeight,
                        styleValue,
                        synthesisValue
                    )
                    composerImpl.updateRememberedValue(typefaceState)
                }
                composerImpl.endGroup(false)
                // The typeface is kept as a state object and its value is read with getValue at
                // each use, so the holder check below always compares against the current
                // typeface.
                val typeface = typefaceState as ComposeState
                composerImpl.startReplaceableGroup(-492369756)
                var holder = composerImpl.rememberedValue()
                // Remembered with no keys: created once from the first composition's inputs, then
                // only mutated in place by the comparison below, never replaced.
                if (holder === empty) {
                    holder = TextFieldLayoutHolder(layoutDirection, density, fontFamilyResolver, style, typeface.getValue())
                    composerImpl.updateRememberedValue(holder)
                }
                composerImpl.endGroup(false)
                val textFieldSize = holder as TextFieldLayoutHolder
                val value = typeface.getValue()
                // Recompute the minimum size only when one of its inputs changed.
                if (layoutDirection !== textFieldSize.layoutDirection ||
                    density != textFieldSize.density ||
                    fontFamilyResolver != textFieldSize.fontFamilyResolver ||
                    resolvedStyle != textFieldSize.resolvedStyle ||
                    value != textFieldSize.typeface
                ) {
                    // Layout direction is compared by identity, the other four inputs with equals.
                    // Example: if only density differs, all five fields are still rewritten and
                    // minSize is measured again; if none differ, the earlier minSize stays.
                    textFieldSize.layoutDirection = layoutDirection
                    textFieldSize.density = density
                    textFieldSize.fontFamilyResolver = fontFamilyResolver
                    textFieldSize.resolvedStyle = resolvedStyle
                    textFieldSize.typeface = value
                    // minSize is measured from TextMeasureSupport.defaultText with the resolved
                    // style, density and resolver, and stored packed; the kind-1 measure unpacks
                    // its width from the high 32 bits.
                    textFieldSize.minSize = TextMeasureSupport.computeDefaultSize(
                        resolvedStyle,
                        density,
                        fontFamilyResolver,
                        TextMeasureSupport.defaultText,
                        1
                    )
                }
                // The result starts from BaseModifier.instance and a kind-1 ComposeBlock holding
                // this same holder object, so minSize values written above are exactly what that
                // block's measure reads.
                val result = androidx.compose.ui.layout.a_2.j(BaseModifier.instance, ComposeBlock(1, textFieldSize))
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                // Trace end comes first, then this closes the outer group opened at the top of the
                // branch.
                composerImpl.endGroup(false)
                return result
            }

            // textFieldMagnifier: remembers the magnifier size state and wraps the modifier with the magnifier.
            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1980580247)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1980580247,
                        "androidx.compose.foundation.text.selection.textFieldMagnifier.<anonymous> (TextFieldSelectionManager.android.kt:43)"
                    )
                }
                // Only density is consumed here; it is one of the two keys of the magnifier size
                // callback.
                val density = composerImpl.consume(androidx.compose.ui.platform.d1_2.e) as DensityInfo
                composerImpl.startReplaceableGroup(-492369756)
                // The size state starts at PackedSize(0L) and is remembered without keys, so the
                // same state object is returned for as long as this slot stays in composition.
                var sizeState = composerImpl.rememberedValue()
                if (sizeState === empty) {
                    sizeState = RuntimeFunctions.stateOf(PackedSize(0L))
                    composerImpl.updateRememberedValue(sizeState)
                }
                composerImpl.endGroup(false)
                val magnifierSize = sizeState as MutableStateHolder
                // The payload must be a SelectionManager; this BranchAction is built anew on every
                // composition rather than remembered.
                val magnifierCenter = BranchAction(6, payload as SelectionManager, magnifierSize)
                composerImpl.startReplaceableGroup(511388516)
                // Both changed calls run on every pass; the callback is rebuilt when either the
                // size state object or the density differs from the previous pass.
                val sizeChanged = composerImpl.changed(magnifierSize) or composerImpl.changed(density)
                var platformMagnifier = composerImpl.rememberedValue()
                if (sizeChanged || platformMagnifier === empty) {
                    platformMagnifier = MagnifierSizeCallback(density, magnifierSize, 1)
                    composerImpl.updateRememberedValue(platformMagnifier)
                }
                composerImpl.endGroup(false)
                val function = platformMagnifier as Function1<*, *>
                val springSpec = MagnifierSupport.springSpec
                // The center lambda and the size callback are combined in one
                // SwitchingComposeLambda of kind 2.
                val magnifier = SwitchingComposeLambda(2, magnifierCenter, function)
                // Unlike the min-size branch, the result is built from the incoming modifier, so
                // whatever the caller chained before is kept.
                val result = com.facebook.login.z_2.X(modifier, androidx.compose.ui.platform.h0_2.q, magnifier)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composerImpl.endGroup(false)
                return result
            }
        }
    }

    /**
     * Kind 10 is the legal text body and every other kind routed here is the confirm button. Each
     * branch emits a single child composable, or nothing when it skips.
     */
    fun dialogContent(scope: DialogScope, composer: ComposeComposer, changed: Int) {
        val modifierRoot = BaseModifier.instance
        when (kind) {
            // LegalsDialog body: scrollable text of fixed height.
            10 -> {
                // When changed masked with 0x51 equals 16 and the composer reports skipping,
                // skipToGroupEnd moves past this group's content and nothing is emitted; otherwise
                // the body runs in full.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1248260592,
                        "com.galnevik.android.modules.plp.presentation.ui.dialogs.LegalsDialog.<anonymous> (LegalsDialog.kt:39)"
                    )
                }
                // The payload must be a CategoryListState whose content value is a String. It is
                // read with getValue during composition, so the text reflects the value current
                // when this lambda runs.
                DialogComponents.bodyText(
                    (payload as CategoryListState).content.getValue() as String,
                    androidx.compose.foundation.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(modifierRoot, 200f),
                        androidx.compose.foundation.a_2.k(composer)
                    ),
                    composer,
                    0,
                    0
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return
            }

            // LegalsDialog confirm button.
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -299770863,
                        "com.galnevik.android.modules.plp.presentation.ui.dialogs.LegalsDialog.<anonymous> (LegalsDialog.kt:47)"
                    )
                }
                val composerImpl = composer as ComposerImpl
                // The button colors are computed inside their own replaceable group, which is
                // closed before secondaryButton is called, so the button is emitted outside that
                // group.
                composerImpl.startReplaceableGroup(-372100865)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -372100865,
                        "com.galnevik.android.common.ui.component.ButtonSecondary.buttonColors (Button.kt:86)"
                    )
                }
                val contentPadding = ButtonStyles.contentPadding
                // Background and content colors each come from a separate ThemePalette.colors call
                // with the same arguments.
                val colors = ButtonStyles.colors(
                    ThemePalette.colors(composerImpl, 0).background(),
                    ThemePalette.colors(composerImpl, 0).content(),
                    composerImpl,
                    0,
                    12
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composerImpl.endGroup(false)
                // The payload must be the click handler as a Function0, and
                // LegalsComposables.buttonLabel supplies the label content.
                DialogComponents.secondaryButton(
                    androidx.compose.foundation.layout.c_2.d(modifierRoot),
                    false,
                    payload as Function0<*>,
                    colors,
                    LegalsComposables.buttonLabel,
                    composer,
                    24966,
                    2
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return
            }
        }
    }

    /**
     * Kind 4 is the snackbar action label, kind 7 the category screen actions, and any other kind
     * routed here, which invoke sends as kind 8, is the filter button.
     */
    fun rowContent(scope: RowContentScope, composer: ComposeComposer, changed: Int) {
        when (kind) {
            // Snackbar action button label.
            4 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -929149933,
                        "androidx.compose.material.Snackbar.<anonymous>.<anonymous> (Snackbar.kt:167)"
                    )
                }
                // Only the label string from the payload is supplied; every other text argument is
                // passed as null, zero or false.
                TextComposable.text(
                    payload as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return
            }

            // Category screen actions: icon button and cart icon with the remembered item count.
            7 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1276831580,
                        "com.galnevik.android.modules.categories.presentation.ui.CategoriesFragment.categoryScreenVariantA.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoriesFragment.kt:74)"
                    )
                }
                // The fragment payload is shared by both actions below: CategoriesActions kind 0
                // goes to the icon button and kind 1 to the cart composable.
                val fragment = payload as CategoriesFragment
                IconButtons.iconButton(
                    CategoriesActions(fragment, 0),
                    null,
                    false,
                    null,
                    CategoriesComposables.iconContent,
                    composer,
                    24576,
                    14
                )
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-492369756)
                // Remembered without keys, so the cart count is read from GalnevikApplication on
                // first composition only and is not refreshed by later recompositions of this
                // content.
                var count = composerImpl.rememberedValue()
                if (count === SlotMarkers.empty) {
                    count = GalnevikApplication.getCartItemsCount()
                    composerImpl.updateRememberedValue(count)
                }
                composerImpl.endGroup(false)
                // The remembered count is converted to Int, so it must hold a Number or the cast
                // throws.
                m3_2.a((count as Number).toInt(), CategoriesActions(fragment, 1), composerImpl, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return
            }

            // Filter button: filter icon in a box with a badge for the applied filter count.
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1664399140,
                        "com.galnevik.android.modules.plp.presentation.ui.component.FilterBar.<anonymous>.<anonymous>.<anonymous> (FilterBar.kt:60)"
                    )
                }
                // The payload must be a FilterState; its label becomes the filter icon's
                // description.
                val filterState = payload as FilterState
                val composerImpl = composer as ComposerImpl
                // Emits a box node by hand. One replaceable group is opened for the box and a
                // nested one for the node, then a reusable node is created while inserting and
                // reused otherwise.
                composerImpl.startReplaceableGroup(733328855)
                val modifierRoot = BaseModifier.instance
                val measurePolicy = BoxMeasurePolicies.rememberPolicy(AlignmentPresets.boxContent, false, composerImpl, 0)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = RuntimeFunctions.currentKeyHash(composerImpl)
                val localMap = composerImpl.currentLocalMap()
                val nodeFactory = NodeSetters.nodeFactory
                val materializer = androidx.compose.ui.layout.a_2.k(modifierRoot)
                // Emitting a node needs a NodeApplier. Any other applier goes to invalidApplier,
                // and the NullPointerException after it is thrown if that call returns.
                if (composerImpl.applier !is NodeApplier) {
                    RuntimeFunctions.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy and the current local map are written to the node through
                // applyUpdate.
                ComposeSupport.applyUpdate(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeSupport.applyUpdate(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written when inserting or when it differs from the remembered
                // one, so an unchanged hash leaves the node alone.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                // The materializer is built from BaseModifier.instance and runs with an updater
                // over this same composer before the box content is emitted.
                ComposeUtils.invokeMaterializer(
                    0,
                    materializer,
                    ComposeUtils.updaterOf(composerImpl, "composer", composerImpl),
                    composerImpl,
                    2058660585
                )
                val boxScope = androidx.compose.foundation.layout.b_2.a
                IconComposables.icon(
                    PainterResources.painter(R.drawable.ic_filter, composerImpl, 0),
                    filterState.label(),
                    null,
                    0L,
                    composerImpl,
                    8,
                    12
                )
                composerImpl.startReplaceableGroup(-1427120953)
                // A badge is drawn only for AppliedFilterState with a count above zero. Example:
                // count 3 adds a badge placed with AlignmentPresets.badge inside the box, while
                // count 0 or any other FilterState shows the icon alone.
                if (filterState is AppliedFilterState) {
                    val count = filterState.count
                    if (count > 0) {
                        FilterBadges.countBadge(count, boxScope.a(modifierRoot, AlignmentPresets.badge), composerImpl, 0, 0)
                    }
                }
                // This call and the endGroup after it must close everything opened since the box
                // group, including the badge group, so the group stack is back to its state at
                // entry.
                ComposeUtils.endLayoutGroups(composerImpl, false, false, true, false)
                composerImpl.endGroup(false)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return
            }
        }
    }

    /**
     * Kind 0 measures with the incoming constraints and places through a PlacementAction carrying
     * the placeable and the payload's TransitionNode. Any other kind is the text field min-size
     * layout, whose payload must be a TextFieldLayoutHolder.
     */
    fun measure(scope: MeasureContext, measurable: MeasurableNode, constraints: Long): MeasureOutput {
        when (kind) {
            0 -> {
                val placeable = measurable.measure(constraints)
                return LayoutFactory.layout(
                    scope,
                    placeable.width,
                    placeable.height,
                    PlacementAction(1, placeable, payload as TransitionNode)
                )
            }

            // Measures with the minimum width and height raised to the remembered minimum size.
            else -> {
                androidx.compose.foundation.layout.c_2.a(Float.NaN, Float.NaN)
                // Example: minSize with width 120 and height 40, under constraints of min width 0
                // and max width 300, gives a new min width of 120; with max width 100 it is
                // clamped to 100, so the copied constraints stay within the incoming range.
                val minSize = (payload as TextFieldLayoutHolder).minSize
                val placeable = measurable.measure(
                    SizeConstraints.copy(
                        constraints,
                        IntRanges.coerceIn(
                            (minSize shr 32).toInt(),
                            SizeConstraints.minWidth(constraints),
                            SizeConstraints.maxWidth(constraints)
                        ),
                        0,
                        IntRanges.coerceIn(
                            PackedSize.height(minSize),
                            SizeConstraints.minHeight(constraints),
                            SizeConstraints.maxHeight(constraints)
                        ),
                        0,
                        10
                    )
                )
                // Reports the placeable's own size; PlacementLambda kind 4 places it.
                return LayoutFactory.layout(scope, placeable.width, placeable.height, PlacementLambda(4, placeable))
            }
        }
    }

    /**
     * p3 is unboxed per kind: as SizeConstraints for kinds 0 and 1 and as an Int of changed flags
     * where a body reads it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 share this call; measure then branches on kind itself.
            0 -> return measure(p1 as MeasureContext, p2 as MeasurableNode, (p3 as SizeConstraints).value)
            1 -> return measure(p1 as MeasureContext, p2 as MeasurableNode, (p3 as SizeConstraints).value)
            2 -> return composedModifier(p1 as UiModifier, p2 as ComposeComposer, (p3 as Number).toInt())
            3 -> return composedModifier(p1 as UiModifier, p2 as ComposeComposer, (p3 as Number).toInt())
            4 -> {
                rowContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }

            // Materializer: applies the modifier and the key hash to the node being updated.
            5 -> {
                // p1's composer is the one that updates the node, and p2 is the composer of the
                // surrounding composition. The key hash is read from p2 and the modifier is built
                // with it, then both are applied through p1's composer.
                val updaterComposer = (p1 as UpdaterScope).composer
                val composer = p2 as ComposeComposer
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1586257396,
                        "androidx.compose.ui.layout.materializerOf.<anonymous> (Layout.kt:201)"
                    )
                }
                val keyHash = RuntimeFunctions.currentKeyHash(composer)
                // The payload modifier is passed through z_2.C0 with the outer composer before it
                // is set on the node.
                val modifier = com.facebook.login.z_2.C0(composer, payload as UiModifier)
                val composerImpl = updaterComposer as ComposerImpl
                composerImpl.startReplaceableGroup(509942095)
                ComposeSupport.applyUpdate(composerImpl, modifier, NodeSetters.setModifier)
                val setKeyHash = NodeSetters.setKeyHash
                // Same rule as for the box node: the key hash is written only when inserting or
                // when it differs from the remembered value.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                composerImpl.endGroup(false)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }

            // Snack bar host content for the current snack bar data, if any.
            6 -> {
                val composer = p2 as ComposeComposer
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        45197874,
                        "com.galnevik.android.common.ui.component.GalnevikSnackBarHost.<anonymous> (SnackBarHost.kt:86)"
                    )
                }
                // A null payload emits no snackbar, but the trace start and end still run.
                val data = payload as SnackBarData?
                if (data != null) {
                    val type = data.type
                    val title = data.title
                    val message = data.message
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1001145146)
                    var actionLabel = data.actionLabel
                    // An empty label falls back to the close label; a missing one stays missing.
                    if (actionLabel != null && actionLabel.isEmpty()) {
                        actionLabel = StringResources.string(R.string.label_close, composerImpl, 0)
                    }
                    composerImpl.endGroup(false)
                    // onAction and onDismiss each sit in their own slot keyed on the data object,
                    // so a new SnackBarData gets new callbacks and the same object reuses the
                    // remembered ones. For that reason changed is called once per slot.
                    composerImpl.startReplaceableGroup(1157296644)
                    val dataChanged = composerImpl.changed(data)
                    var onAction = composerImpl.rememberedValue()
                    val empty = SlotMarkers.empty
                    if (dataChanged || onAction === empty) {
                        onAction = SnackBarActions(data, 0)
                        composerImpl.updateRememberedValue(onAction)
                    }
                    composerImpl.endGroup(false)
                    val function = onAction as Function0<*>
                    composerImpl.startReplaceableGroup(1157296644)
                    val dataChangedAgain = composerImpl.changed(data)
                    var onDismiss = composerImpl.rememberedValue()
                    if (dataChangedAgain || onDismiss === empty) {
                        onDismiss = SnackBarActions(data, 1)
                        composerImpl.updateRememberedValue(onDismiss)
                    }
                    composerImpl.endGroup(false)
                    // The third argument is passed as null; data.extras and SnackBarHostKt.content
                    // complete the call.
                    SnackBarKt.snackBar(
                        type,
                        title,
                        null,
                        message,
                        actionLabel,
                        function,
                        onDismiss as Function0<*>,
                        data.extras,
                        SnackBarHostKt.content,
                        composerImpl,
                        100663296,
                        4
                    )
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }

            7 -> {
                rowContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }

            8 -> {
                rowContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }

            // PageContentList item.
            9 -> {
                val composer = p2 as ComposeComposer
                val intValue = (p3 as Number).toInt()
                // The skip test and skipToGroupEnd are folded into one condition here; both the
                // skip path and the emitting path fall through to return Unit.
                if ((intValue and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1736821679,
                            "com.galnevik.android.modules.plp.presentation.ui.component.PageContentList.<anonymous>.<anonymous> (PageContentList.kt:91)"
                        )
                    }
                    // The payload must be a ShowingPage; only the header of its content is
                    // emitted.
                    com.facebook.login.z_2.B((payload as ShowingPage).content.header, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }

            10 -> {
                // Runs the legal text body.
                dialogContent(p1 as DialogScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }

            else -> {
                // Any kind not listed above ends here and is drawn as the confirm button.
                dialogContent(p1 as DialogScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
