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

/** Views of fragment_collections that CollectionListFragment reads. */
public final class FragmentCollectionsBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView rvCollections;
    @NonNull
    public final LayoutFavoritesEmptyStateBinding vEmptyState;

    private FragmentCollectionsBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvCollections, @NonNull LayoutFavoritesEmptyStateBinding vEmptyState) {
        this.root = root;
        this.rvCollections = rvCollections;
        this.vEmptyState = vEmptyState;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionsBinding bind(@NonNull View rootView) {
        RecyclerView rvCollections = (RecyclerView) required(rootView, R.id.rvCollections);
        LayoutFavoritesEmptyStateBinding vEmptyState = LayoutFavoritesEmptyStateBinding.bind(required(rootView, R.id.vEmptyState));
        return new FragmentCollectionsBinding((LinearLayout) rootView, rvCollections, vEmptyState);
    }
}
