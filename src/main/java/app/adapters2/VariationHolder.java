/*
 * Selects the tapped value row: it stores the position in the adapter, redraws all rows so only
 * that one is marked, then passes the value, the adapter's titleView and the position to the
 * listener if there is one.
 */
package app.adapters2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class VariationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final VariationAdapter adapter;
    public final TextView titleView;
    public final ImageView selectedIcon;

    public VariationHolder(VariationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.tvItemVariantTitle);
        this.selectedIcon = (ImageView) view.findViewById(R.id.ivItemSelected);
        this.selectedIcon.setVisibility(View.INVISIBLE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getLayoutPosition();
        adapter.selectedPosition = position;
        // A full refresh is used because the previously selected row's position is not kept.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null)  {
            adapter.listener.bindText(adapter.values.get(position), adapter.titleView, position);
        }
    }
}
