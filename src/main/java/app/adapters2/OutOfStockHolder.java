/*
 * Holds an out-of-stock variant row; the out-of-stock subtitle is set once here because it is the
 * same for every row, while VariantAdapter sets the title on each bind.
 */
package app.adapters2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class OutOfStockHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public OutOfStockHolder(VariantAdapter adapter, View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.tvListInfoItemTitle);
        ((TextView) view.findViewById(R.id.tvListInfoItemSubTitle)).setText(adapter.context.getResources().getString(R.string.label_outofStock));
    }
}
