package datasource

import account.model.CmrPoints
import account.model.GalnevikPlus
import account.model.LoyaltyProgram
import com.galnevik.android.modules.myaccount.domain.entities.Benefit.Loyalty
import java.util.HashMap

/**
 * The signed-in customer's benefits: CMR points, the plus membership and the loyalty program.
 */
interface BenefitsSource {

    suspend fun getCmrPoints(): CmrPoints?

    suspend fun getPlusMembership(): GalnevikPlus

    suspend fun getLoyaltyInformation(): Loyalty?

    suspend fun registerCmrPoints(data: HashMap<String, Any>)

    suspend fun setLoyaltyAccount(type: LoyaltyProgram, loyaltyId: String): Loyalty
}
