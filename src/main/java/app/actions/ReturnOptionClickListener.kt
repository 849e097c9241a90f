/*
 * On click, opens the options sheet for a returned line item. Mode 0 lists the reasons from the
 * section's state, and any other mode lists the actions. The title comes from the state's phase.
 * The chosen label goes to onUpdateRequest through an OptionSelectedHandler whose mode matches
 * this one.
 */
package app.actions

import android.view.View
import androidx.fragment.app.FragmentManager
import app.returns.adapter.SectionEditing
import com.galnevik.android.model.customer.OrderLineItem
import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import go.UpdateReturnRequest

internal class ReturnOptionClickListener(
    private val viewHolder: OptionsViewHolder,
    private val item: SectionEditing,
    private val returnItem: ReturnItem,
    private val fragmentManager: FragmentManager,
    private val product: OrderLineItem,
    private val onUpdateRequest: (UpdateReturnRequest) -> Unit,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val title = viewHolder.getTitle(item.state.phase)
        val data = item.state
        when (mode) {
            0 -> {
                val options = data.options.reasons.map { it.label }
                // indexOf matches the item's current reason against the list by equality. When it
                // is absent the result is -1, which becomes the sheet's scroll position.
                viewHolder.showOptionsDialog(title, ArrayList(options),
                    data.options.reasons.indexOf(returnItem.reason), fragmentManager,
                    OptionSelectedHandler(product, onUpdateRequest, 0))
            }
            else -> {
                val options = data.options.actions.map { it.label }
                viewHolder.showOptionsDialog(title, ArrayList(options),
                    data.options.actions.indexOf(returnItem.action), fragmentManager,
                    OptionSelectedHandler(product, onUpdateRequest, 1))
            }
        }
    }
}
