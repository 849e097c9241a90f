/*
 * Supplies account benefits (points, plus membership and loyalty program status) by calling the
 * benefits API and turning HTTP results into domain objects. Only points use the memory cache: a
 * read tries one cache key, fetches and stores the data when nothing is cached, and registering
 * points removes that key. The membership and loyalty calls parse error bodies as JSON. For one
 * status code with a non-empty "message" they return an inactive result or throw MessageException,
 * and for any other failure they throw IllegalStateException.
 */
package app.myaccount.repository

import com.galnevik.android.modules.myaccount.data.source.BenefitsApiService
import com.galnevik.android.modules.myaccount.domain.entities.Benefit.Loyalty
import account.model.CmrPoints
import account.model.GalnevikPlus
import account.model.LoyaltyProgram
import datasource.BenefitsSource
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import payment.model.CmrPointsInformationModel
import app.events2.ApiModule
import app.store.StoreConfig
import country.settings.Country
import app.di.MemoryCacheManager
import app.error.MessageException
import account.model.Category
import app.coroutines.CoroutineUtils.safeApiCall
import java.net.HttpURLConnection

class BenefitsRepository(
    val service: BenefitsApiService,
    private val mappings: ApiModule,
    private val store: StoreConfig,
    private val country: Country,
    private val memoryCacheManager: MemoryCacheManager
) : BenefitsSource {

    // A cached entry that does not map to points falls back to the network.
    override suspend fun getCmrPoints(): CmrPoints? =
        when (val item = memoryCacheManager.get(
                CACHE_KEY,
                CACHE_TTL_MINUTES,
                GenericResponseTypeToken().getType()
            ) as CmrPointsInformationModel?) {
            // When nothing is cached, the raw service model is stored before mapping, so later
            // cache hits map it again.
            null -> fetchCmrPoints().saveToCache().mapToLoyaltyStatus()
            else -> item.mapToLoyaltyStatus() ?: fetchCmrPoints().saveToCache().mapToLoyaltyStatus()
        }

    override suspend fun getPlusMembership(): GalnevikPlus {
        val response = service.getPlusMembership()
        if (response.isSuccessful) {
            // An empty success body throws from !!; a missing flag becomes inactive, a missing
            // start date becomes empty, and the third field stays empty.
            val body = response.body()!!
            return GalnevikPlus(
                body.isActive ?: false,
                body.startDate ?: "",
                ""
            )
        }
        // string() blocks, so it runs on Dispatchers.IO; text that is not a JSON object makes
        // org.json throw JSONException.
        val error: JSONObject? = response.errorBody()
            ?.let { body -> withContext(Dispatchers.IO) { body.string() } }
            ?.let { JSONObject(it) }
        // Only a 500 with a non-empty "message" counts as not subscribed, and the third field then
        // holds the country's configured plus ID; every other error reaches the throw.
        if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR && error?.getString("message")?.isNotEmpty() == true) {
            return GalnevikPlus(
                false,
                "",
                country.configuration.properties.galnevikPlusID
            )
        }
        throw IllegalStateException("Request error")
    }

    override suspend fun getLoyaltyInformation(): Loyalty? {
        // The request runs before the program type is checked, so a store with an unknown program
        // still calls the service and then returns null.
        val response = service.getLoyaltyInformation()
        // Matching ignores case, so any casing of the three names matches; every other value gives
        // null.
        val type: LoyaltyProgram? = when (store.loyaltyProgram.lowercase()) {
            "club_premier" -> LoyaltyProgram.CLUB_PREMIER
            "life_miles" -> LoyaltyProgram.LIFE_MILES
            "latam_pass" -> LoyaltyProgram.LATAM_PASS
            else -> null
        }

        return if (type != null) {
            if (response.isSuccessful) {
                Loyalty(
                    isActive = true,
                    type = type,
                    description = response.body()!!.accountNumber
                )
            } else {
                val error: JSONObject? = response.errorBody()
                    ?.let { body -> withContext(Dispatchers.IO) { body.string() } }
                    ?.let { JSONObject(it) }
                // A 400 with a non-empty "message" means no linked account, so the result is
                // inactive with an empty description.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && error?.getString("message")?.isNotEmpty() == true) Loyalty(
                    isActive = false,
                    type = type,
                    description = ""
                )
                else throw IllegalStateException("Request error")
            }
        } else null
    }

    override suspend fun registerCmrPoints(data: HashMap<String, Any>) {
        safeApiCall { RegisterCmrPoints(service, data)() }
        // The key is removed only after the call returns, so the next getCmrPoints finds nothing
        // cached and refetches.
        memoryCacheManager.remove(CACHE_KEY)
    }

    override suspend fun setLoyaltyAccount(type: LoyaltyProgram, loyaltyId: String): Loyalty {
        // On success the result echoes the caller's type and loyaltyId without reading the
        // response body.
        val response = service.setLoyaltyAccount(hashMapOf("loyaltyId" to loyaltyId))
        if (response.isSuccessful) {
            return Loyalty(isActive = true, type = type, description = loyaltyId)
        }
        val message = response.errorBody()?.let { body -> withContext(Dispatchers.IO) { body.string() } }
        val error: JSONObject? = message?.let { JSONObject(it) }
        val errorMessage: String? = error?.getString("message")

        // A 400 with a non-empty message rethrows that text as MessageException; any other failure
        // becomes IllegalStateException.
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && errorMessage?.isNotEmpty() == true) {
            throw MessageException(errorMessage)
        } else {
            throw IllegalStateException("Request error")
        }
    }

    private fun CmrPointsInformationModel.saveToCache(): CmrPointsInformationModel {
        memoryCacheManager.put(this, CACHE_KEY)
        return this
    }

    // Inactive or unknown activity maps to the default (no points); a missing count is 0, a missing date empty,
    // and an unknown category falls back to FAN.
    private fun CmrPointsInformationModel.mapToLoyaltyStatus(): CmrPoints? =
        if (isActive == true) {
            CmrPoints(
                true,
                points ?: 0,
                Category.values().firstOrNull { it.categoryName == category } ?: Category.FAN,
                registrationDate ?: ""
            )
        } else CmrPoints.DEFAULT

    /**
     * The as cast throws ClassCastException if safeApiCall returns anything other than the points
     * model.
     */
    private suspend fun fetchCmrPoints(): CmrPointsInformationModel =
        safeApiCall { service.getCmrPointsInformation() } as CmrPointsInformationModel

    /**
     * CACHE_KEY is shared by get, put and remove; the 30-minute lifetime is passed only on reads.
     */
    private companion object {
        private const val CACHE_KEY = "CMR_POINTS_CACHE_KEY"
        private const val CACHE_TTL_MINUTES = 30
    }
}
