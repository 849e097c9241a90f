/*
 * Holds the number label and container of one package row, plus per-row data filled in when the
 * row is bound: a raw list of items and the package's index.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import java.util.ArrayList;

public final class PackageViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_COUNT = 0;

    public final TextView packageNumber;

    public final LinearLayout packageContainer;

    /**
     * A raw ArrayList, so its element type isn't checked; it starts empty for each holder.
     */
    public ArrayList items = new ArrayList<>();

    public Integer packageIndex;

    public PackageViewHolder(final View view) {
        super(view);

        this.packageNumber = view.findViewById(R.id.tvPackageNumber);

        this.packageContainer = view.findViewById(R.id.llPackageContainer);

    }
}
