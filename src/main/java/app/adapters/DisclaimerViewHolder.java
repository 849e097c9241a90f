/*
 * Holds the views of a cart disclaimer card, and on a click scrolls the host cart screen to its
 * bottom. The host field must be set to an ND_CartFragment before a click, because onClick casts
 * it to reach that fragment's scroll view.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.cart.ND_CartFragment;

import app.listeners.CarouselListener;

public final class DisclaimerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView disclaimerText;
    public final RelativeLayout clickableArea;
    public final ImageView disclaimerIcon;
    public final CardView container;
    public CarouselListener host;

    public DisclaimerViewHolder(View itemView) {
        super(itemView);
        this.disclaimerText = itemView.findViewById(R.id.tvDisclaimer);
        this.disclaimerIcon = itemView.findViewById(R.id.ivDisclaimer);
        this.clickableArea = itemView.findViewById(R.id.rlClickableArea);
        this.container = itemView.findViewById(R.id.cvDisclaimerContainer);
    }

    @Override
    public void onClick(View v) {
        NestedScrollView scrollView = ((ND_CartFragment) host).scrollView;
        // NestedScrollView clamps the target offset to its scroll range, so passing the view's
        // bottom coordinate lands at the lowest reachable position.
        scrollView.scrollTo(0, scrollView.getBottom());
    }
}
