/*
 * Holds a static row whose layout has an icon and a text; the holder stores no view references, so
 * the row shows whatever the layout sets.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class SafeTransactionViewHolder extends RecyclerView.ViewHolder {
    public SafeTransactionViewHolder(final View itemView) {
        super(itemView);
        ImageView safeTransactionIcon = itemView.findViewById(R.id.ivSafeTransaction);
        TextView safeTransactionText = itemView.findViewById(R.id.tvSafeTransaction);
    }
}
