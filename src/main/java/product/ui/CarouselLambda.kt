package product.ui

import app.catalog2.CarouselBanner
import app.catalog2.ContentItem
import app.common.EntryChangeLambda
import app.feed.ContentEntry
import app.feed.FeedEntry
import app.feed.TextEntry
import app.screens.DispatchAction
import app.theme.ColorPalette
import app.ui.compose2.ClickAction

import app.reference.b1_2

import b7.l_2

import com.google.android.gms.internal.measurement.m3_2

import g0.a0_2
import g0.i_2
import g0.j1_2
import g0.o2_2
import g0.z_2

import lu.m_2

import m1.h_2

import mu.p_2
import mu.r_2

import s0.j_2

import app.bridge.callbacks.a1_2

import x.w_2

/**
 * items, onItemClick and callback are held untyped and cast per branch. Case 0 needs a
 * CarouselBanner and a Function1 callback, case 1 a List of ContentItem and a Function1, and other
 * cases a List of FeedEntry and a j1_2. A mismatch surfaces as a ClassCastException only when that
 * branch runs. r_2 receives 4, matching the four parameters of I.
 */
class CarouselLambda(
    val items: Any?,
    val onItemClick: Function1<*, *>,
    unused: Int,
    val callback: Any?,
    val caseIndex: Int
) : r_2(4), m_2 {

    /**
     * All arguments arrive as Any?, and p2 and p4 are unboxed from Number. Cases 1 and up only
     * unbox and delegate to renderItem, while case 0 does its work here. The result is always
     * Unit.
     */
    override fun I(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (caseIndex) {
            0 -> {
                val pagerScope = p1 as w_2
                val page = (p2 as Number).toInt()
                val composer = p3 as i_2
                (p4 as Number).toInt()
                // a0_2.h is given a key and a source-location label only when a0_2.d() is true,
                // and the closing a0_2.g call at the end is made under the same test.
                if (a0_2.d()) {
                    a0_2.h(
                        -1343558502,
                        "com.galnevik.android.modules.plp.presentation.ui.component.pagecontent.CarouselBanner.<anonymous>.<anonymous> (CarouselBanner.kt:38)"
                    )
                }
                // The page number indexes banners directly. A page at or past banners.size throws
                // IndexOutOfBoundsException, and a banner that is not a ContentItem throws
                // ClassCastException.
                val currentItem = (items as CarouselBanner).banners[page] as ContentItem
                val bannerUrl = currentItem.legalUrl
                val modifier = j_2.c
                // horizontalPadding and verticalPadding are each passed twice to a1_2, as 9, 0, 9,
                // 0, to build the modifier for the box.
                val horizontalPadding = 9f
                val verticalPadding = 0f
                val boxModifier = androidx.compose.foundation.layout.a_2.k(
                    modifier,
                    a1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                )
                // callback is cast here, before the legal-link test. A callback that is not a
                // Function1 therefore fails on every banner page, even pages with no legal button.
                val clickHandler = callback as Function1<*, *>
                val composerImpl = composer as z_2
                composerImpl.b0(733328855)
                // The measure policy, the composite key hash and the map from o() are read before
                // the node is emitted, then written onto it through b1_2.h0 and p.a_2.r below.
                val measurePolicy = v.o_2.c(z6.d_2.q, false, composerImpl, 0)
                composerImpl.b0(-1323940314)
                val compositeKeyHash = p_2.M(composerImpl)
                val localMap = composerImpl.o()
                val nodeFactory = h_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.k(boxModifier)
                // The box node can only be emitted by the UI applier
                if (composerImpl.b !is g0.d_2) {
                    p_2.e0()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // When N is true, a node is created from h_2.b; otherwise o0() is called instead.
                if (composerImpl.N) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                b1_2.h0(composerImpl, measurePolicy, h_2.f)
                b1_2.h0(composerImpl, localMap, h_2.e)
                val setCompositeKeyHash = h_2.i
                // The key hash is written through p.a_2.r only when N is true or E() returns a
                // different value. With N false and a stored hash equal to compositeKeyHash, the
                // write is skipped.
                if (composerImpl.N || composerImpl.E() != compositeKeyHash) {
                    p.a_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                // skippableUpdate is handed to p.a_2.s together with 2058660585, the same key that
                // case 1 passes to b0 after calling skippableUpdate.y directly.
                p.a_2.s(0, skippableUpdate, p.a_2.j(composerImpl, "composer", composerImpl), composerImpl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val image = currentItem.image
                val imageUrl = image.url
                val contentDescription = image.contentDescription
                // This cached-lambda pattern repeats for every handler in the file. The f()
                // results are joined with the Boolean or, which evaluates both sides. The value
                // from E() is kept unless a result is true or it is identical to l_2.l; otherwise
                // a new lambda is built and stored with m0, and t(false) follows. For example,
                // when both f calls return false and E() gives back an earlier ItemClickLambda,
                // that object is reused.
                composerImpl.b0(511388516)
                val onItemClick = this.onItemClick
                val clickChanged = composerImpl.f(onItemClick) or composerImpl.f(currentItem)
                var onClick = composerImpl.E()
                val empty = l_2.l
                if (clickChanged || onClick === empty) {
                    // The trailing 0 here and the 1 in renderItem are the only difference between
                    // the ItemClickLambda built by the two cases.
                    onClick = ItemClickLambda(onItemClick, currentItem, 0)
                    composerImpl.m0(onClick)
                }
                composerImpl.t(false)
                // m3_2.e gets the URL, the description and a modifier chain: the foundation a_2.i
                // wrapper carrying onClick, then 210f through c_2.e, then c_2.d.
                m3_2.e(
                    imageUrl,
                    contentDescription,
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.a_2.i(modifier, onClick as Function0<*>),
                            210f
                        )
                    ),
                    composerImpl,
                    0,
                    0
                )
                // b0(2058336514) runs before the length test, so it is called on every page
                // whether or not the legal button is drawn.
                composerImpl.b0(2058336514)
                // The legal button is only shown when the banner has a legal link
                if (bannerUrl.length > 0) {
                    // The button's modifier comes from boxScope.a with z6.d_2.y applied to the
                    // plain modifier, not to the padded boxModifier.
                    val legalButtonBoxModifier = boxScope.a(modifier, z6.d_2.y)
                    composerImpl.b0(511388516)
                    val legalChanged = composerImpl.f(clickHandler) or composerImpl.f(bannerUrl)
                    var onLegalClick = composerImpl.E()
                    if (legalChanged || onLegalClick === empty) {
                        // ClickAction gets clickHandler and bannerUrl with tag 6; case 1 uses tag
                        // 7 with the item's legalUrl.
                        onLegalClick = ClickAction(clickHandler, bannerUrl, 6)
                        composerImpl.m0(onLegalClick)
                    }
                    composerImpl.t(false)
                    com.facebook.login.z_2.o(0, 0, composerImpl, legalButtonBoxModifier, onLegalClick as Function0<*>)
                }
                // These two calls come after both the image and the optional button, closing the
                // box set up above.
                p.a_2.u(composerImpl, false, false, true, false)
                composerImpl.t(false)
                if (a0_2.d()) {
                    a0_2.g()
                }
            }
            1 -> {
                renderItem(p1 as w.c_2, (p2 as Number).toInt(), p3 as i_2, (p4 as Number).toInt())
            }
            else -> renderItem(p1 as w.c_2, (p2 as Number).toInt(), p3 as i_2, (p4 as Number).toInt())
        }
        return Unit
    }

    /**
     * Serves caseIndex 1 and above. The changed bits decide whether to skip; after that, case 1
     * draws a ContentItem image with an optional legal button, and any other value draws a
     * FeedEntry row followed by a divider. Calling it with caseIndex 0 falls into the else branch.
     */
    fun renderItem(
        itemScope: w.c_2,
        index: Int,
        composer: i_2,
        changed: Int,
    ) {
        val empty = l_2.l
        when (caseIndex) {
            1 -> {
                // If changed has none of the bits 2, 4 and 8 (mask 14), f(itemScope) adds 4 when
                // true or 2 when false. If it has none of 16, 32 and 64 (mask 112), d(index) adds
                // 32 when true or 16 when false.
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (!(composer as z_2).f(itemScope)) 2 else 4)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if ((composer as z_2).d(index)) 32 else 16)
                }
                // Skip when neither the scope nor the index changed
                if ((dirty and 731) == 146) {
                    val skipComposer = composer as z_2
                    if (skipComposer.B()) {
                        skipComposer.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        -632812321,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                    )
                }

                // Each index reads the list directly. An out-of-range index or an element that is
                // not a ContentItem throws.
                val currentItem = (items as List<*>)[index] as ContentItem
                val legalUrl = currentItem.legalUrl
                val composerImpl = composer as z_2
                composerImpl.b0(733328855)
                val modifier = j_2.c
                // This is the same box setup as case 0, but on the plain modifier with no padding.
                // skippableUpdate.y is called directly with an o2_2 wrapper instead of through
                // p.a_2.s.
                val measurePolicy = v.o_2.c(z6.d_2.q, false, composer, 0)
                composerImpl.b0(-1323940314)
                val compositeKeyHash = p_2.M(composer)
                val localMap = composerImpl.o()
                val nodeFactory = h_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.k(modifier)
                // The box node can only be emitted by the UI applier
                if (composerImpl.b !is g0.d_2) {
                    p_2.e0()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.N) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                b1_2.h0(composer, measurePolicy, h_2.f)
                b1_2.h0(composer, localMap, h_2.e)
                val setCompositeKeyHash = h_2.i
                if (composerImpl.N || composerImpl.E() != compositeKeyHash) {
                    p.a_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.y(o2_2(composer), composer, 0)
                composerImpl.b0(2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val image = currentItem.image
                val imageUrl = image.url
                val contentDescription = image.contentDescription
                composerImpl.b0(511388516)
                val clickChanged = composerImpl.f(onItemClick) or composerImpl.f(currentItem)
                var onClick = composerImpl.E()
                if (clickChanged || onClick === empty) {
                    onClick = ItemClickLambda(onItemClick, currentItem, 1)
                    composerImpl.m0(onClick)
                }
                composerImpl.t(false)
                // The modifier chain is: the clickable wrapper with onClick, 127f through c_2.e,
                // 227f through c_2.l, then foundation layout a_2.p with 9f, three zeros and 14.
                m3_2.e(
                    imageUrl,
                    contentDescription,
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.a_2.i(modifier, onClick as Function0<*>),
                                127f
                            ),
                            227f
                        ),
                        9f,
                        0.0f,
                        0.0f,
                        0.0f,
                        14
                    ),
                    composer,
                    0,
                    0
                )
                // The key here is -673626358, where case 0 uses 2058336514; it is called before
                // the length test in both cases.
                composerImpl.b0(-673626358)
                // The legal button is only shown when the item has a legal link
                if (legalUrl.length > 0) {
                    val legalButtonBoxModifier = boxScope.a(modifier, z6.d_2.y)
                    composerImpl.b0(511388516)
                    // Unlike case 0, callback is cast only when legalUrl is non-empty. A wrong
                    // callback type therefore goes unnoticed for items without a legal link.
                    val clickHandler = callback as Function1<*, *>
                    val legalChanged = composerImpl.f(clickHandler) or composerImpl.f(legalUrl)
                    var onLegalClick = composerImpl.E()
                    if (legalChanged || onLegalClick === empty) {
                        onLegalClick = ClickAction(clickHandler, legalUrl, 7)
                        composerImpl.m0(onLegalClick)
                    }
                    composerImpl.t(false)
                    com.facebook.login.z_2.o(0, 0, composer, legalButtonBoxModifier, onLegalClick as Function0<*>)
                }
                p.a_2.u(composerImpl, false, false, true, false)
                composerImpl.t(false)
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
            else -> {
                // Uses the same bit fill-in and the same 731/146 skip test as case 1.
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (!(composer as z_2).f(itemScope)) 2 else 4)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if ((composer as z_2).d(index)) 32 else 16)
                }
                // Skip when neither the scope nor the index changed
                if ((dirty and 731) == 146) {
                    val skipComposer = composer as z_2
                    if (skipComposer.B()) {
                        skipComposer.V()
                        return
                    }
                }
                if (a0_2.d()) {
                    a0_2.h(
                        -1091073711,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                    )
                }

                // Each element must be a FeedEntry. TextEntry and ContentEntry get their own rows;
                // any other subtype gets only an empty group and the divider.
                val itemInfo = (items as List<*>)[index] as FeedEntry
                if (itemInfo is TextEntry) {
                    val composerImpl = composer as z_2
                    composerImpl.b0(1051029119)
                    val text = itemInfo.text
                    // index is boxed to Any so it can be passed to f alongside onItemClick and
                    // itemInfo. DispatchAction is rebuilt when any of the three f calls returns
                    // true.
                    val indexKey: Any = index
                    composerImpl.b0(1618982084)
                    val selectChanged = composerImpl.f(onItemClick) or composerImpl.f(itemInfo) or composerImpl.f(indexKey)
                    var onSelect = composerImpl.E()
                    if (selectChanged || onSelect === empty) {
                        // DispatchAction takes tag 0 for TextEntry and 1 for ContentEntry.
                        onSelect = DispatchAction(onItemClick, itemInfo, index, 0)
                        composerImpl.m0(onSelect)
                    }
                    composerImpl.t(false)
                    val onSelectAction = onSelect as Function0<*>
                    composerImpl.b0(511388516)
                    val actionChanged = composerImpl.f(onItemClick) or composerImpl.f(itemInfo)
                    var onAction = composerImpl.E()
                    if (actionChanged || onAction === empty) {
                        // EntryActionLambda takes its tag first (5 here, 6 below), while
                        // DispatchAction and ItemClickLambda take theirs last.
                        onAction = EntryActionLambda(5, onItemClick, itemInfo)
                        composerImpl.m0(onAction)
                    }
                    composerImpl.t(false)
                    // d_2.g receives the text, the select handler and the action handler, both as
                    // Function0.
                    com.facebook.share.internal.d_2.g(text, onSelectAction, onAction as Function0<*>, composer, 0)
                    composerImpl.t(false)
                } else if (itemInfo is ContentEntry) {
                    val composerImpl = composer as z_2
                    composerImpl.b0(1051029426)
                    val indexKey: Any = index
                    composerImpl.b0(1618982084)
                    val selectChanged = composerImpl.f(onItemClick) or composerImpl.f(itemInfo) or composerImpl.f(indexKey)
                    var onSelect = composerImpl.E()
                    if (selectChanged || onSelect === empty) {
                        onSelect = DispatchAction(onItemClick, itemInfo, index, 1)
                        composerImpl.m0(onSelect)
                    }
                    composerImpl.t(false)
                    val onSelectAction = onSelect as Function0<*>
                    composerImpl.b0(511388516)
                    val changeChanged = composerImpl.f(onItemClick) or composerImpl.f(itemInfo)
                    var onChange = composerImpl.E()
                    if (changeChanged || onChange === empty) {
                        onChange = EntryChangeLambda(14, onItemClick, itemInfo)
                        composerImpl.m0(onChange)
                    }
                    composerImpl.t(false)
                    // onChange is cast to Function2, unlike the other handlers, which are
                    // Function0.
                    val onChangeAction = onChange as Function2<*, *, *>
                    composerImpl.b0(511388516)
                    // In this branch callback must be a j1_2. It is cast only for ContentEntry
                    // rows, so lists holding only TextEntry never touch it.
                    val state = callback as j1_2
                    val stateChanged = composerImpl.f(state) or composerImpl.f(itemInfo)
                    var onAction = composerImpl.E()
                    if (stateChanged || onAction === empty) {
                        onAction = EntryActionLambda(6, itemInfo, state)
                        composerImpl.m0(onAction)
                    }
                    composerImpl.t(false)
                    // d_2.m receives the whole entry plus the three handlers.
                    com.facebook.share.internal.d_2.m(itemInfo, onSelectAction, onChangeAction, onAction as Function0<*>, composer, 0)
                    composerImpl.t(false)
                } else {
                    val composerImpl = composer as z_2
                    // Unknown FeedEntry types open and close a group with their own key and draw
                    // nothing else.
                    composerImpl.b0(1051030096)
                    composerImpl.t(false)
                }

                // The divider is drawn after every row, including unknown entry types, using
                // ColorPalette.divider.
                z6.l_2.e(null, ColorPalette.divider, 0.0f, 0.0f, composer, 48, 13)
                if (a0_2.d()) {
                    a0_2.g()
                }
                return
            }
        }
    }
}
