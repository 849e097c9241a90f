/*
 * Shows a change-password form in a bottom sheet dialog whose behavior is set up by the injected
 * helper. onCreateView inflates the layout and looks up six required child views one after
 * another, and it builds the binding only when all of them are found. onViewCreated then depends
 * on that binding: it wires the toolbar and save button to a shared click listener, applies
 * password formatting to the three input layouts, and starts collecting the view model's state.
 * The binding exists only between onCreateView and onDestroyView, and the screen view is tracked
 * on every resume.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import bindings.FragmentChangePasswordBinding
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.ChangePasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import forms.ErrorMapper
import kotlinx.coroutines.launch
import mappings.InvoiceMappings
import app.editaddress.MessagePresenter
import app.analytics.account.AccountView
import app.layout.ViewStateCollector
import app.analytics.account.ScreenViewTracker
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

@AndroidEntryPoint
class ChangePasswordFragment : HiltInjectedFragmentN() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists. onViewCreated reads it with !! and would throw if onCreateView had not stored it.
     */
    var binding: FragmentChangePasswordBinding? = null

    /**
     * The viewModels() delegate creates this lazily on first access and scopes it to this
     * fragment.
     */
    val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * The injected fields are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loaderDialog: LoaderDialogController

    @Inject
    lateinit var formExtension: ErrorMapper

    @Inject
    lateinit var overlayManager: MessagePresenter

    @Inject
    lateinit var validator: InvoiceMappings

    @Inject
    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    @Inject
    lateinit var tracker: ScreenViewTracker

    /**
     * The cast assumes the superclass returns a BottomSheetDialog; any other dialog type throws
     * ClassCastException. The helper configures the dialog before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            fullBottomSheetBehavior.setBehavior(this)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        // Tracks the view id that is looked up, so a missing one can be reported
        var missingId = R.id.btnSave
        // Each lookup runs only if the previous one succeeded. The first missing view therefore
        // stops the chain, and the later lookups are skipped.
        val btnSave = ViewBindings.findChildViewById<View>(view, R.id.btnSave) as Button?
        if (btnSave != null) {
            // missingId is advanced before each lookup, so an absent clSnackContainer is the view
            // named in the error, not btnSave.
            missingId = R.id.clSnackContainer
            val clSnackContainer = ViewBindings.findChildViewById<View>(view, R.id.clSnackContainer) as CoordinatorLayout?
            if (clSnackContainer != null) {
                missingId = R.id.tilConfirmPassword
                val tilConfirmPassword = ViewBindings.findChildViewById<View>(view, R.id.tilConfirmPassword) as TextInputLayout?
                if (tilConfirmPassword != null) {
                    missingId = R.id.tilCurrentPassword
                    val tilCurrentPassword = ViewBindings.findChildViewById<View>(view, R.id.tilCurrentPassword) as TextInputLayout?
                    if (tilCurrentPassword != null) {
                        missingId = R.id.tilNewPassword
                        val tilNewPassword = ViewBindings.findChildViewById<View>(view, R.id.tilNewPassword) as TextInputLayout?
                        if (tilNewPassword != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                            if (toolbar != null) {
                                // All six views were found at this point. The root is cast to
                                // RelativeLayout, so a layout with a different root type would
                                // throw ClassCastException.
                                val newBinding = FragmentChangePasswordBinding(
                                    view as RelativeLayout,
                                    btnSave,
                                    clSnackContainer,
                                    tilConfirmPassword,
                                    tilCurrentPassword,
                                    tilNewPassword,
                                    toolbar,
                                    14
                                )
                                // Stored before returning so that onViewCreated, which runs next,
                                // finds it non-null.
                                binding = newBinding
                                return newBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and missingId then holds that view's id.
        // For example, a layout without tilNewPassword makes the exception carry the resource name
        // of R.id.tilNewPassword.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the reference is dropped here to avoid
        // holding views past the view lifecycle.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another view.
        tracker.trackScreenView(AccountView.VIEW_CHANGE_PASSWORD)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy for the rest of the method; it throws if onCreateView did not set
        // the binding.
        val binding = binding!!
        // Both buttons share ChangePasswordClickListener, and the mode constant passed with it
        // decides which action runs.
        binding.toolbar.setNavigationOnClickListener(ChangePasswordClickListener(this, BUTTON_CANCEL))
        binding.btnSave.setOnClickListener(ChangePasswordClickListener(this, BUTTON_CONFIRM))

        // Each of the three password fields gets the same formatting from the injected mapper.
        formExtension.applyPasswordFormat(binding.tilCurrentPassword)
        formExtension.applyPasswordFormat(binding.tilNewPassword)
        formExtension.applyPasswordFormat(binding.tilConfirmPassword)

        // The collection runs in the fragment's lifecycleScope and is cancelled when the
        // fragment's lifecycle is destroyed. Each emitted state is passed to ViewStateCollector.
        lifecycleScope.launch { viewModel.state.collect(ViewStateCollector(8, this@ChangePasswordFragment)) }
    }

    private companion object {
        /**
         * Mode values passed to ChangePasswordClickListener to tell the toolbar's navigation click
         * apart from the save button.
         */
        private const val BUTTON_CANCEL = 0
        private const val BUTTON_CONFIRM = 1
    }
}
