package d5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galnevik.android.R

/**
 * Binding of the option-sheet row layout mod_select_option_item: its title and the check mark of
 * the selected option.
 */
class LinearItemBinding(
    @JvmField val root: View,
    @JvmField val ivItemSelected: ImageView,
    @JvmField val tvTitle: TextView
) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LinearItemBinding {
            val view = inflater.inflate(R.layout.mod_select_option_item, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LinearItemBinding {
            var missingId = R.id.ivItemSelected
            val ivItemSelected = view.findViewById<ImageView>(R.id.ivItemSelected)
            if (ivItemSelected != null) {
                missingId = R.id.tvTitle
                val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                if (tvTitle != null) {
                    return LinearItemBinding(view, ivItemSelected, tvTitle)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
