package com.galnevik.android.modules.myaccount.presentation.ui.screens

/**
 * What the deletion result screen shows under the result: the help menu, or nothing when it could
 * not be loaded (with the reason).
 */
sealed class DeleteAccountViewState {
    data class Success(val faqMenu: List<Any>) : DeleteAccountViewState()

    data class Error(val message: String) : DeleteAccountViewState()
}
