package com.galnevik.android.modules.notification.presentation.business.viewmodels

import notifications.SettingsTab

/**
 * One step's result on its way to the reducer, with the pending changes it still carries.
 */
data class SettingsViewPartialState(
    val notificationReport: SettingsAPIResult = SettingsAPIResult.Loading,
    val tabIndex: SettingsTab = SettingsTab.GENERAL,
    val enabledPromotional: Boolean? = null,
    val promotionalEmail: Boolean? = null,
    val showDialog: Boolean = false,
    val updateFrequency: Boolean = false,
    val tempFrequency: String? = null
)
