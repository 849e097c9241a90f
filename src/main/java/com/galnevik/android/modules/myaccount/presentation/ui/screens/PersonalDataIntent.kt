package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.PersonalDataRequest
import app.address.actions.StartedState

/**
 * Requests the personal data screen sends to its view model.
 */
object PersonalDataIntent {
    /** Loads the personal data form and profile again (the started request). */
    val GetPersonalData: PersonalDataRequest get() = StartedState.INSTANCE
}
