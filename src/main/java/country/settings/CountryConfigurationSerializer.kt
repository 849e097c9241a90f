/*
 * Hand-written kotlinx.serialization KSerializer for CountryConfiguration that delegates each of
 * its three nested objects to that type's own serializer. Encoding writes a nested object only
 * when it differs from its no-argument default, unless the encoder asks for defaults. Decoding
 * accepts elements in any order and records which ones arrived in a bitmask. That mask and the
 * decoded values then go to the CountryConfiguration secondary constructor, which fills in
 * defaults for every missing bit.
 */
package country.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.SerializationException

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CountryConfigurationSerializer : KSerializer<CountryConfiguration> {
    /**
     * The element order fixes the indices 0, 1 and 2 that both serialize and deserialize use, and
     * all three elements are optional, so an absent key is not an error.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.common.settings.models.CountryConfiguration") {
        element("properties", CountryPropertiesSerializer.descriptor, isOptional = true)
        element("websites", CountryWebsitesSerializer.descriptor, isOptional = true)
        element("requirements", CountryRequirementsSerializer.descriptor, isOptional = true)
    }

    /**
     * The serializers are listed in the same order as the descriptor's elements.
     */
    fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(CountryPropertiesSerializer, CountryWebsitesSerializer, CountryRequirementsSerializer)

    override fun serialize(encoder: Encoder, value: CountryConfiguration) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            // Fields equal to their defaults are skipped unless the configuration asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.properties != CountryProperties()) encodeSerializableElement(descriptor, 0, CountryPropertiesSerializer, value.properties)
            if (shouldEncodeElementDefault(descriptor, 1) || value.websites != CountryWebsites()) encodeSerializableElement(descriptor, 1, CountryWebsitesSerializer, value.websites)
            if (shouldEncodeElementDefault(descriptor, 2) || value.requirements != CountryRequirements()) encodeSerializableElement(descriptor, 2, CountryRequirementsSerializer, value.requirements)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): CountryConfiguration {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // The bit values 1, 2 and 4 match the masks tested by the seen constructor. For example,
        // input holding only websites and requirements gives 2 or 4 = 6, so properties becomes
        // CountryProperties().
        val field0Update = 0 or 1
        val field1Update = 0 or 2
        val field2Update = 0 or 4
        var allFieldsUpdate = 0
        var loop = true
        var field0 = null as CountryProperties?
        var field1 = null as CountryWebsites?
        var field2 = null as CountryRequirements?
        input.decodeSequentially()
        while (loop) {
            when (val field = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    // The earlier field0 is passed as the previous value, so a repeated key goes
                    // through the decoder's previous-value handling instead of being dropped.
                    field0 = input.decodeSerializableElement(descriptor, 0, CountryPropertiesSerializer, field0)
                    allFieldsUpdate = allFieldsUpdate or field0Update
                }
                1 -> {
                    field1 = input.decodeSerializableElement(descriptor, 1, CountryWebsitesSerializer, field1)
                    allFieldsUpdate = allFieldsUpdate or field1Update
                }
                2 -> {
                    field2 = input.decodeSerializableElement(descriptor, 2, CountryRequirementsSerializer, field2)
                    allFieldsUpdate = allFieldsUpdate or field2Update
                }
                else ->  {
                    // Any index other than 0 to 2 or the -1 end marker (DECODE_DONE) stops
                    // decoding with an exception.
                    throw SerializationException("An unknown field for index $field")
                }
            }
        }
        input.endStructure(descriptor)
        // A bit is set only right after its field is assigned a non-null decoded value, so the
        // constructor's non-null assertions hold for every set bit.
        return CountryConfiguration(allFieldsUpdate, field0, field1, field2)
    }
}
