/*
 * Converts Voucher to and from kotlinx.serialization formats as a structure of four nullable
 * elements at indices 0 to 3: discountType, amount as a Double, code and validUntil. deserialize
 * gathers them in whatever order the decoder reports, then builds the Voucher, and serialize
 * writes them in index order. SaleRuleCampaignModelSerializer uses this object, wrapped as
 * nullable, for its promisedVoucher element, so a voucher is read and written nested inside a
 * campaign.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package model.serializers

import com.galnevik.android.modules.dailycheckin.data.models.Voucher
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import app.config2.FlowUtils

object VoucherSerializer : GeneratedSerializer<Voucher> {
    /**
     * Formats see the element names given here, so renaming one changes the key the input must
     * use. The Kotlin property each value lands in is set only by the constructor call in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnevik.android.modules.dailycheckin.data.models.Voucher",
        this,
        4
    ).apply {
        addElement("discountType", isOptional = false)
        addElement("amount", isOptional = false)
        addElement("code", isOptional = false)
        addElement("validUntil", isOptional = false)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return FlowUtils.EMPTY_SERIALIZERS
    }

    /**
     * Position 1 holds the only Double and the other three are nullable strings, matching the
     * deserializers used in each branch below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

override fun deserialize(decoder: Decoder): Voucher {
    // All four start null and stay null if their element is absent or explicitly null, so a
    // Voucher can come back with every property null.
    var `field$discountType` : String? =null
    var `field$amount`: Double?=null
    var `field$code` : String?=null
    var `field$validUntil`: String?=null
    val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
    loop@ while (true) {
        val index: Int = inputComposite.decodeElementIndex(descriptor)
        when (index) {
            CompositeDecoder.DECODE_DONE -> {
                break@loop
            }
            0 -> {
                // If an index repeats, it is decoded again, and the later value replaces the one
                // stored from the earlier occurrence.
                `field$discountType` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 0, deserializer =
                StringSerializer.nullable, previousValue = `field$discountType`)
            }
            1 -> {
                `field$amount` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 1, deserializer =
                DoubleSerializer.nullable, previousValue = `field$amount`)
            }
            2 -> {
                `field$code` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 2, deserializer =
                StringSerializer.nullable, previousValue = `field$code`)
            }
            3 -> {
                `field$validUntil` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 3, deserializer =
                StringSerializer.nullable, previousValue = `field$validUntil`)
            }
            else -> {
                // Any index other than DECODE_DONE or 0..3 ends the decode with
                // UnknownFieldException.
                throw UnknownFieldException(index)
            }
        }
    }
    // endStructure runs after DECODE_DONE so the decoder finishes this object before a caller such
    // as the campaign serializer continues with its next element.
    inputComposite.endStructure(descriptor)
    return Voucher(discountType = `field$discountType`, amount = `field$amount`, code =
    `field$code`, validUntil = `field$validUntil`)
}

override fun serialize(encoder: Encoder, value: Voucher) {
    var output: CompositeEncoder = encoder.beginStructure(descriptor)
// Each property is written at its own index, null or not, following the descriptor's order.
output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.nullable, value.discountType)
output.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer.nullable, value.amount)
output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.nullable, value.code)
output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.nullable, value.validUntil)
output.endStructure(descriptor)
}
}
