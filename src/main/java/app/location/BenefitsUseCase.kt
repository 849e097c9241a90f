/*
 * Holds a benefits repository, exposed publicly as its BenefitsSource type.
 */
package app.location

import app.myaccount.repository.BenefitsRepository
import datasource.BenefitsSource

class BenefitsUseCase(
    benefitsRepository: BenefitsRepository
){
    val benefitsRepository: BenefitsSource = benefitsRepository
}
