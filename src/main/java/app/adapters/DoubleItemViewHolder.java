/*
 * Holds a row with two item slots inside one container. All three layouts are looked up once by id
 * so the adapter can fill them. The ids llItemOne and llItemTwo are also used by the three-item
 * row.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class DoubleItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemOne;
    public final LinearLayout itemTwo;
    public final LinearLayout doubleItemContainer;

    public DoubleItemViewHolder(final View itemView) {
        super(itemView);
        itemOne = itemView.findViewById(R.id.llItemOne);
        itemTwo = itemView.findViewById(R.id.llItemTwo);
        doubleItemContainer = itemView.findViewById(R.id.llDoubleItemContainer);
    }
}
