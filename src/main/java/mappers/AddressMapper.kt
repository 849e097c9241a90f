package mappers

import account.model.LocationItem
import com.galnevik.android.modules.myaccount.data.models.LocationModel

/**
 * Turns the location service's entries into selectable locations; a missing id or name becomes an
 * empty string.
 */
class AddressMapper {

    fun toModels(list: List<LocationModel>): List<LocationItem> =
        list.map { LocationItem(it.id.orEmpty(), it.name.orEmpty()) }
}
