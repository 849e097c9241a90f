package app.location

import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository

class UserUseCase(
    userRepository: UserAccountRepository
){
    /**
     * The repository is held only through its AuthRepository type.
     */
    private val userRepository: AuthRepository = userRepository

    /** Signs the customer out, on the server and on the device. */
    suspend operator fun invoke() = userRepository.logout()
}
