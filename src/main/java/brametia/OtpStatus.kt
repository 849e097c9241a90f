package brametia

/**
 * Outcomes of checking a code: right, wrong, too many attempts, or a request that failed.
 */
sealed class OtpStatus : OtpEffect() {
    object OtpValid : OtpStatus()
    object OtpInvalid : OtpStatus()
    object ValidationError : OtpStatus()
    object ServiceError : OtpStatus()
}
