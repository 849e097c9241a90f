package com.galnevik.android.modules.notification.presentation.business.viewmodels

/**
 * What the settings screen shows: the promotional and email switches and the frequency code
 * ("1" daily ... as the server numbers them).
 */
data class SettingsScreenModel(
    val promotionalNotificationEnabled: Boolean? = null,
    val emailPromotionalSubscribed: Boolean? = null,
    val currentFrequency: String = "1",
    val frequencies: List<String> = emptyList(),
    val deviceNotificationsEnabled: Boolean = true
)
