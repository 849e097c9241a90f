package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

/**
 * Holder for a product title row with a single text view.
 */
public final class ProductTitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public ProductTitleViewHolder(final View view) {
        super(view);

        this.titleText = view.findViewById(R.id.tvListProductTitle);
    }
}
