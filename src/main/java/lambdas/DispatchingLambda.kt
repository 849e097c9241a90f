/*
 * Packs many two-argument callbacks into one class: invoke switches on caseId, casts the captured
 * first and second values and the two arguments to the types that case expects, and returns Unit,
 * a layout result or a Boolean. Cases 2 and 4 to 9 forward to composeContent, and cases 10, 11 and
 * 13 forward to c2Result. Each of those helpers switches on the same caseId again, so a case
 * number must be handled consistently in invoke and in the helper it reaches. If caseId does not
 * match the runtime types of the captured values or arguments, the first cast throws
 * ClassCastException.
 */
package lambdas

import actiondialogs.ActionDialogFactory
import addressevents.AddressConfirmedEvent
import analytics.AnalyticsEvent
import app.tracking3.ProductListTracker
import android.content.res.Resources
import android.os.Bundle
import categories.Category
import categories.CategoryStore
import categoryactions.CategoryClick
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.common.ui.alerts.DialogConfig
import com.galnevik.android.common.ui.component.Action
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import confirmable.ConfirmableItem
import confirmation.ConfirmationHandler
import dialogs.LoaderDialog
import app.editaddress.EditAddressHost
import filter.FilterState
import app.runtime.support.i3_2
import products.EstimatedShipping
import products.SearchResultItem
import products.ShippingTag
import reviewactions.ReviewAction
import reviewmappings.ReviewMappings
import reviewmodel.ReviewItem
import reviewnavigation.DialogNavigator

/**
 * Two-argument lambda whose body is selected by [caseId]; [first] and [second] are the captured values.
 */
class DispatchingLambda(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : mu.r_2<Any?>(2), Function2<Any?, Any?, Any?> {

    /** Handles a fragment result delivered in [bundle]. */
    fun c2Result(bundle: Bundle, key: String) {
        // The captured values are read once into locals, and every branch casts them to the types
        // its caseId implies, so a wrong pairing fails at the cast.
        val f = second
        val e = first
        // Reached from invoke with caseId 10, 11 or 13; 13, and any other value, takes the else
        // branch.
        when (caseId) {
            10 -> {
                // The default is false, so a bundle without the confirmation entry does nothing;
                // on true, the handler's onConfirmed receives the captured item.
                if (bundle.getBoolean("confirmation", false)) {
                    (e as ConfirmationHandler).onConfirmed.invoke(f as ConfirmableItem)
                }
                return
            }
            11 -> {
                // Only a true confirmation shows the loader and sends AddressConfirmedEvent with
                // the captured address to the view model, and the loader is shown before the event
                // is sent.
                if (bundle.getBoolean("confirmation")) {
                    val host = e as EditAddressHost
                    val loader: LoaderDialog = host.loaderDialog
                    loader.show()
                    val model: EditAddressViewModel = host.viewModel
                    val address = f as Address
                    model.onEvent(AddressConfirmedEvent(address))
                }
                // Runs whether or not confirmation was given, so the host's fragment is passed to
                // dy.a_2.y on both outcomes.
                dy.a_2.y((e as EditAddressHost).fragment)
                return
            }
            else -> {
                val action = bundle.getParcelable<Action>("action_selected")
                // A bundle without an action_selected entry makes this branch do nothing.
                if (action != null) {
                    // Enum valueOf throws IllegalArgumentException when the action id names no
                    // ReviewAction constant.
                    val reviewAction = ReviewAction.valueOf(action.id)
                    val fragment = e as ProductReviewSummaryFragment
                    val mappings: ReviewMappings = fragment.mappings
                    val resources: Resources = mappings.resources
                    // Ordinal 0 builds the report-comment dialog and ordinal 1 the block-user
                    // dialog, both with the cancel label and the warning drawable; any further
                    // ReviewAction constant would reach the throw.
                    val config: DialogConfig = when (reviewAction.ordinal) {
                        0 -> DialogConfig(
                            resources.getString(com.galnevik.android.R.string.label_reportComment),
                            resources.getString(com.galnevik.android.R.string.label_reportCommentDescription),
                            resources.getString(com.galnevik.android.R.string.label_report),
                            resources.getString(com.galnevik.android.R.string.label_cancel),
                            com.galnevik.android.R.drawable.modal_warning
                        )
                        1 -> DialogConfig(
                            resources.getString(com.galnevik.android.R.string.label_blockUser),
                            resources.getString(com.galnevik.android.R.string.label_blockUserDescription),
                            resources.getString(com.galnevik.android.R.string.label_blockUser),
                            resources.getString(com.galnevik.android.R.string.label_cancel),
                            com.galnevik.android.R.drawable.modal_warning
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val navigator: DialogNavigator = fragment.dialogNavigator()
                    // The dialog is shown under the tag ActionDialog through the navigator's
                    // fragment manager before anything is registered below.
                    ActionDialogFactory.newInstance(config).b1(navigator.fragmentManager, "ActionDialog")
                    val review = f as ReviewItem
                    // Passes the fragment, the key confirmation_listener and a cp.f_2 built from
                    // the fragment, the chosen action and the captured review.
                    dy.a_2.W(fragment, "confirmation_listener", cp.f_2(fragment, reviewAction, review, 0))
                }
                return
            }
        }
    }

    /** Composable content; [changed] carries the composer's change flags. */
    @Suppress("UNCHECKED_CAST")
    fun composeContent(composer: g0.i_2, changed: Int) {
        val f = second
        val e = first
        // Reached from invoke for caseId 2 and 4 to 9; caseId 9 falls to the else branch.
        when (caseId) {
            2 -> {
                // The flags are masked with 0xb: changed 2 gives 2 and changed 6 also gives 2, so
                // both can return early after impl.V(), while changed 3 gives 3 and always runs
                // the body. Every branch starts with this same guard.
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                // The h call with a numeric key and label runs only when g0.a0_2.d() is true, and
                // it is paired with the g call under the same check at the end of the branch; keep
                // both checks together.
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        1403994769,
                        "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:90)"
                    )
                }
                val factory = e as androidx.compose.foundation.lazy.layout.q_2
                val itemProvider = factory.b.invoke() as androidx.compose.foundation.lazy.layout.s_2
                val content = f as androidx.compose.foundation.lazy.layout.p_2
                // The cached index content.c is kept only if it is below the provider's count and
                // the provider's key at that index equals content.a. For example, a cached 5 with
                // 3 items, or a different key at 5, triggers a lookup by key. A found index is
                // written back to content.c, while -1 leaves the cache unchanged.
                var index = content.c
                val itemCount = itemProvider.c()
                val key = content.a
                if (index >= itemCount || itemProvider.a(index) != key) {
                    index = itemProvider.b(key)
                    if (index != -1) {
                        content.c = index
                    }
                }
                // An index of -1 means the key was not found, so no item content is emitted; the
                // Boolean goes to d0 and g before the branch, and w is called afterwards in both
                // cases.
                val valid = index != -1
                val impl = composer as g0.z_2
                impl.d0(valid)
                val changedValid = impl.g(valid)
                if (valid) {
                    androidx.compose.foundation.lazy.layout.n_2.e(itemProvider, factory.a, index, content.a, composer, 0)
                } else {
                    impl.p(changedValid)
                }
                impl.w()
                // Runs on every path after w, including when the item was not found, and uses the
                // original key rather than the resolved index.
                wb.e_2.a(key, p.x_2(15, content), composer, 8)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        -1916507005,
                        "androidx.compose.ui.graphics.vector.VectorPainter.composeVector.<anonymous> (VectorPainter.kt:212)"
                    )
                }
                // Passes the j.g and j.h values of the captured vector to the captured content's
                // I, with change flags 0.
                val content = e as lu.m_2
                val vector = f as b1.m0_2
                content.I(vector.j.g, vector.j.h, composer, 0)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        1450046638,
                        "androidx.compose.ui.graphics.vector.RenderVectorGroup.<anonymous> (VectorPainter.kt:413)"
                    )
                }
                com.google.android.play.core.assetpacks.l0_2.g(e as b1.i0_2, f as Map<*, *>, composer, 64, 0)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        -34810602,
                        "androidx.compose.ui.layout.LayoutNodeSubcompositionsState.subcompose.<anonymous>.<anonymous>.<anonymous> (SubcomposeLayout.kt:700)"
                    )
                }
                // The captured state's value is read on each run, and the content lambda is
                // invoked only while it is true; otherwise p receives the result of g(visible).
                val visible = (e as k1.y_2).e.value as Boolean
                val content = f as Function2<Any?, Any?, Any?>
                val impl = composer as g0.z_2
                impl.d0(visible)
                val changedVisible = impl.g(visible)
                if (visible) {
                    content.invoke(composer, 0)
                } else {
                    impl.p(changedVisible)
                }
                impl.w()
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        1302892335,
                        "androidx.compose.ui.window.Popup.<anonymous>.<anonymous>.<anonymous> (AndroidPopup.android.kt:244)"
                    )
                }
                val modifier = q1.m_2.a(s0.j_2.c, false, s1.w_2.u)
                val popupLayout = e as g2.n_2
                // The callback built by g2.e_2 on the captured popup layout is appended to the
                // base modifier through k1.q0_2.
                val onSizeChanged = g2.e_2(popupLayout, 1)
                val sizedModifier = modifier.m(k1.q0_2(onSizeChanged))
                // Alpha is 1 when the popup layout can already calculate its position and 0
                // otherwise. Only the 0 case wraps the sized modifier through graphics a_2.k, so a
                // positionable popup keeps the plain sized modifier.
                val alpha = if (popupLayout.canCalculatePosition) 1.0F else 0.0F
                val popupModifier = if (alpha != 1.0F) {
                    androidx.compose.ui.graphics.a_2.k(sizedModifier, 0.0F, 0.0F, alpha, 0.0F, null, true, 126971)
                } else {
                    sizedModifier
                }
                // The content is wrapped by wb.e_2.n under a fixed key here, and is invoked later
                // with flags 6, after the node setup below.
                val popupContent = wb.e_2.n(composer, 606497925, g2.b_2(f as i3_2, 2))
                val impl = composer as g0.z_2
                impl.b0(1406149896)
                val measurePolicy = r.f1_2.g
                impl.b0(-1323940314)
                val compositeKeyHash = mu.p_2.M(composer)
                val localMap = impl.o()
                val constructor = m1.h_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.k(popupModifier)
                // When impl.b is not a g0.d_2, mu.p_2.e0() is called before e0 and the node setup.
                if (impl.b !is g0.d_2) {
                    mu.p_2.e0()
                }
                impl.e0()
                // impl.N chooses between n with the m1.h_2.b constructor and o0, and in both cases
                // the measure policy and local map are set afterwards.
                if (impl.N) {
                    impl.n(constructor)
                } else {
                    impl.o0()
                }
                b0.b1_2.h0(composer, measurePolicy, m1.h_2.f)
                b0.b1_2.h0(composer, localMap, m1.h_2.e)
                val setCompositeKeyHash = m1.h_2.i
                // The composite key hash is written only when N is set or the stored E() differs
                // from it; on a later pass with an unchanged hash and N false, the write is
                // skipped.
                if (impl.N || impl.E() != compositeKeyHash) {
                    p.a_2.r(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                skippableContent.y(g0.o2_2(composer), composer, 0)
                impl.b0(2058660585)
                popupContent.invoke(composer, 6)
                // These four t calls, with false, true, false, false in that order, run after
                // popupContent; keep their order and arguments in step with the b0 and e0 calls
                // above.
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        951957575,
                        "com.galnevik.android.common.ui.component.getNavigation.<anonymous> (TopBar.kt:44)"
                    )
                }
                // The captured lambda is the first argument, and the content is built by wb.e_2.n
                // from a v.u1_2 wrapping the captured a1.b_2.
                e0.i1_2.a(
                    e as () -> Unit,
                    null,
                    false,
                    null,
                    wb.e_2.n(composer, -2099384277, v.u1_2(9, f as a1.b_2)),
                    composer,
                    24576,
                    14
                )
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as g0.z_2
                    if (impl.B()) {
                        impl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        -1163768138,
                        "com.galnevik.android.modules.filter.presentation.ui.FilterScreen.<anonymous> (FilterScreen.kt:55)"
                    )
                }
                // Builds r.t0_2 from the captured filter state and lambda and passes it to z_2.k
                // with flags 0.
                com.facebook.login.z_2.k(r.t0_2(17, e as FilterState, f as () -> Unit), composer, 0)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
                return
            }
        }
    }

    /**
     * Any caseId not listed below, including negative values and values from 15 up, reaches the
     * final else, which compares values instead of running a side effect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val f = second
        val e = first
        when (caseId) {
            0 -> {
                // z_2.K handles the event first, then event.a() is called, and only afterwards is
                // the offset from p2 stored in the captured holder's d.
                val event = p1 as h1.u_2
                val offset = (p2 as w0.c_2).a
                com.facebook.login.z_2.K(e as i1.e_2, event)
                event.a()
                (f as mu.f0_2).d = offset
                return Unit
            }
            1 -> {
                // p2 is converted, but its value is unused; only p1 drives the update.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val ref = e as mu.d0_2
                val previous = ref.d
                // The stored value moves by what the captured i1_2's a returns for the difference:
                // a previous value of 10 and a p1 of 30 give f.a(20) + 10.
                ref.d = (f as i1_2).a(floatValue - previous) + previous
                return Unit
            }
            2 -> {
                // Cases 2 and 4 to 9 only convert the flags with toInt and defer to
                // composeContent, which switches on caseId again.
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                val scope = p1 as k1.e1_2
                // The constraints are unwrapped from p2 and wrapped again as a new e2.a_2 for the
                // captured measure lambda, whose result must cast to k1.i0_2.
                val constraints = (p2 as e2.a_2).a
                val itemScope = androidx.compose.foundation.lazy.layout.w_2(
                    e as androidx.compose.foundation.lazy.layout.q_2,
                    scope
                )
                return (f as Function2<Any?, Any?, Any?>).invoke(itemScope, e2.a_2(constraints)) as k1.i0_2
            }
            4 -> {
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            5 -> {
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            6 -> {
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            7 -> {
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            8 -> {
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            9 -> {
                composeContent(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            10 -> {
                // The key argument is not used inside c2Result; caseId alone chooses the branch
                // there.
                val key = p1 as String
                c2Result(p2 as Bundle, key)
                return Unit
            }
            11 -> {
                val key = p1 as String
                c2Result(p2 as Bundle, key)
                return Unit
            }
            12 -> {
                val item = p1 as SearchResultItem
                val index = (p2 as Number).toInt()
                (e as Function1<Any?, Any?>).invoke(item)
                val tracker = f as ProductListTracker
                val event = AnalyticsEvent.SELECT_ITEM
                val defaultParams = tracker.logDefaultParams
                // The position is one-based: index 0 is logged as position 1.
                val position = index + 1
                val items = au.a0_2.b(en_2.o(item, tracker.mergeItems))
                val params = au.v0_2.h(Pair("position", position), Pair("items", items))
                // SELECT_ITEM is logged with the tracker's default parameters merged with position
                // and items. The two events below carry only the sku, and both can fire for the
                // same item.
                tracker.logEvent(event, au.v0_2.i(defaultParams, params))
                val skuParams = au.u0_2.c(Pair("sku", item.sku))
                if (item.shippingInformation is EstimatedShipping) {
                    tracker.logEvent(AnalyticsEvent.CLICK_PRODUCT_SHIPPING_ESTIMATE, skuParams)
                }
                if (item.specialShippingTags.contains(ShippingTag.INTERNATIONAL)) {
                    tracker.logEvent(AnalyticsEvent.CLICK_PRODUCT_INTERNATIONAL, skuParams)
                }
                return Unit
            }
            13 -> {
                val key = p1 as String
                c2Result(p2 as Bundle, key)
                return Unit
            }
            14 -> {
                val category = p1 as Category
                val index = (p2 as Number).toInt()
                (e as Function1<Any?, Any?>).invoke(CategoryClick(f as CategoryStore, category, index))
                return Unit
            }
            else -> {
                val initial = p1 as cv.m_2
                val target = p2 as cv.m_2
                // Returns true only when both values match the captured pair in order; for
                // example, swapping initial and target gives false.
                return initial == (e as cv.b_2) && target == (f as cv.b_2)
            }
        }
    }
}
