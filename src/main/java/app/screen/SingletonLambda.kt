/*
 * Holds a set of shared, stateless lambdas that behave differently according to the integer index
 * each instance is built with, with invoke as the single entry point. invoke casts its three
 * untyped arguments to the types that index expects, then either handles the call itself (indices
 * 0 and 12) or hands it to one of six helper methods. Each helper switches on index again. Indices
 * 1 to 7 change a slot table through a SlotWriter and applier. Index 0 returns a modifier. All
 * other indices emit UI through the composer they are given. No state is shared except index, so
 * the caller's only obligation is to pass arguments whose runtime types match the chosen index.
 */
package app.screen

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.align.CardTypeMappings
import app.bridge.callbacks.BoxContentScope
import app.bridge.callbacks.BoxLayout
import app.bridge.callbacks.ColumnContentScope
import app.bridge.callbacks.ColumnContentScopeImpl
import app.bridge.callbacks.RowContentScope
import app.common.CompositionSupport
import app.common.LambdaBase
import app.compose.ComposableSingletons
import app.drawables.BundleUtils
import app.layout.AnimatedScope
import app.layout.ComposeUtils
import app.lazy.LazyItemContentScope
import app.loading.Loaders
import app.node.NodeSetters
import app.palette.AppTheme
import app.paragraph.TextAlignment
import app.reference.UpdaterSupport
import app.resources.ComposeLambdas
import app.runtime.Applier
import app.runtime.ComposeComposer
import app.runtime.ComposeNodeLifecycleCallback
import app.runtime.ComposerImpl
import app.runtime.RememberManager
import app.runtime.RuntimeHelpers
import app.runtime.RuntimeHelpers.isTraceInProgress
import app.runtime.RuntimeHelpers.traceEventEnd
import app.runtime.RuntimeHelpers.traceEventStart
import app.runtime.SkippableUpdater
import app.runtime.SlotWriter
import app.screen.TextComponents.text
import app.shape.RoundedShapes
import app.style.FieldShapes
import app.text.FontWeights
import app.theme.ColorPalette
import app.theme.SpacingLocal
import app.ui.EmptyModifier
import app.ui.UiModifier
import app.widgets.SerializationExceptions
import com.galnevik.android.R
import device.telemetry.CardSaver

/**
 * Shared stateless lambdas (slot-table changes and composable contents), selected by [index].
 */
class SingletonLambda(val index: Int) : LambdaBase(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Thirty shared instances, one for each index from 0 to 29. The number, not the property name,
     * selects the branch taken in invoke and in the helpers. For example, slotsEmptyLambda (7) has
     * no branch of its own and reaches the else of applyNodeChange, which calls ensureStarted(0).
     */
    companion object {
        val minimumInteractiveSizeLambda = SingletonLambda(0)
        val nodeCleanupLambda = SingletonLambda(1)
        val nodeLifecycleLambda = SingletonLambda(2)
        val slotsNoopLambda = SingletonLambda(3)
        val rememberManagerLambda = SingletonLambda(4)
        val slotsResetLambda = SingletonLambda(5)
        val slotsEndGroupLambda = SingletonLambda(6)
        val slotsEmptyLambda = SingletonLambda(7)
        val alertDialogContentTextLambda = SingletonLambda(8)
        val galnevikButtonTextLambda = SingletonLambda(9)
        val alertDialogButtonLambda = SingletonLambda(10)
        val errorLayoutReloadLambda = SingletonLambda(11)
        val textFieldInnerLambda = SingletonLambda(12)
        val topBarLambda = SingletonLambda(13)
        val filterCleanFiltersLambda = SingletonLambda(14)
        val signInLambda = SingletonLambda(15)
        val logInLambda = SingletonLambda(16)
        val notificationListVisibilityLambda = SingletonLambda(17)
        val notificationListSpacerLambda = SingletonLambda(18)
        val requestNotificationTitleLambda = SingletonLambda(19)
        val requestNotificationRetryLambda = SingletonLambda(20)
        val requestNotificationCancelLambda = SingletonLambda(21)
        val noProductFoundsButtonLambda = SingletonLambda(22)
        val pageContentListItemLambda = SingletonLambda(23)
        val pageContentListItemSpacerLambda = SingletonLambda(24)
        val pageContentVisibilityLambda = SingletonLambda(25)
        val productScaffoldButtonLambda = SingletonLambda(26)
        val productHorizontalScaffoldLambda = SingletonLambda(27)
        val productHorizontalScaffoldContentLambda = SingletonLambda(28)
        val productVerticalScaffoldLambda = SingletonLambda(29)
    }
    /**
     * Slot-table changes for indices 1 to 7, reached only from invoke. Every branch works on the
     * writer or applier passed in and returns nothing, so invoke yields Unit for these indices.
     * Index 7, like any other unmatched index, falls to ensureStarted(0).
     */
    fun applyNodeChange(applier: Applier, slots: SlotWriter, rememberManager: RememberManager) {
        when (index) {
            1 -> {
                // The applier is repositioned relative to group 0 first, and only then is the
                // current group closed; swapping the two calls would end the group before the
                // applier moves.
                ComposerImpl.positionToParentOf(slots, applier, 0)
                slots.endGroup()
            }
            2 -> {
                // The applier's current node is cast to ComposeNodeLifecycleCallback, so a node
                // that does not implement it throws ClassCastException before onReuse can run.
                val node = applier.current()
                (node as ComposeNodeLifecycleCallback).onReuse()
            }
            // Only closes the current group; no node or remember work happens for this index.
            3 -> slots.endGroup()
            // The remember manager is passed along with the writer, so the removal of the current
            // group is handled together with that manager rather than by the writer alone.
            4 -> RuntimeHelpers.removeCurrentGroup(slots, rememberManager)
            5 -> {
                // Resetting is refused while the writer has pending inserts; a nonzero insertCount
                // raises the runtime error before any cursor field is touched.
                if (slots.insertCount != 0) {
                    RuntimeHelpers.composeRuntimeError("Cannot reset when inserting".toString())
                    throw NullPointerException()
                }
                // Rewind the writer to the start of the table
                slots.flushGaps()
                // Every cursor and the node count go back to zero, so the next write starts at the
                // first group with no slots or nodes counted.
                slots.currentGroup = 0
                // groups stores five ints per group record, so size / 5 counts records, and the
                // gap length is subtracted from that. For example, 60 ints with a gap of 2 gives
                // 12 - 2 = 10 as the new group end.
                slots.currentGroupEnd = slots.groups.size / 5 - slots.groupGapLen
                slots.currentSlot = 0
                slots.currentSlotEnd = 0
                slots.nodeCount = 0
            }
            6 -> slots.skipToGroupEnd()
            else -> slots.ensureStarted(0)
        }
    }
    /**
     * Composable bodies for the animated-scope indices 17, 18 and 25; index 25 lands in the else
     * branch. Every branch builds its modifiers starting from the empty modifier held in
     * baseModifier.
     */
    fun animatedVisibilityContent(animatedScope: AnimatedScope, composer: ComposeComposer, changed: Int) {
        val baseModifier = EmptyModifier.instance
        when (index) {
            17 -> {
                // Each traceEventStart is guarded by isTraceInProgress and paired with a
                // traceEventEnd under the same guard, so the trace stays balanced whether tracing
                // is on or off.
                if (isTraceInProgress()) {
                    traceEventStart(666139236, "com.galnevik.android.modules.notification.presentation.ui.components.ComposableSingletons\$NotificationListKt.lambda-1.<anonymous> (NotificationList.kt:104)")
                }
                val dotModifier = androidx.compose.ui.draw.a_2.a(androidx.compose.foundation.layout.c_2.i(baseModifier, 12f), RoundedShapes.circle)
                if (isTraceInProgress()) {
                    // A second trace pair nested inside the first brackets only the theme-colors
                    // lookup. It must close before the outer pair closes.
                    traceEventStart(-1462282791, "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:102)")
                }
                val colorsLocal = MaterialColors.localColors
                // The colors are read from the composition local through the composer, so the
                // result follows whatever ThemeColors an ancestor provides. The cast assumes the
                // composer is a ComposerImpl.
                val colors = (composer as ComposerImpl).consume(colorsLocal) as ThemeColors
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // The box is given dotModifier (built above from the value 12f and
                // RoundedShapes.circle) combined with the theme's highlightColor.
                BoxLayout.box(androidx.compose.foundation.a_2.d(dotModifier, colors.highlightColor()), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            18 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-676298667, "com.galnevik.android.modules.notification.presentation.ui.components.ComposableSingletons\$NotificationListKt.lambda-2.<anonymous> (NotificationList.kt:131)")
                }
                // Indices 18 and 25 emit the same loader call with the same arguments and differ
                // only in the trace label they record.
                Loaders.loader(androidx.compose.foundation.layout.c_2.c(baseModifier), composer, 6, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(-358509114, "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$PageContentListKt.lambda-3.<anonymous> (PageContentList.kt:149)")
                }
                Loaders.loader(androidx.compose.foundation.layout.c_2.c(baseModifier), composer, 6, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
    /**
     * Box-scope content for index 27, and for index 29 through the else branch. Both branches
     * perform only the skip check and a trace pair, and emit no node.
     */
    fun productScaffoldContent(scope: BoxContentScope, composer: ComposeComposer, changed: Int) {
        when (index) {
            27 -> {
                // Skip check. Masking with 0x51 keeps bits 0, 4 and 6, and only the value 0x10
                // (bit 4 alone) permits skipping. For example, changed = 16 skips when
                // isSkipping() is true, while changed = 17 (bit 0 set) always runs the body.
                if ((changed and 0x51) == 0x10) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1639466072, "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons\$ProductHorizontalScaffoldKt.lambda-1.<anonymous> (ProductHorizontalScaffold.kt:21)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if ((changed and 0x51) == 0x10) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1105220018, "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons\$ProductVerticalScaffoldKt.lambda-1.<anonymous> (ProductVerticalScaffold.kt:23)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Column-scope content for indices 8, 10, 19 and 28; index 28 reaches the else branch. Indices
     * 8 and 10 use the same 0x51 skip rule as productScaffoldContent. Index 19 instead checks
     * whether the scope itself changed.
     */
    fun alertDialogContent(dialogScope: ColumnContentScope, composer: ComposeComposer, changed: Int) {
        val baseModifier = EmptyModifier.instance
        when (index) {
            8 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1806435310, "com.galnevik.android.common.ui.alerts.ComposableSingletons\$AlertDialogScaffoldKt.lambda-2.<anonymous> (AlertDialogScaffold.kt:94)")
                }
                // Index 8 shows the fixed text "Content" with every optional text argument left at
                // its default.
                text("Content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            10 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1542738285, "com.galnevik.android.common.ui.alerts.ComposableSingletons\$AlertDialogScaffoldKt.lambda-4.<anonymous> (AlertDialogScaffold.kt:97)")
                }
                val composerImpl = composer as ComposerImpl
                // The replaceable group keyed -372100865 brackets only the button-color
                // computation. It is closed by end(false) before the button is emitted, which
                // keeps group nesting in the slot table balanced.
                composerImpl.startReplaceableGroup(-372100865)
                if (isTraceInProgress()) {
                    traceEventStart(-372100865, "com.galnevik.android.common.ui.component.ButtonSecondary.buttonColors (Button.kt:86)")
                }
                val contentPadding = ButtonStyles.contentPadding
                // AppTheme.colors is read twice, once for the background color and once for the
                // content color, and the two results are passed to buttonColors together.
                val buttonColors = ButtonStyles.buttonColors(AppTheme.colors(composerImpl, 0).backgroundColor(), AppTheme.colors(composerImpl, 0).contentColor(), composerImpl, 0, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composerImpl.end(false)
                // The button's content is the shared ComposableSingletons.secondaryButtonContent
                // lambda, not one of the instances defined in this class.
                SerializationExceptions.button(androidx.compose.foundation.layout.c_2.d(baseModifier), false, null, buttonColors, ComposableSingletons.secondaryButtonContent, composer, 24582, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            19 -> {
                var comp = changed
                // When bits 1 to 3 (mask 0xe) are zero, the caller has given no state for
                // dialogScope, so the composer is asked: 4 means it changed and 2 means it did
                // not.
                if ((changed and 0xe) == 0) {
                    comp = changed or if ((composer as ComposerImpl).changed(dialogScope)) 4 else 2
                }
                // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the value 18 requires exactly bits 1
                // and 4. For example, changed = 16 with an unchanged scope gives 18 and may skip.
                // With a changed scope it gives 20, which masks to 16, so the body runs.
                if ((comp and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-429794606, "com.galnevik.android.modules.notification.presentation.ui.components.ComposableSingletons\$RequestNotificationDialogKt.lambda-1.<anonymous> (RequestNotificationDialog.kt:38)")
                }
                val title = CardSaver.getString(R.string.label_enableNotification, composer, 0)
                val navy = ColorPalette.navy
                val titleWeight = FontWeights.bold
                // The cast requires the scope to be a ColumnContentScopeImpl; any other
                // implementation throws ClassCastException here.
                dialogScope as ColumnContentScopeImpl
                val alignment = CardTypeMappings.centerHorizontally
                // The title is centered by wrapping CardTypeMappings.centerHorizontally in a
                // HorizontalAlignElement and passing that element as the text's modifier.
                val element = HorizontalAlignElement(alignment)
                // Title text uses the string R.string.label_enableNotification, drawn in navy with
                // the bold weight.
                text(title, element, navy, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30180, 0, 131032)
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer, 6)
                // The description uses the same navy color as the title, plus the alignment built
                // from TextAlignment(3).
                text(CardSaver.getString(R.string.label_enableNotificationDescription, composer, 0), null, navy, com.facebook.share.internal.d_2.f0(14), null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 0xd80, 0, 130546)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                // Index 28 only checks for skipping and records a trace pair; it emits no node.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(434123668, "com.galnevik.android.modules.plp.presentation.ui.component.product.ComposableSingletons\$ProductHorizontalScaffoldKt.lambda-2.<anonymous> (ProductHorizontalScaffold.kt:22)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Row-scope button labels for indices 9, 11, 13 to 16, 20 to 22 and 26; index 26 reaches the
     * else branch. Every branch repeats the same 0x51 skip rule and trace pair, and the branches
     * differ only in what they emit.
     */
    fun buttonContent(buttonScope: RowContentScope, composer: ComposeComposer, changed: Int) {
        when (index) {
            9 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1348729797, "com.galnevik.android.common.ui.alerts.ComposableSingletons\$AlertDialogScaffoldKt.lambda-3.<anonymous> (AlertDialogScaffold.kt:101)")
                }
                // Index 9 shows the fixed text "Button" with every optional argument at its
                // default.
                text("Button", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            11 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1727814410, "com.galnevik.android.common.ui.component.ComposableSingletons\$ErrorLayoutKt.lambda-1.<anonymous> (ErrorLayout.kt:49)")
                }
                // Index 11 emits three children in order: the ic_reload icon with content
                // description "reload", an element built from the empty modifier and 12f, then
                // bold error text.
                InvoiceDataPresenter.icon(BundleUtils.painter(R.drawable.ic_reload, composer, 0), "reload", null, 0L, composer, 56, 12)
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.l(EmptyModifier.instance, 12f), composer, 6)
                text(CardSaver.getString(R.string.label_state_errorLoadingContentDesc, composer, 0), null, 0L, 0L, null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30000, 0, 131038)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            13 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1271770224, "com.galnevik.android.common.ui.component.ComposableSingletons\$TopBarKt.lambda-1.<anonymous> (TopBar.kt:27)")
                }
                // Index 13 emits nothing between its trace calls; only the skip check applies.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            14 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1102244344, "com.galnevik.android.modules.filter.presentation.ui.ComposableSingletons\$FilterScreenKt.lambda-2.<anonymous> (FilterScreen.kt:161)")
                }
                // The label text comes from R.string.label_clean_filters, looked up on every
                // composition through getString with the composer.
                text(CardSaver.getString(R.string.label_clean_filters, composer, 0), null, 0L, 0L, null, null, null, com.facebook.share.internal.d_2.f0(0), null, null, 0L, 0, false, 0, 0, null, null, composer, 0xc00000, 0, 130942)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            15 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(3494277, "com.galnevik.android.modules.myaccount.presentation.ui.components.ComposableSingletons\$NotLoggedInfoKt.lambda-1.<anonymous> (NotLoggedInfo.kt:53)")
                }
                text(CardSaver.getString(R.string.label_signIn, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            16 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(904353664, "com.galnevik.android.modules.myaccount.presentation.ui.components.ComposableSingletons\$NotLoggedInfoKt.lambda-2.<anonymous> (NotLoggedInfo.kt:61)")
                }
                text(CardSaver.getString(R.string.label_myAccountLogIn, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            20 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-568805121, "com.galnevik.android.modules.notification.presentation.ui.components.ComposableSingletons\$RequestNotificationDialogKt.lambda-2.<anonymous> (RequestNotificationDialog.kt:61)")
                }
                text(CardSaver.getString(R.string.label_permission_snack_actionRetry, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            21 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1569324954, "com.galnevik.android.modules.notification.presentation.ui.components.ComposableSingletons\$RequestNotificationDialogKt.lambda-3.<anonymous> (RequestNotificationDialog.kt:73)")
                }
                text(CardSaver.getString(R.string.label_cancel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            22 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1913655063, "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$NoProductFoundsLayoutKt.lambda-1.<anonymous> (NoProductFoundsLayout.kt:61)")
                }
                // The label from R.string.label_filtersClean is drawn in the bold weight, as in
                // the index 11 error text.
                text(CardSaver.getString(R.string.label_filtersClean, composer, 0), null, 0L, 0L, null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30000, 0, 131038)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1999383490, "com.galnevik.android.modules.plp.presentation.ui.component.pagecontent.ComposableSingletons\$ButtonSeeMoreKt.lambda-1.<anonymous> (ButtonSeeMore.kt:47)")
                }
                // Index 26 colors the label from R.string.label_seeMore with ColorPalette.accent;
                // the other arguments stay at their defaults.
                text(CardSaver.getString(R.string.label_seeMore, composer, 0), null, ColorPalette.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x180, 0, 0x1fffa)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Lazy-item content for index 23, and for index 24 through the else branch. Both branches read
     * the medium spacing from SpacingLocal on every composition, so a change in the provided
     * spacing is picked up the next time the item composes.
     */
    fun itemContent(lazyItemScope: LazyItemContentScope, composer: ComposeComposer, changed: Int) {
        val baseModifier = EmptyModifier.instance
        when (index) {
            23 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1001560601, "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$PageContentListKt.lambda-1.<anonymous> (PageContentList.kt:71)")
                }
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(baseModifier, SpacingLocal.getSpacing(composer).medium), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-60628784, "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$PageContentListKt.lambda-2.<anonymous> (PageContentList.kt:87)")
                }
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(baseModifier, SpacingLocal.getSpacing(composer).medium), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * The entry point. It casts the three untyped arguments to the types the index expects, so a
     * mismatch throws ClassCastException. Index 0 returns a modifier. Every other index returns
     * Unit, and indices 1 to 7 get there through the final return.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var modifier: UiModifier = EmptyModifier.instance
        when (index) {
            0 -> {
                p1 as UiModifier
                val composer = p2 as ComposeComposer
                (p3 as Number).toInt()
                val composerImpl = (composer as ComposerImpl)
                // The index 0 body runs inside a replaceable group keyed 1964721376, which is
                // closed by end(false) just before returning.
                composerImpl.startReplaceableGroup(1964721376)
                if (isTraceInProgress()) {
                    traceEventStart(1964721376, "androidx.compose.material.minimumInteractiveComponentSize.<anonymous> (InteractiveComponentSize.kt:54)")
                }
                // When the enforcement local is true, the result becomes a MinimumSizeModifier
                // built from InteractiveComponentSize.minimumSize. Otherwise the empty modifier
                // assigned at the top of invoke is returned unchanged.
                if (composerImpl.consume(InteractiveComponentSize.localEnforcement) as Boolean) {
                    modifier = MinimumSizeModifier(InteractiveComponentSize.minimumSize)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composerImpl.end(false)
                return modifier
            }
            // Indices 1 to 7 all call applyNodeChange, which switches on index again. None of
            // these branches returns, so they leave the when and reach the final return Unit.
            1 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            2 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            3 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            4 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            5 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            6 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            7 -> applyNodeChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
            8 -> {
                alertDialogContent(p1 as ColumnContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            9 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            10 -> {
                alertDialogContent(p1 as ColumnContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            11 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            12 -> {
                // For index 12, p1 is the inner text-field composable, and this branch wraps it in
                // a box node emitted by hand below.
                val innerTextField = p1 as Function2<ComposeComposer, Int, *>
                val composer = p2 as ComposeComposer
                var comp = (p3 as Number).toInt()
                // When the caller gave no state for innerTextField, changedInstance decides the
                // state: 4 if it is a different instance, 2 if it is the same one.
                if ((comp and 0xe) == 0 as Int) {
                    comp = comp or if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2
                }
                // Uses the same 0x5b / 18 skip rule as index 19 in alertDialogContent. For
                // example, changed = 16 with the same instance gives 18 and may skip.
                if ((comp and 0x5b) == 18 as Int) {
                    val composerImpl = (composer as ComposerImpl)
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1352527343, "com.galnevik.android.common.ui.component.ComposableSingletons\$TextFieldKt.lambda-1.<anonymous> (TextField.kt:38)")
                }
                // The decoration modifier starts from the empty modifier and combines it with the
                // color from R.color.grey_background_text, FieldShapes.rounded, and the values 6f
                // and 8f.
                val textFieldModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.c(modifier, ComposeLambdas.color(R.color.grey_background_text, composer), FieldShapes.rounded), 6f, 8f)
                val composerImpl2 = (composer as ComposerImpl)
                // Groups opened from here on are closed in reverse order by the four end calls
                // below. end(false) closes 2058660585, end(true) closes the node, then end(false)
                // closes -1323940314 and 733328855. Dropping or reordering any of these calls
                // breaks the nesting.
                composerImpl2.startReplaceableGroup(733328855)
                // The measure policy is built from CardTypeMappings.topStart with false and is
                // written onto the node further down.
                val measurePolicy = BoxLayout.measurePolicy(CardTypeMappings.topStart, false, composer, 0)
                composerImpl2.startReplaceableGroup(-1323940314)
                val currentKey = CompositionSupport.currentKeyHash(composer)
                val currentCompositionLocalMap = composerImpl2.currentLocalMap()
                val factory = NodeSetters.nodeConstructor
                val modifierApplied = androidx.compose.ui.layout.a_2.k(textFieldModifier)
                // A node can only be emitted through an Applier. If the composer's applier is not
                // one, invalidApplier is called before any node work starts.
                if (composerImpl2.applier !is Applier) {
                    CompositionSupport.invalidApplier()
                    throw NullPointerException()
                }
                // A reusable node is started. While inserting, a new node is built with
                // nodeConstructor; otherwise the node already in the table is reused.
                composerImpl2.startReusableNode()
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(factory)
                } else {
                    composerImpl2.useNode()
                }
                // The measure policy and the current locals are written through
                // UpdaterSupport.set, each paired with its own setter from NodeSetters.
                UpdaterSupport.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                UpdaterSupport.set(composer, currentCompositionLocalMap, NodeSetters.setLocals)
                val setCompositeKeyHash = NodeSetters.setKeyHash
                // The key hash is written only for a new node or when the remembered value differs
                // from the current key, so an unchanged key is not rewritten on every
                // recomposition.
                if (composerImpl2.inserting || composerImpl2.rememberedValue() != currentKey) {
                    ComposeUtils.setSizeAndLayout(currentKey, composerImpl2, currentKey, setCompositeKeyHash)
                }
                // The modifier updater runs against a SkippableUpdater wrapping the same composer,
                // with 0 as its state.
                modifierApplied.invoke(SkippableUpdater(composer), composer, 0)
                composerImpl2.startReplaceableGroup(2058660585)
                // innerTextField receives only bits 0xe of the computed state, which is its own
                // parameter's state. For example, comp = 18 passes 2.
                innerTextField.invoke(composer, (comp and 0xe))
                composerImpl2.end(false)
                composerImpl2.end(true)
                composerImpl2.end(false)
                composerImpl2.end(false)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            13 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            14 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            15 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            16 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            17 -> {
                // Indices 17, 18 and 25 all go to animatedVisibilityContent; index 25 is served by
                // its else branch.
                animatedVisibilityContent(p1 as AnimatedScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            18 -> {
                animatedVisibilityContent(p1 as AnimatedScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            19 -> {
                alertDialogContent(p1 as ColumnContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            20 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            21 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            22 -> {
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            23 -> {
                // Indices 23 and 24 both go to itemContent, and index 24 is served by its else
                // branch.
                itemContent(p1 as LazyItemContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            24 -> {
                itemContent(p1 as LazyItemContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            25 -> {
                animatedVisibilityContent(p1 as AnimatedScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            26 -> {
                // Index 26 has no case in buttonContent and is served by that method's else
                // branch.
                buttonContent(p1 as RowContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            27 -> {
                productScaffoldContent(p1 as BoxContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            28 -> {
                // Index 28 is served by the else branch of alertDialogContent, which only checks
                // for skipping and records a trace pair.
                alertDialogContent(p1 as ColumnContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                // Index 29 is served by the else branch of productScaffoldContent.
                productScaffoldContent(p1 as BoxContentScope, p2 as ComposeComposer, (p3 as Number).toInt())
                return Unit
            }
        }
        // Reached only by indices 1 to 7, whose branches call applyNodeChange without returning.
        return Unit
    }
}
