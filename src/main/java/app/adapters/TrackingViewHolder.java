/*
 * Holds the hour and status texts of one tracking entry, looked up once when the holder is
 * created; nothing here fills them.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class TrackingViewHolder extends RecyclerView.ViewHolder {
    public final TextView hourText;
    public final TextView statusText;

    public TrackingViewHolder(View view) {
        super(view);

        this.hourText = (TextView) view.findViewById(R.id.tvTrackingHour);
        this.statusText = (TextView) view.findViewById(R.id.tvTrackingStatus);
    }
}
