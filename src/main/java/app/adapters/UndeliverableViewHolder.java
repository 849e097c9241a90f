/*
 * Looks up the header image, title and address text of the undeliverable-items cell from its root
 * view, and keeps the root view for binding code. It sets no values or listeners.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class UndeliverableViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final ImageView headerImage;
    public final TextView titleText;
    public final TextView addressText;

    public UndeliverableViewHolder(View view) {
        super(view);
        rootView = view;
        headerImage = (ImageView) rootView.findViewById(R.id.ivUndeliverableHeaderImage);
        titleText = (TextView) rootView.findViewById(R.id.tvUndeliverableTitle);
        addressText = (TextView) rootView.findViewById(R.id.tvUndeliverableAddress);
    }
}
