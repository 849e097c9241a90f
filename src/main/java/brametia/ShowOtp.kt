/*
 * Output that the handler emits with the created OTP request once creation succeeds.
 */
package brametia

import otp2.OtpRequest

data class ShowOtp(val otp: OtpRequest) : OtpOutput()
