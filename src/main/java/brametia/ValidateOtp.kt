/*
 * Input carrying a code to check; the handler reports an empty code as ServiceError.
 */
package brametia

data class ValidateOtp(val otpCode: String) : OtpInput()
