/*
 * Packs many unrelated two-argument functions into one class, and the integer variant picks which
 * body invoke runs. Variants 0–6 turn text values into lists or strings through a SaverScope.
 * Variants 7–16 push blocks and settings onto the view holder of a LayoutNode, and 19 fails a
 * pending update acknowledgement. Variant 28 only casts its arguments, and every other number is
 * treated as composable content. Content calls go from invoke to renderContent with a Composer and
 * change bits, while variants 7–11 go through setHolderBlock. Instances hold only the variant, and
 * the companion keeps one shared instance per variant.
 */
package ui.text

import alerts.AlertDialogColors
import alerts.AlertDialogStyle
import android.view.View
import androidx.compose.foundation.ImageKt
import androidx.lifecycle.LifecycleOwner
import animation.LoadingIndicator
import boxlayout.BoxPolicies
import com.google.android.play.core.assetpacks.l0_2
import com.galnevik.android.R
import components.ErrorLayoutParts
import components.TopBarParts
import constants.AlignmentDefaults
import core.CompletableResultImpl
import core.CompletedExceptionally
import core.PainterResources
import input.TextFieldValue
import interop.ViewHolders
import items.ListItem
import lists.ListUtils
import material.Texts
import node.ComposeUiNodeCompanion
import node.LayoutNode
import outlined.ComposeOutlines
import registry.SavedStateRegistryOwner
import resources.StringResources
import runtime.Applier
import app.runtime.support.Composer
import app.runtime.support.ComposerImpl
import runtime.ComposerTracing
import saveable.SaverScope
import shared.ArityLambda
import shared.ComposeSupport
import store.Message
import store.UpdateMessage
import style.TextGeometricTransform
import style.TextIndent
import ui.Modifier
import ui.ModifierCompanion
import unit.Density
import unit.LayoutDirection
import unit.TextUnit
import unit.TextUnitType
import updater.Updaters
import widgets.ErrorWidgets
import java.util.concurrent.CancellationException

// Several small two-argument lambdas share this class; [variant] selects which body runs.
public class LambdaSingleton(@JvmField public val variant: Int) : ArityLambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Emits the content for variants 17, 18 and 20–27, and the filters title for any other number
     * that reaches it. Every branch has the same shape: a skip check, a guarded trace start, the
     * body, then a guarded trace end.
     */
    public fun renderContent(composer: Composer, changed: Int) {
        when (variant) {
            17 -> {
                // Masks the change bits with 0xb (binary 1011) and skips only when the result is 2
                // and the composer reports skipping. For example, changed = 6 gives 6 and 0xb = 2,
                // so the group may be skipped; changed = 3 gives 3, so the body always runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        // Returning here, before traceEventStart, means a skipped group never
                        // opens a trace section.
                        return
                    }
                }
                // Trace start and end are each guarded by isTraceInProgress, so nothing is
                // recorded when tracing is off.
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        210148896,
                        "androidx.compose.ui.window.ComposableSingletons\$AndroidDialog_androidKt.lambda-1.<anonymous> (AndroidDialog.android.kt:215)"
                    )
                }
                // Nothing is emitted between the trace calls, so variant 17 renders no UI.
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        -1131826196,
                        "androidx.compose.ui.window.ComposableSingletons\$AndroidPopup_androidKt.lambda-1.<anonymous> (AndroidPopup.android.kt:446)"
                    )
                }
                // Like variant 17, this branch emits no UI of its own.
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            20 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        786333131,
                        "com.galnevik.android.common.ui.alerts.ComposableSingletons\$AlertDialogScaffoldKt.lambda-1.<anonymous> (AlertDialogScaffold.kt:70)"
                    )
                }
                // Draws the close drawable as an image with the content description "close". The
                // painter is resolved through the same composer.
                ImageKt.Image(
                    PainterResources.painterResource(R.drawable.ic_close, composer, 0), "close",
                    null, null, null, 0.0f, null, composer, 56, 124
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            21 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        -1069489698,
                        "com.galnevik.android.common.ui.alerts.ComposableSingletons\$AlertDialogScaffoldKt.lambda-5.<anonymous> (AlertDialogScaffold.kt:90)"
                    )
                }
                // Passes the dialog style's icon, the confirmation drawable and the two dialog
                // colors along with the composer.
                l0_2.i(
                    AlertDialogStyle.icon, R.drawable.modal_confirmation, AlertDialogColors.iconTint,
                    AlertDialogColors.iconBackground, composer, 3462
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            22 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        2106214340,
                        "com.galnevik.android.common.ui.component.ComposableSingletons\$ErrorLayoutKt.lambda-2.<anonymous> (ErrorLayout.kt:66)"
                    )
                }
                // Passes the shared error-layout content with a null second argument.
                ErrorWidgets.show(ErrorLayoutParts.content, null, 0, composer, 6, 6)
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            23 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        2003298959,
                        "com.galnevik.android.common.ui.component.ComposableSingletons\$LoadingAnimationKt.lambda-1.<anonymous> (LoadingAnimation.kt:46)"
                    )
                }
                // Box layout node wrapping the loading indicator.
                val modifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE)
                // The box is built from the default alignment, with false as the second argument
                // to the measure policy.
                val alignment = AlignmentDefaults.defaultAlignment
                val composerImpl = composer as ComposerImpl
                // Opens an outer replaceable group. Each group and node started in this branch is
                // matched by one of the end calls after the indicator is emitted.
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberMeasurePolicy(alignment, false, composerImpl, 6)
                composerImpl.startReplaceableGroup(-1323940314)
                // The key hash and the current composition locals are read before the node is
                // started, so they describe this slot and scope.
                val keyHash = ComposeSupport.currentCompositeKeyHash(composerImpl)
                val localMap = composerImpl.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                // Emitting a node requires an Applier. Otherwise invalidApplier is called and a
                // NullPointerException is thrown, and nothing is emitted.
                if (composerImpl.applier !is Applier) {
                    ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                // When inserting, a new node is built from the factory; on later passes, the node
                // already at this slot is reused through useNode.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy and the resolved composition locals are written through
                // Updaters.set on each pass, after the node is created or reused.
                Updaters.set(composerImpl, measurePolicy, ComposeUiNodeCompanion.setMeasurePolicy)
                Updaters.set(composerImpl, localMap, ComposeUiNodeCompanion.setResolvedCompositionLocals)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                // Pushes the key hash only when inserting or when the remembered value differs. A
                // reused node whose hash is unchanged is left alone.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                // Applies the modifier through the materializer before the indicator is emitted.
                ComposeOutlines.applyMaterializer(
                    0, materializer, ComposeOutlines.skippableUpdater(composerImpl, "composer", composerImpl),
                    composerImpl, 2058660585
                )
                // The loading indicator is the only child emitted inside the box.
                LoadingIndicator.show(null, composerImpl, 0, 1)
                // end(true) closes the reusable node, and the end(false) calls close groups. Their
                // number and order must mirror the starts above, or the composer's group structure
                // is left unbalanced.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            24 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        -1450667304,
                        "com.galnevik.android.common.ui.component.ComposableSingletons\$TopBarKt.lambda-2.<anonymous> (TopBar.kt:59)"
                    )
                }
                // Shows the literal text Title, with every other text parameter passed as null,
                // zero or false.
                Texts.text(
                    "Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            25 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        1230948068,
                        "com.galnevik.android.common.ui.component.ComposableSingletons\$TopBarKt.lambda-3.<anonymous> (TopBar.kt:57)"
                    )
                }
                // Passes the top bar's navigation action and the back drawable painter along with
                // the composer.
                com.facebook.login.z_2.z(
                    null, TopBarParts.navigationAction, PainterResources.painterResource(R.drawable.ic_back, composer, 0),
                    null, 0.0f, 0L, null, composer, 560, 121
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            26 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        2033112896,
                        "com.galnevik.android.modules.categories.presentation.ui.ComposableSingletons\$CategoriesFragmentKt.lambda-1.<anonymous> (CategoriesFragment.kt:75)"
                    )
                }
                // Same shape as variant 20, but with the search drawable and the description
                // "search".
                ImageKt.Image(
                    PainterResources.painterResource(R.drawable.ic_search_24, composer, 0), "search",
                    null, null, null, 0.0f, null, composer, 56, 124
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            27 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        -896262451,
                        "com.galnevik.android.modules.categories.presentation.ui.screen.ComposableSingletons\$CategoryScreenKt.lambda-1.<anonymous> (CategoryScreen.kt:30)"
                    )
                }
                // Unlike variant 24, the title text is resolved from a string resource during
                // composition.
                Texts.text(
                    StringResources.stringResource(R.string.label_categoriesTitle, composer, 0), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
            else -> {
                // Reached by variant 29 and by any number not listed above, and renders the
                // filters title. A new LambdaSingleton(30) would land here too.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(
                        -1320866880,
                        "com.galnevik.android.modules.filter.presentation.ui.ComposableSingletons\$FilterScreenKt.lambda-1.<anonymous> (FilterScreen.kt:133)"
                    )
                }
                Texts.text(
                    StringResources.stringResource(R.string.label_filters, composer, 0), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd()
                }
                return
            }
        }
    }

    /**
     * Routes one view callback to the holder of the given node. Variant 7 sets the reset block, 8
     * and 10 set the update block, and 9 and every other number set the release block. invoke
     * calls this only for variants 7–11.
     */
    public fun setHolderBlock(node: LayoutNode, block: Function1<View, Unit>) {
        when (variant) {
            7 -> ViewHolders.requireHolder(node).setResetBlock(block)
            8 -> ViewHolders.requireHolder(node).setUpdateBlock(block)
            9 -> ViewHolders.requireHolder(node).setReleaseBlock(block)
            10 -> ViewHolders.requireHolder(node).setUpdateBlock(block)
            else -> ViewHolders.requireHolder(node).setReleaseBlock(block)
        }
    }

    /**
     * Casts p1 and p2 to the types the variant expects, so a wrong argument type throws
     * ClassCastException. Saver variants return their saved form, and all other variants return
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as SaverScope
                val transform = p2 as TextGeometricTransform
                // The list holds scaleX at index 0 and skewX at index 1.
                ListUtils.arrayListOf(arrayOf<Float>(transform.scaleX, transform.skewX))
            }
            1 -> {
                val scope = p1 as SaverScope
                val indent = p2 as TextIndent
                val values = arrayOfNulls<Any>(2)
                // Each indent length is saved through textUnitSaver rather than stored raw. Index
                // 0 holds the first-line indent and index 1 the rest-line indent.
                values[0] = Savers.save(TextUnit(indent.firstLine), Savers.textUnitSaver, scope)
                values[1] = Savers.save(TextUnit(indent.restLine), Savers.textUnitSaver, scope)
                ListUtils.arrayListOf(values)
            }
            2 -> {
                p1 as SaverScope
                val packed = (p2 as TextRange).packedValue
                val values = arrayOfNulls<Int>(2)
                // The range start is kept in the upper 32 bits.
                values[0] = (packed shr 32).toInt()
                // For a packed value of (3L shl 32) or 7L, index 0 becomes 3. Index 1 comes from
                // TextRange.end on the same packed value.
                values[1] = TextRange.end(packed)
                ListUtils.arrayListOf(values)
            }
            3 -> {
                p1 as SaverScope
                val packed = (p2 as TextUnit).packedValue
                val values = arrayOfNulls<Any>(2)
                // The numeric value and the unit type are stored separately: the raw value at
                // index 0 and the type wrapped in TextUnitType at index 1.
                values[0] = TextUnit.valueOf(packed)
                values[1] = TextUnitType(TextUnit.typeOf(packed))
                ListUtils.arrayListOf(values)
            }
            // Annotations save as a single string: the URL here, and the verbatim text in variant
            // 5.
            4 -> {
                p1 as SaverScope
                (p2 as UrlAnnotation).url
            }
            5 -> {
                p1 as SaverScope
                (p2 as VerbatimTtsAnnotation).verbatim
            }
            6 -> {
                val scope = p1 as SaverScope
                val value = p2 as TextFieldValue
                val values = arrayOfNulls<Any>(2)
                // The annotated text goes through annotatedStringSaver and the selection through
                // textRangeSaver, each with the same scope.
                values[0] = Savers.save(value.annotatedString, Savers.annotatedStringSaver, scope)
                values[1] = Savers.save(TextRange(value.selection), Savers.textRangeSaver, scope)
                ListUtils.arrayListOf(values)
            }
            7 -> {
                // Variants 7–11 all delegate to setHolderBlock, which chooses the holder setter
                // from the variant.
                setHolderBlock(p1 as LayoutNode, p2 as Function1<View, Unit>)
                Unit
            }
            8 -> {
                setHolderBlock(p1 as LayoutNode, p2 as Function1<View, Unit>)
                Unit
            }
            9 -> {
                setHolderBlock(p1 as LayoutNode, p2 as Function1<View, Unit>)
                Unit
            }
            10 -> {
                setHolderBlock(p1 as LayoutNode, p2 as Function1<View, Unit>)
                Unit
            }
            11 -> {
                setHolderBlock(p1 as LayoutNode, p2 as Function1<View, Unit>)
                Unit
            }
            12 -> {
                // Variants 12–15 each pass one setting straight to the node's view holder.
                val node = p1 as LayoutNode
                val modifier = p2 as Modifier
                ViewHolders.requireHolder(node).setModifier(modifier)
                Unit
            }
            13 -> {
                val node = p1 as LayoutNode
                val density = p2 as Density
                ViewHolders.requireHolder(node).setDensity(density)
                Unit
            }
            14 -> {
                val node = p1 as LayoutNode
                val lifecycleOwner = p2 as LifecycleOwner
                ViewHolders.requireHolder(node).setLifecycleOwner(lifecycleOwner)
                Unit
            }
            15 -> {
                val node = p1 as LayoutNode
                val registryOwner = p2 as SavedStateRegistryOwner
                ViewHolders.requireHolder(node).setSavedStateRegistryOwner(registryOwner)
                Unit
            }
            16 -> {
                val node = p1 as LayoutNode
                val layoutDirection = p2 as LayoutDirection
                // Here the holder is used only as a plain View, to set its layout direction.
                val view: View = ViewHolders.requireHolder(node)
                // 0 and 1 are the values of View.LAYOUT_DIRECTION_LTR and
                // View.LAYOUT_DIRECTION_RTL. The when covers both enum values, so no other number
                // is passed.
                view.setLayoutDirection(
                    when (layoutDirection) {
                        LayoutDirection.Ltr -> 0
                        LayoutDirection.Rtl -> 1
                    }
                )
                Unit
            }
            19 -> {
                // Only an UpdateMessage carries an acknowledgement, and any other message is
                // ignored. A null error is replaced by a CancellationException, so makeCompleting
                // always gets a non-null cause.
                val message = p1 as Message
                val error = p2 as Throwable?
                if (message is UpdateMessage) {
                    // The ack is cast to CompletableResultImpl, so an ack of any other type throws
                    // ClassCastException.
                    val ack = message.ack
                    val cause = error
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    (ack as CompletableResultImpl).makeCompleting(CompletedExceptionally(cause, false))
                }
                Unit
            }
            28 -> {
                // Only the casts run before Unit is returned, and they throw if the arguments are
                // not a ListItem and a Number.
                p1 as ListItem
                (p2 as Number).toInt()
                Unit
            }
            // Every other variant is a composable content lambda.
            else -> {
                // p2 carries the change bits as a Number, and toInt turns them into the Int that
                // renderContent expects.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
        }
    }

    /**
     * Holds one shared instance per variant, so callers reuse these instead of allocating.
     * filterScreenTitle (29) has no branch of its own: it falls through invoke's else branch to
     * renderContent's else branch.
     */
    public companion object {
        @JvmField
        public val floatPairSaver: LambdaSingleton = LambdaSingleton(0)
        @JvmField
        public val textIndentSaver: LambdaSingleton = LambdaSingleton(1)
        @JvmField
        public val intPairSaver: LambdaSingleton = LambdaSingleton(2)
        @JvmField
        public val textUnitSaver: LambdaSingleton = LambdaSingleton(3)
        @JvmField
        public val stringSaver: LambdaSingleton = LambdaSingleton(4)
        @JvmField
        public val annotationSaver: LambdaSingleton = LambdaSingleton(5)
        @JvmField
        public val textFieldValueSaver: LambdaSingleton = LambdaSingleton(6)
        @JvmField
        public val setResetBlockSetter: LambdaSingleton = LambdaSingleton(7)
        @JvmField
        public val setUpdateBlockSetter: LambdaSingleton = LambdaSingleton(8)
        @JvmField
        public val setReleaseBlockSetter: LambdaSingleton = LambdaSingleton(9)
        /**
         * Variant 10 sets the update block, the same setter as variant 8.
         */
        @JvmField
        public val setAlternateUpdateBlock: LambdaSingleton = LambdaSingleton(10)
        /**
         * Variant 11 sets the release block, the same setter as variant 9.
         */
        @JvmField
        public val setDefaultReleaseBlock: LambdaSingleton = LambdaSingleton(11)
        @JvmField
        public val setModifierSetter: LambdaSingleton = LambdaSingleton(12)
        @JvmField
        public val setDensitySetter: LambdaSingleton = LambdaSingleton(13)
        @JvmField
        public val setLifecycleOwnerSetter: LambdaSingleton = LambdaSingleton(14)
        @JvmField
        public val setSavedStateRegistryOwnerSetter: LambdaSingleton = LambdaSingleton(15)
        @JvmField
        public val setLayoutDirectionSetter: LambdaSingleton = LambdaSingleton(16)
        @JvmField
        public val dialogContent: LambdaSingleton = LambdaSingleton(17)
        @JvmField
        public val popupContent: LambdaSingleton = LambdaSingleton(18)
        /**
         * Expects a Message and a nullable Throwable, and only acts on update messages.
         */
        @JvmField
        public val dataStoreUpdateHandler: LambdaSingleton = LambdaSingleton(19)
        @JvmField
        public val alertDialogScaffoldTopBarContentIcon: LambdaSingleton = LambdaSingleton(20)
        @JvmField
        public val alertDialogScaffoldBodySuccessIcon: LambdaSingleton = LambdaSingleton(21)
        @JvmField
        public val errorLayoutContent: LambdaSingleton = LambdaSingleton(22)
        @JvmField
        public val loadingAnimationContent: LambdaSingleton = LambdaSingleton(23)
        @JvmField
        public val topBarTitle: LambdaSingleton = LambdaSingleton(24)
        @JvmField
        public val topBarNavigationIcon: LambdaSingleton = LambdaSingleton(25)
        @JvmField
        public val categoriesSearchIcon: LambdaSingleton = LambdaSingleton(26)
        @JvmField
        public val categoryScreenTitle: LambdaSingleton = LambdaSingleton(27)
        /**
         * Variant 28 only casts its arguments and returns Unit.
         */
        @JvmField
        public val noOpItemHandler: LambdaSingleton = LambdaSingleton(28)
        @JvmField
        public val filterScreenTitle: LambdaSingleton = LambdaSingleton(29)
    }
}
