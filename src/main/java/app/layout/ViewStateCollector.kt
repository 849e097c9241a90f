/*
 * Renders flow emissions through one collector class whose emit branches on a caseId fixed at
 * construction and applies each value to a target of any type. Each branch casts both the value
 * and the target to the types it expects, so the caller must pair a caseId with a matching flow
 * and target. Cases 0 and 1 write into Compose state holders, and cases 2 to 10 update a specific
 * fragment's views, adapter or navigation. Any other id treats the target as a product callback.
 * Fragment state such as binding, adapter and tracker is shared across emissions, so later values
 * build on what earlier ones set up.
 */
package app.layout

import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import account.model.Other
import app.address.actions.BenefitsLoading
import app.address.actions.BenefitsState
import app.address.actions.EmailChangeError
import app.address.actions.EmailChangeState
import app.address.actions.EmailChangeSuccess
import app.address.actions.PasswordChangeResult
import app.address.actions.PasswordChangeState
import app.address.actions.ShowingBenefits
import androidx.lifecycle.viewModelScope
import m1.CallbackLambda
import app.collections.SelectCollection
import kotlinx.coroutines.launch
import app.catalog2.ProductItem
import app.checkout.dialogs.InputFormatWatcher
import app.collections.ListAction
import app.collections.ListRefresh
import app.collections.ShowingCollections
import app.collections.ShowingSuccess
import app.coupons2.CouponListState
import app.coupons2.SelectionState
import app.coupons2.ShowingCoupons
import app.coupons2.ShowingEmptyList
import app.di.FormViewBuilder
import app.favorites.collection.ChooseCollectionFragment
import app.flow.FormState
import app.flow.PairSingletons
import app.flow.ShowingForm
import app.fragment.hilt.ReceiverClickListener
import app.editaddress.MessagePresenter
import receiver.OrderReceiverType
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment.Companion.bindCouponInfo
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment.Companion.updateGroupVisibility
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment.Companion.updateLoading
import androidx.fragment.app.setFragmentResult
import app.ui.compose.ClickHandler
import app.collection.FavoritesCollection
import com.galnevik.android.R
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoriteListFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.ChangeEmailFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.ChangePasswordFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteAccountResultFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragment
import favorites2.NewCollection
import favorites2.CollectionItem
import kotlinx.coroutines.flow.FlowCollector

// Handles each emitted value with the screen logic selected by caseId, applied to target
class ViewStateCollector(@JvmField val caseId: Int, @JvmField val target: Any) : FlowCollector<Any?> {
    /**
     * Runs once for each value the flow emits. A value or target of an unexpected type throws
     * ClassCastException from the cast rather than being skipped.
     */
    override suspend fun emit(value: Any?) {

        when (caseId) {
            // Case 0 requires a Boolean value and a MutableState<Boolean> target. It is the
            // pairing used by stateCollectingCoroutine.
            0 -> { (target as MutableState<Boolean>).value = value as Boolean }
            // Accepts any Number, so an Int 3 or a Double 3.0 both become 3.0f.
            1 -> { (target as MutableFloatState).floatValue = (value as Number).toFloat() }
            2 -> {
                when (val state = value as FormState) {
                    // The FIRST singleton is the loading state: it turns the fragment's loading
                    // indicator on and leaves the rest of the screen as it is.
                    PairSingletons.FIRST -> EditOrderReceiverFragment.showLoading(target as EditOrderReceiverFragment, true)
                    is ShowingForm -> {
                        val fragment = target as EditOrderReceiverFragment
                        // Requires the fragment's binding to be non-null when a ShowingForm
                        // arrives, which means its view must exist; otherwise the !! throws.
                        val binding = fragment.binding!!
                        EditOrderReceiverFragment.showLoading(fragment, false)
                        binding.tvName.text = state.shippingInfo.name
                        binding.tvAddress.text = state.shippingInfo.description
                        // When the receiver is ME, the hint and the dynamic form are hidden, and
                        // the save button is set up differently further down.
                        val isMe = state.orderReceiverType == OrderReceiverType.ME
                        binding.tvOtherHint.isVisible = !isMe
                        binding.formContainer.isVisible = !isMe
                        // The form is built only while the container has no children. Repeated
                        // ShowingForm emissions therefore reuse the stored tracker instead of
                        // adding duplicate field views and text watchers.
                        if (binding.formContainer.childCount <= 0) {
                            val builder = FormViewBuilder(state.form, fragment.view)
                            builder.fragmentManager = fragment.childFragmentManager
                            builder.buildForm(fragment.activity, fragment.binding!!.formContainer, 2)
                            val listener = CallbackLambda(11, fragment)
                            // Skips any field that has neither a text input nor a selected-value view
                            for (entry in builder.formValues.asDictionary().entries) {
                                // Keys are cast to String because they are used to look up the
                                // edit text or field view for each form value.
                                val key = entry.key as String
                                val field =
                                    builder.getEditText(key)
                                        ?: builder.getFieldView(key)?.findViewById<TextView>(
                                            R.id.tvSelectedValue
                                        )
                                        ?: continue
                                // Every watched field gets its own InputFormatWatcher, and all of
                                // them share the single listener created above.
                                field.addTextChangedListener(InputFormatWatcher(listener, builder, 1))
                            }
                            // Storing the builder as tracker lets later emissions refill or reset
                            // values and lets the save button validate, even when the form is not
                            // rebuilt.
                            fragment.tracker = builder
                        }
                        // An empty fieldValues map resets every field to its blank state;
                        // otherwise the given values are copied into a new HashMap and filled in.
                        if (state.fieldValues.isEmpty())
                            fragment.tracker?.let { tracker ->
                                (tracker.fieldViews as Map<String, android.view.View>).forEach {
                                    // The form type tag stored on each field view under
                                    // R.string.keyType chooses how that field is reset. Fields
                                    // whose tag matches none of the listed types keep their
                                    // current value.
                                    when (it.value.getTag(R.string.keyType).toString()) {
                                        "Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType" -> {
                                            // Choice fields show placeholder text in the
                                            // selected-value view, and their form value is not
                                            // changed here.
                                            it.value.findViewById<TextView>(R.id.tvSelectedValue).text =
                                                "Seleccione"
                                        }
                                        "Linio\\Frontend\\Form\\Type\\EmailType",
                                        "Symfony\\Component\\Form\\Extension\\Core\\Type\\TextType",
                                        "Symfony\\Component\\Form\\Extension\\Core\\Type\\EmailType",
                                        "Symfony\\Component\\Form\\Extension\\Core\\Type\\PasswordType" -> {
                                            // Text-like fields are cleared through the tracker,
                                            // not by writing to the view directly.
                                            tracker.setTextValue(it.key, "")
                                        }
                                        "Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType" -> {
                                            it.value.findViewById<CheckBox>(R.id.chkGeneral)
                                                .apply { isChecked = false }
                                            // Checkboxes are reset in two places: the view is
                                            // unchecked and the stored form value is set to
                                            // "false".
                                            tracker.formValues.setValueForField(
                                                it.key,
                                                "false"
                                            )
                                        }
                                    }
                                }
                            }
                        else
                            fragment.tracker?.fillValues(HashMap(state.fieldValues))
                        // The modify and save buttons get new listeners on every ShowingForm, so
                        // each click acts on the latest state.
                        binding.btnModify.setOnClickListener(
                            ReceiverClickListener(
                                state,
                                fragment
                            )
                        )
                        binding.btnSave.run {
                            // For ME the button is always enabled. Otherwise it is enabled only if
                            // a tracker exists and validateAll returns an empty result, so a null
                            // tracker leaves it disabled.
                            isEnabled =
                                if (!isMe) fragment.tracker?.validateAll()?.isEmpty() == true
                                else true
                            (layoutParams as ViewGroup.MarginLayoutParams).run {
                                // Only the top margin changes: it is margin_xxxxxhuge when the
                                // form is hidden for ME and 0 when the form is shown.
                                setMargins(
                                    0, if (isMe)
                                        resources.getDimensionPixelSize(R.dimen.margin_xxxxxhuge)
                                    else 0, 0, 0
                                )
                                // The margins are changed on the existing params, and assigning
                                // the params back makes the view request a new layout with them.
                                layoutParams = this
                            }
                            setOnClickListener(ReceiverClickListener(fragment, state))
                        }
                        // The two radio buttons are set from the state on every emission, so their
                        // checked state always mirrors orderReceiverType.
                        binding.rbMe.isChecked = isMe
                        binding.rbOther.isChecked = !isMe
                        // Store pickup selects the withdraw wording for the hint and both radio
                        // labels; otherwise the receive wording is used.
                        val withdraw = state.shippingInfo.isStorePickUp
                        binding.tvOtherHint.text =
                            fragment.getString(if (withdraw) R.string.label_otherWithdrawHint else R.string.label_otherReceiveHint)
                        binding.rbMe.text =
                            fragment.getString(if (withdraw) R.string.label_meWithdraw else R.string.label_meReceive)
                        binding.rbOther.text =
                            fragment.getString(if (withdraw) R.string.label_otherWithDraw else R.string.label_otherReceive)
                        binding.tvWhoReceive.text = fragment.getString(R.string.label_orderWithdrawTitle)

                    }
                    // SECOND leaves the screen by popping the navigation back stack; other
                    // FormState values are ignored.
                    PairSingletons.SECOND -> {
                        (target as EditOrderReceiverFragment).findNavController().popBackStack()
                    }
                    else -> {}
                }
            }
            3 -> {
                when (val state = value as CouponListState) {
                    // Coupon list states follow the same pattern: the FIRST singleton shows
                    // loading and SECOND pops the back stack.
                    SelectionState.FIRST -> (target as AddCouponFragment).updateLoading(true)
                    is ShowingCoupons -> {
                        val fragment = target as AddCouponFragment
                        // Loading is turned off and the empty group hidden before the adapter is
                        // filled, so the list is visible once the coupons arrive.
                        fragment.updateLoading(false)
                        fragment.updateGroupVisibility(false)
                        // The adapter's items, selection and click listener are all replaced
                        // together, and a click sends the chosen coupon back to the fragment as an
                        // intent.
                        fragment.adapter.run {
                            items = state.coupons
                            selected = state.selectedCoupon
                            listener = { coupon -> fragment.sendIntent(coupon) }
                        }
                        // The coupon info panel reflects the state's selectedCoupon whether or not
                        // the list is empty.
                        fragment.bindCouponInfo(state.selectedCoupon)
                    }
                    SelectionState.SECOND -> {
                        (target as AddCouponFragment).findNavController().popBackStack()
                    }
                    is ShowingEmptyList -> {
                        val fragment = target as AddCouponFragment
                        // An empty list shows the empty group instead of the coupons but still
                        // binds the selected coupon's info.
                        fragment.updateLoading(false)
                        fragment.updateGroupVisibility(true)
                        fragment.bindCouponInfo(state.selectedCoupon)
                    }
                    else -> {}
                }
            }
            4 -> {
                // The fragment is cast once before the when, so every ListAction for case 4
                // requires a ChooseCollectionFragment target.
                val fragment = target as ChooseCollectionFragment
                when (val action = value as ListAction) {
                    ListRefresh.FIRST -> {
                        fragment.binding!!.progress.isVisible = true
                    }
                    // On the error action the progress is hidden, an error message is shown
                    // through the presenter held in navArgs.value, and then the dialog is
                    // dismissed.
                    ListRefresh.SECOND -> {
                        fragment.binding!!.progress.isVisible = false
                        val presenter = fragment.navArgs.value
                        presenter.showError(presenter.view.resources.getString(R.string.label_error_request))
                        fragment.dismiss()
                    }
                    is ShowingCollections -> {
                        fragment.binding!!.progress.isVisible = false
                        val collections = action.collectionList
                        fragment.binding!!.run {
                            (vEmptyState as itembindings.ActionItemBinding).root.isVisible = collections.isEmpty()
                            rvCollections.isVisible = collections.isNotEmpty()
                        }
                        // A click on a collection adds the product to it through the view model's events.
                        val items = collections.map {
                            // The click runs in viewModelScope, which gives the emit call a
                            // coroutine tied to the view model's lifetime rather than to the
                            // click.
                            CollectionItem(it) { collection ->
                                fragment.viewModel.run { viewModelScope.launch { collectionEvents.emit(SelectCollection(collection)) } }
                            }
                        }
                        // The adapter's items are replaced with the newly mapped list on each
                        // ShowingCollections.
                        fragment.adapter.items = items
                    }
                    is ShowingSuccess -> {
                        // On success a confirmation message goes through the presenter in navArgs,
                        // and the dialog is then dismissed.
                        fragment.navArgs.value.showSuccess(fragment.getString(R.string.label_successAddProductToCollection))
                        fragment.dismiss()
                    }
                    else -> {}
                }
            }
            5 -> {
                // Case 5 expects the whole current list of collections on each emission, not a
                // change to it.
                val collections = value as List<FavoritesCollection>
                val fragment = target as CollectionListFragment
                fragment.binding!!.run {
                    // The empty state is visible only when there are no collections.
                    vEmptyState.root.isVisible = collections.isEmpty()
                }
                // The "new collection" action is the empty state's button on this screen, so the
                // adapter holds the collections only.
                fragment.adapter.submitList(collections)
            }
            6 -> {
                // Case 6 receives one collection and renders its products.
                val collection = value as FavoritesCollection
                val fragment = target as FavoriteListFragment
                fragment.binding!!.run {
                    // The list shows only when there are products; an empty collection shows the
                    // empty state instead. This screen's layout has no count label.
                    rvFavorites.isVisible = collection.products.isNotEmpty()
                    tvFavoritesEmpty.isVisible = collection.products.isEmpty()
                }
                // The adapter is updated in both cases, so an empty product list clears it.
                fragment.adapter.items = collection.products
            }
            7 -> {
                val state = value as EmailChangeState
                val fragment = target as ChangeEmailFragment
                // The loader is dismissed for every EmailChangeState, including states that match
                // neither branch below.
                fragment.loaderDialog.dismissLoader()
                when (state) {
                    EmailChangeError -> {
                        // On error the dialog stays open and an error snackbar is shown in its
                        // snack container.
                        with(fragment.overlayManager) { fragment.binding!!.clSnackContainer.showErrorSnackBar() }
                    }
                    is EmailChangeSuccess -> {
                        fragment.dismiss()
                        // On success the new email is sent as a fragment result under the key
                        // "change_email" to the parent's child fragment manager. If there is no
                        // parent fragment, no result is sent but the dialog is still dismissed.
                        fragment.parentFragment?.let {
                            it.childFragmentManager.setFragmentResult("change_email", bundleOf("change_email" to state.newEmail))
                        }
                    }
                    else -> {}
                }
            }
            8 -> {
                val state = value as PasswordChangeState
                val fragment = target as ChangePasswordFragment
                // The loader is dismissed for every PasswordChangeState before branching, matching
                // the email flow.
                fragment.loaderDialog.dismissLoader()
                when (state) {
                    PasswordChangeResult.Error -> {
                        with(fragment.overlayManager) { fragment.binding!!.clSnackContainer.showErrorSnackBar() }
                    }
                    PasswordChangeResult.Success -> {
                        fragment.dismiss()
                        fragment.parentFragment?.let {
                            // The result carries no data; its arrival under "change_password" is
                            // the signal.
                            it.childFragmentManager.setFragmentResult("change_password", Bundle.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            9 -> {
                val action = value as Other
                val fragment = target as DeleteAccountResultFragment
                // The FAQ click listener is replaced on every emission, so a click uses the most
                // recent Other value.
                fragment.binding!!.tvFaqs.setOnClickListener(ClickHandler(20, fragment, action))
            }
            10 -> {
                when (val state = value as BenefitsState) {
                    // BenefitsLoading turns the loading state on; states other than these two
                    // leave the screen unchanged.
                    BenefitsLoading -> MyBenefitsFragment.setLoading(target as MyBenefitsFragment, true)
                    is ShowingBenefits -> {
                        val fragment = target as MyBenefitsFragment
                        MyBenefitsFragment.setLoading(fragment, false)
                        // Loading is turned off before the benefits are handed to the adapter.
                        fragment.adapter.items = state.benefits
                    }
                    else -> {}
                }
            }
            else -> {
                // Any caseId not listed, such as 11 or -1, treats the target as a (ProductItem) ->
                // Unit and calls it with the item.
                val item = value as ProductItem
                (target as (ProductItem) -> Unit).invoke(item)
            }
        }
    }
}
