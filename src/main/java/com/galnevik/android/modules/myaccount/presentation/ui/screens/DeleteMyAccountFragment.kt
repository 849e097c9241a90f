/*
 * Runs the delete-my-account screen as an expanded bottom sheet. It feeds view model state and
 * effects into handler classes and turns two fragment results into actions: the chosen deletion
 * reason and the one-time-code result. The view binding exists only between onCreateView and
 * onDestroyView, and every view access below goes through it. The chosen reason reaches the view
 * model as SelectCause, and the label presenter maps it to an image and a description.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.DeleteMyAccountViewModel
import databinding.FragmentDeleteMyAccountBinding
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.labels.DeleteAccountReasonLabels
import app.editaddress.MessagePresenter
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import account.model.ContactReason
import com.galnevik.android.common.ui.component.SelectOptionFragment
import app.address.actions.SelectCause
import app.bridge.callbacks.BundleAndComposeHandler

internal class DeleteMyAccountFragment : HiltInjectedFragmentO() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives configuration changes
     * and is shared by both collectors below.
     */
    val viewModel: DeleteMyAccountViewModel by viewModels()

    @Inject
    lateinit var loaderDialog: LoaderDialogController

    @Inject
    lateinit var injectedFragmentManager: FragmentManager

    @Inject
    lateinit var tracker: ScreenViewTracker

    @Inject
    lateinit var overlayManager: MessagePresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed; the !! accesses assume the view exists.
     */
    var binding: FragmentDeleteMyAccountBinding? = null

    @Inject
    lateinit var presenter: DeleteAccountReasonLabels

    var title = ""

    @Inject
    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the superclass to create a BottomSheetDialog; the helper then sets its
        // behaviour before the dialog is returned and shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        fullBottomSheetBehavior.setBehavior(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteMyAccountBinding.inflate(inflater, container, false)
        // Non-null here because the binding was inflated on the line above.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen from another one counts as a new
        // view.
        tracker.trackScreenView(AccountView.VIEW_DELETE_MY_ACCOUNT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.let {
            it.toolbar.setNavigationOnClickListener {
                NavHostFragment.findNavController(this).popBackStack()
            }

            // Starts as the prompt text; the option listener below replaces it with the chosen
            // label.
            it.dropdown.tvVariationDetail.text = getString(R.string.label_deleteMyAccount_reasonDeletion)

            lifecycleScope.launch {
                // Collection runs only while the fragment is at least STARTED; it is cancelled on
                // stop and restarted on start, and null states are skipped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewModelState.collect { state ->
                        state?.handle(this@DeleteMyAccountFragment)
                    }
                }
            }
            lifecycleScope.launch {
                // Not bound to a lifecycle state, so effects are still handled while the fragment
                // is stopped; each effect gets its own DeleteAccountEventHandler.
                viewModel.effects.collect { DeleteAccountEventHandler(this@DeleteMyAccountFragment).handle(it) }
            }

            // When no option is parsed, resultValue stays null and the image and description
            // still update, to none and the prompt, while the dropdown text becomes null.
            setFragmentResultListener("option_listener") { _, bundle ->
                var resultValue: ContactReason? = null
                // getParcelable returns null when the bundle has no "option_selected" entry, which
                // leads to the null path described above.
                val option = bundle.getParcelable<SelectOptionFragment.Option>(
                    "option_selected"
                )
                // The label shows the option's own label, while the image and description use the
                // reason returned by the presenter.
                it.dropdown.tvVariationDetail.text = option?.let { singleOption ->
                    resultValue = presenter.optionSelected(singleOption.value)
                    singleOption.label
                }
                it.causeGroup.visibility = View.VISIBLE
                // Both lookups run even when resultValue is null, so the presenter has to accept a
                // null reason.
                it.ivCause.setImageResource(presenter.getImageResourceId(resultValue))
                it.tvCauseDesc.text = getString(presenter.getDescriptionResourceId(resultValue))
                // Only a resolved reason reaches the view model; a null one changes the views and
                // nothing else.
                resultValue?.let { cause -> viewModel.dispatch(SelectCause(cause)) }
            }

            // The one-time code, once validated and confirmed, completes the deletion.
            setFragmentResultListener("otp_listener") { key, bundle -> BundleAndComposeHandler(19, this).onFragmentResult(bundle, key) }
        }
    }
}
