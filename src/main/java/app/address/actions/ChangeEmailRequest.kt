package app.address.actions

/**
 * Personal data request that carries only the new email value.
 */
data class ChangeEmailRequest(val email:String) : PersonalDataRequest() {
    // Printed under the action's plain name.
    override fun toString(): String = "ChangeEmail(email=$email)"
}
