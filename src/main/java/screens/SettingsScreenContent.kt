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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewActions
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment
import com.galnevik.android.R
import app.model.Frequency
import device.telemetry.CmsHelper

/**
 * The notification settings screen: the promotional and email switches and the frequency in use.
 * Touching the promotional switch asks the view model to confirm the change, and the dialog's
 * confirmation sends it; the email switch sends its change at once; the frequency is chosen from
 * the listed ones by label; back calls [onBack].
 */
@Composable
fun SettingsScreenContent(fragment: SettingsFragment, viewModel: SettingsViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val settings = state.settings
    val scope = rememberCoroutineScope()
    // The promotional value the customer asked for, until the dialog confirms or drops it.
    var asked by remember { mutableStateOf<Boolean?>(null) }
    var choosing by remember { mutableStateOf(false) }
    // The e-mail switch shows the customer's choice at once; loaded settings show the server's.
    var email by remember(settings.emailPromotionalSubscribed) { mutableStateOf(settings.emailPromotionalSubscribed ?: false) }
    val send: (notifications.NotificationAction) -> Unit = { scope.launch { SettingsCollectJob(viewModel, it).invoke() } }
    // The view model's form events (a failed change, device notifications off) reach the snackbar
    // and the loading state.
    val snackBarHostState = rememberSnackBarHostState()
    val loadingState = remember { LoadingState() }
    LaunchedEffect(Unit) { collectSettings(fragment, snackBarHostState, fragment.resources, loadingState) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.label_back)) }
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
                    TextButton(onClick = { viewModel.emitIntent(SettingsViewActions(notificationEnabled = asked)); asked = null }) { Text(fragment.getString(android.R.string.ok)) }
                },
                dismissButton = { TextButton(onClick = { asked = null }) { Text(fragment.getString(android.R.string.cancel)) } }
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(fragment.getString(com.galnevik.android.R.string.notification_settings_email), modifier = Modifier.weight(1f))
            Switch(
                checked = email,
                onCheckedChange = { email = it; send(ChangeEmailNotificationStatus(it)) },
                modifier = Modifier.testTag("swEmail")
            )
        }
        Text(
            fragment.getString(R.string.notification_settings_frequency) + ": " + frequencyLabel(fragment, settings.currentFrequency),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clickable { choosing = true }
        )
        // The frequencies the settings list, by their labels; the chosen one is sent.
        if (choosing) {
            AlertDialog(
                onDismissRequest = { choosing = false },
                text = {
                    Column {
                        settings.frequencies.forEach { code ->
                            TextButton(onClick = {
                                choosing = false
                                viewModel.emitIntent(SettingsViewActions(updateNotificationFrequency = true, frequency = code))
                            }) { Text(frequencyLabel(fragment, code)) }
                        }
                    }
                },
                confirmButton = {},
                dismissButton = { TextButton(onClick = { choosing = false }) { Text(fragment.getString(android.R.string.cancel)) } }
            )
        }
        SnackBarHost(snackBarHostState)
    }
}

/** The label of a frequency code, as the server numbers them (CmsHelper). */
private fun frequencyLabel(fragment: SettingsFragment, code: String): String = fragment.getString(
    when (with(CmsHelper()) { code.toFrequency() }) {
        Frequency.DAILY -> R.string.notification_frequency_daily
        Frequency.TWO_A_WEEK -> R.string.notification_frequency_twoAWeek
        Frequency.ONE_A_WEEK -> R.string.notification_frequency_oneAWeek
        Frequency.ONE_EVERY_TWO_WEEK -> R.string.notification_frequency_everyTwoWeeks
        Frequency.MONTHLY -> R.string.notification_frequency_monthly
        Frequency.UNSELECTED -> R.string.notification_frequency_unselected
    }
)
