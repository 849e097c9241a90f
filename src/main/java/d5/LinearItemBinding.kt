package d5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galnevik.android.R
import com.galnevik.android.databinding.Bindings.required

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
            return LinearItemBinding(view, required(view, R.id.ivItemSelected) as ImageView, required(view, R.id.tvTitle) as TextView)
        }
    }
}
