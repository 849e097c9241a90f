/*
 * Holds a customer's points record; only customerId is non-null, and isActive stays mutable.
 */
package payment.model

data class CmrPointsInformationModel(
        val email: String?,
        val phoneNumber: String?,
        val points: Int?,
        val category: String?,
        val customerId: Long,
        val nationalRegistrationNumber: String?,
        var isActive: Boolean?,
        val registrationDate: String?
)
