package country.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CountryWebsitesSerializer : KSerializer<CountryWebsites> {
    // Same wire contract as the other country settings: fixed serial and field names, all optional.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnevik.android.common.settings.models.CountryWebsites") {
        element("customerService", String.serializer().descriptor, isOptional = true)
        element("paymentAndPrice", String.serializer().descriptor, isOptional = true)
        element("loyaltyProgram", String.serializer().descriptor, isOptional = true)
    }

    fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: CountryWebsites) {
        val descriptor = descriptor
        val defaults = CountryWebsites()
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.customerService != defaults.customerService) encodeStringElement(descriptor, 0, value.customerService)
            if (shouldEncodeElementDefault(descriptor, 1) || value.paymentAndPrice != defaults.paymentAndPrice) encodeStringElement(descriptor, 1, value.paymentAndPrice)
            if (shouldEncodeElementDefault(descriptor, 2) || value.loyaltyProgram != defaults.loyaltyProgram) encodeStringElement(descriptor, 2, value.loyaltyProgram)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): CountryWebsites {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var result = CountryWebsites()
        while (true) {
            when (val field = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> result = result.copy(customerService = input.decodeStringElement(descriptor, 0))
                1 -> result = result.copy(paymentAndPrice = input.decodeStringElement(descriptor, 1))
                2 -> result = result.copy(loyaltyProgram = input.decodeStringElement(descriptor, 2))
                else -> throw SerializationException("An unknown field for index $field")
            }
        }
        input.endStructure(descriptor)
        return result
    }
}
