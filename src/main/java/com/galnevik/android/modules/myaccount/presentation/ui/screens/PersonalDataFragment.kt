/*
 * Shows and edits the user's personal data. The view binding exists only between onCreateView and
 * onDestroyView. onViewCreated wires the toolbar, the save button and the change-email,
 * change-password and delete-account links, then launches a collector tied to the lifecycle.
 * Saving passes the form container to the view model for validation. When the change-password or
 * change-email screen posts its result, the fragment navigates up and asks the view model's mvi to
 * load personal data again, so the screen shows the new values.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.fragment.hilt.BaseHiltFragment
import app.analytics.account.AccountView
import app.analytics.account.ScreenViewTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.layout.ViewStateCollector
import bindings.FragmentPersonalDataBinding
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.compose.LoaderDialogController
import app.editaddress.MessagePresenter
import app.di.FormViewBuilder

@AndroidEntryPoint
class PersonalDataFragment : BaseHiltFragment(13) {

    private var _binding: FragmentPersonalDataBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so touch it only while the view
     * exists.
     */
    val binding get() = _binding!!

    /**
     * Scoped to this fragment, so a new instance is created once the fragment is destroyed for
     * good.
     */
    val viewModel: PersonalDataViewModel by viewModels()
    @Inject
    lateinit var tracker: ScreenViewTracker
    @Inject
    lateinit var formatter: FormViewBuilder
    @Inject
    lateinit var overlayManager: MessagePresenter
    @Inject
    lateinit var helper: LoaderDialogController

    /**
     * Swaps the form and the spinner. True plays and shows the animation and hides
     * nsvPersonalData; false stops the animation and reverses both visibilities.
     */
    fun setLoading(isLoading: Boolean) {
        binding.run {
            if (isLoading) {
                loading.playAnimation()
            } else {
                loading.cancelAnimation()
            }

            nsvPersonalData.isVisible = isLoading.not()
            loading.isVisible = isLoading
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPersonalDataBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding frees the old view tree while the fragment itself may stay alive on
        // the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreenView(AccountView.VIEW_PERSONAL_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            btnSavePersonalData.setOnClickListener {
                // Validation reads the form built into the form container (its builder's values and rules).
                viewModel.validateForm(llFormContainer)
            }
            tvChangeEmail.setOnClickListener {
                findNavController().navigate(PersonalDataFragmentDirections.actionDetailedAccountFragmentPartialToChangeEmailFragmentPartial())
            }
            tvChangePassword.setOnClickListener {
                findNavController().navigate(PersonalDataFragmentDirections.actionDetailedAccountFragmentPartialToChangePasswordFragmentPartial())
            }
            tvDeleteAccount.setOnClickListener {
                // Delete account navigates by destination id rather than through generated
                // directions.
                findNavController().navigate(R.id.deleteAccounActivity)
            }
        }
        // Both result keys lead to the same navigate-up and reload, and the result bundle is
        // ignored.
        setFragmentResultListener("change_password") { _, _ ->
            findNavController().navigateUp()
            this.viewModel.mvi.init(PersonalDataIntent.GetPersonalData)
        }
        setFragmentResultListener("change_email") { _, _ ->
            findNavController().navigateUp()
            viewModel.mvi.init(PersonalDataIntent.GetPersonalData)
        }

        // State and events are collected only while at least STARTED.
        @Suppress("UNCHECKED_CAST")
        launchOnLifecycle(Lifecycle.State.STARTED, PersonalDataFlowCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
