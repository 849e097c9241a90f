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
}
