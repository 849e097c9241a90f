/*
 * Holds the text view of a section footer row, looked up once at creation so the adapter can set
 * its text on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class SectionFooterViewHolder extends RecyclerView.ViewHolder {
    public final TextView footerText;

    public SectionFooterViewHolder(View itemView) {
        super(itemView);
        this.footerText = itemView.findViewById(R.id.tvSectionFooter);
    }
}
