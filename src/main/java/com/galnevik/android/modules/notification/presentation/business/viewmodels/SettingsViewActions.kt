package com.galnevik.android.modules.notification.presentation.business.viewmodels

import notifications.SettingsTab

/**
 * One request of the settings screen. The default value is the first load of the general tab; a
 * frequency change carries the chosen [frequency] code.
 */
data class SettingsViewActions(
    val currentTab: SettingsTab = SettingsTab.GENERAL,
    val showDialog: Boolean = false,
    val notificationEnabled: Boolean? = null,
    val updateNotificationFrequency: Boolean = false,
    val frequency: String? = null
)
