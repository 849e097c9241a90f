/*
 * Item provider and handle with no items: getKey always returns null, getIndex always -1, and
 * cancel does nothing.
 */
package androidx.compose.foundation.lazy.layout

internal class EmptyItemProvider : ItemProvider, Handle {

    override fun getKey(index: Int): Any? = null

    override fun getIndex(key: Any): Int = -1

    override fun cancel() {}

    companion object {
        @JvmField
        val EmptyProvider = EmptyItemProvider()

        @JvmField
        val EmptyHandle = EmptyItemProvider()
    }
}
