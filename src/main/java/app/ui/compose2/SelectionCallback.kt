/*
 * Adapts a two-argument callback to a one-string function by binding a fixed RewardType. invoke
 * goes through dispatch, and every kind value ends in callback(type, s).
 */
package app.ui.compose2

import app.filter.RewardType
import kotlin.jvm.internal.Lambda

class SelectionCallback(
    private val callback: (RewardType, String) -> Unit,
    private val type: RewardType,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<String, Unit> {

    fun dispatch(s: String) {
        when (kind) {
            0 -> callback(type, s)
            else -> callback(type, s)
        }
    }

    override fun invoke(p1: String) {
        when (kind) {
            0 -> dispatch(p1)
            else -> dispatch(p1)
        }
    }
}
