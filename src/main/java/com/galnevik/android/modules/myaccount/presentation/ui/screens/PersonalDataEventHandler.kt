/*
 * Ends a personal-data save by dismissing the loader, then shows an error snackbar for SaveFailed
 * or a success message for Saved, ignoring other events. The suspend invoke only forwards to the
 * plain handle, so this can serve as a suspending event consumer.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import app.address.actions.PersonalDataEvent
import com.galnevik.android.R

class PersonalDataEventHandler(private val fragment: PersonalDataFragment) : suspend (PersonalDataEvent) -> Unit {

    override suspend fun invoke(event: PersonalDataEvent) = handle(event)

    fun handle(event: PersonalDataEvent) {
        fragment.helper.dismissLoader()
        when (event) {
            PersonalDataEvent.SaveFailed -> fragment.overlayManager.showRequestErrorSnackBar(
                fragment.binding.snackBarContainer
            )
            PersonalDataEvent.Saved -> fragment.overlayManager.showSuccessSnackBar(
                fragment.binding.snackBarContainer, fragment.getString(R.string.label_userInfoUpdated)
            )
            else -> Unit
        }
    }
}
