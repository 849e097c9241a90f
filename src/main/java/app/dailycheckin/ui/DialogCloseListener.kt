/*
 * Click listener that dismisses its AnimDialogFragment, whichever view is clicked.
 */
package app.dailycheckin.ui

import android.view.View

class DialogCloseListener(private val target: AnimDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        target.dismiss()
    }
}
