package com.galnevik.android.modules.notification.presentation.business.contract

import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewActions

/** The notification list's intents are its view actions. */
typealias NotificationIntent = NotificationViewActions
