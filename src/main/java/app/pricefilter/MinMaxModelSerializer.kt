package app.pricefilter

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * MinMaxModel's serializer, written by hand (the build runs no serialization plugin): both fields
 * are required, under the model's fixed serial name.
 */
@OptIn(InternalSerializationApi::class)
object MinMaxModelSerializer : KSerializer<MinMaxModel> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.modules.filter.data.models.MinMaxModel") {
        element("min", Float.serializer().descriptor)
        element("max", Float.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: MinMaxModel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeFloatElement(descriptor, 0, value.min)
        composite.encodeFloatElement(descriptor, 1, value.max)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MinMaxModel {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var min = 0f
        var max = 0f
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    min = composite.decodeFloatElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    max = composite.decodeFloatElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return MinMaxModel(min, max)
    }
}
