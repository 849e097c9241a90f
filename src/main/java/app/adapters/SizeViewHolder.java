/*
 * Looks up the views of the size table row: one label for each sizing scale, plus the container
 * that holds them.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

/**
 * ViewHolder for the size table section
 */
public final class SizeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The context handed in at construction, exposed alongside the views. The holder sets no text
     * itself.
     */
    public final Context context;
    public final LinearLayout sizeContainer;

    // Container labels
    public final TextView cmText;
    /**
     * Each label is found by its own id, so a layout that lacks one of those ids leaves that field
     * null.
     */
    public final TextView usText;
    public final TextView euText;
    public final TextView mxText;
    public final TextView ukText;

    public SizeViewHolder(Context mContext, View view) {
        super(view);
        context = mContext;
        cmText = (TextView) view.findViewById(R.id.tvCm);
        usText = (TextView) view.findViewById(R.id.tvUs);
        euText = (TextView) view.findViewById(R.id.tvEu);
        mxText = (TextView) view.findViewById(R.id.tvMx);
        ukText = (TextView) view.findViewById(R.id.tvUk);
        sizeContainer = (LinearLayout) view.findViewById(R.id.llSizeContainer);
    }
}
