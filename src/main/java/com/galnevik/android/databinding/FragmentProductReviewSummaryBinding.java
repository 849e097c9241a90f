package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_product_review_summary that ProductReviewSummaryFragment reads. */
public final class FragmentProductReviewSummaryBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView rvReviews;
    @NonNull
    public final ShimmerFrameLayout loading;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final LayoutErrorViewBinding adView;
    @NonNull
    public final CoordinatorLayout clSnackBarContainer;

    private FragmentProductReviewSummaryBinding(@NonNull FrameLayout root, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout container, @NonNull RecyclerView rvReviews, @NonNull ShimmerFrameLayout loading) {
        this.root = root;
        this.toolbar = toolbar;
        this.container = container;
        this.rvReviews = rvReviews;
        this.loading = loading;
        this.bottomContainer = (LinearLayout) required(root, R.id.bottomContainer);
        this.titleView = (TextView) required(root, R.id.titleView);
        this.ratingBar = (RatingBar) required(root, R.id.ratingBar);
        this.subtitleView = (TextView) required(root, R.id.subtitleView);
        this.listView = (RecyclerView) required(root, R.id.listView);
        this.frameContainer = (FrameLayout) required(root, R.id.frameContainer);
        this.submitButton = (Button) required(root, R.id.submitButton);
        this.chipGroup = (ChipGroup) required(root, R.id.chipGroup);
        this.adView = LayoutErrorViewBinding.bind(required(root, R.id.adView));
        this.clSnackBarContainer = (CoordinatorLayout) required(root, R.id.clSnackBarContainer);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentProductReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_review_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductReviewSummaryBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        LinearLayout container = (LinearLayout) required(rootView, R.id.container);
        RecyclerView rvReviews = (RecyclerView) required(rootView, R.id.rvReviews);
        ShimmerFrameLayout loading = (ShimmerFrameLayout) required(rootView, R.id.loading);
        return new FragmentProductReviewSummaryBinding((FrameLayout) rootView, toolbar, container, rvReviews, loading);
    }
}
