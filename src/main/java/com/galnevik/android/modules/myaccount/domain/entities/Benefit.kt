package com.galnevik.android.modules.myaccount.domain.entities

import account.model.BooleanProvider
import account.model.LoyaltyProgram
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Benefit : BooleanProvider() {

    /**
     * The plus membership; availability follows isActive alone, description and productSlug are
     * ignored.
     */
    data class Galnevik(
        val isActive: Boolean,
        val description: String,
        val productSlug: String
    ) : Benefit() {
        override fun isAvailable(): Boolean = isActive
    }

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
