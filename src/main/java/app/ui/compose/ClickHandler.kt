/*
 * Turns a click into one of many screen-specific actions, chosen by the integer kind. target and
 * payload are untyped, and each branch casts them to the types its kind expects, so a caller must
 * pair each kind with matching objects or the cast throws. Most branches follow a few patterns:
 * publishing a choice to a parent fragment as a fragment result and then dismissing a dialog;
 * hiding an error view and asking a view model to load again; passing a row item to an adapter
 * callback; or navigating and opening URLs. Any kind outside 0 to 28 falls through to the
 * landing-adapter branch, and every branch returns as soon as its work is done.
 */
package app.ui.compose

import androidx.navigation.fragment.NavHostFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.galnevik.android.databinding.LayoutErrorViewBinding
import com.google.android.gms.internal.ads.FragmentReviewProductBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.Action
import com.galnevik.android.common.ui.component.SelectOptionFragment
import com.galnevik.android.fragments.categories.ProductDetailsFragment
import com.galnevik.android.fragments.myaccount.AboutUs
import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddressesFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.InvoiceDataFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PersonalDataFragment
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.objects.CustomRatingBar
import app.ui.ReturnsSuccessFragment
import app.ui.FaqsFragment
import app.ui.StaticPageFragment as FaqStaticPageFragment
import app.ui.ChildLandingCellFragment
import app.modal.BaseFragment
import app.modal.OroReasonBottomSheet
import app.modal.StaticPageFragment
import app.di.AppUtils
import app.di.AppUtils2
import app.pricing.Coupon
import couponlist.CouponsAdapter
import androidx.fragment.app.setFragmentResult
import dailycheckin.flow.RequestCheckInAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.address.actions.AddCard
import app.address.actions.IdleState
import app.address.actions.LoadEvent
import app.address.actions.CardAction
import app.address.actions.ShowingCardForm
import app.address.actions.StartedState
import app.product.review.ProductReview
import app.product.review.ProductReviewItem
import app.product.review.ProductReviewSummary
import app.reviews.mvi.ProductToReview
import app.reviews.mvi.LoadReviewSummary
import app.reviews.adapters.ProductReviewAdapter
import app.action.AnalyticsTracker
import app.ui.enums.SnackbarType
import app.myaccount.adapters.InvoiceAdapter
import app.myaccount.adapters.BenefitAdapter
import app.myaccount.adapters.PaymentMethodAdapter
import app.myaccount.adapters.CreditCardItem
import app.myaccount.adapters.Tagged
import account.model.BooleanProvider
import account.model.ContactReason
import account.model.Other
import app.banner2.HomeFeedAdapter
import home.presentation.HomeLoadStart
import app.collections.NoPageLoad
import bindings.BenefitItemBinding
import bindings.CardFormBinding
import bindings.FragmentOtpBinding
import otp.OtpFragment
import brametia.ValidateOtp
import app.adapters2.LandingAdapter
import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.model.entities.ClickableLinkModel
import com.galnevik.android.model.recommendation.ProductDetails
import com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteAccountResultFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteMyAccountFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddCardFragment

/**
 * kind is fixed at construction, so a listener behaves the same on every click. Only kind 20 and
 * the fallback branch cast payload to a nullable type; in every other branch a null payload fails
 * its cast.
 */
class ClickHandler(val kind: Int, val target: Any,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val sheet = target as SelectActionSheet
                val action = payload as Action
                // The result is set through the parent fragment, so it is delivered to a listener
                // on the parent's own parent fragment manager, registered under "action_listener",
                // with the action in "action_selected". If the sheet has no parent, no result is
                // sent, but the sheet is still dismissed.
                sheet.parentFragment?.let { parent ->
                    parent.setFragmentResult("action_listener", bundleOf(Pair("action_selected", action)))
                }
                sheet.dismiss()
                return
            }
            // Same pattern as kind 0 for a SelectOptionFragment: the option goes out under
            // "option_listener" with the key "option_selected", and the dialog closes even when
            // there is no parent.
            1 -> {
                val dialog = target as SelectOptionFragment
                val opt = payload as SelectOptionFragment.Option
                dialog.parentFragment?.let { parent ->
                    parent.setFragmentResult("option_listener", bundleOf(Pair("option_selected", opt)))
                }
                dialog.dismiss()
                return
            }
            2 -> {
                val bottomSheet = target as OroReasonBottomSheet
                val inflater = payload as LayoutInflater
                // The bottom sheet does all the work itself with the inflater it is given.
                bottomSheet.populateCategories(inflater)
                return
            }
            3 -> {
                val detailsFragment = target as ProductDetailsFragment
                val contract = payload as LandingCell
                // An external link opens in a custom tab. Any other link is shown inside this
                // fragment as a static page, with href passed as the content itself and the CMS
                // flag set to false.
                if (contract.isExternalUrl()) {
                    AppUtils2.openUrlInCustomTab(
                        detailsFragment.requireContext(),
                        -1,
                        contract.href
                    )
                } else {
                    // The transaction adds the page by its simple class name as tag and is
                    // committed allowing state loss.
                    detailsFragment.childFragmentManager.beginTransaction().apply {
                        add(
                            StaticPageFragment.newInstance(
                                Bundle().apply {
                                    putString("staticContentTitle", contract.title)
                                    putString("staticContent", contract.href)
                                    putBoolean("staticContentIsCMS", false)
                                }
                            ), StaticPageFragment::class.java.simpleName)
                    }.commitAllowingStateLoss()
                }
                return
            }
            4 -> {
                val aboutUs = target as AboutUs
                val faqAction = payload as String
                // Copies the payload text, then shows a snackbar whose label is formatted with
                // that same text. The fragment must still be attached when the click arrives,
                // because context!! throws otherwise.
                AppUtils2.copyToClipboard(aboutUs.requireContext(), faqAction)
                AppUtils.showSnackbarSimple(
                    aboutUs.context,
                    SnackbarType.SNACKBAR_COPIED_INFO,
                    aboutUs.view,
                    String.format(
                        aboutUs.context!!.getString(R.string.label_snackBar_copyText),
                        faqAction
                    ),
                    5000
                )
                return
            }
            5 -> {
                val returnsFragment = target as ReturnsSuccessFragment
                val appointment = payload as String
                // The payload string is opened directly as the URL.
                AppUtils2.openUrlInCustomTab(returnsFragment.requireContext(), -1, appointment)
                return
            }
            6 -> {
                val otpAction = target as CouponsAdapter
                val coupon = payload as Coupon
                // If the adapter has no listener, the click does nothing.
                otpAction.listener?.invoke(coupon)
                return
            }
            7 -> {
                val otpEvent = target as LayoutErrorViewBinding
                val emailPrefill = payload as DailyCheckInFragment
                // The error view is hidden first, then the check-in request is sent to the view
                // model's request channel in a coroutine. The coroutine is tied to the view
                // lifecycle, so it is cancelled if the view is destroyed.
                otpEvent.root.visibility = View.GONE
                val farAway = emailPrefill.viewModel
                emailPrefill.viewLifecycleOwner.lifecycleScope.launch { RequestCheckInAction()(farAway.requestChannel) }
                return
            }
            8 -> {
                val binding = target as com.galnevik.android.databinding.FragmentCollectionDetailBinding
                val collectionFragment = payload as CollectionDetailFragment
                binding.errorState.root.visibility = View.GONE
                // Hides the error state and asks for the first page again.
                collectionFragment.viewModel.dispatch(NoPageLoad.INSTANCE)
                return
            }
            9 -> {
                // The adapter's listener must be a BaseFragment, or the cast on the next line
                // throws.
                val k = target as HomeFeedAdapter
                val t = payload as ProductDetails
                (k.listener as BaseFragment).openProductDetails(t.slug, null)
                // The click model's label is set to the slug after navigation starts but before
                // tracking, so the analytics event carries the slug.
                t.clickedContentSingleModel.label = t.slug
                AnalyticsTracker.getInstance().trackClick(t.clickedContentSingleModel)
                return
            }
            10 -> {
                val feedAdapter = target as HomeFeedAdapter
                val memberIds = payload as ClickableLinkModel
                // When a cell model is present, handleCellClick receives both the cell and the
                // click model. Otherwise the click is tracked here and the href is handled as a
                // deep link.
                if (memberIds.cellModel != null) {
                    AppUtils2.handleCellClick(memberIds.cellModel,
                        memberIds.clickedContentSingleModel, feedAdapter.listener,
                        feedAdapter.context
                    )
                } else {
                    AnalyticsTracker.getInstance().trackClick(memberIds.clickedContentSingleModel)
                    AppUtils.handleDeepLink(feedAdapter.listener, memberIds.href, false, false)
                }
                return
            }
            11 -> {
                val errorView = target as LayoutErrorViewBinding
                val homeFragment = payload as HomeFragment
                // Hides the error view and restarts the home load.
                errorView.root.visibility = View.GONE
                homeFragment.viewModel.dispatch(HomeLoadStart)
                return
            }
            12 -> {
                val invoiceAdapter = target as InvoiceAdapter
                val subtotal = payload as InvoiceData
                // Kinds 12 to 14 only hand the row item to the adapter's callback.
                invoiceAdapter.onDeleteClick.invoke(subtotal)
                return
            }
            13 -> {
                val benefitAdapter = target as BenefitAdapter
                val discount = payload as com.galnevik.android.modules.myaccount.domain.entities.Benefit
                benefitAdapter.onItemClick.invoke(discount)
                return
            }
            14 -> {
                val paymentAdapter = target as PaymentMethodAdapter
                val credit = payload as CreditCardItem
                paymentAdapter.onItemClick.invoke(credit)
                return
            }
            15 -> {
                // Kinds 14 and 15 both call the same onItemClick, one with a CreditCardItem and
                // one with a Tagged, so that callback has to accept both kinds of item.
                val paymentAdapter = target as PaymentMethodAdapter
                val tag = payload as Tagged
                paymentAdapter.onItemClick.invoke(tag)
                return
            }
            16 -> {
                val addCardFragment = target as AddCardFragment
                val ccv = payload as CardFormBinding
                // The loader is shown before the request. The selected address is taken only while
                // the state is ShowingCardForm and is null in any other state. The three fields
                // are passed exactly as typed.
                addCardFragment.loaderDialog.showLoader()
                val selected = (addCardFragment.viewModel.state.value as? ShowingCardForm)
                    ?.selectedAddress
                addCardFragment.viewModel.addCreditCard(
                    AddCard(
                        ccv.etCardNumber.text.toString(),
                        ccv.etCardExpiration.text.toString(),
                        ccv.etNameOwner.text.toString(),
                        selected
                    )
                )
                return
            }
            17 -> {
                val frag = target as AddCardFragment
                val state = payload as ShowingCardForm
                // Each address becomes an option keyed by its id as a string, with a formatted
                // address as its text. The option is marked selected when its id equals the
                // selected address's id. For example, with addresses 3, 7 and 9 and address 7
                // selected, only option "7" is marked. With no selected address, no option is
                // marked.
                val options = state.allAddresses.map { address ->
                    SelectOptionFragment.Option(address.id.toString(),
                        frag.addressFormatter.format(address, false),
                        state.selectedAddress?.id == address.id)
                }
                val icon = R.drawable.ic_add
                val title = frag.getString(R.string.label_chooseAddress)
                val child = SelectOptionFragment().apply {
                    arguments = bundleOf(
                        Pair("title_list", title),
                        Pair("item_list", options),
                        Pair("action_icon", icon)
                    )
                }
                // The dialog is stored on the fragment before it is shown. A tap on one of its
                // options reaches the parent through whichever listener it sets, for example kind
                // 1 above.
                frag.selectOptionFragment = child
                child.show(frag.childFragmentManager, "SelectAddress")
                return
            }
            18 -> {
                val errorView = target as LayoutErrorViewBinding
                val addressesFragment = payload as AddressesFragment
                errorView.root.visibility = View.GONE
                addressesFragment.viewModel.dispatch(LoadEvent.FIRST)
                return
            }
            19 -> {
                val reason = target as ContactReason
                val deleteFragment = payload as DeleteMyAccountFragment
                // NO_MORE_EMAILS opens the settings destination, and UNINSTALL_APP starts the
                // system uninstall screen for the app's own package. Every other reason does
                // nothing.
                if (reason == ContactReason.NO_MORE_EMAILS) {
                    NavHostFragment.findNavController(deleteFragment).navigate(R.id.settingsFragment, null, null)
                } else if (reason == ContactReason.UNINSTALL_APP) {
                    val intent = Intent(Intent.ACTION_DELETE).apply {
                        data = Uri.parse("package:com.galnevik.android")
                    }
                    deleteFragment.startActivity(intent)
                }
                return
            }
            20 -> {
                val resultFragment = target as DeleteAccountResultFragment
                // The payload may be null. In that case the FAQ still opens, with a null slug,
                // label and children. The children are cast without any check on the element type.
                val conditionCMS = payload as Other?
                FaqsFragment().apply {
                    cmsContent = LandingCell().apply {
                        slug = mapOf(Pair("slug", conditionCMS?.slug))
                        label = conditionCMS?.label
                        children = conditionCMS?.children as List<LandingCell>?
                    }
                    // The FAQ is shown on the result fragment's child fragment manager under the
                    // tag "FAQ", after its content has been set.
                    show(resultFragment.childFragmentManager, "FAQ")
                }
                return
            }
            21 -> {
                val errorView = target as LayoutErrorViewBinding
                val invoiceDataText = payload as InvoiceDataFragment
                errorView.root.visibility = View.GONE
                // Like the other retry branches: the error view is hidden before the reload event
                // is dispatched.
                invoiceDataText.viewModel.dispatch(IdleState.INSTANCE)
                return
            }
            22 -> {
                val errorView = target as LayoutErrorViewBinding
                val paymentFragment = payload as PaymentMethodsFragment
                errorView.root.visibility = View.GONE
                // This view model takes intents through handleIntent instead of dispatch.
                paymentFragment.viewModel.handleIntent(CardAction.Load)
                return
            }
            23 -> {
                val errorView = target as LayoutErrorViewBinding
                val personalFragment = payload as PersonalDataFragment
                errorView.root.visibility = View.GONE
                personalFragment.viewModel.handleIntent(StartedState.INSTANCE)
                return
            }
            24 -> {
                val otpFragment = target as OtpFragment
                val binding = payload as FragmentOtpBinding
                // Only the text in the first digit field is sent for validation.
                otpFragment.viewModel.process(
                    ValidateOtp((binding.etDigitOne as EditText).text.toString()))
                return
            }
            25 -> {
                val reviewAdapter = target as ProductReviewAdapter
                val stars = payload as ProductReviewItem
                reviewAdapter.onItemClick.invoke(stars)
                return
            }
            26 -> {
                val reviewFragment = target as ProductReviewFragment
                val binding = payload as FragmentReviewProductBinding
                // The loader is shown before the review is processed. The review is built from the
                // fragment's slug and order number plus the title, the comment and the star
                // rating.
                reviewFragment.loaderDialog.showLoader()
                (reviewFragment.viewModel.value as ProductReviewViewModel)
                    .process(
                        ProductToReview(ProductReview(
                            reviewFragment.productReviewSlug,
                            (binding.tilTitleReview as TextInputLayout).editText?.text.toString(),
                            (binding.tilReviewComment as TextInputLayout).editText?.text.toString(),
                            (binding.rating as CustomRatingBar).rating,
                            reviewFragment.orderNumber
                        )))
                return
            }
            27 -> {
                val summaryFragment = target as ProductReviewSummaryFragment
                val summary = payload as ProductReviewSummary
                val productDetail = summary.productDetail
                // Builds the arguments for the review screen from the summary's product: slug,
                // name and image. key_from_pdp is then set to true.
                val s = bundleOf(Pair("key_product_review_slug", productDetail.slug),
                    Pair("key_review_product_name", productDetail.name),
                    Pair("key_review_product_image", productDetail.imageUrl))
                s.putBoolean("key_from_pdp", true)
                // Navigates with no navigation options.
                NavHostFragment.findNavController(summaryFragment).navigate(R.id.reviewProductFragment, s, null)
                return
            }
            28 -> {
                val errorView = target as LayoutErrorViewBinding
                val summaryFragment = payload as ProductReviewSummaryFragment
                errorView.root.visibility = View.GONE
                // This screen reloads through dispatchIntent.
                summaryFragment.viewModel.dispatchIntent(LoadReviewSummary)
                return
            }
            else -> {
                // Fallback for every other kind. The adapter's listener must be a FaqsFragment.
                // Nothing happens if the listener or the cell is null.
                val landingAdapter = target as LandingAdapter
                val cell = payload as LandingCell?
                val e = landingAdapter.listener
                if (e != null) {
                    val faqs = e as FaqsFragment
                    if (cell != null) {
                        // A cell with children opens a child list. A leaf cell of type
                        // "static_page" opens a static page. Any other leaf cell closes the FAQs
                        // and is then handled as an ordinary cell click.
                        if (cell.children.isEmpty()) {
                            if (cell.type.equals("static_page")) {
                                FaqStaticPageFragment().apply {
                                    cmsItem = cell
                                    // The content key is the "slug" entry of the cell's slug map,
                                    // or null when that entry is missing.
                                    contentKey = cell.slug["slug"] as String?
                                    contentListener = faqs.listener
                                    contactUsListener = faqs
                                    // replaceFragment is called last inside apply, so the page is
                                    // fully configured before it is handed over.
                                    faqs.replaceFragment(FaqStaticPageFragment::class.java.simpleName, this, true)
                                }
                            } else {
                                // dismissFaqs runs right away, and the cell click is posted to run
                                // 450 ms later on this thread's looper. faqs.listener and
                                // faqs.context are read when that delayed call runs.
                                Handler().postDelayed(
                                    { AppUtils2.handleCellClick(cell, null, faqs.listener, faqs.context) }, 450L)
                                faqs.dismissFaqs()
                            }
                        } else {
                            ChildLandingCellFragment().apply {
                                arguments = Bundle().apply {
                                    // The whole cell is passed as a Serializable argument.
                                    putSerializable("ARG_LANDING_CELL", cell)
                                }
                                contactUsListener = faqs
                                faqs.replaceFragment(ChildLandingCellFragment::class.java.simpleName, this, true)
                            }
                        }
                    }
                }
                // Every path through the fallback ends here, whether or not anything was opened.
                return
            }
        }
    }
}
