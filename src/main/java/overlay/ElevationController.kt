package overlay

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lifts the toolbar only while the list under it is scrolled away from its top.
 */
class ElevationController(private val elevation: Float) {
    fun attach(toolbar: View, list: RecyclerView) {
        toolbar.elevation = 0f
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                toolbar.elevation = if (recyclerView.canScrollVertically(-1)) elevation else 0f
            }
        })
    }
}
