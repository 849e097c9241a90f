package brametia

/**
 * One-shot outcomes of the OTP screen, shown once and not kept as state.
 */
sealed class OtpEffect
