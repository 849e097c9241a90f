/*
 * Holds a row with three item slots inside one container, exposing all four layouts for the
 * adapter to fill; it shares the llItemOne and llItemTwo ids with the two-item row.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class TripleItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout tripleItemContainer;
    public final LinearLayout itemOne;
    public final LinearLayout itemTwo;
    public final LinearLayout itemThree;

    public TripleItemViewHolder(final View itemView) {
        super(itemView);
        tripleItemContainer = itemView.findViewById(R.id.llTripleItemContainer);
        itemOne = itemView.findViewById(R.id.llItemOne);
        itemTwo = itemView.findViewById(R.id.llItemTwo);
        itemThree = itemView.findViewById(R.id.llItemThree);
    }

}
