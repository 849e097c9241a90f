package mappings

/**
 * Turns the user profile into the personal data form's field values.
 */
class PersonalDataMappings
