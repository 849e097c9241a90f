/*
 * Holds a review row with the customer name, date, title, description, a rating bar and an options
 * icon, all found once by id.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView customerName;
    public final TextView date;
    public final TextView reviewTitle;
    public final TextView reviewDescription;
    public final RatingBar ratingBar;
    public final ImageView options;

    public ReviewViewHolder(final Context context, final View itemView) {
        super(itemView);
        // The given context is kept on the holder for binding code.
        this.context = context;
        customerName = itemView.findViewById(R.id.tvCustomer);
        date = itemView.findViewById(R.id.tvDate);
        reviewTitle = itemView.findViewById(R.id.tvItemReviewTitle);
        reviewDescription = itemView.findViewById(R.id.tvItemReviewDesc);
        // The layout has two rating bars. The one under rbItemRating is hidden, and the green one
        // is made visible and kept in ratingBar, so any rating set through the holder lands on the
        // green bar.
        itemView.findViewById(R.id.rbItemRating).setVisibility(View.GONE);
        ratingBar = itemView.findViewById(R.id.rbItemRatingGreen);
        ratingBar.setVisibility(View.VISIBLE);
        options = itemView.findViewById(R.id.ivOptions);
    }
}
