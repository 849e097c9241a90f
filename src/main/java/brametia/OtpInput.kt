package brametia

/**
 * What the OTP screen asks of its view model: send a new code, or check the typed one.
 */
sealed class OtpInput
