/*
 * Asks the payments service to create a PayPal billing agreement, sending the fixed
 * "Paypal_Rest_Api" string and the current client metadata id.
 */
package app.myaccount.repository

import payment.model.BillingAgreementRequestModel

class CreatePaypalAgreement(
    private val repository: PaymentsRepository
) {

    suspend operator fun invoke() =
        repository.service.createBillingAgreement(
            BillingAgreementRequestModel(
                "Paypal_Rest_Api",
                repository.magnes.getPaypalClientMetaDataId()
            )
        )
}
