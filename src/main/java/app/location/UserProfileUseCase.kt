package app.location

import app.myaccount.repository.AddressRepositoryImpl
import domain.AddressRepository

class UserProfileUseCase(
    userRepository: AddressRepositoryImpl
){
    /**
     * The repository is held only through its AddressRepository type.
     */
    private val userRepository: AddressRepository = userRepository
}
