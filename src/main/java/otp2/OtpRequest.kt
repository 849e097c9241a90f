/*
 * Pairs a phone number with an email, and toString labels them Otp.
 */
package otp2

data class OtpRequest(
    val phoneNumber: String,
    val email: String
) {

    override fun toString(): String {
        return "Otp(phoneNumber=$phoneNumber, email=$email)"
    }

}
