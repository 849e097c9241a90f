package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/** Views of the review card inside mod_card_product_review. */
public final class ReviewCardBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivProductImage;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductDeliveredDate;
    @NonNull
    public final RatingBar rbProductRating;
    @NonNull
    public final Button btnGoDetailReview;
    @NonNull
    public final Button btnGoProductReview;

    private ReviewCardBinding(@NonNull LinearLayout root, @NonNull ImageView ivProductImage, @NonNull TextView tvProductName, @NonNull TextView tvProductDeliveredDate, @NonNull RatingBar rbProductRating, @NonNull Button btnGoDetailReview, @NonNull Button btnGoProductReview) {
        this.root = root;
        this.ivProductImage = ivProductImage;
        this.tvProductName = tvProductName;
        this.tvProductDeliveredDate = tvProductDeliveredDate;
        this.rbProductRating = rbProductRating;
        this.btnGoDetailReview = btnGoDetailReview;
        this.btnGoProductReview = btnGoProductReview;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReviewCardBinding bind(@NonNull View rootView) {
        ImageView ivProductImage = (ImageView) required(rootView, R.id.ivProductImage);
        TextView tvProductName = (TextView) required(rootView, R.id.tvProductName);
        TextView tvProductDeliveredDate = (TextView) required(rootView, R.id.tvProductDeliveredDate);
        RatingBar rbProductRating = (RatingBar) required(rootView, R.id.rbProductRating);
        Button btnGoDetailReview = (Button) required(rootView, R.id.btnGoDetailReview);
        Button btnGoProductReview = (Button) required(rootView, R.id.btnGoProductReview);
        return new ReviewCardBinding((LinearLayout) rootView, ivProductImage, tvProductName, tvProductDeliveredDate, rbProductRating, btnGoDetailReview, btnGoProductReview);
    }
}
