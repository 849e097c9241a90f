/*
 * Bundles the bodies of many small two-argument lambdas into one class, and the constant [index]
 * picks which body invoke runs. Indices 0 to 12 are composable bodies. For these, invoke casts the
 * arguments to a Composer and an Int of change flags and passes them to renderContent, whose
 * branches emit fixed or preview UI: titles, icons, sample notification and settings screens, and
 * search and listing top bars. Index 13 compares two ComparableValue arguments, 16 to 19 test
 * equality, and 26 and above answer true. The companion object creates shared instances bound to
 * fixed indices, so callers reuse these objects instead of allocating a new lambda on each use.
 */
package app.compose2

import accountui.NotLoggedInfoSection

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import collections.ArrayHelpersKt
import collections.CollectionUtilsKt

import com.galnevik.android.R

import comparison.ComparableValue
import comparison.ValueComparisons

import conversions.TimeConversions

import app.coroutines.CoroutineUtils

import datetime.Timestamp
import datetime.Zone

import design.Alignments

import entries.ListEntry

import input.InputValue

import java.time.Clock

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import lambdas.StateSetter

import layouts.Arrangements
import layouts.ColumnPolicies

import listing.PlpOption

import mappers.OtpMapper

import material.ColorLocals
import material.ColorPalette
import material.IconHelpers
import material.TextHelpers

import modifiers.EmptyModifier

import nodes.UiNodeCallbacks

import notificationlist.NotificationListPreviewAction

import notifications.NotificationData
import notifications.NotificationFrequency
import notifications.NotificationSettings
import notifications.NotificationTypeEnum

import notificationscreen.PreviewEmptyScreenAction
import notificationscreen.PreviewNavigation
import notificationscreen.PreviewRemoveNotification
import notificationscreen.PreviewScapFlowHandler
import notificationscreen.SettingsPreviewNavigation
import notificationscreen.SettingsPreviewOpenSystemAlert

import outlined.ComposeOutlines

import painters.BundleUtils

import plp.ClearFiltersPreviewAction
import plp.FilterPreviewAction
import plp.PlpTopBarSection
import plp.SearchPreviewAction

import device.telemetry.CardSaver

import screens.ScreenContents

import searchbar.SearchPreviewClick
import searchbar.SearchTopBarState

import sections.ComposeDetailsSection

import app.ui.compose.SnackBarHostKt

import strings.StringUtils

import support.ComposeSupport

import uistate.MobileNotificationState
import uistate.NotificationScreenStates

import updaters.UpdaterHelpers

// Shared two-argument lambda whose body is selected by [index].
class ComposableLambdas(@JvmField val index: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Uses structural equality through ==, so two nulls compare equal and otherwise the left
     * argument's equals decides. invoke routes indices 16 to 19 here.
     */
    fun areEqual(a: Any?, b: Any?): Boolean {
        return a == b
    }

    /**
     * Ignores both entries and returns true. invoke casts both arguments to ListEntry before
     * calling, so an argument of another type fails with ClassCastException before this body runs.
     */
    @JvmName("alwaysTrue")
    fun alwaysTrue (a: ListEntry, b: ListEntry): Boolean {
        return true
    }




    /**
     * Emits the UI for composable indices 0 to 12, and every branch has the same shape: a skip
     * check, an optional trace start, the body, then an optional trace end. The else branch is the
     * body for index 12, because invoke only calls this method for 0 to 12. Adding a new
     * composable index means adding a branch here and widening the range in invoke.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when(index) {
            0 -> {
                // The branch is skipped only when the masked flags equal 2 and the composer is
                // skipping. For example, changed = 2 gives 2 and 11 = 2, so a skipping composer
                // jumps to the group end. With changed = 3, the result is 3 and the body runs
                // again.
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    // A trace event is recorded only while a system trace is active. The numeric
                    // key and label identify this group in the trace, and the end call below must
                    // pair with this start.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1795328000,
                            "com.galnevik.android.modules.myaccount.presentation.ui.components.ComposableSingletons\$NotLoggedInfoKt.lambda-3.<anonymous> (NotLoggedInfo.kt:71)"
                        )
                    }
                    // Both actions are shared preview instances, so this content always renders
                    // the same fixed not-logged-in section.
                    NotLoggedInfoSection.notLoggedInfo(
                        NotLoggedInfoPrimaryAction.instance,
                        NotLoggedInfoSecondaryAction.instance,
                        composer,
                        54
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when nothing changed and the composer is skipping. The group's
                    // earlier output is kept as it is, and nothing inside is re-emitted.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -907542254,
                            "com.galnevik.android.modules.myaccount.presentation.ui.screens.ComposableSingletons\$MyAccountScreenKt.lambda-1.<anonymous> (MyAccountScreen.kt:62)"
                        )
                    }
                    // Title text from a string resource. Branches 3 and 6 use the same call shape
                    // with other labels, so a change to the text parameters should be applied to
                    // all three.
                    TextHelpers.text(
                        CardSaver.stringResource(
                            R.string.label_myAccount, composer, 0
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -611980889,
                            "com.galnevik.android.modules.notification.presentation.ui.components.ComposableSingletons\$NotificationListKt.lambda-3.<anonymous> (NotificationList.kt:154)"
                        )
                    }
                    // The sample notification is stamped with the current UTC instant, which is
                    // read again each time this branch recomposes, so the displayed time moves
                    // between passes.
                    val now = Timestamp(Clock.systemUTC().instant())
                    val dateTime = TimeConversions.toDateTime(now, Zone.utc)
                    val type = NotificationTypeEnum.NONE
                    // Fixed sample data: id 1, placeholder title and description, type NONE, the
                    // current time, true, and null for the last field.
                    ComposeDetailsSection.notificationItem(
                        NotificationData(1, "Title", "Description", type, dateTime, true, null),
                        NotificationListPreviewAction.instance,
                        composer,
                        56
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -271406673,
                            "com.galnevik.android.modules.notification.presentation.ui.screens.ComposableSingletons\$NotificationScreenKt.lambda-1.<anonymous> (NotificationScreen.kt:42)"
                        )
                    }
                    TextHelpers.text(
                        CardSaver.stringResource(
                            R.string.label_notifications, composer, 0
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            994610176,
                            "com.galnevik.android.modules.notification.presentation.ui.screens.ComposableSingletons\$NotificationScreenKt.lambda-2.<anonymous> (NotificationScreen.kt:46)"
                        )
                    }
                    androidx.compose.foundation.a_2.b(
                        BundleUtils.painterResource(R.drawable.ic_settings, composer, 0),
                        "",
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer, 56, 124
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1116364467,
                            "com.galnevik.android.modules.notification.presentation.ui.screens.ComposableSingletons\$NotificationScreenKt.lambda-3.<anonymous> (NotificationScreen.kt:112)"
                        )
                    }
                    // Every argument is a shared preview object or the preview state, so this
                    // branch always shows the same sample notification screen.
                    com.facebook.login.z_2.p(
                        NotificationScreenStates.preview,
                        PreviewNavigation.instance,
                        PreviewScapFlowHandler.instance,
                        PreviewEmptyScreenAction.instance,
                        PreviewRemoveNotification.instance,
                        composer,
                        28086
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2072910696,
                            "com.galnevik.android.modules.notification.presentation.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-1.<anonymous> (SettingsScreen.kt:36)"
                        )
                    }
                    TextHelpers.text(
                        CardSaver.stringResource(
                            R.string.label_settings, composer, 0
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            713655261,
                            "com.galnevik.android.modules.notification.presentation.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:58)"
                        )
                    }
                    // DAILY is the preselected frequency in this sample settings screen.
                    val selected = NotificationFrequency.DAILY
                    // The options list is every other NotificationFrequency value, in declaration
                    // order, with UNSELECTED appended at the end. The list is rebuilt on each pass.
                    val options = CollectionUtilsKt.plus(
                        ArrayHelpersKt.asList(
                            NotificationFrequency.values()
                        ).filter { it != NotificationFrequency.UNSELECTED },
                        NotificationFrequency.UNSELECTED
                    )
                    // The three boolean flags are false, false and true, followed by the selected
                    // frequency and the options list built above.
                    val settings = NotificationSettings(false, false, true, selected, options)
                    // The settings are wrapped in a MobileNotificationState and rendered with
                    // preview navigation and system-alert actions. A snackbar host state is
                    // obtained through the composer on each pass of this branch.
                    ScreenContents.settingsContent(
                        MobileNotificationState(settings),
                        SnackBarHostKt.rememberSnackBarHostState(composer),
                        SettingsPreviewNavigation.instance,
                        SettingsPreviewOpenSystemAlert.instance,
                        composer,
                        3464
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -420480557,
                            "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$NoProductFoundsLayoutKt.lambda-2.<anonymous> (NoProductFoundsLayout.kt:74)"
                        )
                    }
                    // Renders the no-products layout with the preview clear-filters action. The
                    // null and false arguments are passed straight through to the callee.
                    CoroutineUtils.noProductsFoundLayout(
                        null,
                        ClearFiltersPreviewAction.instance,
                        false,
                        composer,
                        48,
                        5
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1564258946,
                            "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$PlpTopBarKt.lambda-1.<anonymous> (PlpTopBar.kt:67)"
                        )
                    }
                    // Same call shape as branch 4, but with the search drawable and the string
                    // "Search" as the second argument.
                    androidx.compose.foundation.a_2.b(
                        BundleUtils.painterResource(R.drawable.ic_search_24, composer, 0),
                        "Search",
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer, 56, 124
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1907633750,
                            "com.galnevik.android.modules.plp.presentation.ui.component.ComposableSingletons\$PlpTopBarKt.lambda-2.<anonymous> (PlpTopBar.kt:88)"
                        )
                    }
                    // Emits a column by hand in the order the composer expects. The steps are a
                    // replaceable group, a measure policy, a layout node created or reused, node
                    // properties, then the two children. Groups opened here must be closed in
                    // matching order by the call at the end of this branch.
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-483455358)
                    val modifier = EmptyModifier.instance
                    // Children are stacked from the top and aligned to the start edge.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposeSupport.currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val factory = UiNodeCallbacks.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                    if (composerImpl.applier !is Applier<*>) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    // On first composition (inserting), a new node is created from the factory. On
                    // later passes the existing node is reused, so its state carries over.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // setValue writes the measure policy and the composition-local map, as they
                    // stand at this point, into the node.
                    UpdaterHelpers.setValue(composerImpl, measurePolicy, UiNodeCallbacks.setMeasurePolicy)
                    UpdaterHelpers.setValue(composerImpl, localMap, UiNodeCallbacks.setCompositionLocals)
                    val setHash = UiNodeCallbacks.setCompositeKeyHash
                    // The key hash is written when the node is being inserted or when the
                    // remembered value differs from the current hash. When it is unchanged, the
                    // write is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    ComposeOutlines.applyMaterializer(
                        0,
                        materializer,
                        ComposeOutlines.skippableUpdater(composerImpl, "composer", composerImpl),
                        composerImpl,
                        2058660585
                    )
                    // The title and then the options row are the column's two children, laid out
                    // top to bottom in this order.
                    ScreenContents.plpTitle("", "", 5, SearchPreviewAction.instance, composerImpl, 3510)
                    PlpTopBarSection.optionsRow(PlpOption.preview, FilterPreviewAction.instance, null, composerImpl, 54, 4)
                    if (ComposeOutlines.endColumnGroups(composerImpl, false, true, false, false)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            332837074,
                            "com.galnevik.android.modules.search.presentation.ui.components.ComposableSingletons\$SearchTopBarKt.lambda-1.<anonymous> (SearchTopBar.kt:59)"
                        )
                    }
                    // The back-icon painter is loaded before the theme colors are read.
                    val painter = BundleUtils.painterResource(R.drawable.ic_back, composer, 0)
                    // A nested trace pair wraps only the read of the theme colors. It is ended
                    // before the icon call, so the outer trace started above stays balanced.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1462282791,
                            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:102)"
                        )
                    }
                    // consume returns the palette currently provided for localColors, so the icon
                    // tint follows whatever palette an enclosing provider supplies.
                    val colors = (composer as ComposerImpl).consume(ColorLocals.localColors) as ColorPalette
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The back icon is tinted with the palette's accent color and has an empty
                    // content description.
                    IconHelpers.icon(
                        painter,
                        "",
                        null,
                        colors.accentColor(),
                        composer,
                        56,
                        4
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 11) != 2 || !(composer as ComposerImpl).skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            929708623,
                            "com.galnevik.android.modules.search.presentation.ui.components.ComposableSingletons\$SearchTopBarKt.lambda-2.<anonymous> (SearchTopBar.kt:148)"
                        )
                    }
                    val composerImpl = composer as ComposerImpl
                    // Uses the remember pattern. The stored slot value is compared by identity
                    // with the OtpMapper.empty sentinel. Only on first composition is a new
                    // mutable state created and stored, and later passes reuse it, so typed text
                    // survives recomposition.
                    composerImpl.startReplaceableGroup(-492369756)
                    var tv: Any? = composerImpl.rememberedValue()
                    val empty = OtpMapper.empty
                    if (tv === empty) {
                        tv = ComposeSupport.mutableStateOf(InputValue("", 0L, 6))
                        composerImpl.updateRememberedValue(tv)
                    }
                    composerImpl.endReplaceableGroup()

                    // Reading value here ties this branch to the state, so a change to the text
                    // recomposes it.
                    val textState = tv as MutableState<*>
                    val value = textState.value as InputValue
                    val labelSearchInGalnevik = CardSaver.stringResource(
                        R.string.label_searchInGalnevik, composerImpl, 0
                    )

                    val seachTopBarState = SearchTopBarState.initial
                    // A second remembered slot holds the setter lambda. It is rebuilt only when
                    // textState differs from the last pass or nothing is stored yet, so the
                    // callback passed below stays the same object otherwise.
                    composerImpl.startReplaceableGroup(1157296644)
                    val stateChanged = composerImpl.changed(textState)
                    var aLambda: Any? = composerImpl.rememberedValue()
                    if (stateChanged || aLambda === empty) {
                        aLambda = StateSetter(textState, 5)
                        composerImpl.updateRememberedValue(aLambda)
                    }
                    composerImpl.endReplaceableGroup()

                    // Passes the current input value, the remembered setter, the preview click
                    // handler and the localized hint label, together with the initial top-bar
                    // state.
                    com.facebook.login.z_2.x(
                        seachTopBarState,
                        value,
                        aLambda as Function1<*, *>,
                        SearchPreviewClick.instance,
                        labelSearchInGalnevik,
                        composerImpl,
                        3078,
                        0
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    fun failOneArg(): Unit {
        Intrinsics.checkNotNullParameter(null, "b")
        throw NullPointerException()
    }

    fun failTwoArgs() {
        Intrinsics.checkNotNullParameter(null, "a")
        Intrinsics.checkNotNullParameter(null, "b")
        throw NullPointerException()
    }

    /**
     * Dispatches on index. Indices 0 to 12 render and return Unit, so those instances act as
     * composable content lambdas that take a Composer and change flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.index) {
            in 0..12 -> {
                // The flags argument arrives boxed, so it is read as a Number and narrowed to Int.
                this.renderContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            // A null comparison result becomes 0, so this index always returns an Int, as a
            // comparator needs.
            13 -> return ValueComparisons.compareNullable(p1 as ComparableValue, p2 as ComparableValue) ?: 0
            14, 15, 20, 21 -> {
                StringUtils.castToNothing(p2)
                this.failOneArg()
                throw NullPointerException()
            }
            16, 17, 18, 19 -> return areEqual(p1, p2)
            22, 23 -> {
                StringUtils.castToNothing(p1)
                StringUtils.castToNothing(p2)
                this.failTwoArgs()
                throw NullPointerException()
            }
            24, 25 -> {
                StringUtils.castToNothing(p1)
                Intrinsics.checkNotNullParameter(null, "a")
                throw NullPointerException()
            }
            // Indices 26 to 28, and every index not listed above (including negative ones), reach
            // alwaysTrue.
            26, 27, 28 -> return this.alwaysTrue(p1 as ListEntry, p2 as ListEntry)
            else -> return this.alwaysTrue(p1 as ListEntry, p2 as ListEntry)
        }
    }


    /**
     * Shared instances created once. Indices 0 to 12 are named for the composable content they
     * render, and the rest for the role their index has in invoke.
     */
    companion object {
        @JvmField val notLoggedInContent = ComposableLambdas(0)
        @JvmField val myAccountTitle = ComposableLambdas(1)
        @JvmField val notificationListPreview = ComposableLambdas(2)
        @JvmField val notificationScreenTitle = ComposableLambdas(3)
        @JvmField val notificationScreenSettingsIcon = ComposableLambdas(4)
        @JvmField val notificationScreenContent = ComposableLambdas(5)
        @JvmField val settingsScreenTitle = ComposableLambdas(6)
        @JvmField val settingsScreenContent = ComposableLambdas(7)
        @JvmField val noProductFoundContent = ComposableLambdas(8)
        @JvmField val plpSearchIcon = ComposableLambdas(9)
        @JvmField val plpTopBarContent = ComposableLambdas(10)
        @JvmField val searchTopBarBackIcon = ComposableLambdas(11)
        @JvmField val searchFieldContent = ComposableLambdas(12)

        /**
         * The only shared instance bound to index 13, which orders two ComparableValue values.
         */
        @JvmField val comparator = ComposableLambdas(13)
        @JvmField val unusedLambda14 = ComposableLambdas(14)
        @JvmField val equalityLambda16 = ComposableLambdas(16)
        @JvmField val equalityLambda17 = ComposableLambdas(17)
        @JvmField val equalityLambda18 = ComposableLambdas(18)
        @JvmField val equalityLambda19 = ComposableLambdas(19)
        @JvmField val unusedLambda20 = ComposableLambdas(20)
        @JvmField val unusedLambda22 = ComposableLambdas(22)
        @JvmField val unusedLambda24 = ComposableLambdas(24)
        @JvmField val unusedLambda25 = ComposableLambdas(25)

        @JvmField val alwaysTrueLambda26 = ComposableLambdas(26)
        @JvmField val alwaysTrueLambda27 = ComposableLambdas(27)
        @JvmField val alwaysTrueLambda28 = ComposableLambdas(28)
        @JvmField val alwaysTrueLambda29 = ComposableLambdas(29)
    }
}
