/*
 * Cancels the PayPal billing agreement, sending the same fixed string and client metadata id that
 * creation uses.
 */
package app.myaccount.repository

import payment.model.BillingAgreementRequestModel

class PaymentMethodsFetchTask(private val repository: PaymentsRepository) {

    suspend operator fun invoke() =
        repository.service.cancelPaypalBillingAgreement(BillingAgreementRequestModel("Paypal_Rest_Api", repository.magnes.getPaypalClientMetaDataId()))
}
