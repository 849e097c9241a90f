/*
 * Holds an email address with a source string for an email subscription.
 */
package com.galnevik.android.modules.notification.data.models

import androidx.annotation.Keep

@Keep
data class EmailSubscriptionModel(
    val email: String,
    val source: String
)
