/*
 * Holds the container of a placeholder row for an empty item, found once at creation so the
 * adapter can reach it when binding.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout emptyContainer;

    public EmptyItemViewHolder(View itemView) {
        super(itemView);
        this.emptyContainer = itemView.findViewById(R.id.llEmptyItem);
    }
}
