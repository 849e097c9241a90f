package com.galnevik.android.modules.myaccount.domain.entities

import account.model.BooleanProvider
import account.model.LoyaltyProgram
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A benefit of the customer's account: the plus membership (account.model.GalnevikPlus) or a
 * loyalty program account.
 */
abstract class Benefit : BooleanProvider() {

    /**
     * Loyalty is both a BooleanProvider and Parcelable, so it can travel between screens in a
     * Bundle.
     */
    @Parcelize
    data class Loyalty(
        val isActive: Boolean,
        val type: LoyaltyProgram,
        val description: String
    ) : Benefit(), Parcelable {
        /**
         * Availability follows only isActive; type and description play no part.
         */
        override fun isAvailable(): Boolean {
            return isActive
        }
    }
}
