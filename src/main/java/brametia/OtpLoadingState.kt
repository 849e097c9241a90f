package brametia

/**
 * A code request or check is in flight.
 */
object OtpLoadingState : OtpOutput()
