package app.address.actions

/**
 * Printed as Success, yet equality and hashing still use newEmail.
 */
data class EmailChangeSuccess(val newEmail: String) : EmailChangeState() {
    // Printed under the short state name.
    override fun toString(): String = "Success(newEmail=$newEmail)"
}
