/*
 * Converts SaleRuleCampaignModel to and from kotlinx.serialization formats as a structure of eight
 * elements. Index 0 holds a non-null Int id, followed by nullable strings and two nested objects.
 * The rules element goes through RulesModelSerializer and promisedVoucher through
 * VoucherSerializer, each wrapped as nullable. A campaign therefore decodes in one pass, with its
 * rules and voucher built by those serializers. The descriptor, childSerializers, deserialize and
 * serialize share the element indices, which must stay aligned across all four.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package model.serializers

import com.galnevik.android.modules.dailycheckin.data.models.RulesModel
import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel
import com.galnevik.android.modules.dailycheckin.data.models.Voucher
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import app.config2.FlowUtils

object SaleRuleCampaignModelSerializer : GeneratedSerializer<SaleRuleCampaignModel> {
    /**
     * Passing this lets the descriptor read each element's descriptor from childSerializers by
     * position. Index 4 then reports the two-element RulesModel structure and index 7 the
     * four-element Voucher structure.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel",
        this,
        8
    ).apply {
        addElement("id", isOptional = false)
        addElement("code", isOptional = false)
        addElement("description", isOptional = false)
        addElement("name", isOptional = false)
        addElement("rules", isOptional = false)
        addElement("fromDate", isOptional = false)
        addElement("toDate", isOptional = false)
        addElement("promisedVoucher", isOptional = false)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return FlowUtils.EMPTY_SERIALIZERS
    }

    /**
     * Only id, at index 0, is non-nullable. Its serializer here must agree with the
     * decodeIntElement and encodeIntElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            RulesModelSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            VoucherSerializer.nullable
        )
    }

override fun deserialize(decoder: Decoder): SaleRuleCampaignModel {
    // id starts at 0 and the other fields start at null. deserialize keeps no record of which
    // indices arrived, so any missing element, id included, keeps its start value instead of
    // failing.
    var `field$id` : Int = 0
    var `field$code` : String? = null
    var `field$description` : String? = null
    var `field$name` : String? = null
    var `field$rules`: RulesModel? = null
    var `field$fromDate`: String? = null
    var `field$toDate` : String? = null
    var `field$promisedVoucher` : Voucher? = null
    val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
    loop@ while (true) {
        val index: Int = inputComposite.decodeElementIndex(descriptor)
        when (index) {
            CompositeDecoder.DECODE_DONE -> {
                break@loop
            }
            0 -> {
                // id is read as a plain Int rather than through a nullable serializer, so the
                // format decides what happens when the input holds null here.
                `field$id` = inputComposite.decodeIntElement(descriptor, index = 0)
            }
            1 -> {
                `field$code` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 1, deserializer =
                StringSerializer.nullable, previousValue = `field$code`)
            }
            2 -> {
                `field$description` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 2, deserializer =
                StringSerializer.nullable, previousValue = `field$description`)
            }
            3 -> {
                `field$name` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 3, deserializer =
                StringSerializer.nullable, previousValue = `field$name`)
            }
            4 -> {
                // RulesModelSerializer decodes the nested rules object through its own
                // beginStructure and endStructure pair, running inside this structure.
                `field$rules` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 4, deserializer =
                RulesModelSerializer.nullable, previousValue = `field$rules`)
            }
            5 -> {
                `field$fromDate` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 5, deserializer =
                StringSerializer.nullable, previousValue = `field$fromDate`)
            }
            6 -> {
                `field$toDate` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 6, deserializer =
                StringSerializer.nullable, previousValue = `field$toDate`)
            }
            7 -> {
                // VoucherSerializer builds the voucher the same way, and a null in the input
                // leaves the field null.
                `field$promisedVoucher` = inputComposite.decodeNullableSerializableElement(descriptor,
                    index = 7, deserializer =
                VoucherSerializer.nullable, previousValue = `field$promisedVoucher`)
            }
            else -> {
                // An index outside 0..7 that is not DECODE_DONE stops the decode with
                // UnknownFieldException.
                throw UnknownFieldException(index)
            }
        }
    }
    // Closes the structure opened above before the model is built, leaving the decoder positioned
    // after this object for whatever reads next.
    inputComposite.endStructure(descriptor)
    return SaleRuleCampaignModel(id = `field$id`, code = `field$code`, description =
    `field$description`, name = `field$name`, rules = `field$rules`, fromDate =
    `field$fromDate`, toDate = `field$toDate`, promisedVoucher = `field$promisedVoucher`)
}

override fun serialize(encoder: Encoder, value: SaleRuleCampaignModel) {
    var output: CompositeEncoder = encoder.beginStructure(descriptor)
// Elements are written in index order, and each is passed to the encoder even when null. Whether a
// null element appears in the output depends on the format's settings.
output.encodeIntElement(descriptor, 0, value.id)
output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable, value.code)
output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.nullable, value.description)
output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.nullable, value.name)
output.encodeNullableSerializableElement(descriptor, 4, RulesModelSerializer.nullable, value.rules)
output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.nullable, value.fromDate)
output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.nullable, value.toDate)
output.encodeNullableSerializableElement(descriptor, 7, VoucherSerializer.nullable, value.promisedVoucher)
output.endStructure(descriptor)
}
}
