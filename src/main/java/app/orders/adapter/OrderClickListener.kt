/*
 * Calls a two-argument callback with the order's number and a flag. The flag is true for kind 0
 * and false for every other kind.
 */
package app.orders.adapter

import android.view.View
import com.galnevik.android.modules.orders.domain.entities.Order
import kotlin.jvm.functions.Function2
import app.bridge.callbacks.ItemClickFunction

class OrderClickListener(
    onItemClick: ItemClickFunction,
    val order: Order,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Fails at construction if the callback is not a Function2.
     */
    @Suppress("UNCHECKED_CAST")
    val onItemClick: Function2<Any?, Any?, Any?> = onItemClick as Function2<Any?, Any?, Any?>

    override fun onClick(v: View?) {
        when(kind){
            0 -> onItemClick(order.orderNumber, true)
            else -> onItemClick(order.orderNumber, false)
        }
    }
}
