/*
 * Converts PriceRangeLabelModel to and from a three-element structure: a value string, a label
 * string, and a range handled by MinMaxModelSerializer. Encoding writes the elements in index
 * order between one beginStructure and endStructure pair. Decoding reads elements in whatever
 * order the decoder supplies them and records each one in a bit mask. It then rejects input that
 * lacks any element before it builds the model.
 */
package app.pricefilter

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PriceRangeLabelModelSerializer : KSerializer<PriceRangeLabelModel> {
    /**
     * Element order fixes indexes 0 to 2 used below; no element is optional, so each is required.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.modules.filter.data.models.PriceRangeLabelModel") {
        element("value", String.serializer().descriptor)
        element("label", String.serializer().descriptor)
        element("range", MinMaxModelSerializer.descriptor)
    }
    fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), MinMaxModelSerializer)
    override fun serialize(encoder: Encoder, value: PriceRangeLabelModel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.value)
        composite.encodeStringElement(descriptor, 1, value.label)
        composite.encodeSerializableElement(descriptor, 2, MinMaxModelSerializer, value.range)
        composite.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): PriceRangeLabelModel {
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var range: Any? = null
        // Bit mask of the elements read so far
        var seen = 0
        var reading = 1
        var value: String? = null
        var label: String? = null
        // The loop ends only when decodeElementIndex returns -1, the decoder's end marker, so
        // indexes may arrive in any order.
        while (reading != 0) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = 0
                // Each element sets its own bit: value sets 1, label sets 2, range sets 4.
                0 -> {
                    value = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    label = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Any range already decoded is passed as the previous value, so a repeated
                    // range element receives the earlier one.
                    range = composite.decodeSerializableElement(descriptor, 2, MinMaxModelSerializer, range as MinMaxModel?)
                    seen = seen or 4
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // All three elements are required
        if (7 != (seen and 7)) {
            // Example: input with a value and a range but no label leaves seen at 5, and 5 and 7
            // gives 5, not 7, so this throws and reports the label as missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The mask check ensures that all three elements were read, so the non-null assertions and
        // the cast hold here.
        return PriceRangeLabelModel(value!!, label!!, range as MinMaxModel)
    }
}
