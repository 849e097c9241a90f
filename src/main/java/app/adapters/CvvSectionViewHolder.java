/*
 * Holds the single text view of the CVV section row, looked up once at creation so the adapter can
 * set its text on bind.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class CvvSectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView cvvText;

    public CvvSectionViewHolder(View itemView) {
        super(itemView);
        this.cvvText = itemView.findViewById(R.id.tvCVVSection);
    }
}
