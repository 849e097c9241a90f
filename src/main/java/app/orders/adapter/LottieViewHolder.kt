package app.orders.adapter

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.tileoverlay.MultiTypeHolder

/**
 * binding.primary must be a LottieAnimationView, or the cast fails before the view holder is built.
 */
class LottieViewHolder(
    val binding: MultiTypeHolder
): RecyclerView.ViewHolder(binding.primary as LottieAnimationView)
