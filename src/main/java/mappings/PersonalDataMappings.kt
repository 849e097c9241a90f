package mappings

import account.model.UserProfile

/**
 * Turns the user profile into the personal data form's field values.
 */
class PersonalDataMappings {
    /** The values by the profile form's field names. */
    fun toMap(profile: UserProfile): Map<String, String> = mapOf(
        "first_name" to profile.firstName,
        "last_name" to profile.lastName,
        "email" to profile.email,
        "gender" to profile.gender,
        "bornDate" to profile.birthDate,
        "national_registration_number" to profile.nationalId,
    )
}
