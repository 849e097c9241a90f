/*
 * Applies one address-level selection to a CountryLocation and returns a new one. In it the chosen
 * level holds the value, later levels are blanked, and the next level gets the new options.
 */
package reducer

import account.model.AddressLevel
import account.model.CountryLocation
import account.model.LocationItem

class LocationTypeReducer {
    /**
     * Stores [selectedValue] for [locationType], clears the values of the following levels
     * and sets [items] as the options of the next level.
     */
    fun CountryLocation.selectLocationType(locationType: AddressLevel, selectedValue: String, items: List<LocationItem>): CountryLocation {
        // Levels are ordered by map iteration. With three levels, picking the second gives 1, so
        // the third's value becomes empty and its options become items. A type not among the keys
        // gives -1, which blanks every value and gives items to the first level.
        val selectedIndex = typeLocationMap.keys.indexOfFirst { it == locationType }

        // An existing key keeps its position, and a new key is appended last.
        val selectedLocations = location.toMutableMap().apply {
            put(locationType, selectedValue)
        }.entries.mapIndexed { index, entry ->
            val key = entry.key
            val value = entry.value

            when {
                index > selectedIndex -> key to ""
                else -> key to value
            }
        }.toMap()

        val locationTypeMap = typeLocationMap.entries.mapIndexed { index, entry ->
            val key = entry.key
            val value = entry.value
            val selectedIndexType = (selectedIndex + 1)

            when {
                index == selectedIndexType -> key to items
                index > selectedIndexType -> key to emptyList<LocationItem>()
                else -> key to value
            }
        }.toMap()

        return CountryLocation(
            location = selectedLocations,
            typeLocationMap = locationTypeMap
        )
    }
}
