/*
 * Holds the single button of a general menu content row, looked up by id once when the holder is
 * built.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class MenuContentViewHolder extends RecyclerView.ViewHolder {

    public final Button menuButton;

    public MenuContentViewHolder(final View view) {
        super(view);

        this.menuButton = view.findViewById(R.id.btnMenuGeneralContent);
    }

}
