package country.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CountryPropertiesSerializer : KSerializer<CountryProperties> {
    // Same wire contract as the other country settings: fixed serial and field names, all optional.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.common.settings.models.CountryProperties") {
        element("galnevikPlusID", String.serializer().descriptor, isOptional = true)
    }

    fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: CountryProperties) {
        val descriptor = descriptor
        val defaults = CountryProperties()
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.galnevikPlusID != defaults.galnevikPlusID) encodeStringElement(descriptor, 0, value.galnevikPlusID)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): CountryProperties {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var result = CountryProperties()
        while (true) {
            when (val field = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> result = result.copy(galnevikPlusID = input.decodeStringElement(descriptor, 0))
                else -> throw SerializationException("An unknown field for index $field")
            }
        }
        input.endStructure(descriptor)
        return result
    }
}
