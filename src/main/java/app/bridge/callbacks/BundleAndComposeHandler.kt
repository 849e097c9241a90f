// AndroidComposeView is internal to Compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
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
import app.product.Personalization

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
        // Selects the result handler by kind. Kinds 10, 12 to 16, 19 and 20 have their own
        // branches, and any other kind (invoke routes 21 here) falls to the loyalty branch. The
        // bundle is read with the same keys the sending fragments put into it.
        when (kind) {
            16 -> {
                // The target is cast before the bundle is read, so a target of another type throws
                // even when the bundle holds no result.
                val fragment = target as FavoritesMainFragment
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as EditCollectionResult?)?.let { update ->
                    if (update.editType == ItemAction.CREATE) {
                        // Only CREATE results add a collection, named from the result. Every other
                        // edit type is ignored here.
                        fragment.viewModel.dispatch(CreateCollectionNamed(update.name))
                    }
                }
            }
            // Acts only when "confirmation" is true. A missing key reads as false, so an empty
            // bundle does nothing.
            15 -> {
                if (bundle.getBoolean("confirmation", false)) {
                    val fragment = target as EditCollectionFragment
                    // A deletion carries an empty name because the DELETE branch of kind 13 reads
                    // only editType.
                    val result = EditCollectionResult(
                        name = "",
                        editType = ItemAction.DELETE
                    )
                    // The result is wrapped under the same "EDIT_COLLECTION_RESULT_DATA" key that
                    // kinds 12 to 16 read back.
                    val resultBundle = Bundle()
                    resultBundle.putParcelable("EDIT_COLLECTION_RESULT_DATA", result)
                    // The result goes to the parent fragment's listener for
                    // "EDIT_COLLECTION_RESULT". With no parent fragment nothing is sent, but the
                    // dialog below is still dismissed.
                    fragment.parentFragment?.setFragmentResult("EDIT_COLLECTION_RESULT", resultBundle)
                    // The result is posted before the dialog dismisses itself.
                    fragment.dismiss()
                }
            }
            // Unlike kinds 16 and 12, this uses a safe cast, so a parcelable of another type
            // yields null and no action instead of an exception.
            14 -> {
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as? EditCollectionResult)?.let { update ->
                    if (update.editType == ItemAction.CREATE) {
                        val fragment = target as CollectionListFragment
                        fragment.viewModel.dispatch(CreateCollectionNamed(update.name))
                    }
                }
            }
            // DELETE and EDIT are handled, and CREATE or any other type is ignored, since a detail
            // screen cannot show a newly created collection.
            13 -> {
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as? EditCollectionResult)?.let { update ->
                    val fragment = target as CollectionDetailFragment
                    when (update.editType) {
                        ItemAction.DELETE -> {
                            // PageLoadEmpty ignores the result's name, which for deletions is the
                            // empty string from kind 15.
                            fragment.viewModel.dispatch(PageLoadEmpty.INSTANCE)
                        }
                        ItemAction.EDIT -> {
                            fragment.viewModel.dispatch(EditCollection(update.name))
                        }
                        else -> Unit
                    }
                }
            }
            // Handles the same CREATE result as kind 14, but for the chooser screen, which takes
            // the name through its event flow instead of a dispatched action.
            12 -> {
                (bundle.getParcelable<Parcelable>("EDIT_COLLECTION_RESULT_DATA") as EditCollectionResult?)?.let { update ->
                    if (update.editType == ItemAction.CREATE) {
                        val fragment = target as ChooseCollectionFragment
                        // emit suspends, so it runs in a coroutine on the fragment's lifecycle
                        // scope, which is cancelled when that lifecycle is destroyed.
                        fragment.lifecycleScope.launch { fragment.viewModel.collectionEvents.emit(CreateCollection(update.name)) }
                    }
                }
            }
            // The "invoice" entry may be absent. The snackbar below is shown either way, and the
            // view model is updated only when data is present.
            20 -> {
                val invoiceData = bundle.getParcelable<Parcelable>("invoice") as InvoiceData?
                val fragment = target as InvoiceDataFragment
                // showSuccessSnackBar is an extension resolved from the overlay manager's scope,
                // which is why the call is wrapped in with.
                with(fragment.overlayManager) {
                    // binding!! requires the fragment's view to exist when the result arrives. A
                    // null binding throws here.
                    fragment.binding!!.coordinatorLayout.showSuccessSnackBar(
                        fragment.getString(R.string.label_invoiceDataStored)
                    )
                }
                // A result without invoice data leaves the stored invoice data unchanged.
                if (invoiceData != null) {
                    fragment.viewModel.dispatch(AddInvoiceData(invoiceData))
                }
            }
            19 -> {
                // The code defaults to an empty string when the key is missing. It is used only if
                // "otp_selected_option" is true, so a result without that flag never completes the
                // deletion.
                val code = bundle.getString("otp_is_valid_code", "")
                if (bundle.getBoolean("otp_selected_option", false)) {
                    (target as DeleteMyAccountFragment).viewModel.dispatch(CompleteDeletion(code))
                }
            }
            // Ignores the bundle entirely. Any result for this key resets the receiver to ME, with
            // no receiver data and an empty map.
            10 -> {
                val fragment = target as EditOrderReceiverFragment
                fragment.viewModel.dispatch(
                    UpdateShippingInfo(null, emptyMap(), OrderReceiverType.ME)
                )
            }
            else -> {
                // Any non-null "loyalty" entry triggers a reload. Its contents are not read.
                if ((bundle.getParcelable<Parcelable>("loyalty") as Benefit.Loyalty?) != null) {
                    val fragment = target as MyBenefitsFragment
                    // Each Unit on the event channel loads the benefits again.
                    fragment.lifecycleScope.launch { fragment.viewModel.eventChannel.emit(Unit) }
                }
            }
        }
    }

    // Runs composable content with the caller's composer, as a compiled composable lambda runs.
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    // Composable content lambdas.
    fun content(composer: Composer, changed: Int) {
        // The empty Modifier is the base that every branch builds on.
        val modifier = Modifier
        // Kinds 3, 4, 7 and 9 have their own branches, and any other kind (invoke sends 18) draws
        // the OTP disclaimer row.
        when (kind) {
            3 -> {
                // Skipping requires the masked bits to equal exactly 2 and the composer to allow
                // skipping. With changed = 2 the mask gives 2, so the group may be skipped. With
                // changed = 3 the mask gives 3, so the content runs.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        // After skipToGroupEnd the previous output of this group is kept.
                        // Returning here also skips the trace start, so no trace end is needed.
                        return
                    }
                }
                // Trace events are emitted only while tracing is active. Each start is paired with
                // the end below under the same check.
                if (isTraceInProgress()) {
                    traceEventStart(100842932, changed, -1, "androidx.compose.material.Scaffold.<anonymous> (Scaffold.kt:205)")
                }
                (target as Function3<Any?, Composer, Int, Any?>).invoke(modifier, composer, 54)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Uses the same skip and trace guard as kind 3.
            4 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-261845785, changed, -1, "androidx.compose.material.Snackbar.<anonymous> (Snackbar.kt:175)")
                }
                a4.t_2.y(target)
                throw NullPointerException()
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-2099384277, changed, -1, "com.galnevik.android.common.ui.component.getNavigation.<anonymous>.<anonymous> (TopBar.kt:45)")
                }
                // Draws the target painter as an icon with an empty content description. The
                // target must be a Painter.
                compose(composer, 56) { Icon(target as Painter, "") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(-656146368, changed, -1, "androidx.compose.ui.platform.AbstractComposeView.ensureCompositionCreated.<anonymous> (ComposeView.android.kt:250)")
                }
                // Composes the view's own Content inside this composition. The target must be an
                // AbstractComposeView.
                compose(composer, 8) { (target as AbstractComposeView).Content() }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                // Same skip and trace guard as the other content branches.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(1976491425, changed, -1, "com.galnevik.android.modules.myaccount.presentation.ui.components.OtpDisclaimer.<anonymous> (OtpDisclaimer.kt:38)")
                }
                // Padding applies 8dp to the left and right edges and 14dp to the top and bottom.
                val rowModifier = modifier.padding(horizontal = 8.dp, vertical = 14.dp)
                val verticalAlignment = Alignment.CenterVertically
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit

                // Row: warning icon, spacer and a column of two texts.
                compose(composer, changed) {
                    // The row centers the icon, spacer and text column on one vertical line.
                    Row(rowModifier, verticalAlignment = verticalAlignment) {
                        Image(painterResource(R.drawable.nd_ic_32_warning), "warning")
                        Spacer(modifier.width(20.dp))
                        Column(modifier) {
                            // The palette value is converted to ULong and used as a packed Color
                            // value. Both texts share this color.
                            val textColor = Color(ColorPalette.navy.toULong())
                            Text(
                                stringResource(R.string.label_otpMyAccountMessage), color = textColor,
                                fontWeight = FontWeight.SemiBold
                            )
                            val validateText = stringResource(R.string.label_otpMyAccountValidateAccount)
                            val underline = TextDecoration.Underline
                            // Only this second text is clickable. The first text is static.
                            Text(
                                validateText, modifier.clickable(onClick = onClick), color = textColor,
                                textDecoration = underline
                            )
                        }
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    // Alignment offset for the given packed size.
    fun alignmentOffset(size: Long, layoutDirection: LayoutDirection): Long {
        // size is a packed IntSize, with the width in the high 32 bits and the height in the low
        // 32 bits. The result is a packed IntOffset.
        when (kind) {
            0 -> {
                val alignment = target as Alignment.Vertical
                // Kind 0 aligns only vertically, in the space above a zero-height box. For
                // example, CenterVertically with a height of 100 gives align(0, 100) = 50, and so
                // IntOffset(0, 50).
                val height = IntSize(size).height
                return IntOffset(0, alignment.align(0, height)).packedValue
            }
            // Kind 1 places a zero-size box inside the full size. For example, Center with 200 by
            // 100 gives (100, 50), with the layout direction deciding which side Start means.
            1 -> return (target as Alignment).align(IntSize(0L), IntSize(size), layoutDirection).packedValue
            else -> return IntOffset((target as Alignment.Horizontal).align(0, (size shr 32).toInt(), layoutDirection), 0).packedValue
        }
    }

    /**
     * Single entry point for every kind. p1 and p2 are cast to the types the selected kind
     * expects, so arguments of other types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0, 1, 2 -> {
                // Kinds 0 to 2 receive an IntSize and a LayoutDirection. The packed Long from
                // alignmentOffset is wrapped back into an IntOffset.
                val offset = alignmentOffset((p1 as IntSize).packedValue, p2 as LayoutDirection)
                return IntOffset(offset)
            }
            11 -> {
                val item = p1 as RelatedProduct
                // position is zero-based and is reported plus one, so the first carousel item is
                // tracked as 1.
                val position = (p2 as Number).toInt()
                val fragment = target as DailyCheckInFragment
                val tracker = fragment.tracker
                val eventName = ViewEvent.CLICK_PRODUCT_CAROUSEL.eventName
                // The event records the daily check-in screen name and this fragment's class name
                // as the screen context.
                tracker.analytics.trackEvent(
                    eventName,
                    mapOf(
                        "screen_name" to ViewEvent.VIEW_DAILY_CHECK_IN.eventName,
                        "screen_class" to fragment.javaClass.simpleName,
                        "position" to position + 1
                    )
                )
                val personalization = item.personalization
                // The product screen receives the SKU and a Personalization built from the item's
                // recommendation, variation and decision ids. The variation id is converted to a
                // string.
                val extras = bundleOf(
                    ProductBundleKeys.SKU to item.sku,
                    ProductBundleKeys.PERSONALIZATION to Personalization(
                        personalization.recommendationId,
                        personalization.variationId.toString(),
                        personalization.decisionId
                    )
                )
                // Navigates with the extras as arguments and no navigation options.
                fragment.findNavController().navigate(
                    R.id.action_dailyCheckIn_to_productDetailActivity,
                    extras,
                    null
                )
                return Unit
            }
            3, 4, 7, 9, 18 -> {
                // For content kinds, p1 is the composer and p2 is the changed mask, passed through
                // to content.
                content(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            5 -> {
                // p1 is the newly applied set. p2 is only type-checked.
                val applied = p1 as Set<*>
                p2 as p0.i_2
                val observer = target as p0.z_2
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    // The held value grows as follows: null becomes the set, a single set s
                    // becomes [s, applied], and a list [a, b] becomes [a, b, applied].
                    val updated: Collection<*> = when (old) {
                        null -> applied
                        is Set<*> -> listOf(old, applied)
                        is List<*> -> old + listOf(applied)
                        else -> {
                            error("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // Retry the swap while the pending value is unchanged; otherwise rebuild it.
                    while (true) {
                        // The value is replaced only if it is still the one the update was built
                        // from, so a concurrent addition is never overwritten.
                        if (pending.compareAndSet(old, updated)) {
                            if (p0.z_2.a(observer)) {
                                observer.a.invoke(r.d_2(10, observer))
                            }
                            // Returns Unit only after a successful swap. The loop keeps going
                            // until one succeeds.
                            return Unit
                        }
                        // If another thread changed the value, the outer loop rebuilds the update
                        // from the new value.
                        if (pending.get() !== old) {
                            break
                        }
                    }
                }
            }
            // Kind 6 is one step of a fold over a modifier chain. p1 is the accumulated chain and
            // p2 is the next element.
            6 -> {
                val acc = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                // A composed modifier is replaced by its factory's output, which is materialized
                // with the target composer so nested composed modifiers resolve too. Plain
                // elements are appended unchanged.
                if (element is ComposedModifier) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.factory as Function3<Modifier, Composer, Int, Modifier>
                    val composer = target as Composer
                    element = composer.materialize(factory.invoke(Modifier, composer, 0))
                }
                // For example, folding [padding, composed { background }] yields padding then
                // background.
                return acc.then(element)
            }
            8 -> {
                p1 as y1.s_2
                val platformTextInput = p2 as y1.u_2
                val view = target as AndroidComposeView
                val inputService = y1.h0_2(view, platformTextInput)
                return y1.a_2(y1.d0_2(inputService), inputService)
            }
            17 -> {
                // Builds one expandable row per filter. Only index 0 passes true as the fourth
                // argument.
                val index = (p1 as Number).toInt()
                val filter = p2 as FilterItem
                val optionName = (target as FilterListBuilder).filterNameByType(filter)
                // Only single-option filters may be cleared, and never the SHIPMENT reward type.
                // For example, index 0 with a SHIPMENT single option gives (0, filter, name, true,
                // false).
                val canClear = filter is SingleOption && filter.type != RewardType.SHIPMENT
                return ExpandableFilterItem(index, filter, optionName, index == 0, canClear)
            }
            22 -> {
                val orderNumber = p1 as String
                val openDetail = p2 as Boolean
                val adapter = target as OrdersAdapter
                // true opens the order's detail, and false copies its number.
                val action = if (openDetail) {
                    NavToOrderDetail(orderNumber)
                } else {
                    CopyOrderNumber(orderNumber)
                }
                // emit suspends, so it runs on the adapter's UI scope.
                adapter.uiScope.launch {
                    adapter.eventFlow.emit(action)
                }
                return Unit
            }
            // Fragment result kinds take (requestKey, bundle), while onFragmentResult takes them
            // in the reverse order.
            10, 12, 13, 14, 15, 16, 19, 20, 21 -> {
                val requestKey = p1 as String
                onFragmentResult(p2 as Bundle, requestKey)
                return Unit
            }
            else -> {
                // Any kind not listed above is a review row action. p1 is the review item and p2
                // chooses the action.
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
                // The action is emitted on the adapter's UI scope because emit suspends.
                adapter.uiScope.launch {
                    adapter.events.emit(action)
                }
                return Unit
            }
        }
    }
}
