package datasource

import account.model.UserProfile

/**
 * The signed-in customer's session and profile.
 */
interface AuthRepository {

    suspend fun getProfile(): UserProfile

    fun isConnected(): Boolean

    suspend fun getStatusDisableAccount(ipAddress: String, hmac: String): Boolean

    suspend fun setUserSettings(deviceId: String, platformId: String)

    suspend fun logout()

    suspend fun updateProfile(data: MutableMap<String, Any>)
}
