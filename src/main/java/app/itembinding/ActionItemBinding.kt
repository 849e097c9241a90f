package app.itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galnevik.android.R
import com.galnevik.android.databinding.Bindings.required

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
            val divider = required(view, R.id.divider)
            val ivIcon = required(view, R.id.ivIcon) as ImageView
            val tvTitle = required(view, R.id.tvTitle) as TextView
            val layout = view as LinearLayout
            return ActionItemBinding(layout, divider, layout, ivIcon, tvTitle)
        }
    }
}
