package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_review_detail that ReviewDetailFragment reads. */
public final class FragmentReviewDetailBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ImageView ivProductImage;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final RatingBar rbReviewDetail;
    @NonNull
    public final TextView tvTitleReview;
    @NonNull
    public final TextView tvCommentReview;

    private FragmentReviewDetailBinding(@NonNull LinearLayout root, @NonNull MaterialToolbar toolbar, @NonNull ImageView ivProductImage, @NonNull TextView tvProductName, @NonNull RatingBar rbReviewDetail, @NonNull TextView tvTitleReview, @NonNull TextView tvCommentReview) {
        this.root = root;
        this.toolbar = toolbar;
        this.ivProductImage = ivProductImage;
        this.tvProductName = tvProductName;
        this.rbReviewDetail = rbReviewDetail;
        this.tvTitleReview = tvTitleReview;
        this.tvCommentReview = tvCommentReview;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_review_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewDetailBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        ImageView ivProductImage = (ImageView) required(rootView, R.id.ivProductImage);
        TextView tvProductName = (TextView) required(rootView, R.id.tvProductName);
        RatingBar rbReviewDetail = (RatingBar) required(rootView, R.id.rbReviewDetail);
        TextView tvTitleReview = (TextView) required(rootView, R.id.tvTitleReview);
        TextView tvCommentReview = (TextView) required(rootView, R.id.tvCommentReview);
        return new FragmentReviewDetailBinding((LinearLayout) rootView, toolbar, ivProductImage, tvProductName, rbReviewDetail, tvTitleReview, tvCommentReview);
    }
}
