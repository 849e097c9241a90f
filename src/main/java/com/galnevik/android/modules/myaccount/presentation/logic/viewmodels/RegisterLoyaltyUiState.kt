package com.galnevik.android.modules.myaccount.presentation.logic.viewmodels

import com.galnevik.android.modules.myaccount.domain.entities.Benefit

/**
 * What the loyalty sign-up sheet shows: the loader while a request runs, closed once the account
 * is registered, the form otherwise.
 */
sealed class RegisterLoyaltyUiState {
    object Idle : RegisterLoyaltyUiState()
    object Loading : RegisterLoyaltyUiState()
    data class Complete(val benefit: Benefit.Loyalty) : RegisterLoyaltyUiState()
}
