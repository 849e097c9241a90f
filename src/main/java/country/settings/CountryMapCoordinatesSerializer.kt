/*
 * Hand-written kotlinx.serialization KSerializer for CountryMapCoordinates, with latitude and
 * longitude as doubles and zoom as an int. Encoding skips latitude or longitude when they compare
 * equal to 0.0, and zoom when it is 0, unless the encoder asks for defaults. Decoding reads
 * elements in any order, starting each local from those same zero values. It then passes a
 * presence bitmask together with the values to the four-argument CountryMapCoordinates
 * constructor.
 */
package country.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.SerializationException

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CountryMapCoordinatesSerializer : KSerializer<CountryMapCoordinates> {
    /**
     * Element indices are 0 for latitude, 1 for longitude and 2 for zoom, shared by serialize and
     * deserialize, and all three are optional.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.common.settings.models.CountryMapCoordinates") {
        element("latitude", Double.serializer().descriptor, isOptional = true)
        element("longitude", Double.serializer().descriptor, isOptional = true)
        element("zoom", Int.serializer().descriptor, isOptional = true)
    }

    /**
     * The element serializers are listed in descriptor order: two doubles, then an int.
     */
    fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Double.serializer(), Int.serializer())

    override fun serialize(encoder: Encoder, value: CountryMapCoordinates) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            // Fields equal to their defaults are skipped unless the configuration asks for defaults.
            // compareTo is used instead of != so that -0.0 counts as different from 0.0 and is
            // still written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.latitude.compareTo(0.0) != 0) encodeDoubleElement(descriptor, 0, value.latitude)
            if (shouldEncodeElementDefault(descriptor, 1) || value.longitude.compareTo(0.0) != 0) encodeDoubleElement(descriptor, 1, value.longitude)
            // zoom is compared with plain !=, so only the value 0 is left out.
            if (shouldEncodeElementDefault(descriptor, 2) || value.zoom != 0) encodeIntElement(descriptor, 2, value.zoom)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): CountryMapCoordinates {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each arriving element sets its own bit. For example, input carrying latitude and zoom
        // gives 1 or 4 = 5, and longitude stays at its starting 0.0.
        val field0Update = 0 or 1
        val field1Update = 0 or 2
        val field2Update = 0 or 4
        var allFieldsUpdate = 0
        var loop = true
        // The starting values equal the values serialize omits, so an omitted 0.0 or 0 reads back
        // unchanged, while -0.0 is written explicitly and decoded as -0.0.
        var field0 = 0.0
        var field1 = 0.0
        var field2 = 0
        input.decodeSequentially()
        while (loop) {
            when (val field = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    field0 = input.decodeDoubleElement(descriptor, 0)
                    allFieldsUpdate = allFieldsUpdate or field0Update
                }
                1 -> {
                    field1 = input.decodeDoubleElement(descriptor, 1)
                    allFieldsUpdate = allFieldsUpdate or field1Update
                }
                2 -> {
                    field2 = input.decodeIntElement(descriptor, 2)
                    allFieldsUpdate = allFieldsUpdate or field2Update
                }
                else ->  {
                    // Any index other than 0 to 2 or the -1 end marker stops decoding with an
                    // exception.
                    throw SerializationException("An unknown field for index $field")
                }
            }
        }
        input.endStructure(descriptor)
        // The mask goes to the constructor along with all three values, including the zero
        // starting values of any fields that were absent.
        return CountryMapCoordinates(allFieldsUpdate, field0, field1, field2)
    }
}
