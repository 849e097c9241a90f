/*
 * Builds the customer's loyalty benefits, with the plus membership first when that store flag is
 * on. The loyalty information follows when the store has a loyalty program and the source returns
 * it.
 */
package app.location

import app.myaccount.repository.BenefitsRepository
import app.store.StoreConfig
import com.galnevik.android.modules.myaccount.domain.entities.Benefit
import datasource.BenefitsSource
import org.json.JSONException

class LoyaltyBenefitsUseCase(
    benefitsRepository: BenefitsRepository,
    private val store: StoreConfig
) {
    private val benefitsRepository: BenefitsSource = benefitsRepository

    @Throws(JSONException::class)
    suspend fun getLoyaltyBenefits(): List<Benefit> =
        buildList {
            if (store.galnevikPlusEnabled) {
                add(benefitsRepository.getPlusMembership())
            }

            // This is fetched even when no loyalty program is set; only the add is gated.
            val loyalty = benefitsRepository.getLoyaltyInformation()
            if (store.loyaltyProgram.isNotEmpty() && loyalty != null) {
                add(loyalty)
            }
        }
}
