/*
 * Holds the text view of a section title row, looked up once at creation so the adapter can set
 * its text on bind.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class SectionTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.tvSectionTitle);
    }
}
