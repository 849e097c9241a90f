package serialization2

import collections.util.m0_2
import kv.b0_2
import ux.g_2
import zt.j_2
import zt.k_2

/**
 * Polymorphic serializer for values of [baseClass]; its descriptor is built lazily on first access.
 */
class PolymorphicSerializer<T : Any>(
    val baseClass: tu.d_2<T>
) : wx.b_2<T>() {
    val emptyEntries = m0_2.d
    /**
     * Computed on the first read of descriptor and reused afterwards, so baseClass is not examined
     * when the serializer is built.
     */
    val lazyDescriptor = j_2.b(k_2.PUBLICATION, b0_2(19, this))

    override fun c(): tu.d_2<T> = baseClass

    override val descriptor: g_2
        get() = lazyDescriptor.value as g_2

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
