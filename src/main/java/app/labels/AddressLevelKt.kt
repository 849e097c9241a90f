/*
 * Maps exact lowercase level names to AddressLevel; any other string, including different case,
 * yields REGION.
 */
package app.labels

import account.model.AddressLevel

fun String.toAddressLevel() = when (this) {
    "municipality" -> AddressLevel.MUNICIPALITY
    "region" -> AddressLevel.REGION
    "city" -> AddressLevel.CITY
    "neighborhood" -> AddressLevel.NEIGHBORHOOD
    else -> AddressLevel.REGION
}
