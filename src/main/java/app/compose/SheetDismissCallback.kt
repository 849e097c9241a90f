/*
 * Turns the end of a drag into either a snap back to expanded or a hide that dismisses the owning
 * fragment. onSlide records whether the sheet dropped to an offset of 0.75 or less, and
 * onStateChanged reads that flag.
 */
package app.compose

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SheetDismissCallback(private val helper: BottomSheetHelper) : BottomSheetBehavior.BottomSheetCallback() {
    private var willMoveDownFromExpanded = false

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // For example, offset 0.6 sets the flag, so the next settling or collapsed state hides the
        // sheet; 0.9 clears it and the sheet returns to expanded.
        willMoveDownFromExpanded = slideOffset <= 0.75f
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val behavior = BottomSheetBehavior.from(bottomSheet)

        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (willMoveDownFromExpanded) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    willMoveDownFromExpanded = false
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_SETTLING -> {
                if (willMoveDownFromExpanded) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    willMoveDownFromExpanded = false
                }
            }
            // Dismisses only when the helper's fragment is a BottomSheetDialogFragment, then
            // resets the flag for the next drag.
            BottomSheetBehavior.STATE_HIDDEN -> {
                (helper.fragment as? BottomSheetDialogFragment)?.dismiss()
                willMoveDownFromExpanded = false
            }

        }

    }

}
