/*
 * Suspends while it collects the settings view model's frequencies flow, passing each value to a
 * mode-0 collector that holds the snackbar host, resources and loading state. It returns only when
 * the flow completes or the coroutine is cancelled.
 */
package settings.flow

import android.content.res.Resources
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment
import app.compose.LoadingState
import app.ui.compose.SnackBarHostState

suspend fun collectSettings(
    fragment: SettingsFragment,
    snackBarHostState: SnackBarHostState,
    resources: Resources,
    loading: LoadingState
) {
    // Throws ClassCastException if the fragment's view model is not a SettingsViewModel.
    val vm = fragment.viewModel.value as SettingsViewModel
    vm.frequencies.collect(SettingsFlowCollector(snackBarHostState, resources, loading, 0))
}
