package app.location

import app.myaccount.repository.AddressRepositoryImpl
import datasource.AddressSource

class UserProfileUseCase(
    userRepository: AddressRepositoryImpl
){
    /**
     * The repository is held only through its AddressSource type.
     */
    private val userRepository: AddressSource = userRepository
}
