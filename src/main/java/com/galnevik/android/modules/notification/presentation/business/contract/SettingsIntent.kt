package com.galnevik.android.modules.notification.presentation.business.contract

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewActions

/** The settings screen's intents are its view actions. */
typealias SettingsIntent = SettingsViewActions
