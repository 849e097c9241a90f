package brametia

/**
 * What the OTP screen shows: a request in flight, or the code that was sent and where to.
 */
sealed class OtpOutput
