/*
 * Declares the Retrofit calls for customer OTP: asking whether a code is required, creating one,
 * and validating an entered code. Each is a suspending POST returning the raw Response, so callers
 * check status and body themselves.
 */
package com.galnevik.android.modules.otp.data.sources

import com.galnevik.android.modules.otp.data.models.IsRequiredResponseModel
import com.galnevik.android.modules.otp.data.models.IsValidResponseModel
import com.galnevik.android.modules.otp.data.models.OtpResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OtpService {
    @POST("customer/otp/is-required")
    suspend fun validateIfOtpIsRequired(): Response<IsRequiredResponseModel>

    /**
     * The entered code travels as a JSON object built from this string map.
     */
    @POST("customer/otp/validate")
    suspend fun validateOtpCode(
        @Body otpRequestModel: Map<String, String>
    ): Response<IsValidResponseModel>

    @POST("customer/otp/create")
    suspend fun createOtp(): Response<OtpResponseModel>
}
