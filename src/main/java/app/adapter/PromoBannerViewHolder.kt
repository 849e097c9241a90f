/*
 * Wraps a MultiTypeHolder and uses its primary view, cast to CardView, as the item view.
 */
package app.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.tileoverlay.MultiTypeHolder

class PromoBannerViewHolder(
    val binding: MultiTypeHolder
) : RecyclerView.ViewHolder(binding.primary as CardView)
