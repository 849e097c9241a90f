/*
 * Holder for an editing row of the returns form that opens a bottom sheet of options and maps a
 * BulkAction phase to a localized title. A tapped option goes from VariationAdapter through
 * OptionSelectListener to the given OptionSelectedHandler, and the sheet is then dismissed.
 */
package app.actions

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.VariationAdapter
import app.modal.VariantsBottomSheet
import com.galnevik.android.databinding.ItemReturnsEditingBinding
import com.galnevik.android.R
import go.BulkAction

class OptionsViewHolder(val binding: ItemReturnsEditingBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun showOptionsDialog(
        title: String,
        options: ArrayList<String>,
        selectedOption: Int,
        fragmentManager: FragmentManager,
        onOptionSelected: OptionSelectedHandler
    ) {
        val dialog = VariantsBottomSheet()
        // The listener mode is fixed at 0 here, whatever mode the handler carries.
        val adapter = VariationAdapter(options, itemView.context,
            OptionSelectListener(onOptionSelected, dialog, 0))

        dialog.headerText = title
        dialog.adapter = adapter
        // selectedOption is passed as given, including -1 when a caller found no match.
        dialog.scrollPosition = selectedOption
        dialog.show(fragmentManager, "ReturnOptions")
    }

    fun getTitle(action: BulkAction): String {
        // This when has no else branch, so each new BulkAction value needs a title here before
        // this compiles.
        val title = when (action) {
            BulkAction.SELECT_ITEMS -> R.string.label_returns_selectItems_title
            BulkAction.SELECT_ACTION -> R.string.label_returns_selectAction_title
            BulkAction.ADD_COMMENTS -> R.string.label_returns_addComments_title
        }
        return itemView.context.getString(title)
    }
}
