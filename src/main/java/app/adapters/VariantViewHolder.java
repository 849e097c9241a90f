/*
 * Holds one selectable variant value: a container, its title and a selection icon.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class VariantViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout valueContainer;
    public final TextView variantTitle;
    public final ImageView selectedIcon;

    public VariantViewHolder(final View itemView) {
        super(itemView);
        valueContainer = itemView.findViewById(R.id.llSpinnerValueContainer);
        variantTitle = itemView.findViewById(R.id.tvItemVariantTitle);
        selectedIcon = itemView.findViewById(R.id.ivItemSelected);
        // The icon starts INVISIBLE rather than GONE, so it keeps its space and the title does not
        // shift when a value is marked selected.
        selectedIcon.setVisibility(View.INVISIBLE);
    }
}
