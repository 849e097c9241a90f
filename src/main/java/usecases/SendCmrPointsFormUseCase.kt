package usecases

import app.myaccount.repository.BenefitsRepository
import country.settings.Country
import datasource.BenefitsSource

/**
 * Sends the CMR points sign-up form; the answer is the country's loyalty program page, which the
 * result screen links to.
 */
class SendCmrPointsFormUseCase(repository: BenefitsRepository, private val country: Country) {
    private val repository: BenefitsSource = repository

    suspend operator fun invoke(fields: Map<String, Any>): String {
        repository.registerCmrPoints(HashMap<String, Any>(fields))
        return country.configuration.websites.loyaltyProgram
    }
}
