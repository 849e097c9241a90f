/*
 * Click listener that invokes the given ReviewStepAction on every click, ignoring the view.
 */
package app.actions

import android.view.View
import app.returns.adapter.ReviewStepAction

class ClickRunner(
    private val onClick: ReviewStepAction,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
       onClick.invoke()
    }
}
