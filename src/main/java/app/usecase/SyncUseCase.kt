/*
 * Decides whether OTP is required by checking local conditions before asking the repository.
 */
package app.usecase

import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import app.otp.repository.OtpRepositoryImpl
import app.otp.repository.Repository
import app.store.StoreConfig
import otp2.OtpIsRequired

class SyncUseCase(repository: OtpRepositoryImpl, userRepository: UserAccountRepository, store: StoreConfig) {
    val repository: Repository = repository
    val userRepository: AuthRepository = userRepository
    val store: StoreConfig = store

    suspend fun execute(): OtpIsRequired {
        // If otpEnabled is false, isConnected is never called; either failed check skips the
        // repository and returns a no-argument OtpIsRequired.
        if (!store.otpEnabled || !userRepository.isConnected())
            return OtpIsRequired()
        return repository.isOtpRequired()
    }
}
