/*
 * Hosts the Compose settings screen, giving it this fragment, its SettingsViewModel and an
 * up-navigation callback.
 */
package com.galnevik.android.modules.notification.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import screens.SettingsScreenContent

@AndroidEntryPoint
class SettingsFragment : BaseHiltFragment(15) {

    /**
     * Without by this holds a Lazy, and viewModel.value below creates the view model on first
     * read. It is public, so other code can reach the same instance.
     */
    val viewModel = viewModels<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SettingsScreenContent(
                    this@SettingsFragment,
                    viewModel.value
                ) { findNavController().navigateUp() }
            }
        }
    }
}
