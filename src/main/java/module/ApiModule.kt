package module

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsAPIResult
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsScreenModel
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewPartialState
import notifications.SettingsTab
import viewstate.SettingsViewState

/**
 * Reducer of the settings screen: turns call results into partial states and folds them into
 * the view state.
 */
class ApiModule {

    fun mapPartialState(result: SettingsAPIResult, tab: SettingsTab): SettingsViewPartialState =
        SettingsViewPartialState(notificationReport = result, tabIndex = tab)

    /** The promotional switch was touched: the dialog asks before the change is sent; once confirmed (no dialog) it is sent. */
    fun mapPromotionalPartialState(result: SettingsAPIResult, enabled: Boolean, showDialog: Boolean): SettingsViewPartialState =
        SettingsViewPartialState(notificationReport = result, enabledPromotional = enabled, showDialog = showDialog)

    /** A frequency was chosen: it is the one to send. */
    fun mapFrequencyPartialState(result: SettingsAPIResult, frequency: String?): SettingsViewPartialState =
        SettingsViewPartialState(
            notificationReport = result,
            updateFrequency = result is SettingsAPIResult.Success,
            tempFrequency = frequency
        )

    fun reduce(previous: SettingsViewState, partial: SettingsViewPartialState): SettingsViewState =
        when (val report = partial.notificationReport) {
            is SettingsAPIResult.Loading -> previous.copy(isLoading = true, error = null)
            is SettingsAPIResult.Failure -> previous.copy(isLoading = false, error = report.error, tab = partial.tabIndex)
            is SettingsAPIResult.Success -> {
                val model = report.successData as? SettingsScreenModel
                val old = previous.settings
                previous.copy(
                    isLoading = false,
                    error = null,
                    tab = partial.tabIndex,
                    showDialog = partial.showDialog,
                    settings = if (model == null) old else SettingsScreenModel(
                        promotionalNotificationEnabled = model.promotionalNotificationEnabled ?: old.promotionalNotificationEnabled,
                        emailPromotionalSubscribed = model.emailPromotionalSubscribed ?: old.emailPromotionalSubscribed,
                        currentFrequency = model.currentFrequency,
                        frequencies = model.frequencies.ifEmpty { old.frequencies },
                        deviceNotificationsEnabled = model.deviceNotificationsEnabled
                    )
                )
            }
        }
}
