package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import app.compose.LoadingState
import app.notification.settings.SettingsCollectJob
import app.ui.compose.SnackBarHost
import app.ui.compose.rememberSnackBarHostState
import settings.flow.collectSettings
import kotlinx.coroutines.launch
import notifications.ChangeEmailNotificationStatus
import notifications.ChangePromotionalNotificationStatus
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewActions
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment

/**
 * The notification settings screen: the promotional and email switches and the frequency in use.
 * Touching the promotional switch asks the view model to confirm the change, and the dialog's
 * confirmation sends it; the email switch sends its change at once; back calls [onBack].
 */
@Composable
fun SettingsScreenContent(fragment: SettingsFragment, viewModel: SettingsViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val settings = state.settings
    val scope = rememberCoroutineScope()
    // The promotional value the customer asked for, until the dialog confirms or drops it.
    var asked by remember { mutableStateOf<Boolean?>(null) }
    val send: (notifications.NotificationAction) -> Unit = { scope.launch { SettingsCollectJob(viewModel, it).invoke() } }
    // The view model's form events (a failed change, device notifications off) reach the snackbar
    // and the loading state.
    val snackBarHostState = rememberSnackBarHostState()
    val loadingState = remember { LoadingState() }
    LaunchedEffect(Unit) { collectSettings(fragment, snackBarHostState, fragment.resources, loadingState) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text("<") }
        if (state.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        state.error?.message?.let { Text(it) }
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(fragment.getString(com.galnevik.android.R.string.notification_settings_promotional), modifier = Modifier.weight(1f))
            Switch(
                checked = settings.promotionalNotificationEnabled ?: false,
                onCheckedChange = {
                    asked = it
                    viewModel.emitIntent(SettingsViewActions(showDialog = true, notificationEnabled = it))
                },
                modifier = Modifier.testTag("swPromotional")
            )
        }
        if (state.showDialog && asked != null) {
            AlertDialog(
                onDismissRequest = { asked = null },
                text = { Text(fragment.getString(com.galnevik.android.R.string.notification_settings_promotional)) },
                confirmButton = {
                    TextButton(onClick = { send(ChangePromotionalNotificationStatus(asked!!)); asked = null }) { Text(fragment.getString(android.R.string.ok)) }
                },
                dismissButton = { TextButton(onClick = { asked = null }) { Text(fragment.getString(android.R.string.cancel)) } }
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(fragment.getString(com.galnevik.android.R.string.notification_settings_email), modifier = Modifier.weight(1f))
            Switch(
                checked = settings.emailPromotionalSubscribed ?: false,
                onCheckedChange = { send(ChangeEmailNotificationStatus(it)) },
                modifier = Modifier.testTag("swEmail")
            )
        }
        Text(
            settings.currentFrequency,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clickable { viewModel.emitIntent(SettingsViewActions(updateNotificationFrequency = true)) }
        )
        SnackBarHost(snackBarHostState)
    }
}
