/*
 * Billing agreement data where every field is nullable and defaults to null, including the nested
 * AdditionalInformationModel.
 */
package payment.model

data class BillingAgreementModel(
    val customerId: String? = null,
    val tokenizer: String? = null,
    val isEnabled: Boolean? = null,
    val isVisible: Boolean? = null,
    val additionalInformation: AdditionalInformationModel? = null
)
