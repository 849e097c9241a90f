/*
 * Gives the customer's CMR points, or CmrPoints.DEFAULT unless both store flags are on and a user
 * is connected. The repositories come in as concrete classes but are kept only through their
 * source interfaces.
 */
package app.location

import account.model.CmrPoints
import app.myaccount.repository.BenefitsRepository
import app.myaccount.repository.UserAccountRepository
import app.store.StoreConfig
import datasource.AuthRepository
import datasource.BenefitsSource

class BenefitsGatedUseCase(
    benefitsRepository: BenefitsRepository,
    userRepository: UserAccountRepository,
    private val store: StoreConfig
) {
    private val benefitsRepository: BenefitsSource = benefitsRepository
    private val userRepository: AuthRepository = userRepository

    /**
     * The flags are read before isConnected, so with either flag off no repository is called. A
     * null from getCmrPoints also falls back to DEFAULT.
     */
    suspend fun execute(): CmrPoints =
        if (store.cmrPointsEnabled && store.cmrPointsMyAccountEnabled) {
            if (userRepository.isConnected()) {
                benefitsRepository.getCmrPoints() ?: CmrPoints.DEFAULT
            } else {
                CmrPoints.DEFAULT
            }
        } else {
            CmrPoints.DEFAULT
        }
}
