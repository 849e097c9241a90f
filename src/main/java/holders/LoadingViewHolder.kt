package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tileoverlay.MultiTypeHolder

/**
 * The loading row at the end of the reviews list: MultiTypeHolder.inflateAnimation's holder, whose
 * primary view is the Lottie animation.
 */
class LoadingViewHolder(val binding: MultiTypeHolder) :
    RecyclerView.ViewHolder(binding.primary as View)
