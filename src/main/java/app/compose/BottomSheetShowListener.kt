/*
 * When the dialog is shown, makes its sheet container fill the parent height, opens it expanded,
 * and attaches the helper's shared dismiss callback so that dragging the sheet down can hide it
 * and dismiss the fragment.
 */
package app.compose

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnevik.android.R

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val helper: BottomSheetHelper
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // If the dialog has no view with this id, nothing is changed and no callback is attached.
        bottomSheet?.let {
            it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            val bottomSheetBehavior = BottomSheetBehavior.from(it).apply {
                skipCollapsed = false
                peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                this.state = BottomSheetBehavior.STATE_EXPANDED
            }

            bottomSheetBehavior.addBottomSheetCallback(helper.callback)
        }
    }
}
