/*
 * Holds the nested RecyclerView of a row that shows big items, looked up once when the holder is
 * created so the adapter can reach it when binding.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class BigItemViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView bigItemList;

    public BigItemViewHolder(View itemView) {
        super(itemView);
        this.bigItemList = itemView.findViewById(R.id.rvBigItem);
    }
}
