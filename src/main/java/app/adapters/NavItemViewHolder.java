/*
 * Holds the title text and one extra container for a navigation list entry, both looked up at
 * construction; nothing here sets their text or visibility.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class NavItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VALUE_DEFAULT = 0;

    public final TextView title;
    public final LinearLayout cmrContainer;

    public NavItemViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.tvListNavItemTitle);
        this.cmrContainer = (LinearLayout) view.findViewById(R.id.llCmrFalabellaContainer);
    }
}
