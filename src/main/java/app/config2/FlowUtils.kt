package app.config2

import kotlinx.serialization.KSerializer

/**
 * Shared constants of the generated serializers.
 */
object FlowUtils {
    /** What a serializer of a class with no type parameters answers for typeParametersSerializers. */
    @JvmField
    val EMPTY_SERIALIZERS: Array<KSerializer<*>> = arrayOf()
}
