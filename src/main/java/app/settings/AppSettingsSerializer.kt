/*
 * Encodes and decodes AppSettings as a two-element structure, with country at index 0 and
 * userDefinedFlags at index 1, each using the serializer at that index in AppSettings.serializers.
 * Decoding loops over the indices the decoder reports, keeps the latest value for each element and
 * sets one bit per element. It then hands the values and the bitmask to the secondary constructor,
 * which throws if either element is missing. Encoding writes both elements in index order.
 */
package app.settings

import country.settings.Country
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AppSettingsSerializer : GeneratedSerializer<AppSettings> {
    /**
     * Element names and their order must match the indices used in deserialize, serialize and the
     * companion array.
     */
    override val descriptor: SerialDescriptor =buildClassSerialDescriptor("com.galnevik.android.common.settings.AppSettings") {element("country", AppSettings.serializers[0].descriptor)
            element("userDefinedFlags", AppSettings.serializers[1].descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AppSettings.serializers
        return arrayOf(serializers[0], serializers[1])
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AppSettings {
        val dec = decoder.beginStructure(descriptor)
        val serializers = AppSettings.serializers

        var bitMask0 = 0
        var local0: Country? = null
        var local1: Map<String, Boolean>? = null
        // The answer is not used: elements are always read by index.
        dec.decodeSequentially()
        // Loops until DECODE_DONE. An element that appears twice is decoded again, with the
        // earlier value passed in as the previous value.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = dec.decodeSerializableElement(descriptor,0, serializers[0], local0) as Country?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = dec.decodeSerializableElement(descriptor,1, serializers[1], local1) as Map<String,Boolean>?
                    bitMask0 = bitMask0 or 2
                }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }

        dec.endStructure(descriptor)
        // The bitmask is 3 only when both elements were read. For example, input holding only
        // country gives 1, and the constructor throws.
        return AppSettings( bitMask0, local0,local1)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AppSettings) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = AppSettings.serializers
        // The casts widen the element serializers so they accept the property values.
        output.encodeSerializableElement(desc,0,serializers[0] as KSerializer<Any?>,value.country)
        output.encodeSerializableElement(desc,1,serializers[1] as KSerializer<Any?>,value.userDefinedFlags)
        output.endStructure(desc)
    }
}
