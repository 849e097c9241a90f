/*
 * Holds the Lottie animation view of a general content row, found once at creation so the adapter
 * can configure it on bind.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;

public final class LottieViewHolder extends RecyclerView.ViewHolder {
    public final LottieAnimationView animation;

    public LottieViewHolder(View itemView) {
        super(itemView);
        animation = itemView.findViewById(R.id.lavGeneralContent);
    }
}
