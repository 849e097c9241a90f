package brametia

/**
 * Asks for a new code to be sent to the customer.
 */
object OtpStart : OtpInput()
