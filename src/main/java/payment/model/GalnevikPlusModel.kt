/*
 * Holds an id, reference, active flag, balance and date strings, all nullable.
 */
package payment.model

data class GalnevikPlusModel(
    val id: Int?,
    val reference: String?,
    val isActive: Boolean?,
    val balance: Double?,
    val startDate: String?,
    val endDate: String?,
    val canceledAt: String?,
    val createdAt: String?,
    val updatedAt: String?
)
