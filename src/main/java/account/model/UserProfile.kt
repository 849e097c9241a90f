/*
 * Holds a user's profile fields as plain strings, including identity, birth date, tax number and
 * terms acceptance.
 */
package account.model

data class UserProfile(
    val email: String,
    val nationalId: String,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val birthDate: String,
    val taxIdentificationNumber: String,
    val mileageProgramInformation: String,
    val acceptTerms: String,
    val profilePhoto: String
)
