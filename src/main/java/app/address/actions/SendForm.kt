package app.address.actions

/**
 * The form's values by field name, as its builder reads them (a field may hold a list of values).
 */
data class SendForm(val fields: Map<String, Any>) : FormEvent()
