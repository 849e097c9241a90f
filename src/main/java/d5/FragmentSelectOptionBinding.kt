package d5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.android.R

/**
 * Binding of the option-sheet layout fragment_select_option: its header (title and close icon),
 * the option list, the empty text and the optional action icon.
 */
class FragmentSelectOptionBinding(
    @JvmField val root: View,
    @JvmField val header: Header,
    @JvmField val rvList: RecyclerView,
    @JvmField val emptyText: TextView,
    @JvmField val ivAction: ImageView
) {

    /** The sheet's header row: its title and close icon. */
    class Header(@JvmField val root: View, @JvmField val headerTitle: TextView, @JvmField val ivActionClose: ImageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSelectOptionBinding {
            val view = inflater.inflate(R.layout.fragment_select_option, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentSelectOptionBinding {
            val header = view.findViewById<View>(R.id.header)
            return FragmentSelectOptionBinding(
                view,
                Header(header, header.findViewById(R.id.headerTitle), header.findViewById(R.id.ivActionClose)),
                view.findViewById(R.id.rvList),
                view.findViewById(R.id.emptyText),
                view.findViewById(R.id.ivAction)
            )
        }
    }
}
