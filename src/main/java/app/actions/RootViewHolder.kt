package app.actions

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.j3_2

/**
 * Holder whose item view is whatever g() returns from the binding.
 */
class RootViewHolder(val binding: j3_2) : RecyclerView.ViewHolder(binding.g())
