package com.galnevik.android.modules.notification.presentation.business.viewmodels

/**
 * Outcome of a settings call: loading, failed, or done with its data.
 */
sealed class SettingsAPIResult {
    open val successData: Any? get() = null

    object Loading : SettingsAPIResult()

    data class Failure(val error: Throwable) : SettingsAPIResult()

    data class Success(val data: Any?) : SettingsAPIResult() {
        override val successData: Any? get() = data
    }
}
