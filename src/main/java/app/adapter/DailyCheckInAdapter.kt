/*
 * Shows one RecyclerView row per CheckInDay from a list fixed at construction. onCreateViewHolder
 * inflates each row and wraps it in an EmptyStateBinding. onBindViewHolder then sets that row's
 * top icon and day label from the matching list entry.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkin.model.CheckInDay
import androidx.viewbinding.ViewBindings
import com.galnevik.android.R
import ui.binding.EmptyStateBinding

internal class DailyCheckInAdapter(
    private val days: List<CheckInDay>
) : RecyclerView.Adapter<DailyCheckInViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyCheckInViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.mod_check_in_item, parent, false)
        // A layout without tvCheckIn fails here with a NullPointerException that names the missing
        // resource. Casting the root to FrameLayout on the next line fails if the layout's root is
        // not a FrameLayout.
        val label: TextView = ViewBindings.findChildViewById(view, R.id.tvCheckIn)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvCheckIn)
            )
        val binding = EmptyStateBinding(view as FrameLayout, label, 0)
        return DailyCheckInViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DailyCheckInViewHolder, position: Int) {
        val day = days[position]
        // Checked days get the green "ok" circle and all other days the gray lock. The drawable
        // goes in the top slot, so it sits above the text.
        val icon = if (day.checked) R.drawable.circle_green_ok else R.drawable.circle_gray_lock
        holder.binding.label.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        // The day number is filled into the label_dailyCheckIn_day format string.
        val text = holder.itemView.context.getString(R.string.label_dailyCheckIn_day, day.number)
        holder.binding.label.text = text
    }

    override fun getItemCount() = days.size
}
