/*
 * On show, opens the bottom sheet fully expanded and skips the collapsed state; for DEFAULT_TYPE
 * it also locks the sheet so the user can neither drag it nor hide it.
 */
package app.compose

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnevik.android.R

class DialogShowListener(private val dialog: BottomSheetDialog, private val type: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Other types do not set the hideable or draggable flags, so those keep whatever values
        // the behavior already has.
        if (type == ModalDialogFragment.DEFAULT_TYPE) {
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = false
                    isDraggable = false
                }
            }
        } else {
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
