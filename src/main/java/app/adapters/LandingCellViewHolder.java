/*
 * Holds a cell with a text label and a separate clickable view. Both are found once by id, so the
 * adapter can attach taps to an area other than the label.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class LandingCellViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final View clickableArea;

    public LandingCellViewHolder(final View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.tvLandingCellLabel);
        clickableArea = itemView.findViewById(R.id.vClickableArea);
    }
}
