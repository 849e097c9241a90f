/*
 * A PersonalDataRequest carrying string-keyed field values of any type.
 */
package app.address.actions

data class SaveData(val fields: Map<String, Any>) : PersonalDataRequest()
