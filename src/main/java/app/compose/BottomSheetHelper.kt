/*
 * Holds a fragment and one shared SheetDismissCallback, and installs BottomSheetShowListener on a
 * dialog when setBehavior is called.
 */
package app.compose

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetHelper(val fragment: Fragment) {
    val callback = SheetDismissCallback(this)
    fun setBehavior(dialog: BottomSheetDialog) {
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
    }
}
