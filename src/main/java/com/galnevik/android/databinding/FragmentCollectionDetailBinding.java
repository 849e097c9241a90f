package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.widget.NestedScrollView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_collection_detail that CollectionDetailFragment reads. */
public final class FragmentCollectionDetailBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LayoutCollectionEmptyBinding emptyContainer;
    @NonNull
    public final LayoutErrorViewBinding errorState;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final RecyclerView rvCollectionContent;
    @NonNull
    public final View animBottom;
    @NonNull
    public final NestedScrollView scroll;

    private FragmentCollectionDetailBinding(@NonNull LinearLayout root, @NonNull MaterialToolbar toolbar, @NonNull LayoutCollectionEmptyBinding emptyContainer, @NonNull LayoutErrorViewBinding errorState, @NonNull LottieAnimationView loading, @NonNull RecyclerView rvCollectionContent, @NonNull View animBottom, @NonNull NestedScrollView scroll) {
        this.root = root;
        this.toolbar = toolbar;
        this.emptyContainer = emptyContainer;
        this.errorState = errorState;
        this.loading = loading;
        this.rvCollectionContent = rvCollectionContent;
        this.animBottom = animBottom;
        this.scroll = scroll;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collection_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionDetailBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        LayoutCollectionEmptyBinding emptyContainer = LayoutCollectionEmptyBinding.bind(required(rootView, R.id.emptyContainer));
        LayoutErrorViewBinding errorState = LayoutErrorViewBinding.bind(required(rootView, R.id.errorState));
        LottieAnimationView loading = (LottieAnimationView) required(rootView, R.id.loading);
        RecyclerView rvCollectionContent = (RecyclerView) required(rootView, R.id.rvCollectionContent);
        View animBottom = required(rootView, R.id.animBottom);
        NestedScrollView scroll = (NestedScrollView) required(rootView, R.id.scroll);
        return new FragmentCollectionDetailBinding((LinearLayout) rootView, toolbar, emptyContainer, errorState, loading, rvCollectionContent, animBottom, scroll);
    }
}
