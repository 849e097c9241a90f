/*
 * Holds a list item made of a main image and a title, found once by id so the adapter can bind
 * them without repeated lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class ItemImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public ItemImageViewHolder(final View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ivMainImage);
        title = itemView.findViewById(R.id.tvItemTitle);
    }
}
