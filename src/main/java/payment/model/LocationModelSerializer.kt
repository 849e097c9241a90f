/*
 * Converts LocationModel to and from a two-element structure with kotlinx.serialization, using
 * nullable strings for id and name. The descriptor fixes index 0 as id and index 1 as name and
 * marks both as required. deserialize loops over decoded indices, stores each value and sets a bit
 * in a mask. After endStructure it rejects input that lacks either field. serialize writes both
 * elements in index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.model

import com.galnevik.android.modules.myaccount.data.models.LocationModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object LocationModelSerializer : GeneratedSerializer<LocationModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnevik.android.modules.myaccount.data.models.LocationModel", this, 2).apply {
            // The false flag makes each element required, and deserialize enforces this through
            // seenMask.
            addElement("id", false)
            addElement("name", false)
        }

    /**
     * Both fields use the same string serializer, made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = arrayOf<KSerializer<*>>(
            StringSerializer.nullable,
            StringSerializer.nullable
        )
        return serializers
    }

    override fun deserialize(decoder: Decoder): LocationModel {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var reading = 1
        // Bit 0 marks "id" as read, bit 1 marks "name".
        var seenMask = 0
        var id: Any? = null
        var name: Any? = null
        // The loop runs until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE), so the
        // fields may arrive in any order.
        while (reading != 0) {
            val index = composite.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 stops decoding with an exception.
                        throw UnknownFieldException(index)
                    }
                    name = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable, name as String?)
                    // If name repeats, the bit is already set and the mask does not change.
                    seenMask = seenMask or 2
                    continue
                }
                id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.nullable, id as String?)
                seenMask = seenMask or 1
                continue
            }
            reading = 0
        }
        // For example, input with only name leaves seenMask at 2, so 3 and 2 gives 2, not 3, and
        // the check below throws for the missing id.
        composite.endStructure(descriptor)
        // Both fields are required (addElement(..., false)); seenMask records which arrived.
        if (3 != (3 and seenMask)) throwMissingFieldException(seenMask, 3, descriptor)
        // Reached only when seenMask is 3, but either value can still be null, because both
        // elements are nullable strings.
        return LocationModel(id as String?, name as String?)
    }

    override fun serialize(encoder: Encoder, value: LocationModel) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Both elements are always written, nulls included, in the descriptor's index order.
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.nullable, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable, value.name)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // LocationModel has no type parameters, so the array is empty.
        return emptyArray()
    }
}
