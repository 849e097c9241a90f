package country.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CountryRequirementsSerializer : KSerializer<CountryRequirements> {
    // Same wire contract as the other country settings: fixed serial and field names, all optional.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.common.settings.models.CountryRequirements") {
        element("requireFacetID", Boolean.serializer().descriptor, isOptional = true)
        element("requireCustomerDNI", Boolean.serializer().descriptor, isOptional = true)
    }

    fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), Boolean.serializer())

    override fun serialize(encoder: Encoder, value: CountryRequirements) {
        val descriptor = descriptor
        val defaults = CountryRequirements()
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.requireFacetID != defaults.requireFacetID) encodeBooleanElement(descriptor, 0, value.requireFacetID)
            if (shouldEncodeElementDefault(descriptor, 1) || value.requireCustomerDNI != defaults.requireCustomerDNI) encodeBooleanElement(descriptor, 1, value.requireCustomerDNI)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): CountryRequirements {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var result = CountryRequirements()
        while (true) {
            when (val field = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> result = result.copy(requireFacetID = input.decodeBooleanElement(descriptor, 0))
                1 -> result = result.copy(requireCustomerDNI = input.decodeBooleanElement(descriptor, 1))
                else -> throw SerializationException("An unknown field for index $field")
            }
        }
        input.endStructure(descriptor)
        return result
    }
}
