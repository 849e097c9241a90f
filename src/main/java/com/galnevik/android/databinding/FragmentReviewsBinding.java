package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_reviews that ReviewsFragment reads. */
public final class FragmentReviewsBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final RecyclerView rvMyReviews;
    @NonNull
    public final ShimmerFrameLayout loading;

    private FragmentReviewsBinding(@NonNull FrameLayout root, @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout clContainer, @NonNull RecyclerView rvMyReviews, @NonNull ShimmerFrameLayout loading) {
        this.root = root;
        this.toolbar = toolbar;
        this.clContainer = clContainer;
        this.rvMyReviews = rvMyReviews;
        this.loading = loading;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewsBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        ConstraintLayout clContainer = (ConstraintLayout) required(rootView, R.id.clContainer);
        RecyclerView rvMyReviews = (RecyclerView) required(rootView, R.id.rvMyReviews);
        ShimmerFrameLayout loading = (ShimmerFrameLayout) required(rootView, R.id.loading);
        return new FragmentReviewsBinding((FrameLayout) rootView, toolbar, clContainer, rvMyReviews, loading);
    }
}
