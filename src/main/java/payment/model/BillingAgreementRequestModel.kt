/*
 * Holds the payment method name and metadata id for a billing agreement request.
 */
package payment.model

data class BillingAgreementRequestModel(
        val paymentMethodName: String,
        val metadataId: String
)
