/*
 * Renders the mixed list built by OrderTrackingAdapter: String entries become date headers, and
 * every other entry is bound as an OrderTrackingHour with its hour and description.
 * getItemViewType and onBindViewHolder make the same String test, so each row's holder class
 * matches what binding casts it to.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.myorders.OrderTrackingHour;

import java.util.ArrayList;
import java.util.List;

import app.adapters.TrackingDateViewHolder;
import app.adapters.TrackingViewHolder;

public final class TrackingEventAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held by reference; the caller may share one list between several adapters, as
     * OrderTrackingAdapter does.
     */
    public final List events;

    public TrackingEventAdapter(Context context, ArrayList<Object> events) {
        this.context = context;
        this.events = events;
    }

    @Override public int getItemViewType(int position) {
        Object model = events.get(position);

        // Date headers are plain strings; everything else is an hour entry
        int viewType = 2;
        if (model instanceof String) {
            viewType = 1;
        } else {
            viewType = 2;
        }

        return viewType;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;

        // Type 1 uses the date layout and type 2 the hour layout; any other value also falls back
        // to the date layout.
        switch (viewType) {
            case 1:
                viewHolder = new TrackingDateViewHolder(inflater.inflate(R.layout.mod_order_tracking_date, parent, false));
                break;

            case 2:
                viewHolder = new TrackingViewHolder(inflater.inflate(R.layout.mod_order_tracking_hour, parent, false));
                break;

            default:
                viewHolder = new TrackingDateViewHolder(inflater.inflate(R.layout.mod_order_tracking_date, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (events.get(position) instanceof String) {
            TrackingDateViewHolder viewHolder = (TrackingDateViewHolder) holder;
            String date = (String) events.get(position);
            viewHolder.dateText.setText(date == null ? "" : date);
        } else {
            TrackingViewHolder viewHolder = (TrackingViewHolder) holder;
            OrderTrackingHour trackingHour = (OrderTrackingHour) events.get(position);
            // The hour text is the HH:mm value set when the timeline was built.
            viewHolder.hourText.setText(trackingHour.getHour());
            viewHolder.statusText.setText(trackingHour.getDescription());
        }
    }

    @Override public int getItemCount() {
        // Headers and hour entries each count as one row.
        return events.size();
    }
}
