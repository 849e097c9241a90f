/*
 * A BenefitsState holding the Benefit list as given, possibly empty.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Benefit

data class ShowingBenefits(
    val benefits: List<Benefit>
): BenefitsState()
