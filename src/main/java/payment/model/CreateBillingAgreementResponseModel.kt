/*
 * Carries the result of creating a billing agreement. All three fields default to null, so a
 * partial response still constructs.
 */
package payment.model

data class CreateBillingAgreementResponseModel(
    val tokenId: String? = null,
    val links: List<Link>? = null,
    val url: String? = null
) {
    override fun toString(): String {
        return "CreateBillingAgreementResponseModel(tokenId=$tokenId, links=$links, url=$url)"
    }
}
