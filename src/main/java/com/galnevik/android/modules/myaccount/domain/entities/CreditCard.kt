/*
 * Holds a saved card as a Parcelable value that keeps only its first and last digits, plus its
 * expiry.
 */
package com.galnevik.android.modules.myaccount.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCard(
    val id: Int,
    val firstDigits: String,
    val lastDigits: String,
    val expirationDate: String,
    val isExpired: Boolean
) : Parcelable
