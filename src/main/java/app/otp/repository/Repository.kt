package app.otp.repository

import otp2.OtpIsRequired
import otp2.OtpRequest

/**
 * The one-time-code checks of the signed-in customer's account.
 */
interface Repository {

    suspend fun createOtp(): OtpRequest

    suspend fun isOtpRequired(): OtpIsRequired

    suspend fun validateOtpCode(code: String): Boolean
}
