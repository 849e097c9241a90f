/*
 * Runs one of two per-item actions chosen by kind. For 0, it marks each SortOption selected
 * exactly when its value equals the target SortOption's value. For any other kind, it passes each
 * item to target, which is cast to a one-argument function.
 */
package app.catalog3

import app.model3.SortOption
import java.util.function.Consumer

class CatalogConsumer(
    val kind: Int,
    val target: Any?
) : Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                it as SortOption
                // Every option is assigned true or false, so a previously selected option is
                // cleared when its value differs from the target's.
                it.isSelected = (target as SortOption).value == it.value
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any, Unit>).invoke(it)
            }
        }
    }

    override fun andThen(after: Consumer<in Any>): Consumer<Any> {
        when (kind) {
            0 -> return super.andThen(after)
            else -> return super.andThen(after)
        }
    }
}
