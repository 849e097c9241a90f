/*
 * Holds a row whose layout carries a legend text view; the holder keeps no reference to it or any
 * other view.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class LegendViewHolder extends RecyclerView.ViewHolder {
    public LegendViewHolder(final View itemView) {
        super(itemView);
        TextView legend = itemView.findViewById(R.id.tvLegend);
    }
}
