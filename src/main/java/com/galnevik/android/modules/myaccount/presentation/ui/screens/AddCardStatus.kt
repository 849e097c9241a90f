package com.galnevik.android.modules.myaccount.presentation.ui.screens

import com.galnevik.android.modules.myaccount.domain.entities.Address

/** The states of the add-card form. */
sealed class AddCardStatus {
    object LOADING : AddCardStatus()
    object FAIL_REQUEST : AddCardStatus()
    class NO_ADDRESS(val addressList: List<Address>) : AddCardStatus()
    object CARD_ADDED_SUCCESS : AddCardStatus()
    object EMPTY : AddCardStatus()
    class POPULATE_VIEW(val addresses: List<Address>, val defaultAddress: Address?) : AddCardStatus()
}
