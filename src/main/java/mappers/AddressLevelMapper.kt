package mappers

import account.model.AddressLevel
import app.labels.toAddressLevel

/**
 * Reads an address level from the name a form field or the location service gives it.
 */
object AddressLevelMapper {

    fun toAddressLevel(value: String): AddressLevel = value.toAddressLevel()
}
