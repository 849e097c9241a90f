package app.listeners

import android.view.View
import com.galnevik.android.model.customer.OrderLineItem
import go.CartUpdateType
import go.ProcessingIntent
import go.UpdateReturnRequest

/**
 * A tap on an order line in the item selection step: a selected line leaves the return, any other
 * joins it. kind is the step the row belongs to.
 */
class ReturnItemClickListener(
    private val model: OrderLineItem,
    private val listener: (ProcessingIntent) -> Unit,
    private val selected: Boolean,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val update = if (selected) CartUpdateType.REMOVE_ITEM else CartUpdateType.ADD_ITEM
        listener(UpdateReturnRequest(model, update, ""))
    }
}
