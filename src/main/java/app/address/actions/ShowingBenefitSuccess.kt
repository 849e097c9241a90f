package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Benefit.Loyalty

/**
 * Printed as ShowingSuccess; equality and hashing still use the benefit value.
 */
data class ShowingBenefitSuccess(val benefit: Loyalty) : BenefitState() {
    // Printed under the short state name.
    override fun toString(): String = "ShowingSuccess(benefit=$benefit)"
}
