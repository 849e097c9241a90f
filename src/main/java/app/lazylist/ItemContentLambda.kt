/*
 * One Function2 class stands in for eleven composable bodies. Each constructor stores a receiver,
 * an index, an argument, a flags word and a caseIndex. invoke casts its two parameters to a
 * composer and a change mask, then renderContent picks the body to run from caseIndex. Cases 0 and
 * 2 call e on an item provider with the stored index and key, and the other cases call list,
 * model, screen or title composables or a stored TriFunction. Several bodies first skip when the
 * change mask allows it, then wrap their work in guarded trace start and end calls.
 */
package app.lazylist

import callbacks.TriFunction

import com.google.android.play.core.assetpacks.l0_2
import com.galnevik.android.modules.plp.domain.entities.PageData

import composables.ListComposables

import foundation.StateHolder

import foundationlayout.RowContentScope

import graphics.GraphicsSource

import java.text.DecimalFormat
import java.text.Format

import lambdas.ArityLambda

import lazyitems.LazyItemProviderImpl

import measure.DensityScope

import models.DisplayModel

import pagecontent.PageTitleViews

import plpstate.PlpContentState
import plpstate.PlpUiState

import rendering.ModelRenderer

import renderables.RenderableModel

import resources.StringResources

import runtime.Tracing
import runtime.UiComposer
import runtime.UiComposerImpl

import screenmodels.ScreenModel

import screens.ScreenComposables

import ui.UiModifier

/**
 * What each field means depends on the case. In cases 4, 6, 8 and 9, index carries a change mask
 * and flags a second mask that is passed on unchanged.
 */
@Suppress("UNCHECKED_CAST")
class ItemContentLambda : ArityLambda, Function2<Any?, Any?, Unit> {
    // Selects which of the merged lambda bodies runs.
    val caseIndex: Int
    /**
     * Each case casts this to the type it expects, so a receiver that does not match caseIndex
     * fails with ClassCastException.
     */
    val receiver: Any?
    val index: Int
    /**
     * Cases 0, 1 and 2 require this to be non-null through !!, and there it is the item key.
     */
    val arg: Any?
    val flags: Int

    /**
     * Takes index before arg, while the next constructor takes them the other way round; the
     * different parameter types keep the two overloads apart.
     */
    constructor(
        receiver: Any?,
        index: Int,
        arg: Any?,
        flags: Int,
        caseIndex: Int,
    ) : super(2) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.index = index
        this.arg = arg
        this.flags = flags
    }

    constructor(
        receiver: Any?,
        arg: Any?,
        index: Int,
        flags: Int,
        caseIndex: Int,
    ) : super(2) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.arg = arg
        this.index = index
        this.flags = flags
    }

    /**
     * Fixes caseIndex at 10, which renderContent sends through its else branch to the private
     * invoke that builds the product list page title.
     */
    constructor(
        receiver: PlpUiState,
        index: Int,
        flags: Int,
        arg: Function1<*, *>?,
    ) : super(2) {
        this.caseIndex = 10
        this.receiver = receiver
        this.index = index
        this.flags = flags
        this.arg = arg
    }

    /**
     * The composer passes the change mask boxed, so it is cast to Number before toInt.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        renderContent(p1 as UiComposer, (p2 as Number).toInt())
    }

    fun renderContent(composer: UiComposer, changed: Int) {
        // Values 0 to 9 each have their own body, and 10 or any other value falls to the else
        // branch.
        when (caseIndex) {
            0 -> {
                (receiver as LazyListItemProvider)
                    .e(
                        index,
                        arg!!,
                        composer,
                        com.facebook.login.z_2.c1(flags or 1),
                    )
            }

            1 -> {
                // Skips only when masking with 0xb leaves exactly 2 and the composer reports
                // skipping. For example, changed = 2 gives 2 and may skip, while changed = 3 gives
                // 3 and runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as UiComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        // Returning here comes before the trace start, so no trace end is left
                        // unmatched.
                        return
                    }
                }
                // The stored flags are remapped for the callee: bits 7 to 9 move to 1 to 3, bits 1
                // to 3 move to 7 to 9, and 0x40 is forced on. For example, flags = 0x80 yields
                // 0x42 and flags = 0x2 yields 0xC0.
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart(
                        980966366,
                        "androidx.compose.foundation.lazy.layout.SkippableItem.<anonymous> (LazyLayoutItemContentFactory.kt:133)",
                    )
                }
                (receiver as androidx.compose.foundation.lazy.layout.s_2)
                    .e(
                        index,
                        arg!!,
                        composer,
                        ((flags shr 6) and 0xe) or 0x40 or ((flags shl 6) and 0x380),
                    )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            }

            // Mirrors case 0 but on LazyItemProviderImpl, with flags or-ed with 1 before going
            // through z_2.c1.
            2 -> {
                (receiver as LazyItemProviderImpl)
                    .e(
                        index,
                        arg!!,
                        composer,
                        com.facebook.login.z_2.c1(flags or 1),
                    )
            }

            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as UiComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart(
                        -1132241596,
                        "androidx.compose.material.ScaffoldLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Scaffold.kt:319)",
                    )
                }
                // The receiver converts index with toDp, and that goes in as the third argument
                // next to two zeros and 7. The result is the TriFunction's first argument, and
                // flags bits 10 to 12 shift into 4 to 6, so 0x1C00 becomes 0x70.
                val padding = androidx.compose.foundation.layout.a_2.b(
                    0.0f,
                    0.0f,
                    (receiver as DensityScope).toDp(index),
                    7,
                )
                (arg as TriFunction).invoke(padding, composer, (flags shr 6) and 0x70)
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            }

            4 -> {
                l0_2.g(
                    receiver as GraphicsSource,
                    arg as Map<*, *>,
                    composer,
                    com.facebook.login.z_2.c1(index or 1),
                    flags,
                )
            }

            // Here index is a real position passed to IndexedList, while flags is the change mask.
            5 -> {
                ListComposables.IndexedList(
                    receiver as List<*>,
                    index,
                    arg as Function1<Any?, Unit>,
                    composer,
                    com.facebook.login.z_2.c1(flags or 1),
                )
            }

            6 -> {
                ListComposables.ModelContent(
                    receiver as DisplayModel,
                    arg as UiModifier,
                    composer,
                    com.facebook.login.z_2.c1(index or 1),
                    flags,
                )
            }

            7 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as UiComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The mask keeps bits 1 to 3 of index and bits 4 to 6 of flags. For example, index
                // = 6 and flags = 0x30 give 0x36.
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventStart(
                        -1127206583,
                        "com.galnevik.android.modules.plp.presentation.ui.component.FilterButton.<anonymous>.<anonymous> (FilterBar.kt:118)",
                    )
                }
                (receiver as TriFunction).invoke(
                    arg as RowContentScope,
                    composer,
                    (index and 0xe) or (flags and 0x70),
                )
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
            }

            8 -> {
                ModelRenderer.Render(
                    receiver as RenderableModel,
                    arg as UiModifier,
                    composer,
                    com.facebook.login.z_2.c1(index or 1),
                    flags,
                )
            }

            9 -> {
                ScreenComposables.Screen(
                    receiver as ScreenModel,
                    arg as StateHolder,
                    composer,
                    com.facebook.login.z_2.c1(index or 1),
                    flags,
                )
            }

            else -> {
                // Resolves to the private overload because UiComposer and Int are more specific
                // than Any?, so this does not loop back into the public invoke.
                invoke(composer, changed)
            }
        }
    }

    /**
     * Builds the page title and a results label from the PlpUiState receiver, then calls PageTitle
     * with flags, arg as its callback and a mask derived from index.
     */
    private fun invoke(composer: UiComposer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as UiComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }

        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventStart(1021424860, "com.galnevik.android.modules.plp.presentation.ui.screens.ProductListPageScreen.<anonymous> (ProductListPageScreen.kt:56)")
        }
        val uiState = receiver as PlpUiState

        // On search pages the title is the search text even when empty. Other pages use the search
        // text when present, otherwise the title. Any state other than PlpContentState gets an
        // empty title.
        val title = when (uiState) {
            is PlpContentState -> {
                if (uiState.action.pageData is PageData.Search) uiState.search else uiState.search.ifEmpty { uiState.title }
            }

            else -> {
                ""
            }
        }

        // Stays empty unless the state is PlpContentState with a non-zero product count.
        var resultsLabel = ""
        val composerImpl = composer as UiComposerImpl
        // Both branches below close this group, so the composer's group stack stays balanced
        // whichever state arrives.
        composerImpl.startGroup(-37571260)
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventStart(-37571260, "com.galnevik.android.modules.plp.presentation.ui.component.pagecontent.getSubtitle (PageTitle.kt:20)")
        }
        when (uiState) {
            is PlpContentState -> {
                // A non-search page with a query shows the page title here. Otherwise a non-empty
                // subTitle wins, and failing that the query itself, which may be empty.
                val subTitle = when {
                    uiState.action.pageData !is PageData.Search && uiState.search.isNotEmpty() -> uiState.title
                    uiState.subTitle.isNotEmpty() -> uiState.subTitle
                    else -> uiState.search
                }
                // A new formatter is created on each pass and uses the default locale, so under US
                // English 12345 becomes 12,345.
                val format: Format = DecimalFormat()
                val totalProductsFormatted = format.format(uiState.productsFound)
                // Each branch opens its own keyed group so the composer can tell which label was
                // built last time. Zero products yields an empty group and no label.
                if (uiState.productsFound == 0) {
                    composerImpl.startGroup(793914060)
                    composerImpl.endGroup(false)
                } else if (subTitle.isEmpty()) {
                    // With no subtitle, the label states only the formatted count.
                    composerImpl.startGroup(1133988818)
                    resultsLabel = StringResources.format(
                        com.galnevik.android.R.string.label_productsFound,
                        arrayOf<Any?>(totalProductsFormatted),
                        composerImpl,
                    )
                    composerImpl.endGroup(false)
                } else {
                    // With a subtitle, the label names both the count and the subtitle.
                    composerImpl.startGroup(1133988903)
                    resultsLabel = StringResources.format(
                        com.galnevik.android.R.string.label_searchResultsIn,
                        arrayOf<Any?>(totalProductsFormatted, subTitle),
                        composerImpl,
                    )
                    composerImpl.endGroup(false)
                }
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
                composerImpl.endGroup(false)
            }

            else -> {
                // Non-content states still close the trace and the group opened above.
                if (Tracing.isTraceInProgress()) {
                    Tracing.traceEventEnd()
                }
                composerImpl.endGroup(false)
            }
        }
        // The mask moves index bits 10 to 12 into 7 to 9 and bits 25 to 27 into 10 to 12. For
        // example, index = 0x1C00 gives 0x380.
        PageTitleViews.PageTitle(
            title,
            resultsLabel,
            flags,
            arg as Function1<Any?, Unit>,
            composer,
            ((index shr 15) and 0x1c00) or ((index shr 3) and 0x380),
        )
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventEnd()
        }
    }
}
