/*
 * Groups the recommendation, decision and variation identifiers that are attached to a related
 * product.
 */
package app.checkin.model

data class Personalization(
    val recommendationId: String,
    val decisionId: String,
    val variationId: Int
)
