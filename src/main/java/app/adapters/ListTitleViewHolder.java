/*
 * Holds the title text view of a section header row, looked up once when the holder is created.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class ListTitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public ListTitleViewHolder(final View view) {
        super(view);

        this.titleText = view.findViewById(R.id.tvListTitle);
    }
}
