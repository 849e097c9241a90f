package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_favorite_list that FavoriteListFragment reads. */
public final class FragmentFavoriteListBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView rvFavorites;
    @NonNull
    public final TextView tvFavoritesEmpty;

    private FragmentFavoriteListBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvFavorites, @NonNull TextView tvFavoritesEmpty) {
        this.root = root;
        this.rvFavorites = rvFavorites;
        this.tvFavoritesEmpty = tvFavoritesEmpty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorite_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteListBinding bind(@NonNull View rootView) {
        RecyclerView rvFavorites = (RecyclerView) required(rootView, R.id.rvFavorites);
        TextView tvFavoritesEmpty = (TextView) required(rootView, R.id.tvFavoritesEmpty);
        return new FragmentFavoriteListBinding((LinearLayout) rootView, rvFavorites, tvFavoritesEmpty);
    }
}
