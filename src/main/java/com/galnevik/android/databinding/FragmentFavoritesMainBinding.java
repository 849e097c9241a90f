package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_favorites_main that FavoritesMainFragment reads. */
public final class FragmentFavoritesMainBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LayoutFavoritesEmptyStateBinding emptyState;
    @NonNull
    public final LayoutErrorViewBinding errorState;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final NestedScrollView nsvFavoritesContent;

    private FragmentFavoritesMainBinding(@NonNull LinearLayout root, @NonNull MaterialToolbar toolbar, @NonNull LayoutFavoritesEmptyStateBinding emptyState, @NonNull LayoutErrorViewBinding errorState, @NonNull LottieAnimationView loading, @NonNull NestedScrollView nsvFavoritesContent) {
        this.root = root;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.loading = loading;
        this.nsvFavoritesContent = nsvFavoritesContent;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFavoritesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoritesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorites_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoritesMainBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        LayoutFavoritesEmptyStateBinding emptyState = LayoutFavoritesEmptyStateBinding.bind(required(rootView, R.id.emptyState));
        LayoutErrorViewBinding errorState = LayoutErrorViewBinding.bind(required(rootView, R.id.errorState));
        LottieAnimationView loading = (LottieAnimationView) required(rootView, R.id.loading);
        NestedScrollView nsvFavoritesContent = (NestedScrollView) required(rootView, R.id.nsvFavoritesContent);
        return new FragmentFavoritesMainBinding((LinearLayout) rootView, toolbar, emptyState, errorState, loading, nsvFavoritesContent);
    }
}
