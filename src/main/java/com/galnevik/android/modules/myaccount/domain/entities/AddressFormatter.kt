package com.galnevik.android.modules.myaccount.domain.entities

/**
 * One line of text for an address: street and number, apartment and second line; [full] adds the
 * neighborhood, municipality, city, region and postcode. Empty parts are left out.
 */
class AddressFormatter {
    fun format(address: Address, full: Boolean): String {
        val street = listOf(address.line1, address.streetNumber).filter { it.isNotBlank() }.joinToString(" ")
        val parts = mutableListOf(street, address.apartment, address.line2)
        if (full) {
            parts += listOf(
                address.neighborhood,
                address.municipality,
                address.city,
                address.regionName.ifBlank { address.region },
                address.postCode
            )
        }
        return parts.filter { it.isNotBlank() }.joinToString(", ")
    }
}
