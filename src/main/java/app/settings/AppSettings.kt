/*
 * Holds the chosen Country and a map of named boolean flags. AppSettingsSerializer reads it
 * through the secondary constructor and looks up element serializers by index in the companion
 * array.
 */
package app.settings

import country.settings.Country
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
@Serializable(with = AppSettingsSerializer::class)
data class AppSettings(
    val country: Country,
    val userDefinedFlags: Map<String, Boolean>,
) {
    /**
     * seen has bit 1 for country and bit 2 for flags. For example, seen = 1 masks to 1, not 3, so
     * a missing-field exception is thrown before either !! runs.
     */
    constructor(seen: Int, country: Country?, userDefinedFlags: Map<String, Boolean>?) : this(
            kotlin.run {
                // Both properties are required.
                if (3 != (seen and 3)) throwMissingFieldException(seen, 3, AppSettingsSerializer.descriptor)
                country!!
            },
            userDefinedFlags!!,
    )

    companion object {
        // Index 0 serves country and index 1 the flag map, and the serializer's descriptor and
        // element indices rely on this order.
        val serializers: Array<KSerializer<*>> = arrayOf(
                serializer<Country>(),
                MapSerializer(String.Companion.serializer(), Boolean.Companion.serializer()),
        )
    }
}
