package app.actions

import android.widget.TextView
import callbacks.TextViewBinder
import app.modal.VariantsBottomSheet

class OptionSelectListener(
    private val onOptionSelected: (String) -> Unit,
    private val dialog: VariantsBottomSheet,
    private val mode: Int
) : TextViewBinder {
    override fun bindText(destination: String?, textView: TextView?, position: Int) {
        // Throws on a null option; afterwards the sheet is dismissed.
        onOptionSelected(destination!!)
        dialog.dismiss()
    }
}
