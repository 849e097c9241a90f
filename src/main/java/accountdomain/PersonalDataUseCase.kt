package accountdomain

import datasource.AuthRepository

/**
 * Saves the personal data form through the user repository's profile update.
 */
class PersonalDataUseCase(val userRepository: AuthRepository)
