package app.address.actions

/**
 * Each field name maps to a list of values, so one field may hold several values.
 */
data class SendForm(val fields: Map<String, List<Any>>) : FormEvent()
