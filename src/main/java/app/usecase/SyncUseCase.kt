package app.usecase

import app.auth.repository.UserRepository
import app.myaccount.repository.UserRepositoryImpl
import app.otp.repository.OtpRepositoryImpl
import app.otp.repository.Repository
import app.store.StoreConfig
import otp2.OtpInPass

/**
 * Holds concrete implementations typed as their interfaces.
 */
class SyncUseCase(repository: OtpRepositoryImpl, userRepository: UserRepositoryImpl, store: StoreConfig) {
    val repository: Repository = repository
    val userRepository: UserRepository = userRepository
    val store: StoreConfig = store

    /**
     * Skips the repository check and returns an OtpInPass when OTP is disabled in the store config
     * or the user is not connected.
     */
    suspend operator fun invoke(): Any {
        if (!store.otpEnabled || !userRepository.isConnected())
            return OtpInPass()
        return repository.isOtpRequired()
    }
}
