package app.itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galnevik.android.R

/**
 * Binding of the action-sheet row layout mod_action_item: the row, its icon, title and divider.
 */
class ActionItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val divider: View,
    @JvmField val layout: LinearLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvTitle: TextView
) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActionItemBinding {
            val view = inflater.inflate(R.layout.mod_action_item, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActionItemBinding {
            var missingId = R.id.divider
            val divider = view.findViewById<View>(R.id.divider)
            if (divider != null) {
                missingId = R.id.ivIcon
                val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
                if (ivIcon != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                    if (tvTitle != null) {
                        val layout = view as LinearLayout
                        return ActionItemBinding(layout, divider, layout, ivIcon, tvTitle)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
