/*
 * Holds the single text view for the date of a tracking list row, looked up once at construction.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class TrackingDateViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;

    public TrackingDateViewHolder(View view) {
        super(view);

        this.dateText = (TextView) view.findViewById(R.id.tvTrackingDate);
    }
}
