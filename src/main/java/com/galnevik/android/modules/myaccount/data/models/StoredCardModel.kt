package com.galnevik.android.modules.myaccount.data.models

import androidx.annotation.Keep

/**
 * This class is used to deserialize the service response from the stored cards services.
 */
@Keep
data class StoredCardModel(
    val id: Int? = null,
    val brand: String? = null,
    val cardHolderName: String? = null,
    val cardholderName: String? = null,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    val firstDigits: String? = null,
    val lastDigits: String? = null,
    val expirationDate: String? = null,
    val paymentMethod: String? = null,
    val hash: String? = null,
    val isExpired: Boolean? = null,
)
