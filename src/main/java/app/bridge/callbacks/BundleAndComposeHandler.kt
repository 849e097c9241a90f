// AndroidComposeView is internal to Compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.galnevik.android.R
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import com.galnevik.android.modules.favorites.presentation.business.contract.EditCollectionResult
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteMyAccountFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.InvoiceDataFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragment
import com.galnevik.android.modules.reviews.domain.entities.ReviewItem
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.analytics6.ViewEvent
import app.filter.FilterItem
import app.filter.SingleOption
import app.filter.RewardType
import app.filters2.ExpandableFilterItem
import app.filters2.FilterListBuilder
import app.flow.UpdateShippingInfo
import receiver.OrderReceiverType
import app.address.actions.AddInvoiceData
import app.address.actions.CompleteDeletion
import app.address.actions.LoadBenefits
import app.collections.CreateCollection
import app.collections.CreateCollectionNamed
import app.collections.EditCollection
import app.collections.PageLoadEmpty
import app.collections.ItemAction
import app.favorites.collection.ChooseCollectionFragment
import app.favorites.collection.EditCollectionFragment
import com.galnevik.android.modules.myaccount.domain.entities.Benefit
import app.config.ProductBundleKeys
import reviews.ui.ReviewsAdapter
import app.reviews.mvi.NavToDetail
import app.reviews.mvi.NavToReview
import orders.CopyOrderNumber
import orders.NavToDetail as NavToOrderDetail
import orders.ui.OrdersAdapter
import app.theme.ColorPalette
import app.checkin.model.RelatedProduct
import app.checkin.model.Personalization

/**
 * Several independent two-argument callbacks in one class: [kind] selects the callback
 * and [target] is the object it works on.
 */
class BundleAndComposeHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Fragment result listeners.
    fun onFragmentResult(bundle: Bundle, requestKey: String) {
        when (kind) {
            16 -> {
                val fragment = target as FavoritesMainFragment
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as EditCollectionResult?)?.let { update ->
                    if (update.editType == ItemAction.CREATE) {
                        fragment.viewModel.dispatch(CreateCollectionNamed(update.name))
                    }
                }
            }
            15 -> {
                if (bundle.getBoolean("confirmation", false)) {
                    val fragment = target as EditCollectionFragment
                    val result = EditCollectionResult(
                        name = "",
                        editType = ItemAction.DELETE
                    )
                    val resultBundle = Bundle()
                    resultBundle.putParcelable("EDIT_COLLECTION_RESULT_DATA", result)
                    // The delete result is delivered to the parent fragment rather than this one,
                    // and only after the user confirmed. The name is empty because deletion needs
                    // none.
                    fragment.parentFragment?.setFragmentResult("EDIT_COLLECTION_RESULT", resultBundle)
                    fragment.dismiss()
                }
            }
            14 -> {
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as? EditCollectionResult)?.let { update ->
                    if (update.editType == ItemAction.CREATE) {
                        val fragment = target as CollectionListFragment
                        fragment.viewModel.dispatch(CreateCollectionNamed(update.name))
                    }
                }
            }
            13 -> {
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as? EditCollectionResult)?.let { update ->
                    val fragment = target as CollectionDetailFragment
                    when (update.editType) {
                        ItemAction.DELETE -> {
                            // A deleted collection leaves the detail page with nothing to show.
                            // Edit updates the name, and other actions are ignored.
                            fragment.viewModel.dispatch(PageLoadEmpty.INSTANCE)
                        }
                        ItemAction.EDIT -> {
                            fragment.viewModel.dispatch(EditCollection(update.name))
                        }
                        else -> Unit
                    }
                }
            }
            12 -> {
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as EditCollectionResult?)?.let { update ->
                    if (update.editType == ItemAction.CREATE) {
                        val fragment = target as ChooseCollectionFragment
                        fragment.viewModel.dispatch(CreateCollection(update.name))
                    }
                }
            }
            20 -> {
                // The stored-data snackbar is shown whenever this result arrives, even when no
                // invoice data is attached. Data is dispatched only when present.
                val invoiceData = bundle.getParcelable<Parcelable>("invoice") as InvoiceData?
                val fragment = target as InvoiceDataFragment
                with(fragment.overlayManager) {
                    fragment.binding!!.coordinatorLayout.showSuccessSnackBar(
                        fragment.getString(R.string.label_invoiceDataStored)
                    )
                }
                if (invoiceData != null) {
                    fragment.viewModel.dispatch(AddInvoiceData(invoiceData))
                }
            }
            19 -> {
                // When the code is missing it defaults to an empty string. Deletion is dispatched
                // only when the option flag is true.
                val code = bundle.getString("otp_is_valid_code", "")
                if (bundle.getBoolean("otp_selected_option", false)) {
                    (target as DeleteMyAccountFragment).viewModel.dispatch(CompleteDeletion(code))
                }
            }
            10 -> {
                val fragment = target as EditOrderReceiverFragment
                // Any result on this listener resets the shipping info; the Bundle content is not
                // read.
                fragment.viewModel.dispatch(
                    UpdateShippingInfo(null, emptyMap(), OrderReceiverType.ME)
                )
            }
            else -> {
                // Benefits are reloaded only when loyalty data is present in the result.
                if ((bundle.getParcelable<Parcelable>("loyalty") as Benefit.Loyalty?) != null) {
                    val fragment = target as MyBenefitsFragment
                    fragment.viewModel.dispatch(LoadBenefits)
                }
            }
        }
    }

    // Composable content lambdas.
    fun content(composer: g0.i_2, changed: Int) {
        val modifier = s0.j_2.c
        when (kind) {
            3 -> {
                // A masked value of 2 means no parameter changed. When the composer can also skip,
                // the whole group is skipped and no tracing is started, so no matching end-trace
                // call is needed.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as g0.z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                // Trace start and end are both guarded by the same enabled check, so each start
                // has a matching end on the normal path.
                if (g0.a0_2.d()) {
                    g0.a0_2.h(100842932, "androidx.compose.material.Scaffold.<anonymous> (Scaffold.kt:205)")
                }
                (target as lu.l_2).y(modifier, composer, 54)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as g0.z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(-261845785, "androidx.compose.material.Snackbar.<anonymous> (Snackbar.kt:175)")
                }
                a4.t_2.y(target)
                throw NullPointerException()
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as g0.z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        -2099384277,
                        "com.galnevik.android.common.ui.component.getNavigation.<anonymous>.<anonymous> (TopBar.kt:45)"
                    )
                }
                e0.k1_2.a(target as a1.b_2, "", null, 0L, composer, 56, 12)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as g0.z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        -656146368,
                        "androidx.compose.ui.platform.AbstractComposeView.ensureCompositionCreated.<anonymous> (ComposeView.android.kt:250)"
                    )
                }
                (target as AbstractComposeView).a(composer, 8)
                if (g0.a0_2.d()) {
                    g0.a0_2.g()
                }
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as g0.z_2
                    if (composerImpl.B()) {
                        composerImpl.V()
                        return
                    }
                }
                if (g0.a0_2.d()) {
                    g0.a0_2.h(
                        1976491425,
                        "com.galnevik.android.modules.myaccount.presentation.ui.components.OtpDisclaimer.<anonymous> (OtpDisclaimer.kt:38)"
                    )
                }
                val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 8, 14)
                val verticalAlignment = z6.d_2.A
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit
                val composerImpl = composer as g0.z_2

                // Row: warning icon, spacer and a column of two texts.
                composerImpl.b0(693286680)
                val rowPolicy = v.h1_2.a(v.h_2.a, verticalAlignment, composerImpl, 48)
                composerImpl.b0(-1323940314)
                val rowKeyHash = mu.p_2.M(composerImpl)
                val rowLocals = composerImpl.o()
                val nodeConstructor = m1.h_2.b
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                // Both the row and the column need the same applier type to insert layout nodes.
                // The check result is computed once and reused for the column.
                val hasApplier = composerImpl.b is g0.d_2
                if (!hasApplier) {
                    mu.p_2.e0()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // While the composer is inserting, a new layout node is created. Otherwise the
                // existing node is reused and only its properties are updated below.
                if (composerImpl.N) {
                    composerImpl.n(nodeConstructor)
                } else {
                    composerImpl.o0()
                }
                val setMeasurePolicy = m1.h_2.f
                b0.b1_2.h0(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = m1.h_2.e
                b0.b1_2.h0(composerImpl, rowLocals, setLocals)
                val setKeyHash = m1.h_2.i
                // The key hash is written only on insert or when it differs from the stored one,
                // which avoids redundant updates during recomposition.
                if (composerImpl.N || composerImpl.E() != rowKeyHash) {
                    p.a_2.r(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                p.a_2.s(0, rowContent, p.a_2.j(composerImpl, "composer", composerImpl), composerImpl, 2058660585)
                androidx.compose.foundation.a_2.b(
                    hx.h0_2.I(R.drawable.nd_ic_32_warning, composerImpl, 0),
                    "warning", null, null, null, 0.0f, null, composerImpl, 56, 124
                )
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.l(modifier, 20), composerImpl, 6
                )

                composerImpl.b0(-483455358)
                val columnPolicy = v.u_2.a(v.h_2.c, z6.d_2.C, composerImpl, 0)
                composerImpl.b0(-1323940314)
                val columnKeyHash = mu.p_2.M(composerImpl)
                val columnLocals = composerImpl.o()
                val columnContent = androidx.compose.ui.layout.a_2.k(modifier)
                if (!hasApplier) {
                    mu.p_2.e0()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.N) {
                    composerImpl.n(nodeConstructor)
                } else {
                    composerImpl.o0()
                }
                p.a_2.t(
                    composerImpl, "composer", composerImpl, columnPolicy, setMeasurePolicy,
                    composerImpl, columnLocals, setLocals
                )
                if (composerImpl.N || composerImpl.E() != columnKeyHash) {
                    p.a_2.r(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                p.a_2.s(0, columnContent, p.a_2.j(composerImpl, "composer", composerImpl), composerImpl, 2058660585)
                val textColor = ColorPalette.textColor
                e0.f3_2.b(
                    ay.p0_2.N(R.string.label_otpMyAccountMessage, composerImpl, 0), null, textColor,
                    0L, null, x1.m_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196992, 0,
                    131034
                )
                val validateText = ay.p0_2.N(R.string.label_otpMyAccountValidateAccount, composerImpl, 0)
                val underline = d2.m_2.d
                // Only the second, underlined text is clickable, and it calls the lambda held in
                // target.
                e0.f3_2.b(
                    validateText, androidx.compose.foundation.a_2.i(modifier, onClick), textColor, 0L, null, null,
                    null, 0L, underline, null, 0L, 0, false, 0, 0, null, null, composerImpl, 100663680, 0, 130808
                )
                // This closes the column and then the row groups opened above, in reverse order of
                // opening.
                p.a_2.u(composerImpl, false, true, false, false)
                if (p.a_2.y(composerImpl, false, true, false, false)) {
                    g0.a0_2.g()
                }
            }
        }
    }

    // Alignment offset for the given packed size.
    fun alignmentOffset(size: Long, layoutDirection: e2.j_2): Long {
        // The size is packed into one Long with the width in the upper 32 bits, which is why the
        // else branch shifts right by 32. Kind 0 aligns vertically only, so the x offset is always
        // 0. The else branch aligns horizontally only, so the y offset is always 0.
        when (kind) {
            0 -> {
                val alignment = target as s0.e_2
                val height = e2.i_2.b(size)
                return dy.a_2.b(0, alignment.a(0, height))
            }
            1 -> return (target as s0.f_2).a(0L, size, layoutDirection)
            else -> return dy.a_2.b((target as s0.d_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 2 unwrap the packed size from its wrapper, compute the offset and
            // wrap the packed result again, so callers receive the same wrapper type they pass in.
            0, 1, 2 -> {
                val offset = alignmentOffset((p1 as e2.i_2).a, p2 as e2.j_2)
                return e2.g_2(offset)
            }
            11 -> {
                val item = p1 as RelatedProduct
                // The position is zero-based here and logged one-based, so the first carousel item
                // is reported as position 1.
                val position = (p2 as Number).toInt()
                val fragment = target as DailyCheckInFragment
                val tracker = fragment.tracker
                val eventName = ViewEvent.CLICK_PRODUCT_CAROUSEL.eventName
                tracker.analytics.logEvent(
                    eventName,
                    mapOf(
                        "screen_name" to ViewEvent.VIEW_DAILY_CHECK_IN.eventName,
                        "screen_class" to tracker.screen.javaClass.simpleName,
                        "position" to position + 1
                    )
                )
                val personalization = item.personalization
                val extras = bundleOf(
                    ProductBundleKeys.SKU to item.sku,
                    ProductBundleKeys.PERSONALIZATION to Personalization(
                        personalization.recommendationId,
                        personalization.variationId.toString(),
                        personalization.decisionId
                    )
                )
                fragment.findNavController().navigate(
                    R.id.action_dailyCheckIn_to_productDetailActivity,
                    extras,
                    null
                )
                return Unit
            }
            // Composable kinds receive the composer and the changed bit mask. Kind 18 has no
            // branch of its own in content and falls through to the OTP disclaimer layout.
            3, 4, 7, 9, 18 -> {
                content(p1 as g0.i_2, (p2 as Number).toInt())
                return Unit
            }
            5 -> {
                val applied = p1 as Set<*>
                p2 as p0.i_2
                val observer = target as p0.z_2
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    // Pending notifications grow from null to a single Set, and then to a List of
                    // Sets. Each applied set is appended in arrival order, so no earlier
                    // notification is lost when several land before the observer drains them.
                    val updated: Collection<*> = when (old) {
                        null -> applied
                        is Set<*> -> listOf(old, applied)
                        is List<*> -> old + listOf(applied)
                        else -> {
                            g0.a0_2.b("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // Retry the swap while the pending value is unchanged; otherwise rebuild it.
                    while (true) {
                        // The swap succeeds only if no other thread changed the pending value
                        // since it was read. On success the drain is scheduled only when the check
                        // on the observer passes, so repeated notifications do not queue duplicate
                        // work.
                        if (pending.compareAndSet(old, updated)) {
                            if (p0.z_2.a(observer)) {
                                observer.a.invoke(r.d_2(10, observer))
                            }
                            return Unit
                        }
                        // When another thread replaced the pending value, the combined collection
                        // was built from a stale value. Breaking out rereads it and rebuilds,
                        // while an unchanged value retries the same swap.
                        if (pending.get() !== old) {
                            break
                        }
                    }
                }
            }
            6 -> {
                val acc = p1 as s0.m_2
                var element: s0.m_2 = p2 as s0.k_2
                // Elements carrying a factory are materialized with the composer before being
                // folded into the accumulated modifier. Other elements are appended as they are.
                if (element is s0.h_2) {
                    val factory = element.d
                    val composer = target as g0.i_2
                    element = com.facebook.login.z_2.C0(composer, factory.y(s0.j_2.c, composer, 0) as s0.m_2)
                }
                return acc.m(element)
            }
            8 -> {
                p1 as y1.s_2
                val platformTextInput = p2 as y1.u_2
                val view = target as AndroidComposeView
                val inputService = y1.h0_2(view, platformTextInput)
                return y1.a_2(y1.d0_2(inputService), inputService)
            }
            17 -> {
                val index = (p1 as Number).toInt()
                val filter = p2 as FilterItem
                val optionName = (target as FilterListBuilder).filterNameByType(filter)
                // Only single-option filters other than shipment rewards can be cleared. The
                // filter at index 0 is marked by the fourth argument.
                val canClear = filter is SingleOption && filter.type != RewardType.SHIPMENT
                return ExpandableFilterItem(index, filter, optionName, index == 0, canClear)
            }
            22 -> {
                val orderNumber = p1 as String
                val openDetail = p2 as Boolean
                val adapter = target as OrdersAdapter
                // true opens the order detail, while false copies the order number. The action is
                // emitted asynchronously on the adapter's scope.
                val action = if (openDetail) {
                    NavToOrderDetail(orderNumber)
                } else {
                    CopyOrderNumber(orderNumber)
                }
                adapter.uiScope.launch {
                    adapter.eventFlow.emit(action)
                }
                return Unit
            }
            // Fragment result kinds pass the request key first and the Bundle second.
            // onFragmentResult takes them in the opposite order. Kind 21 has no branch of its own
            // there and is handled by the loyalty check in its else branch.
            10, 12, 13, 14, 15, 16, 19, 20, 21 -> {
                val requestKey = p1 as String
                onFragmentResult(p2 as Bundle, requestKey)
                return Unit
            }
            else -> {
                val item = p1 as ReviewItem
                val openReview = p2 as Boolean
                val adapter = target as ReviewsAdapter
                // true opens the review form for the item's product (slug, name, image and order
                // number), and false opens the review's detail.
                val action = if (openReview) {
                    NavToReview(item.slug, item.name, item.imageUrl, item.orderNumber)
                } else {
                    NavToDetail(item)
                }
                adapter.uiScope.launch {
                    adapter.events.emit(action)
                }
                return Unit
            }
        }
    }
}
