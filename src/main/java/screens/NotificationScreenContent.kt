package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnevik.android.R
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewActions
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel

/**
 * The notification list: one row per notification, unread ones in bold. Tapping an unread row
 * marks it as read; the last row loads the next page; the settings button calls [onSettings]; back
 * calls [onBack].
 */
@Composable
fun NotificationScreenContent(viewModel: NotificationViewModel, onSettings: () -> Unit, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.label_back)) }
        if (state.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        state.error?.message?.let { Text(it, modifier = Modifier.padding(16.dp)) }
        TextButton(onClick = onSettings) { Text(stringResource(R.string.label_settings)) }
        if (state.notifications.isEmpty() && !state.isLoading && state.error == null) {
            Text(stringResource(R.string.label_notificationsEmpty), modifier = Modifier.padding(16.dp))
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.notifications) { notification ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !notification.isRead) {
                            viewModel.emitIntent(NotificationViewActions(markRead = notification.id))
                        }
                        .padding(16.dp)
                ) {
                    Text(
                        notification.title,
                        fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold
                    )
                    Text(notification.description)
                }
            }
            if (state.notifications.isNotEmpty() && !state.isLoading) {
                item {
                    TextButton(onClick = {
                        viewModel.emitIntent(
                            NotificationViewActions(page = state.page + 1, sortOption = state.sortOption)
                        )
                    }) { Text(stringResource(R.string.label_seeMore)) }
                }
            }
        }
    }
}
