package viewstate

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsScreenModel
import notifications.SettingsTab

/**
 * What the settings screen draws.
 */
data class SettingsViewState(
    val isLoading: Boolean,
    val error: Throwable?,
    val tab: SettingsTab,
    val showDialog: Boolean,
    val settings: SettingsScreenModel
) {
    companion object {
        @JvmField
        val INITIAL = SettingsViewState(true, null, SettingsTab.GENERAL, false, SettingsScreenModel())
    }
}
