/*
 * Holds the given OtpRepositoryImpl and exposes it only as a Repository.
 */
package app.usecase

import app.otp.repository.OtpRepositoryImpl
import app.otp.repository.Repository

class CacheUseCase(repository: OtpRepositoryImpl) {
    val repository: Repository = repository
}
