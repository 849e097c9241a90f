/*
 * Holds the image, title and description views of an empty-state row, looked up once at creation
 * so the adapter can fill them without repeated view lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
    public final ImageView emptyImage;
    public final TextView emptyTitleText;
    public final TextView emptyDescText;

    public EmptyStateViewHolder(View itemView) {
        super(itemView);
        this.emptyImage = itemView.findViewById(R.id.ivEmptyState);
        this.emptyTitleText = itemView.findViewById(R.id.tvEmptyStateTitle);
        this.emptyDescText = itemView.findViewById(R.id.tvEmptyStateDesc);
    }
}
