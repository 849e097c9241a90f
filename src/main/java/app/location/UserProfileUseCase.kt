package app.location

import com.galnevik.android.modules.myaccount.domain.entities.Address

import app.myaccount.repository.AddressRepositoryImpl
import domain.AddressRepository

class UserProfileUseCase(
    userRepository: AddressRepositoryImpl
){
    /**
     * The repository is held only through its AddressRepository type.
     */
    val repository: AddressRepository = userRepository

    suspend operator fun invoke(): List<Address> = repository.loadAddresses()
}
