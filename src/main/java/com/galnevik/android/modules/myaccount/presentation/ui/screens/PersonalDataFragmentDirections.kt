package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galnevik.android.R

/**
 * Navigation actions leaving the personal data screen.
 */
class PersonalDataFragmentDirections private constructor() {
    companion object {
        fun actionDetailedAccountFragmentPartialToChangeEmailFragmentPartial(): NavDirections =
            ActionOnlyNavDirections(R.id.action_detailedAccountFragmentPartial_to_changeEmailFragmentPartial)

        fun actionDetailedAccountFragmentPartialToChangePasswordFragmentPartial(): NavDirections =
            ActionOnlyNavDirections(R.id.action_detailedAccountFragmentPartial_to_changePasswordFragmentPartial)
    }
}
