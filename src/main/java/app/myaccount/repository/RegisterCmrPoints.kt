/*
 * Passes the given registration map unchanged to the benefits service's points registration call;
 * BenefitsRepository runs it inside safeApiCall.
 */
package app.myaccount.repository

import com.galnevik.android.modules.myaccount.data.source.BenefitsApiService
import java.util.HashMap

class RegisterCmrPoints(private val service: BenefitsApiService, private val points: HashMap<String, Any>) {

    suspend operator fun invoke() = service.registerCmrPoints(points)
}
