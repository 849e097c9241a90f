package app.orders.adapter

import androidx.recyclerview.widget.f2_2
import com.airbnb.lottie.LottieAnimationView
import app.tileoverlay.MultiTypeHolder

/**
 * binding.primary must be a LottieAnimationView, or the cast fails before f2_2 is built.
 */
class LottieViewHolder(
    val binding: MultiTypeHolder
): f2_2(binding.primary as LottieAnimationView)
