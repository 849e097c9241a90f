/*
 * Holds an active flag, a point count, a category and a registration date.
 */
package account.model

data class CmrPoints(
    val isActive: Boolean,
    val points: Int,
    val cmrCategory: Category,
    val registrationDate: String
) {

    companion object {
        /**
         * Fallback value: inactive, zero points, FAN category and an empty registration date.
         */
        val DEFAULT = CmrPoints(
            isActive = false,
            points = 0,
            cmrCategory = Category.FAN,
            registrationDate = ""
        )
    }
}
