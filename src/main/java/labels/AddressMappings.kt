package labels

import account.model.AddressLevel
import app.labels.toAddressLevel

/**
 * Maps the name of an address form's location field to its address level, by the same names as
 * String.toAddressLevel (an unknown name is a region).
 */
class AddressMappings {

    fun toAddressLevel(field: String): AddressLevel = field.toAddressLevel()
}
