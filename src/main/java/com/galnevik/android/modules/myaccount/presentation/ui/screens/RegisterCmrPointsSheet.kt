/*
 * Shows the CMR points registration form as a full-frame bottom sheet dialog. The view binding is
 * set in onCreateView and cleared in onDestroyView. onViewCreated wires the sign-up button and the
 * toolbar's back arrow, then runs StartedLifecycleCollector in the view lifecycle scope. A screen
 * view is tracked every time the sheet resumes, and the lateinit collaborators must be assigned
 * before onCreateDialog and onResume read them.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel
import databinding.RegisterCmrPointsBinding
import app.compose.BottomSheetHelper
import app.compose.LoaderDialogController
import kotlinx.coroutines.launch
import navigation.Navigator
import app.di.FormViewBuilder
import app.editaddress.MessagePresenter

class RegisterCmrPointsSheet :
    HiltFragmentBase() {
    var viewModelFactory: FormViewBuilder? = null

    val viewModel: RegisterCmrPointsViewModel by viewModels()

    internal var binding: RegisterCmrPointsBinding? = null

    lateinit var tracker: ScreenViewTracker

    lateinit var loaderDialog: LoaderDialogController

    lateinit var navigator: Navigator

    lateinit var fullBottomSheetBehavior: BottomSheetHelper

    lateinit var overlayManager: MessagePresenter

    /**
     * The cast throws if the base dialog is not a BottomSheetDialog; fullBottomSheetBehavior
     * configures the dialog before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .also { dialog -> fullBottomSheetBehavior.setBehavior(dialog) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the FullModal style decides the
        // sheet's appearance.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullModal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cmrNavigation =
            RegisterCmrPointsBinding.inflate(inflater, container, false).also {
                binding = it
            }

        return cmrNavigation.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here stops the fragment from holding the destroyed views, which is
        // why every other use must fall between onCreateView and this point.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Running in onResume rather than onViewCreated records a view each time the sheet comes
        // back to the foreground.
        tracker.trackScreenView(AccountView.VIEW_REGISTER_CMR_POINTS)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion relies on onCreateView having set the binding just before this
        // callback.
        with(binding!!) {
            // The form built from the state is checked, then sent.
            btnSignUpAction.setOnClickListener(RegisterCmrPointsClickListener(this@RegisterCmrPointsSheet, 0))
            toolbar.setNavigationOnClickListener { dismiss() }
        }

        // The view model's form and results reach the sheet while it is started.
        viewLifecycleOwner.lifecycleScope.launch {
            StartedLifecycleCollector(this@RegisterCmrPointsSheet).collect()
        }
    }
}
