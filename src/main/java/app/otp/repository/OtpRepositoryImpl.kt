/*
 * Calls the OTP service and turns its Retrofit responses into domain results: the customer's phone
 * and email for a new OTP, the required and confirmed flags, and whether a code was accepted.
 * Failed create and validate calls become exceptions through a shared helper. A failed required
 * check does not throw; it returns a default OtpIsRequired instead.
 */
package app.otp.repository

import app.exceptions.ValidationException
import app.cache.ConfigException
import otp2.OtpIsRequired
import otp2.OtpRequest
import com.galnevik.android.modules.otp.data.sources.OtpService
import mappers.OtpMapper
import org.json.JSONObject
import retrofit2.Response

class OtpRepositoryImpl(
    private val otpService: OtpService,
    private val mappings: OtpMapper
) : Repository {

    override suspend fun createOtp(): OtpRequest {
        val response = otpService.createOtp()
        if (response.isSuccessful) {
            val otpResponse = response.body()!!
            return OtpRequest(
                phoneNumber = otpResponse.customerPhone,
                email = otpResponse.customerEmail
            )
        } else {
            throw response.toApiError()
        }
    }

    override suspend fun isOtpRequired(): OtpIsRequired {
        val response = otpService.validateIfOtpIsRequired()
        var otpIsRequired = OtpIsRequired()

        if (response.isSuccessful) {
            response.body()!!.let {
                otpIsRequired = OtpIsRequired(
                    it.isRequired,
                    it.isConfirmed
                )
            }
        }
        return otpIsRequired
    }

    override suspend fun validateOtpCode(code: String): Boolean {
        val codeValidParams = mapOf("code" to code)
        val response = otpService.validateOtpCode(codeValidParams)
        return if (response.isSuccessful) {
            // A missing body or a validated field that is not true both count as not validated.
            response.body()?.validated == true
        } else {
            throw response.toApiError()
        }
    }

    private fun Response<*>.toApiError(): Throwable {
        val jsonObject = JSONObject(errorBody()!!.string())
        val message = jsonObject.getString("message")
        // Only the JSON "message" field chooses the exception type; ConfigException gets the HTTP
        // status message from message(), not that JSON text.
        return if (message == "MAX_ATTEMPTS_REACHED") ValidationException() else ConfigException(
            message()
        )
    }
}
