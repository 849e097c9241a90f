/*
 * Confirms a PayPal billing agreement by sending the token and payer id together with the fixed
 * "Paypal_Rest_Api" string and the repository's client metadata id.
 */
package app.myaccount.repository

import payment.model.ConfirmBillingAgreementRequestModel

class ConfirmPaypalAgreement(
    private val repository: PaymentsRepository,
    private val token: String,
    private val payerId: String
) {

    suspend operator fun invoke() =
        repository.service.confirmBillingAgreement(
            ConfirmBillingAgreementRequestModel(
                token,
                payerId,
                "Paypal_Rest_Api",
                repository.magnes.getPaypalClientMetaDataId()
            )
        )
}
