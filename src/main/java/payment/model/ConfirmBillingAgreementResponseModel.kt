/*
 * Wraps the nullable payer returned when a billing agreement is confirmed.
 */
package payment.model

data class ConfirmBillingAgreementResponseModel(
        val payer: Payer?
)
