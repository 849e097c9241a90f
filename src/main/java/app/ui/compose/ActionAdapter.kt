/*
 * Shows a list of Action rows inside a SelectActionSheet. onCreateViewHolder inflates each row and
 * checks that its three required child views exist, and onBindViewHolder fills a row from the
 * action at its position. A tap on a row goes to a ClickHandler of kind 0, which sends the chosen
 * action to the sheet's parent fragment and dismisses the sheet.
 */
package app.ui.compose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.itembinding.ActionItemBinding
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.Action

/**
 * The actions list is read by adapter position at bind time and for the count. The sheet is only
 * handed on to each row's click handler.
 */
class ActionAdapter(val sheet: SelectActionSheet,
    val actions: List<Action>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder returns nothing but ActionViewHolder, whatever
        // view type it is given.
        val actionViewHolder = holder as ActionViewHolder
        val photoItemBinding = actionViewHolder.binding
        // Each bind creates a fresh kind-0 ClickHandler carrying this row's action, so a recycled
        // row never keeps a previous row's action.
        val action = actions[i]
        (photoItemBinding.tvTitle as TextView).text = action.label
        (photoItemBinding.ivIcon as ImageView).setImageResource(action.icon)
        (photoItemBinding.layout as LinearLayout).setOnClickListener(
            ClickHandler(0, sheet, action))
        // Hides the divider under the last row only; every other row shows it, so a recycled
        // row gets its divider back.
        if (i == actions.lastIndex) {
            (photoItemBinding.divider as View).visibility = View.GONE
        } else {
            (photoItemBinding.divider as View).visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the divider, then ivIcon, then tvTitle, and stops at the first one that is absent.
     * missingId always names the view being looked up at that moment, so if the divider exists but
     * ivIcon does not, the exception names ivIcon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.mod_action_item, parent, false)
        // Id reported when one of the required child views is missing
        var missingId = R.id.divider
        val findViewById = inflate.findViewById<View>(R.id.divider)
        if (findViewById != null) {
            // The root must itself be a LinearLayout or this cast throws. The root goes into the
            // binding twice, as the root and as the clickable layout.
            val linearLayout = inflate as LinearLayout
            missingId = R.id.ivIcon
            val imageView = inflate.findViewById<View>(
                R.id.ivIcon) as ImageView?
            if (imageView != null) {
                missingId = R.id.tvTitle
                val textView = inflate.findViewById<View>(
                    R.id.tvTitle) as TextView?
                if (textView != null) {
                    return ActionViewHolder(
                        ActionItemBinding(linearLayout, findViewById, linearLayout, imageView,
                            textView))
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    /**
     * An empty actions list shows no rows.
     */
    override fun getItemCount(): Int {
        return actions.size
    }
}
