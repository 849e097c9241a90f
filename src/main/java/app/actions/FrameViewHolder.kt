/*
 * Holder whose item view is binding.e cast to FrameLayout; the cast throws if it is anything else.
 */
package app.actions

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.j3_2

class FrameViewHolder(val binding: j3_2) : RecyclerView.ViewHolder(binding.e as FrameLayout)
