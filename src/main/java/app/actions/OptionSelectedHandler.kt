/*
 * Wraps a chosen option label in an UpdateReturnRequest for the line item and hands it to
 * onSelected. Mode 0 requests a reason update, and any other mode an action update.
 */
package app.actions

import com.galnevik.android.model.customer.OrderLineItem
import go.CartUpdateType
import go.UpdateReturnRequest

class OptionSelectedHandler(
    private val product: OrderLineItem,
    private val onSelected: (UpdateReturnRequest) -> Unit,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(optionSelected: String) {
        val updateType = when (mode) {
            0 -> CartUpdateType.UPDATE_REASON
            else -> CartUpdateType.UPDATE_ACTION
        }
        onSelected(UpdateReturnRequest(product, updateType, optionSelected))
    }
}
