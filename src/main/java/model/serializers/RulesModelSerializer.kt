/*
 * Converts RulesModel to and from kotlinx.serialization formats as a structure of two nullable Int
 * elements: eventsRequired at index 0 and numberOfDays at index 1. The descriptor names the
 * elements and childSerializers gives their serializers in the same order. deserialize reads
 * elements in whatever order the decoder reports them, and serialize writes both in index order.
 * These four places share the indices, so adding or moving a field means changing all of them
 * together.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package model.serializers

import com.galnevik.android.modules.dailycheckin.data.models.RulesModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException
import app.config2.FlowUtils

object RulesModelSerializer : GeneratedSerializer<RulesModel> {
    /**
     * Passing this lets the descriptor take each element's own descriptor from childSerializers by
     * position.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnevik.android.modules.dailycheckin.data.models.RulesModel",
        this,
        2
    ).apply {
        addElement("eventsRequired", isOptional = false)
        addElement("numberOfDays", isOptional = false)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return FlowUtils.EMPTY_SERIALIZERS
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable
        )
    }

override fun deserialize(decoder: Decoder): RulesModel {
    // Both values start null, and deserialize keeps no record of which indices it saw. An element
    // missing from the input therefore leaves null in the model, even though the descriptor
    // declares it not optional.
    var `field$eventsRequired`: Int? = null
    var `field$numberOfDays`: Int? = null
    val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
    loop@ while (true) {
        val index: Int = inputComposite.decodeElementIndex(descriptor)
        when (index) {
            CompositeDecoder.DECODE_DONE -> {
                break@loop
            }
            // If an index repeats, it is decoded again with the earlier value passed as
            // previousValue, and the result overwrites the variable.
            0 -> {
                `field$eventsRequired` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 0, deserializer =
                IntSerializer.nullable, previousValue = `field$eventsRequired`)
            }
            1 -> {
                `field$numberOfDays` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 1, deserializer =
                IntSerializer.nullable, previousValue = `field$numberOfDays`)
            }
            else -> {
                // Any index other than DECODE_DONE, 0 or 1 aborts the whole decode.
                throw UnknownFieldException(index)
            }
        }
    }
    inputComposite.endStructure(descriptor)
    return RulesModel(eventsRequired = `field$eventsRequired`, numberOfDays =
    `field$numberOfDays`)
}

override fun serialize(encoder: Encoder, value: RulesModel) {
    var output: CompositeEncoder = encoder.beginStructure(descriptor)
output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.nullable, value.eventsRequired)
output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.nullable, value.numberOfDays)
output.endStructure(descriptor)
}
}
