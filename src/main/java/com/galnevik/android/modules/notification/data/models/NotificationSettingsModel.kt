/*
 * Subscription flags, contacts and frequency; phoneNumber and email are mutable, and the other
 * fields are fixed.
 */
package com.galnevik.android.modules.notification.data.models

import androidx.annotation.Keep

@Keep
data class NotificationSettingsModel(
    val emailSubscribed: Boolean?,
    val smsSubscribed: Boolean?,
    var phoneNumber: String?,
    var email: String?,
    val frequency: Int?,
    val frequencies: Map<String, String>?
)
