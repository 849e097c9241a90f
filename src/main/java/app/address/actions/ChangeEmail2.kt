package app.address.actions

/**
 * Personal data request that carries only the new email value.
 */
data class ChangeEmail(val email:String) : PersonalDataRequest()
