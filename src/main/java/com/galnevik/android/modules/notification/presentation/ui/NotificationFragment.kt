/*
 * Hosts the Compose notification list screen and wires it to a NotificationViewModel scoped to
 * this fragment.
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
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel
import dagger.hilt.android.AndroidEntryPoint
import screens.NotificationScreenContent
import settings.flow.NavigationCallback

@AndroidEntryPoint
class NotificationFragment : BaseHiltFragment(14) {

    /**
     * Created lazily on first access and retained across configuration changes for this fragment.
     */
    private val viewModel: NotificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The UI is pure Compose. The settings callback opens the notification settings; the back
        // callback navigates up through the fragment's NavController.
        return ComposeView(requireContext()).apply {
            setContent {
                NotificationScreenContent(
                    viewModel = viewModel,
                    onSettings = NavigationCallback(this, 1)
                ) { findNavController().navigateUp() }
            }
        }
    }
}
