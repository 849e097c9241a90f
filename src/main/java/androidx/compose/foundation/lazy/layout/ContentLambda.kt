/*
 * Renders one of many composable bodies from three stored values, chosen by id, when called as a
 * function of a Composer and a changed-flags number. invoke unpacks those two arguments and hands
 * them to renderContent, which casts rcvValue, secondValue and terminalCall to the types its
 * branch expects and forwards them, mostly with changedFlags ORed with 1 and passed through
 * updateChangedFlags. Ids 3, 6 and 12 emit their content inline instead: each runs its body only
 * when the skip test fails, brackets it with trace events while tracing is active, and otherwise
 * skips to the group end. The secondary constructor builds the id 12 case from a click handler and
 * two strings.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.ClickableModifiers
import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutMaterializers
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.PlatformLocalProviders
import androidx.compose.ui.platform.ProvidedLocalValues
import androidx.compose.ui.platform.UriHandler
import app.actions.ActionItem
import app.address.AddressHelper
import app.alignment.Alignments
import app.blocks.ContentBlock
import app.carousel.CarouselSections
import app.plp.category.CategoryListDialogKt
import app.columns.Arrangements
import app.columns.ColumnMeasurePolicy
import app.columns.ContentPadding
import app.compat.ComposeCompat
import app.composable.ComposableBlock
import app.catalog2.BannerContent
import app.catalog2.BannerList
import app.catalog2.CarouselBanner
import app.catalog2.CarouselProduct
import app.catalog2.Category
import app.catalog2.ReviewInfo
import app.coroutines.CoroutineUtils
import app.details.ComposeDetailsSection
import app.factories.ContentSections
import app.filter.Options
import app.filter.PriceFilter
import app.font.FontWeights
import app.model.Frequency
import app.interaction.InteractionSource
import app.lambdas.ComposableLambdas
import app.layout.ComposeUtils
import app.compose.LoadingState
import app.locals.CompositionProviders
import app.measure.FormRequestCallback
import app.node.InvokeAdapter
import app.node.NodeFactories
import app.node.NodeOwner
import app.plp.state.PageState
import app.payment.PaymentMethodState
import app.points.LoyaltyPoints
import app.reference.PaymentMethodPresenter
import app.screen.ButtonContent
import app.screen.ContentLocals
import app.screen.LocalTypography
import app.screen.TextComposables
import app.screen.Typography
import app.sources.InteractionSources
import app.state.StateHolder
import app.toggle.ToggleState
import com.facebook.login.ComposeRuntimeUtils
import com.facebook.share.internal.ShareComposables
import com.google.android.gms.internal.measurement.FilterOptions
import kotlin.jvm.internal.Lambda

/**
 * Composable content lambda shared by several call sites; [id] selects the
 * content that is rendered with the stored values.
 */
internal class ContentLambda(
    private val changedFlags: Int,
    private val id: Int,
    private val rcvValue: Any?,
    private val secondValue: Any?,
    private val terminalCall: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds the id 12 case: provider becomes the click handler in rcvValue, text becomes the
     * title in secondValue and subtext becomes the optional subtitle in terminalCall, matching the
     * casts that branch makes.
     */
    constructor(
        provider: Function1<*, *>,
        changedFlags: Int,
        text: String,
        subtext: String
    ) : this(changedFlags, id = 12, rcvValue = provider, secondValue = text, terminalCall = subtext)

    /**
     * Both arguments are cast without checks: p1 must be a Composer and p2 any Number, whose Int
     * value becomes the changed flags; any other type throws before anything renders. The result
     * is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        renderContent(p1 as Composer /* composer */, (p2 as Number).toInt() /* changed */)
        return Unit
    }

    /**
     * Each branch casts the stored values to the types its callee takes, so an id paired with
     * values of other types fails only when that branch renders, not when the lambda is
     * constructed.
     */
    private fun renderContent(composer: Composer, changed: Int) {
        when (id) {
            // Delegating branches pass the stored changedFlags, not the changed argument, after
            // setting its lowest bit; for example changedFlags 0 becomes 1 and 6 becomes 7 before
            // updateChangedFlags sees it.
            0 -> {
                OrderDetailPresenter.content(
                    rcvValue as InvoiceTaxRegimeParams,
                    secondValue as CancelOrderCallback,
                    terminalCall as FormRequestCallback,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            1 -> {
                (rcvValue as OrderMainPresenter).render(
                    secondValue,
                    terminalCall as Function2<*, *, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            2 -> {
                PaymentMethodPresenter.PaymentMethod(
                    rcvValue as Modifier,
                    secondValue as PaymentMethodState,
                    terminalCall as Function2<*, *, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            3 -> {
                // The body runs unless the masked bits equal 2 and the composer is skipping:
                // changed 2 gives 2 and 0xB = 2, so a skipping composer jumps to the group end,
                // while changed 3 gives 3 and always renders.
                if ((changed and 0xB) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            7_524_271, "androidx.compose.material.Button.<anonymous> (Button.kt:116)"
                        )
                    }
                    // The State is read inside the body, so the current color is taken on every
                    // run; its value must be a Color or the cast fails.
                    val contentColor = (rcvValue as State<*>).value as Color
                    // The color is provided to the nested content, which ComposableLambdas.create
                    // builds from the padding, the content block and this lambda's changedFlags,
                    // so that content sees it as its local content color.
                    CompositionProviders.provide(
                        arrayOf<ProvidedValue<*>>(ContentLocals.localContentColor.provides(contentColor)),
                        ComposableLambdas.create(
                            composer,
                            -1_699_085_201,
                            ButtonContent(secondValue as ContentPadding, terminalCall as ContentBlock, changedFlags, 3)
                        ),
                        composer,
                        56
                    )
                    // Tracing is checked again rather than remembered, so an end event is only
                    // written while tracing is active.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            // Unlike the other delegating branches, the lowest bit is ORed onto the result of
            // updateChangedFlags rather than onto changedFlags before the call.
            4 -> {
                (rcvValue as ComposableBlock).invokeWith(
                    secondValue,
                    terminalCall,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags) or 1
                )
            }

            5 -> {
                (rcvValue as StateHolder).provide(
                    secondValue,
                    terminalCall as Function2<*, *, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            6 -> {
                // Same skip test as id 3: the body is skipped only when the masked bits equal 2
                // and the composer is skipping.
                if ((changed and 0xB) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1_471_621_628,
                            "androidx.compose.ui.platform.ProvideAndroidCompositionLocals.<anonymous> (AndroidCompositionLocals.android.kt:117)"
                        )
                    }
                    // The flags passed on come from changedFlags shifted left 3, masked with 0x380
                    // and ORed with 0x48; changedFlags 1 gives 8 and 0x380 = 0, so 0x48, while
                    // changedFlags 0x70 gives 0x380 or 0x48 = 0x3C8.
                    PlatformLocalProviders.provideLocals(
                        rcvValue as AndroidComposeView,
                        secondValue as UriHandler,
                        terminalCall as Function2<*, *, *>,
                        composer,
                        changedFlags shl 3 and 0x380 or 0x48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            7 -> {
                PlatformLocalProviders.provideLocals(
                    rcvValue as NodeOwner,
                    secondValue as ProvidedLocalValues,
                    terminalCall as Function2<*, *, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            8 -> {
                FilterOptions.content(
                    rcvValue as Options,
                    secondValue as Function2<*, *, *>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            9 -> {
                ComposeRuntimeUtils.priceFilterSection(
                    rcvValue as PriceFilter,
                    secondValue as Function1<*, *>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            10 -> {
                AddressHelper.addressRow(
                    rcvValue as String,
                    secondValue as String,
                    terminalCall as LoyaltyPoints,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            11 -> {
                ContentSections.frequencyList(
                    rcvValue as List<*>,
                    secondValue as Frequency,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            12 -> {
                if ((changed and 0xB) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -64_835_853,
                            "com.galnevik.android.modules.plp.presentation.ui.component.PlpTopBar.<anonymous> (PlpTopBar.kt:37)"
                        )
                    }
                    // The id 12 body builds a clickable column holding a title and an optional
                    // subtitle, emitting the layout node by hand.
                    val baseModifier = LayoutModifiers.layoutModifier(Modifier)
                    // The interaction source sits in its own replaceable group with a fixed key so
                    // its remembered slot stays at the same position across recompositions; when
                    // the slot holds Composer.Empty, meaning nothing is remembered yet, a new
                    // source is created.
                    composer.startReplaceableGroup(-492_369_756)
                    val rememberedSource = composer.rememberedValue()
                    val interactionSource = (if (rememberedSource == Composer.Empty) {
                        InteractionSources.create(composer)
                    } else rememberedSource) as InteractionSource
                    composer.endReplaceableGroup()

                    val onClick = rcvValue as Function1<*, *>
                    composer.startReplaceableGroup(1_157_296_644)
                    // The click adapter is rebuilt and stored only when the handler differs from
                    // the one recorded last time or nothing is remembered yet, so recompositions
                    // with the same handler reuse the same instance passed to clickable.
                    val clickChanged = composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction == Composer.Empty) {
                        clickAction = InvokeAdapter(8, onClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    composer.endReplaceableGroup()
                    val clickableModifier = ClickableModifiers.clickable(
                        baseModifier,
                        interactionSource,
                        null,
                        false,
                        null,
                        clickAction as Function0<*>,
                        28
                    )
                    // Both must be Strings; the secondary constructor puts the title and the
                    // subtitle here.
                    val text = secondValue as String
                    val subtext = terminalCall as String

                    composer.startReplaceableGroup(-483_455_358)
                    // Column measure policy from the vertical arrangement and horizontal
                    // alignment; it is set on the node below.
                    val measurePolicy =
                        ColumnMeasurePolicy.create(Arrangements.vertical, Alignments.horizontal, composer, 0)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = ComposeCompat.currentKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeFactories.constructor
                    val materializer = LayoutMaterializers.materializerOf(clickableModifier)
                    // The applier type is checked before any node is emitted; if the check fails,
                    // invalidApplier runs and a NullPointerException is thrown, so no node is
                    // created.
                    if (composer.applier !is Applier<*>) {
                        ComposeCompat.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // When inserting, a new node is made from the factory; otherwise the node
                    // already at this position is reused, which is why the updates below must run
                    // on both paths.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    PaymentMethodPresenter.updateNode(composer, measurePolicy, NodeFactories.setMeasurePolicy)
                    PaymentMethodPresenter.updateNode(composer, localMap, NodeFactories.setCompositionLocalMap)
                    val setKeyHash = NodeFactories.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so an unchanged hash is not rewritten on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The materialized clickable modifier is applied through an updater for this
                    // composer after the policy and locals are set.
                    materializer.invokeWithUpdater(ComposeUtils.updaterFor(composer, "composer", composer), composer, 0)

                    composer.startReplaceableGroup(2_058_660_585)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1_630_198_856,
                            "androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:112)"
                        )
                    }
                    // Typography is read from LocalTypography inside its own trace span; its
                    // default style becomes the title style.
                    val typography = composer.consume(LocalTypography) as Typography
                    if (isTraceInProgress()) traceEventEnd()
                    val titleStyle = typography.defaultStyle
                    // The title's flags keep only masked bits of changedFlags: changedFlags 5
                    // gives 5 and 0xE = 4, ORed with 0x30000.
                    TextComposables.text(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        FontWeights.title,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        titleStyle,
                        composer,
                        changedFlags and 0xE or 0x30000, 3_120, 55_262
                    )
                    composer.startReplaceableGroup(1_245_091_837)
                    // An empty subtext emits no second text, so the column then holds only the
                    // title; the surrounding replaceable group keeps slot positions stable whether
                    // or not it is emitted.
                    if (subtext.isNotEmpty()) {
                        // The subtitle's flags shift changedFlags right 3 first: changedFlags 0x10
                        // gives 2, masked with 0xE to 2, ORed with 0x30C00.
                        TextComposables.text(
                            subtext,
                            null,
                            0L,
                            ShareComposables.textUnitSp(11),
                            null,
                            FontWeights.subtitle,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            changedFlags shr 3 and 0xE or 0x30C00, 3_120, 120_790
                        )
                    }
                    // This call and the endReplaceableGroup after it are the only group ends that
                    // follow the starts opened from the column onward, so any group added or
                    // removed in this branch must be balanced here.
                    ComposeUtils.endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            // Id 13 casts rcvValue to Int?, so it is the only branch here that accepts a null
            // rcvValue; the non-null casts of the other branches fail on null.
            13 -> {
                CoroutineUtils.iconRow(
                    rcvValue as Int?,
                    secondValue as String,
                    terminalCall as Function0<*>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            14 -> {
                ComposeRuntimeUtils.bannerContentItem(
                    rcvValue as BannerContent,
                    secondValue as Function1<*, *>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            15 -> {
                ContentSections.carouselBanner(
                    rcvValue as CarouselBanner,
                    secondValue as Function1<*, *>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            16 -> {
                ComposeDetailsSection.bannerList(
                    rcvValue as BannerList,
                    secondValue as Function1<*, *>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            17 -> {
                CarouselSections.carouselProduct(
                    rcvValue as CarouselProduct,
                    secondValue as Function1<*, *>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            18 -> {
                ComposeRuntimeUtils.reviewSection(
                    rcvValue as String,
                    secondValue as String,
                    terminalCall as ReviewInfo,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            19 -> {
                CategoryListDialogKt.categoryList(
                    rcvValue as LoadingState,
                    secondValue as Category,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            20 -> {
                CategoryListDialogKt.categoryItem(
                    rcvValue as Category,
                    secondValue as Function0<*>,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            21 -> {
                CarouselSections.pageToggle(
                    rcvValue as PageState,
                    secondValue as ToggleState,
                    terminalCall as Function1<*, *>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            22 -> {
                ShareComposables.actionItem(
                    rcvValue as ActionItem,
                    secondValue as Function1<*, *>,
                    terminalCall as Function0<*>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            else -> {
                // Any id not matched above, including values past 22 and negatives, renders this
                // two-action content.
                ShareComposables.twoActionContent(
                    rcvValue as String,
                    secondValue as Function0<*>,
                    terminalCall as Function0<*>,
                    composer,
                    ComposeRuntimeUtils.updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
