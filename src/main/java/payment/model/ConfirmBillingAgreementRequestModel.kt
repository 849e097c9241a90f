/*
 * Bundles four required strings used to confirm a billing agreement.
 */
package payment.model

data class ConfirmBillingAgreementRequestModel(
        val billingToken: String,
        val paymentToken: String,
        val paymentMethodName: String,
        val metadataId: String
)
